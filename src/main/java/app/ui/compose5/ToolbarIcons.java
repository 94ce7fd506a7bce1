/*
 * Holds two ComposableLambda singletons with fixed keys, wrapping the backButton and
 * copyAnimeIdButton instances of TopBarActions.
 */
package app.ui.compose5;

import composable.ComposableLambda;

public abstract class ToolbarIcons {
    public static final ComposableLambda backIcon = new ComposableLambda(2130875767, TopBarActions.backButton, false);
    public static final ComposableLambda copyIcon = new ComposableLambda(-1869648672, TopBarActions.copyAnimeIdButton, false);
}
