/*
 * Two-argument composable callback that draws MainScreen.Content when mode is 0 and
 * IconButton.Content otherwise, passing the host and the composer.
 */
package app.actions2;

import Z.o_2;

import app.ui.controls.IconButton;
import app.ui.main.MainScreen;

import pa.A_2;

import v3.z_2;

public final class StateAction implements Ea.e_2 {
   // 0 shows the main screen, anything else the icon button
   public final int mode;
   public final z_2 host;

   public StateAction(z_2 host, int flags, int mode) {
      this.mode = mode;
      this.host = host;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The first argument is cast to the composer type o_2; each branch passes a fixed value from
      // Z.b_2.B, 49 or 1, rather than the changed argument.
      o_2 composerState = (o_2) composer;
      switch(this.mode) {
         case 0:
            MainScreen.Content(this.host, composerState, Z.b_2.B(49));
            return A_2.a;
         default:
            IconButton.Content(this.host, composerState, Z.b_2.B(1));
            return A_2.a;
      }
   }
}
