/*
 * Reads the first emitted access token from the store, then asks the view model to load the page
 * the shared counter holds at that moment.
 */
package app.actions

import androidx.compose.runtime.MutableIntState
import app.storage.UserStore
import app.viewmodel.DownloadViewModel
import kotlinx.coroutines.flow.first

class SendTextJob(
    val target: DownloadViewModel,
    val service: UserStore,
    val counter: MutableIntState
) {
    suspend fun run() {
        val text = service.accessToken.first()
        val page = counter.intValue
        target.loadEpisodeRelations(text, page)
    }
}
