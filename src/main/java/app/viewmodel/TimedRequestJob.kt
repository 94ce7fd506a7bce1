/*
 * Wraps one requestWithDelay call on the repository, using a fixed key and delay.
 */
package app.viewmodel

internal class TimedRequestJob(
    private val repository: RequestRepository,
    private val key: String,
    private val delayMillis: Long,
) {
    suspend fun run() {
        repository.requestWithDelay(key, delayMillis)
    }
}
