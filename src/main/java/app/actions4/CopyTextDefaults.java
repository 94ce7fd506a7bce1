/*
 * Holds one shared ComposableLambda wrapping CopyTextAction.instance, built once when the class is
 * initialized.
 */
package app.actions4;

import app.compose.lambda.ComposableLambda;

public abstract class CopyTextDefaults {

    public static final ComposableLambda copyTextContent;

    static {
        copyTextContent = new ComposableLambda(-1985207230, CopyTextAction.instance, false);
    }
}
