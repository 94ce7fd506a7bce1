/*
 * Captures the arguments of a comment field call so the field can be rebuilt from the stored
 * values whenever it is invoked with a composer.
 */
package commentfield;

import runtime.Composer;
import runtime.RememberHelper;

import app.function.Action0;
import app.function.Function1;
import app.function.SuspendFunction2;

import fields.CommentFields;

import core.Unit;

public final class OutlinedFieldLambda implements SuspendFunction2 {
   public final String label;
   public final Function1 colors;
   public final boolean readOnly;
   public final Action0 trailing;
   public final boolean enabled;
   public final int changed;
   public final Function1 shape;

   /**
    * The parameter order matches the commentField call in invoke: label, colors, readOnly, shape,
    * enabled, trailing, then changed.
    */
   public OutlinedFieldLambda(
      String label, Function1 colors, boolean readOnly, Function1 shape, boolean enabled, Action0 trailing, int changed
   ) {
      this.label = label;
      this.colors = colors;
      this.readOnly = readOnly;
      this.shape = shape;
      this.enabled = enabled;
      this.trailing = trailing;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // Bit 1 is set on the stored flags before updateChangedFlags, so a stored 0 is passed as 1.
      int updatedFlags = RememberHelper.updateChangedFlags(this.changed | 1);
      CommentFields.commentField(this.label, this.colors, this.readOnly, this.shape, this.enabled, this.trailing, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
