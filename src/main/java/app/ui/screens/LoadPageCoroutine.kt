/*
 * Calls LoadPage with the query, the fixed value 1 and the given view model.
 */
package app.ui.screens

import app.viewmodel.AnimeDetailsViewModel
import kotlinx.coroutines.CoroutineScope

internal class LoadPageCoroutine(
    private val query: String,
    private val repository: AnimeDetailsViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        LoadPage(
            query,
            1,
            repository
        )
    }
}
