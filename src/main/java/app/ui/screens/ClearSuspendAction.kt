/*
 * Suspending hook on the main view model, awaited by resetLoadingFlag before it clears its flag.
 */
package app.ui.screens

import app.viewmodel.MainViewModel

suspend fun clearSuspendAction(viewModel: MainViewModel) {

}
