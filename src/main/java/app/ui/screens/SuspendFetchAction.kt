/*
 * Runs the friends load on the service holder with the stored delay.
 */
package app.ui.screens

import app.viewmodel.ServiceHolder

class SuspendFetchAction(private val serviceHolder: ServiceHolder, private val delayMs: Long) {
    suspend fun run() {
        serviceHolder.loadFriends(delayMs)
    }
}
