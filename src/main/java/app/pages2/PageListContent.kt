/*
 * Builds the lazy list body. One header item shows FileSizeContent from the header id and the
 * three text states. It is followed by one row per entry in x.users, each drawn by ContentLambda
 * with the list, x, the domain and the row index.
 */
package app.pages2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.backend.ActualBackendDomain
import batch.AudioBatch
import app.ui.composables.ContentLambda
import app.anime.detail.ListIndexChecker
import app.ui3.FileSizeContent

class PageListContent(
    private val x: AudioBatch,
    private val headerId: Long,
    private val titleState: MutableState<String>,
    private val subtitleState: MutableState<String>,
    private val footerState: MutableState<String>,
    private val domain: ActualBackendDomain
) : (LazyListScope) -> Unit {
    override fun invoke(LazyColumn: LazyListScope) {
        LazyColumn.item {
            FileSizeContent(headerId, titleState, subtitleState, footerState)
        }

        // With an empty users list the items call is skipped, so the list shows only the header
        // row.
        if (x.users.isNotEmpty()) {
            LazyColumn.items(
                count = x.users.size,
                key = null,
                contentType = ListIndexChecker(x.users, 20)
            ) { index ->
                ContentLambda(x.users, x, domain, index)
            }
        }
    }
}
