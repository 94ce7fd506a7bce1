/*
 * Suspends the caller until waitForSync on the given view model returns.
 */
package app.profile

import app.viewmodel.MainViewModel

suspend fun WaitForUpdateCoroutine(vm: MainViewModel) {
    vm.waitForSync()
}
