/*
 * Modifier factories for backgrounds, clicks, focus, hover and scrolling, plus a test for
 * activation keys. Each factory appends one or more elements to the given modifier with then, so
 * the modifiers already on the chain come first. The d, e and f variants read an int mask, and
 * each set bit replaces one argument with a fixed value before the element is built. d forwards to
 * c, which picks an element or a composed modifier from the indication's type and from whether an
 * interaction source is present.
 */
package androidx.compose.foundation;

import app.lambdas.Orientation;
import app.lambdas.ScrollEffect;
import app.lambdas.ScrollableState;

import interaction.InteractionSource;

import clickables.ClickLambda;

import semantics.Role;

import android.view.KeyEvent;

import app.function.Action0;

import app.ui.screens.SettingsKt;

import app.ui.support.CommonComponents;
import app.ui.support.KeyCodes;

import gestures.ScrollBehavior;

import ui.ComposedModifiers;
import ui.Modifier;
import ui.ModifierCompanion;

import graphics.BorderShape;
import graphics.Brush;
import graphics.ColorFactory;
import graphics.ThemeShape;

import effects.FlingConfig;
import effects.Indication;
import effects.IndicationFactory;
import effects.ScrollClipShapes;
import effects.ScrollConfig;

public abstract class a_2 {
   /**
    * Background drawn from a brush: the color slot is 0L, the shape is the shared default from
    * ColorFactory, and the trailing 1 is passed through unchanged.
    */
   public static Modifier a(Modifier modifier, Brush brush) {
      BorderShape shape = ColorFactory.defaultShape;
      return modifier.then(new BackgroundElement(0L, brush, shape, 1));
   }

   /**
    * Solid-color background with no brush, so the element gets the color, the caller's shape and a
    * trailing 2.
    */
   public static final Modifier b(Modifier modifier, long color, ThemeShape shape) {
      return modifier.then(new BackgroundElement(color, null, shape, 2));
   }

   public static final Modifier c(
      Modifier modifier,
      InteractionSource interactionSource,
      Indication indication,
      boolean enabled,
      String onClickLabel,
      Role role,
      Action0 onClick
   ) {
      Modifier clickable;
      // An IndicationFactory can go straight into the clickable element, while a plain Indication
      // cannot, so the last branch attaches it separately.
      if (indication instanceof IndicationFactory) {
         clickable = new ClickableElement(interactionSource, (IndicationFactory)indication, enabled, onClickLabel, role, onClick);
      } else if (indication == null) {
         clickable = new ClickableElement(interactionSource, null, enabled, onClickLabel, role, onClick);
      } else {
         ModifierCompanion companion = ModifierCompanion.INSTANCE;
         // With a source, the indication is applied through c_2.a on a fresh companion chain, and
         // the clickable then gets a null indication; without a source, the whole clickable is
         // deferred to a composed modifier built from b_2.
         if (interactionSource != null) {
            clickable = c_2.a(companion, interactionSource, indication)
               .then(new ClickableElement(interactionSource, null, enabled, onClickLabel, role, onClick));
         } else {
            clickable = ComposedModifiers.composed(companion, new b_2(indication, enabled, onClickLabel, role, onClick));
         }
      }

      return modifier.then(clickable);
   }

   public static Modifier d(Modifier modifier, InteractionSource interactionSource, Indication indication, boolean enabled, Role role, Action0 onClick, int mask) {
      // Bit 4 forces enabled to true and bit 16 forces role to null, and the label is always null.
      // For example, mask 20 gives enabled true and no role, whatever was passed.
      enabled = (mask & 4) != 0 ? true : enabled;
      role = (mask & 16) != 0 ? null : role;
      return c(modifier, interactionSource, indication, enabled, null, role, onClick);
   }

   public static Modifier e(Modifier modifier, String onClickLabel, Action0 onClick, int mask) {
      // Bit 2 drops the label, and the composed clickable is always enabled because true is passed
      // to ClickLambda.
      onClickLabel = (mask & 2) != 0 ? (String)null : onClickLabel;
      return ComposedModifiers.composed(modifier, new ClickLambda(true, onClickLabel, onClick));
   }

   public static Modifier f(Modifier modifier, InteractionSource interactionSource, Action0 onLongClick, Action0 onClick, int mask) {
      // Bit 64 drops the long-click action and leaves only onClick, and no other mask bit is read.
      Action0 longClick = (mask & 64) != 0 ? (Action0)null : onLongClick;
      return modifier.then(new CombinedClickableElement(interactionSource, onClick, longClick));
   }

   public static final Modifier g(Modifier modifier, boolean enabled, InteractionSource interactionSource) {
      // When enabled is false, the companion is appended instead of a FocusableElement, so no
      // focus element is added.
      modifier = modifier.then(enabled ? new FocusableElement(interactionSource) : ModifierCompanion.INSTANCE);
      return modifier;
   }

   public static Modifier h(Modifier modifier, InteractionSource interactionSource) {
      return modifier.then(new HoverableElement(interactionSource));
   }

   public static final boolean i(KeyEvent event) {
      long key = CommonComponents.keyCodeToId(event);
      int baseCode = KeyCodes.baseCode;
      boolean result;
      // True for the center, enter or keypad-enter keys, and otherwise the result is whether the
      // key is space, so these four keys are the only ones that count.
      if (!KeyCodes.matches(key, KeyCodes.centerKey) && !KeyCodes.matches(key, KeyCodes.enterKey) ? KeyCodes.matches(key, KeyCodes.keypadEnterKey) : true) {
         result = true;
      } else {
         result = KeyCodes.matches(key, KeyCodes.spaceKey);
      }

      return result;
   }

   public static final Modifier j(
      Modifier modifier,
      ScrollableState state,
      Orientation orientation,
      boolean enabled,
      boolean reverseDirection,
      ScrollEffect scrollEffect,
      InteractionSource interactionSource,
      boolean overscrollEnabled,
      FlingConfig flingConfig,
      ScrollBehavior scrollBehavior
   ) {
      float defaultValue = ScrollConfig.defaultValue;
      Orientation vertical = Orientation.Vertical;
      ModifierCompanion companion = ModifierCompanion.INSTANCE;
      Modifier clip;
      // Vertical gets the vertical clip shape, and every other orientation gets the horizontal
      // one.
      if (orientation == vertical) {
         clip = SettingsKt.clip(companion, ScrollClipShapes.vertical);
      } else {
         clip = SettingsKt.clip(companion, ScrollClipShapes.horizontal);
      }

      // The clip is chained ahead of the scrolling element, which receives all the remaining
      // arguments.
      return modifier.then(clip)
         .then(new ScrollingContainerElement(scrollEffect, orientation, state, interactionSource, scrollBehavior, flingConfig, enabled, reverseDirection, overscrollEnabled));
   }
}
