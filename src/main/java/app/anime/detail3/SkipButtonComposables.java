/*
 * Keeps one shared c_2 that wraps SkipButtonContent.INSTANCE under a fixed numeric key.
 */
package app.anime.detail3;

import h0.c_2;

public abstract class SkipButtonComposables {
    public static final c_2 skipButtonLambda = new c_2(1109243510, SkipButtonContent.INSTANCE, false);
}
