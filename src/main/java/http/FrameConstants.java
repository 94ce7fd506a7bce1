/*
 * Defines FLAG_NONE as 0 and, on class load, creates one lazy value that is not kept.
 */
package http;

import app.dispatch.ServiceFactory;
import app.ui.screens.PageUtils;

public abstract class FrameConstants {
    public static final int FLAG_NONE = 0;

    static {
        PageUtils.createUnsafeLazy(new ServiceFactory(25));
    }
}
