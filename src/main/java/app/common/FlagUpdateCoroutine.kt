/*
 * Applies a new enabled value to the shared owner, then notifies its change listener.
 */
package app.common

class FlagUpdateCoroutine(
    private val owner: FlagState,
    private val enabled: Boolean,
) {
    fun run() {
        if (!enabled && !owner.running && owner.enabled) {
            owner.timedRequest?.cancelOnBack()
        }
        owner.enabled = enabled
        owner.onChanged?.invoke()
    }
}
