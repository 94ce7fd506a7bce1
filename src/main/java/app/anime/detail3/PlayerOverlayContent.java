/*
 * Holds the arguments for CommonComponents.PlayerOverlay. When invoked with a composer, it
 * forwards them together with two int flag words taken from the constructor.
 */
package app.anime.detail3;

import Z.o_2;

import common.CommonComponents;

import l0.s_2;

import pa.A_2;

import app.viewmodel.PageModel;

public final class PlayerOverlayContent implements Ea.e_2 {
    public final s_2 modifier;
    public final Float width;
    public final Float height;
    public final Float radius;
    public final Float alpha;

    public final Float scale;
    public final Float elevation;
    public final PageModel item;
    /**
     * Sent as changedFlags | 1, so bit 0 is always set: 6 becomes 7, and 7 stays 7.
     */
    public final int changedFlags;
    public final Ea.a_2 onPlay;
    /**
     * Unlike changedFlags, this is passed to PlayerOverlay unchanged through Z.b_2.B.
     */
    public final int defaultFlags;
    public final Ea.a_2 onPause;

    public final Ea.a_2 onReset;
    public final Ea.c_2 onSelect;
    public final Ea.c_2 onChange;

    /**
     * The two trailing ints, i and i2, become changedFlags and defaultFlags.
     */
    public PlayerOverlayContent(s_2 modifier, Float width, Float height, Float radius, Float alpha,
                         Float scale, Float elevation, PageModel item, Ea.a_2 onPlay, Ea.a_2 onPause,
                         Ea.a_2 onReset, Ea.c_2 onSelect, Ea.c_2 onChange, int i, int i2) {
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.radius = radius;

        this.alpha = alpha;
        this.scale = scale;
        this.elevation = elevation;
        this.item=item;
        this.onPlay=onPlay;
        this.onPause=onPause;

        this.onReset=onReset;
        this.onSelect=onSelect;
        this.onChange=onChange;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The first argument must be an o_2 composer, or the cast throws. The second is unboxed as
        // a Number, but its value is not used.
        CommonComponents.PlayerOverlay(this.modifier, this.width, this.height, this.radius, this.alpha, this.scale, this.elevation, this.item, this.onPlay, this.onPause, this.onReset, this.onSelect, this.onChange, (o_2) obj, Z.b_2.B(this.changedFlags | 1), Z.b_2.B(this.defaultFlags));
        return A_2.a;
    }
}
