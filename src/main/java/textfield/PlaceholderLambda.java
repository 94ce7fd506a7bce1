/*
 * Captures the arguments of a ComposeLabelBox call and replays them with a composer each time it
 * is invoked, so the label box can be redrawn from the stored values.
 */
package textfield;

import layout.PaddingValues;

import app.function.SuspendFunction2;

import shapes.RoundedShapeSpec;

import typography.TextStyleData;

import runtime.Composer;
import runtime.RememberHelper;

import app.shared.SharedHelpers;

import ui.ModifierCompanion;

import core.Unit;

public final class PlaceholderLambda implements SuspendFunction2 {
   /**
    * The field names do not match their types: textStyle holds PaddingValues, font holds a
    * RoundedShapeSpec and alignment holds a TextStyleData, and both the constructor and invoke
    * pair them by type.
    */
   public final ModifierCompanion state;
   public final String tag;
   public final PaddingValues textStyle;
   public final RoundedShapeSpec font;
   public final TextStyleData alignment;
   public final long interval;
   public final long seed;
   public final int flags;

   public PlaceholderLambda(
      ModifierCompanion state,
      String tag,
      RoundedShapeSpec font,
      PaddingValues textStyle,
      long interval,
      long seed,
      TextStyleData alignment,
      int flags
   ) {
      this.state = state;
      this.tag = tag;
      this.font = font;
      this.textStyle = textStyle;
      this.interval = interval;
      this.seed = seed;
      this.alignment = alignment;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // Bit 1 is forced on the stored flags before they are updated, so flags 4 become 5.
      int updatedFlags = RememberHelper.updateChangedFlags(this.flags | 1);
      // The arguments go in ComposeLabelBox's order, with font before textStyle, which matches the
      // constructor rather than the order the fields are declared in.
      SharedHelpers.ComposeLabelBox(
         this.state, this.tag, this.font, this.textStyle, this.interval, this.seed, this.alignment, composer, updatedFlags
      );
      return Unit.INSTANCE;
   }
}
