/*
 * Sets the view model's pages state and then its loading state to EmptyValue, with no load
 * started.
 */
package app.pagelist

import app.api.HandleResponse.HandleUiState.EmptyValue
import app.viewmodel.DownloadViewModel

suspend fun resetPages(viewModel: DownloadViewModel) {
    viewModel.pagesState.value = EmptyValue
    viewModel.loadingState.value = EmptyValue
}
