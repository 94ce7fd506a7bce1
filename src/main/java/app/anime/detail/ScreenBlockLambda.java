/*
 * Function2 that either calls a1_2.i for the captured host or calls composer.N(). It takes the N()
 * path when the low two bits of the changed value equal 2 and composer.x() returns true. A variant
 * is stored and switched on, but every case from 0 to 14 and the default run the identical test,
 * so the result never depends on variant. Two labelled blocks route control: breaking skip leads
 * to N(), while breaking out of the switch leads to the a1_2.i call followed by break done.
 */
package app.anime.detail;

import W.Y1_2;
import W.a1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import Z.o_2;

public final class ScreenBlockLambda implements Function2 {
   /**
    * Selects a switch case, but all sixteen branches behave the same. Any int, including a
    * negative one, lands in one of them with the same effect.
    */
   public final int variant;
   /**
    * Passed unchanged as the first argument of a1_2.i on every call that does not take the skip
    * path.
    */
   public final Y1_2 host;

   public ScreenBlockLambda(Y1_2 host, int variant) {
      this.variant = variant;
      this.host = host;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Unit result;
      done: {
         // Assigned in every branch before either exit, which lets both the a1_2.i call and the
         // N() call use it.
         o_2 composer;
         skip: {
            switch (this.variant) {
               case 0:
                  composer = (o_2)composerArg;
                  // Example: changed 6 gives 6 & 3 = 2, so if composer.x() is true, control jumps
                  // past the switch to composer.N(). Changed 7 gives 3, so the branch falls
                  // through to the a1_2.i call.
                  if ((((Number)changedArg).intValue() & 3) == 2 && composer.x()) {
                     break skip;
                  }
                  break;
               case 1:
                  composer = (o_2)composerArg;
                  if ((((Number)changedArg).intValue() & 3) == 2 && composer.x()) {
                     break skip;
                  }
                  break;
               case 2:
                  composer = (o_2)composerArg;
                  if ((((Number)changedArg).intValue() & 3) == 2 && composer.x()) {
                     break skip;
                  }
                  break;
               case 3:
                  composer = (o_2)composerArg;
                  if ((((Number)changedArg).intValue() & 3) == 2 && composer.x()) {
                     break skip;
                  }
                  break;
               case 4:
                  composer = (o_2)composerArg;
                  if ((((Number)changedArg).intValue() & 3) == 2 && composer.x()) {
                     break skip;
                  }
                  break;
               case 5:
                  composer = (o_2)composerArg;
                  if ((((Number)changedArg).intValue() & 3) == 2 && composer.x()) {
                     break skip;
                  }
                  break;
               case 6:
                  composer = (o_2)composerArg;
                  if ((((Number)changedArg).intValue() & 3) == 2 && composer.x()) {
                     break skip;
                  }
                  break;
               case 7:
                  composer = (o_2)composerArg;
                  if ((((Number)changedArg).intValue() & 3) == 2 && composer.x()) {
                     break skip;
                  }
                  break;
               case 8:
                  composer = (o_2)composerArg;
                  if ((((Number)changedArg).intValue() & 3) == 2 && composer.x()) {
                     break skip;
                  }
                  break;
               case 9:
                  composer = (o_2)composerArg;
                  if ((((Number)changedArg).intValue() & 3) == 2 && composer.x()) {
                     break skip;
                  }
                  break;
               case 10:
                  composer = (o_2)composerArg;
                  if ((((Number)changedArg).intValue() & 3) == 2 && composer.x()) {
                     break skip;
                  }
                  break;
               case 11:
                  composer = (o_2)composerArg;
                  if ((((Number)changedArg).intValue() & 3) == 2 && composer.x()) {
                     break skip;
                  }
                  break;
               case 12:
                  composer = (o_2)composerArg;
                  if ((((Number)changedArg).intValue() & 3) == 2 && composer.x()) {
                     break skip;
                  }
                  break;
               case 13:
                  composer = (o_2)composerArg;
                  if ((((Number)changedArg).intValue() & 3) == 2 && composer.x()) {
                     break skip;
                  }
                  break;
               case 14:
                  composer = (o_2)composerArg;
                  if ((((Number)changedArg).intValue() & 3) == 2 && composer.x()) {
                     break skip;
                  }
                  break;
               default:
                  composer = (o_2)composerArg;
                  if ((((Number)changedArg).intValue() & 3) == 2 && composer.x()) {
                     break skip;
                  }
            }

            // Reached only when the skip test failed. break done then jumps over N(), so exactly
            // one of the two calls happens per invocation.
            a1_2.i(this.host, null, null, composer, 6);
            break done;
         }

         // Reached only through break skip, never after a1_2.i.
         composer.N();
      }

      // Both paths meet here and return Unit.INSTANCE.
      result = Unit.INSTANCE;
      return result;
   }
}
