/*
 * Runnable that performs one of three deferred calls chosen by mode and passes index along. Mode 0
 * hands index to an IntConsumer. Mode 1 forwards index as an audio-focus change to the b listener
 * of an i2.a_2. Any other mode reads renderer entry index of the player and reports through the
 * player's x collector.
 */
package app.focus;

import java.util.function.IntConsumer;

import r2.H_2;

public final class SwitchRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final int index;

    public SwitchRunnable(Object obj, int i, int i2) {
        this.mode = i2;
        this.target = obj;
        this.index = i;
    }

    /**
     * The boolean is not stored; this constructor always selects mode 2.
     */
    public SwitchRunnable(H_2 player, int i, boolean flag) {
        this.mode = 2;
        this.target = player;
        this.index = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ((IntConsumer) this.target).accept(this.index);
                return;
            case 1:
                ((i2.a_2) this.target).b.onAudioFocusChange(this.index);
                return;
            default:
                H_2 player = (H_2) this.target;
                int rendererCode = ((r2.e_2) player.b[this.index].e).c;
                s2.e_2 collector = player.x;
                collector.l(collector.k(), 1033, new s2.b_2(11));
                return;
        }
    }
}
