/*
 * Runs the given suspending block once in the caller's coroutine.
 */
package app.ui.dialogs

public suspend fun runBlock(block: suspend () -> Unit) {
    block()
}
