/*
 * Seeks an ExoPlayer by a stored step. Kind 0 passes the negated w with code 11, and any other
 * kind passes x with code 12. Both arms call H on the same player cast to A0_2 and C_2, so the
 * player must be both types.
 */
package app.player.controls;

import F5.A0_2;

import androidx.media3.exoplayer.ExoPlayer;

import pa.A_2;

import r2.C_2;

public final class SeekAction implements Ea.a_2 {
    public final int kind;
    public final ExoPlayer player;

    public SeekAction(ExoPlayer pg, int number) {
        kind = number;
        player = pg;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                A0_2 varMod = (A0_2) player;
                C_2 innerVal = (C_2) varMod;
                
                // D0 runs before w or x is read in both arms.
                innerVal.D0();
                long backMillis = innerVal.w;
                // A w of 5000 becomes -5000 here.
                long varBack = -backMillis;
                
                varMod.H(11, varBack);
                return A_2.a;
            }
            default: {
                A0_2 playval = (A0_2) player;
                C_2 obj = (C_2) playval;
                
                obj.D0();
                long seekIncrement = obj.x;
                
                playval.H(12, seekIncrement);
                return A_2.a;
            }
        }
    }
}
