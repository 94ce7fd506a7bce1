/*
 * Composable icon contents chosen by mode. Mode 0 draws a drawable icon on a green-backed modifier
 * chain, mode 1 draws the Ga.a_2.C() vector, and any other mode draws a rounded forward arrow.
 * Every branch skips drawing when the low two bits of the Integer equal 2 and the composer reports
 * skipping, and every branch returns Unit.
 */
package app.player.compose;

import R.S;

import W.M_2;
import W.O_2;
import W.j0_2;

import Z.Composer;

import android.graphics.Color;

import d4.l_2;

import app.ui.screens.m_2;

import l0.Modifier;
import l0.p_2;

import pa.Unit;

import s0.G_2;
import s0.q_2;

import Ea.Function2;

public final class IconButtonContent implements Function2 {
    public final int mode;

    public IconButtonContent(int i) {
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 modifierCompanion = p_2.b;
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                // For example, a value of 6 has low bits 2, so a skipping composer jumps to the
                // group end, while a value of 7 always draws.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // 20 is passed to a_2.p and again to c_2.k, and 5 is the fourth argument of
                    // a_2.p.
                    float outer = 20;
                    float endPadding = 5;
                    // Color.rgb(46, 201, 46) packs an opaque green into an ARGB int. G_2.c turns
                    // that int into the color that is applied together with G_2.a.
                    Modifier addShadow = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.k(m_2.k(androidx.compose.foundation.layout.a_2.p(modifierCompanion, outer, 0.0F, endPadding, 0.0F, 10), L.g_2.a), outer), G_2.c(Color.rgb(46, 201, 46)), G_2.a);
                    // The icon is tinted with the q color of the theme object read from O_2.a.
                    M_2 themeColors = (M_2) composer.consume(O_2.a);
                    j0_2.a(x5.e_2.E(2131230847, 0, composer), "Delete item from selected items list", addShadow, themeColors.q, composer, 0x30, 0x0);
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Mode 1 and the default mode both use size 35, tint q_2.b and the same
                    // content description.
                    S.b(Ga.a_2.C(), "onBackwardClick", androidx.compose.foundation.layout.c_2.k(modifierCompanion, 35), q_2.b, composer2, 0x0);
                }
                return unit;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    Modifier size = androidx.compose.foundation.layout.c_2.k(modifierCompanion, 35);
                    // Builds the rounded forward arrow once and caches it.
                    y0.f_2 arrowForward = R5.b_2.c;
                    if (arrowForward == null) {
                        // The builder sets a 24 by 24 viewport, and the path below is drawn in
                        // that space.
                        y0.e_2 builder = new y0.e_2("Rounded.ArrowForward", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                        int fillType = y0.G_2.a;
                        s0.M_2 fill = new s0.M_2(q_2.b);
                        l_2 path = new l_2();
                        path.g(5.0F, 13.0F);
                        path.d(11.17F);
                        path.f(-4.88F, 4.88F);
                        path.b(-0.39F, 0.39F, -0.39F, 1.03F, 0.0F, 1.42F);
                        path.b(0.39F, 0.39F, 1.02F, 0.39F, 1.41F, 0.0F);
                        path.f(6.59F, -6.59F);
                        path.b(0.39F, -0.39F, 0.39F, -1.02F, 0.0F, -1.41F);
                        path.f(-6.58F, -6.6F);
                        path.b(-0.39F, -0.39F, -1.02F, -0.39F, -1.41F, 0.0F);
                        path.b(-0.39F, 0.39F, -0.39F, 1.02F, 0.0F, 1.41F);
                        path.e(16.17F, 11.0F);
                        path.c(5.0F);
                        path.b(-0.55F, 0.0F, -1.0F, 0.45F, -1.0F, 1.0F);
                        path.h(0.45F, 1.0F, 1.0F, 1.0F);
                        path.a();
                        // The closed path is added with a solid q_2.b fill before the vector is
                        // built.
                        y0.e_2.a(builder, path.a, fill);
                        arrowForward = builder.b();
                        // Storing the vector in the static field lets later invocations skip the
                        // build and reuse it.
                        R5.b_2.c = arrowForward;
                    }
                    S.b(arrowForward, "onBackwardClick", size, q_2.b, composer3, 0x0);
                }
                return unit;
        }
    }
}
