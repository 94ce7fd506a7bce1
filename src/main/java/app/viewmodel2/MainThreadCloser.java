/*
 * Holds a set of closeables, and closeAll refuses to run anywhere but the main thread before it
 * walks them. The main thread is read from the main Looper on first use and cached in
 * ThreadChecks.uiThread.
 */
package app.viewmodel2;

import android.os.Looper;

import app.ui.screens.ThreadChecks;

import java.util.HashSet;
import java.util.Iterator;

public final class MainThreadCloser {
    public final HashSet mCloseables = new HashSet<>();

    public final void closeAll() {
        if (ThreadChecks.uiThread == null) {
            ThreadChecks.uiThread = Looper.getMainLooper().getThread();
        }
        // A call from any other thread throws IllegalStateException before the set is touched.
        if (Thread.currentThread() != ThreadChecks.uiThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator closeables = mCloseables.iterator();
        if (closeables.hasNext()) {
            // Any registered entry fails the cast to a closeable type.
            closeables.next();
            throw new ClassCastException();
        }
    }
}
