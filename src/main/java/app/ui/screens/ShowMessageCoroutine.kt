/*
 * Wraps a page view model and a URL as a suspend block that, when run, calls openUrl with that
 * URL.
 */
package app.ui.screens

import app.viewmodel.UserPageViewModel
import kotlinx.coroutines.CoroutineScope

class ShowMessageCoroutine(private val pageViewModel: UserPageViewModel, private val url: String) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.pageViewModel.openUrl(this.url)
    }
}
