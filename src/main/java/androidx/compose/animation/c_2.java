/*
 * Builds a modifier that first clips content to its bounds and then animates size changes with a
 * spec made from 1 and a size packed with one in each half.
 */
package androidx.compose.animation;

import app.ui.screens.SettingsKt;

import geometry.SizeValue;

import ui.Modifier;

import motion.AnimationSpec;
import motion.AnimationSpecs;

public abstract class c_2 {
   // Integer.MIN_VALUE packed into both 32-bit halves.
   public static final long a = (long)Integer.MIN_VALUE << 32 | (long)Integer.MIN_VALUE & 4294967295L;

   public static Modifier a(Modifier modifier) {
      long packed = 1;
      // Packs 1 into both 32-bit halves: 1 << 32 | 1 gives 4294967297.
      packed = packed << 32 | packed & 4294967295L;
      AnimationSpec spec = AnimationSpecs.create(1, new SizeValue(packed));
      return SettingsKt.clipToBounds(modifier).then(new SizeAnimationModifierElement(spec));
   }
}
