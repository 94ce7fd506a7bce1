/*
 * Holds one SuspendFunction2 content lambda in a final field and adds no behaviour.
 */
package app.ui.animation;

import app.function.SuspendFunction2;

public final class ContentWrapper {
    public final SuspendFunction2 content;

    public ContentWrapper(SuspendFunction2 content) {
        this.content = content;
    }
}
