/*
 * Suspends until the given MainViewModel's waitForSync call returns.
 */
package app.profile

import app.viewmodel.MainViewModel

suspend fun DelayedAction(service: MainViewModel) {
    service.waitForSync()
}
