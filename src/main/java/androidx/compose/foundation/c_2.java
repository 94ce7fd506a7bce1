/*
 * Supplies a default indication through a composition local, plus a helper that attaches an
 * indication to a modifier; a_2's clickable factory calls that helper when an interaction source
 * is present.
 */
package androidx.compose.foundation;

import app.lambdas.ModifierLambda;

import interaction.InteractionSource;

import runtime.CompositionLocal;

import ui.ComposedModifiers;
import ui.Modifier;

import effects.DefaultIndication;
import effects.Indication;
import effects.IndicationFactory;

public abstract class c_2 {
   public static final CompositionLocal a = new CompositionLocal(DefaultIndication.INSTANCE);

   public static final Modifier a(Modifier modifier, InteractionSource interactionSource, Indication indication) {
      Modifier result;
      // A null indication leaves the modifier unchanged and a factory becomes an
      // IndicationModifierElement. Any other indication falls back to a composed modifier built
      // with ModifierLambda(7, ...).
      if (indication == null) {
         result = modifier;
      } else if (indication instanceof IndicationFactory) {
         result = modifier.then(new IndicationModifierElement(interactionSource, (IndicationFactory)indication));
      } else {
         result = ComposedModifiers.composed(modifier, new ModifierLambda(7, indication, interactionSource));
      }

      return result;
   }
}
