/*
 * Computes two complementary fractions from two states read as ints. Kind 0 stays at 1 while
 * $loadingVisible is non-zero. Otherwise it is 0 until $loadingHiding reaches 150, then rises
 * linearly over the next 800 units up to 1. Any other kind gives the reverse: 0 while visible, 1
 * below 150, then falling to 0.
 */
package app.ui.compose5;

import runtime.FloatState;

import app.function.Action0;

import app.ui.util.ComposeUtils;

public final class ProgressFraction implements Action0 {
    public final int kind;
    public final FloatState $loadingVisible;
    public final FloatState $loadingHiding;

    public ProgressFraction(FloatState floatState, FloatState floatState2, int i) {
        this.kind = i;
        this.$loadingVisible = floatState;
        this.$loadingHiding = floatState2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                FloatState floatState = this.$loadingVisible;
                float f = 1.0f;
                if (((Number) floatState.getValue()).intValue() == 0 && ((Number) this.$loadingHiding.getValue()).intValue() < 150) {
                    f = 0.0f;
                } else if (((Number) floatState.getValue()).intValue() == 0 && ((Number) this.$loadingHiding.getValue()).intValue() >= 150) {
                    // For example, with $loadingHiding at 550 the fraction is (550 − 150) / 800 =
                    // 0.5, and at 1350 it is 1.5, which the check below leaves capped at 1. The
                    // value is never negative here because this branch requires at least 150.
                    float intValue = (((Number) this.$loadingHiding.getValue()).intValue() - 150) / 800.0f;
                    // capped at 1
                    if (1.0f > intValue) {
                        f = intValue;
                    }
                }
                return Float.valueOf(f);
            default:
                FloatState floatState2 = this.$loadingVisible;
                // Mirror of kind 0, clamped to the range 0 to 1. For example, $loadingHiding at
                // 350 gives 1 − 0.25 = 0.75, and kind 0 gives 0.25 for the same value.
                return Float.valueOf(((Number) floatState2.getValue()).intValue() == 0 && ((Number) this.$loadingHiding.getValue()).intValue() >= 150 ? ComposeUtils.clampFloat(1.0f - ((((Number) this.$loadingHiding.getValue()).intValue() - 150) / 800.0f), 0.0f, 1.0f) : ((Number) floatState2.getValue()).intValue() == 0 && ((Number) this.$loadingHiding.getValue()).intValue() < 150 ? 1.0f : 0.0f);
        }
    }
}
