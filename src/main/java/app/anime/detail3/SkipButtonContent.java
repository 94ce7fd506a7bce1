/*
 * Draws the skip button image, or skips the call when the composer allows it.
 */
package app.anime.detail3;

import Z.o_2;

import W.j0_2;

import pa.A_2;

import s0.q_2;

import playback.PainterResources;

public final class SkipButtonContent implements Ea.e_2 {
    public static final SkipButtonContent INSTANCE = new SkipButtonContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        // Skipping needs the low two bits to equal 2 and x() to be true. For example, flags 6 give
        // 6 & 3 = 2, while flags 7 give 3 and always draw.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.x()) {
            j0_2.a(PainterResources.painterResource(2131231147, 0, composer), "skip button pressed", null, q_2.f, composer, 3120, 4);
        } else {
            composer.N();
        }
        return A_2.a;
    }
}
