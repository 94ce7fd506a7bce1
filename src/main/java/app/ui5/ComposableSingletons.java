/*
 * Holds two shared ComposableLambda instances, built once when the class initializes, that wrap
 * the blue and pink DoneIconContent singletons.
 */
package app.ui5;

import app.composable.ComposableLambda;

public abstract class ComposableSingletons {
    public static final ComposableLambda doneIconBlue;
    public static final ComposableLambda doneIconPink;

    static {
        DoneIconContent blue = DoneIconContent.blue;
        doneIconBlue = new ComposableLambda(1474782027, blue, false);
        DoneIconContent pink = DoneIconContent.pink;
        doneIconPink = new ComposableLambda(-58658932, pink, false);
    }
}
