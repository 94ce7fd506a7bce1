/*
 * Composable content that shows InfoTextComponent, sized from iconSize, and wraps the given
 * content callback in a DialogContent of kind 1. When the low two bits of the second argument
 * equal 2 and composer.x() is true, it only calls composer.N(); otherwise it builds the component.
 */
package appbar;

import Ea.Function0;
import Ea.Function2;

import L.g_2;

import W.M_2;
import W.O_2;

import Z.o_2;

import h0.d_2;

import l0.p_2;

import pa.Unit;

import components.InfoTextComponent;

import dialogs.DialogContent;

public final class AppBarContent implements Function2 {
    public final Function0 content;
    public final float iconSize;

    public AppBarContent(float iconSize, Function0 content) {
        this.iconSize = iconSize;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object o2) {
        o_2 composer = (o_2) obj;
        if ((((Number) o2).intValue() & 3) == 2 && composer.x()) {
            composer.N();
        } else {
            InfoTextComponent.show(
                    androidx.compose.foundation.layout.c_2.o(p_2.b, this.iconSize * 0.8f),
                    g_2.c(25),
                    ((M_2) composer.k(O_2.a)).H,
                    d_2.e(1230355250, new DialogContent(1, content), composer),
                    composer
            );
        }
        return Unit.INSTANCE;
    }
}
