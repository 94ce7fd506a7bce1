/*
 * Wraps one Handler bound to the main Looper, created along with each instance.
 */
package registry.entries;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadHandler {
    public final Handler handler = new Handler(Looper.getMainLooper());
}
