/*
 * Builds color animations from a packed long color. sizeAnimation wraps the color in an
 * ItemWrapper whose converter's backward direction uses the color's color space.
 * rememberSizeAnimation remembers such a converter per color space and drives
 * AnimateAsState.animateValue with it, falling back to defaultSpring when the caller marks spec as
 * defaulted.
 */
package app.ui.animation;

import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.FloatState;

import colorspace.ColorSpace;

import graphics.ColorValue;

import motion.AnimateAsState;
import motion.AnimationSpecBase;
import motion.AnimationSpecs;
import motion.FiniteSpec;
import motion.ItemWrapper;
import motion.SpringAnimationSpec;
import motion.VectorConverter;
import motion.VectorConverters;

import navigation.ColorSpaceConverter;

public abstract class SizeAnimationDefaults {
    public static final SpringAnimationSpec defaultSpring;
    static {
        defaultSpring = AnimationSpecs.spring(7, null);
    }
    public static final ItemWrapper sizeAnimation(final long color) {
        ColorValue value = new ColorValue(color);
        ColorSpace colorSpace = ColorValue.getColorSpace(color);
        TransitionLambdas forward = TransitionLambdas.colorToVector;
        ColorSpaceConverter backward = new ColorSpaceConverter(colorSpace, 1);
        VectorConverter defaultConverter = VectorConverters.defaultConverter;
        VectorConverter converter = new VectorConverter(forward, backward);
        return new ItemWrapper(value, converter, null, 12);
    }
    public static final FloatState rememberSizeAnimation(final long color, FiniteSpec spec, Composer composer, final int changedFlags, final int defaultMask) {
        // A defaultMask with bit value 2 set means spec was defaulted, so defaultSpring replaces
        // it. For example, mask 2 uses defaultSpring even when spec is non-null.
        AnimationSpecBase animationSpec = (defaultMask & 2) != 0 ? SizeAnimationDefaults.defaultSpring : spec;
        // The cache is keyed on the color space, not the color. A new converter is built only when
        // the color space changes or nothing has been remembered yet, so colors in the same space
        // share one converter.
        final boolean changed = composer.changed(ColorValue.getColorSpace(color));
        Object rememberedValue = composer.rememberedValue();
        if (changed || rememberedValue == ComposerEmpty.INSTANCE) {
            ColorSpace colorSpace = ColorValue.getColorSpace(color);
            TransitionLambdas forward = TransitionLambdas.colorToVector;
            ColorSpaceConverter backward = new ColorSpaceConverter(colorSpace, 1);
            VectorConverter defaultConverter = VectorConverters.defaultConverter;
            VectorConverter converter = new VectorConverter(forward, backward);
            composer.updateRememberedValue(converter);
            rememberedValue = converter;
        }
        // changedFlags << 3 & 0x380 moves the caller's flag bits 4–6 into bits 7–9 for the callee.
        // For example, 0x70 becomes 0x380. The animation is labelled ColorAnimation.
        return AnimateAsState.animateValue(new ColorValue(color), (VectorConverter) rememberedValue, animationSpec, null, "ColorAnimation", composer, changedFlags << 3 & 0x380, 8);
    }
}
