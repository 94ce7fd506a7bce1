/*
 * Supplies a DecaySpec remembered in composition and built from the current density, plus the
 * platform scroll friction read once when the class initializes.
 */
package app.ui.animation;

import geometry.DensityInfo;

import motion.DecaySpec;

import platform.CompositionLocals;

import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.NavArgBuilder;

import android.view.ViewConfiguration;

public abstract class FlingDefaults {
    public static final float scrollFriction;
    static {
        scrollFriction = ViewConfiguration.getScrollFriction();
    }
    public static final DecaySpec rememberFlingSpec(Composer composer) {
        DensityInfo density = (DensityInfo) composer.consume(CompositionLocals.localDensity);
        // The remembered spec is reused only when the density is unchanged and a value was already
        // stored. Otherwise a new DecaySpec is built around a NavArgBuilder for the density and
        // remembered in its place.
        boolean changed = composer.changed(density.getDensity());
        Object rememberedValue = composer.rememberedValue();
        if (!changed) {
            if (rememberedValue != ComposerEmpty.INSTANCE) {
                return (DecaySpec)rememberedValue;
            }
        }
        DecaySpec animationVector = new DecaySpec(new NavArgBuilder(density));
        composer.updateRememberedValue(animationVector);
        return (DecaySpec)animationVector;
    }
}
