/*
 * Delegates directly to the view model's reload and changes no other state.
 */
package app.pagelist

import app.viewmodel.DownloadViewModel

suspend fun reload(viewModel: DownloadViewModel) {
    viewModel!!.reload()
}
