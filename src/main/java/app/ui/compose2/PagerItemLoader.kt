/*
 * Suspend action that reads the pager's current page, takes the cached item at that index as a
 * String, and saves it through the settings store's saveString.
 */
package app.ui.compose2

import app.storage.SettingsStore
import coroutines.CoroutineScope
import pager.PagerState
import snapshots.AnimeCache

internal class PagerItemLoader(
    val repository: SettingsStore,
    val items: AnimeCache<Any?>,
    val pagerState: PagerState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val keyName = this.pagerState.currentPage
        val selectedValue = this.items.get(index = keyName) as String
        this.repository.saveString(key = selectedValue)
    }
}
