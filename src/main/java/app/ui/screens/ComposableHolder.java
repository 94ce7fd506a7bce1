/*
 * Holds one ComposableLambda, built once at class load, that wraps PlaceholderContent.withOverlay.
 */
package app.ui.screens;

import composable.ComposableLambda;

public abstract class ComposableHolder {

    public static final ComposableLambda composableLambda;

    static {
        PlaceholderContent vm = PlaceholderContent.withOverlay;
        composableLambda = new ComposableLambda(-928700349, vm, false);
    }
}
