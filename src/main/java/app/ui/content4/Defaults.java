/*
 * Holds two ComposableLambda singletons built once during class initialization. Each wraps a
 * DefaultsLambda content, primary or secondary, under a fixed integer key with the flag false.
 */
package app.ui.content4;

import lambda.ComposableLambda;

public abstract class Defaults {
    public static final ComposableLambda primaryKey;
    public static final ComposableLambda secondaryKey;

    static {
        final DefaultsLambda primaryContent = DefaultsLambda.primary;
        primaryKey = new ComposableLambda(1168467885, primaryContent, false);

        final DefaultsLambda secondaryContent = DefaultsLambda.secondary;
        secondaryKey = new ComposableLambda(758657768, secondaryContent, false);
    }
}
