/*
 * Gesture handler that applies a zoom factor and a pan offset to two shared states. The new scale
 * is the old scale times the factor, passed through Ga.a_2.o with bounds 1 and 5. The offset then
 * moves by the pan times that new scale and is passed through Ga.a_2.o with symmetric bounds.
 * Those bounds are half of (scale − 1) times the two values taken from sizeParams.b.
 */
package backbutton;

import E.v_2;

import Ea.Function3;

import Z.MutableState;

import pa.Unit;

public final class BackImageAnimator implements Function3 {
    public final v_2 sizeParams;
    public final MutableState scaleState;
    public final MutableState offsetState;

    public BackImageAnimator(
            v_2 sizeParams,
            MutableState scaleState,
            MutableState offsetState
    ) {
        this.sizeParams = sizeParams;
        this.scaleState = scaleState;
        this.offsetState = offsetState;
    }

    @Override
    public final Object invoke(Object pinchFactor, Object panOffset, Object extra) {
        float newZoom = ((Number) pinchFactor).floatValue();
        long pan = ((r0.a_2) panOffset).a;

        // For example, a scale of 2 and a zoom of 1.5 give 3, which is then passed with the bounds
        // 1.0 and 5.0.
        this.scaleState.setValue(Ga.a_2.o(((Number) scaleState.getValue()).floatValue() * newZoom, 1.0f, 5.0f));

        // At scale 1 both limits are 0, because (1 − 1) times any size is 0. At scale 3 each limit
        // is (3 − 1) × v / 2 = v, where v is the matching value taken from sizeParams.b.
        float w = (((Number) scaleState.getValue()).floatValue() - 1) * h1.a_2.h(sizeParams.b);
        float h = (((Number) scaleState.getValue()).floatValue() - 1) * h1.a_2.g(sizeParams.b);
        float maxX = w / 2;
        float maxY = h / 2;

        // The pan is multiplied by the scale already written above, not the previous one. For
        // example, a pan x of 10 at a new scale of 2 adds 20 to the stored x.
        float nextX = Float.intBitsToFloat((int) (((r0.a_2) offsetState.getValue()).a >> 32)) + ((Number) scaleState.getValue()).floatValue() * Float.intBitsToFloat((int) (pan >> 32));
        float nextY = Float.intBitsToFloat((int) (((r0.a_2) offsetState.getValue()).a & 4294967295L)) + ((Number) scaleState.getValue()).floatValue() * Float.intBitsToFloat((int) (pan & 4294967295L));

        // x in the high 32 bits, y in the low 32 bits
        this.offsetState.setValue(new r0.a_2((long) Float.floatToRawIntBits(Ga.a_2.o(nextX, -maxX, maxX)) << 32 | Float.floatToRawIntBits(Ga.a_2.o(nextY, -maxY, maxY)) & 4294967295L));

        return Unit.INSTANCE;
    }
}
