/*
 * Holds per-requester state: an enabled flag, an atomic slot for the job that
 * FocusRequestCoroutine last installed, and a b0_2 value that starts at 0.0f.
 */
package app.focus;

import Z.b0_2;

import java.util.concurrent.atomic.AtomicReference;

public final class FocusRequester {
    public final boolean enabled;
    public final AtomicReference pendingJob;
    public final b0_2 progress;

    public FocusRequester(boolean z) {
        this.enabled = z;
        this.pendingJob = new AtomicReference(null);
        this.progress = new b0_2(0.0f);
    }
}
