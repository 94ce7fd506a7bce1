package app.util

import app.shared.Marker
import java.util.concurrent.CancellationException

object ThrowableUtils {
    val limiterA = Marker(26)
    val limiterB = Marker(26)
    val limiterC = Marker(26)
    val limiterD = Marker(26)
    val limiterE = Marker(26)

    // Skips nested CancellationException wrappers; a self-caused one gives back the original error.
    fun unwrapCancellation(error: Throwable): Throwable {
        var current: Throwable? = error
        while (current is CancellationException) {
            // A wrapper whose cause is itself would loop forever; returning the original error
            // stops the walk there.
            if (current == current.cause) return error
            current = current.cause
        }
        // Null means the chain ended in a cancellation without a cause, so the caller gets the
        // original error back.
        return current ?: error
    }
}
