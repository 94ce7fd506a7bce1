/*
 * Bridges a zzq callback to a Task. When zzb delivers a Status and a PendingIntent, both go to
 * TaskResults.setResult together with the TaskCompletionSource supplied at construction.
 */
package app.fido;

import taskutil.TaskResults;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingIntentCallback extends zzq {
    public final TaskCompletionSource completionSource;

    public PendingIntentCallback(TaskCompletionSource source) {
        this.completionSource = source;
    }

    @Override
    public final void zzb(Status status, PendingIntent intent) {
        TaskResults.setResult(status, intent, this.completionSource);
    }
}
