/*
 * Loads one page of ten anime from a named library folder and merges it into the LibraryViewModel
 * state. fetch marks _page as loading, then stores the sort on the matching entry of _items, adds
 * or extends the folder in _selection, and finally marks _page successful. Any exception on the
 * way sets _page to an error state instead.
 */
package app.viewmodel

import android.util.Log
import app.api.folders.GetCertainFolder
import kotlinx.coroutines.flow.first
import ui.library.LibraryAnimeFolder
import ui.library.LibraryFolder
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

class CertainAnimeFolderInfoFetcher(
    private val viewModel: LibraryViewModel,
    private val name: String,
    private val from: Int,
    private val sort: String,
) {
    suspend fun fetch() {
        // EmptyValue is set before any request, so observers see a loading state until success or
        // error replaces it.
        viewModel._page.value = EmptyValue
        try {
            // first() takes only the token's current value and suspends until the store emits
            // once.
            val s = viewModel.userDataStore.accessToken.first()

            val animeFolder = viewModel.foldersServiceApi.getCertainFolder(
                size = 10,
                token = s,
                folderId = name,
                sort = sort,
                page = from,
            )

            // Remember the sort parameter on the folder with this title
            val newList = (viewModel._items.value as SuccessState<List<LibraryFolder>>).data
                .toMutableList()
            val idx = newList.indexOfFirst { it.title == name }
            // If no folder has this title, idx is -1, getOrNull gives null and the !! throws, so
            // the catch reports an error; the cast above likewise expects _items to already hold a
            // success list.
            val v = newList.getOrNull(idx)?.let { it.copy(sortParam = sort) }!!
            newList[idx] = v
            viewModel._items.value = SuccessState(
                data = newList
            )

            val prev = viewModel._selection.value?.toMutableList() ?: mutableListOf()
            // The cached folder is found by title only, the same key used for _items above.
            val new = viewModel._selection.value?.find { it.title == name }
            if (new != null) {
                // Append the loaded page to the anime already loaded for this folder
                val prevToUpd = (new.certainFolder.items?.toMutableList() ?: mutableListOf())
                prevToUpd += (animeFolder.items ?: listOf())
                val user = new.certainFolder
                // The new entry keeps the old outer and inner counts and records from as the
                // loaded page; for example, 10 held items plus a fetched page of 10 with from = 2
                // give 20 items and loadedPage 2.
                val newAnime = LibraryAnimeFolder(
                    name,
                    new.count,
                    from,
                    GetCertainFolder(
                        prevToUpd,
                        user.count
                    )
                )
                // Removing and re-adding moves the updated folder to the end of the selection
                // list.
                prev.remove(new)
                prev.add(newAnime)
                viewModel._selection.value = prev
                viewModel._page.value = SuccessState(true)
                return
            }
            // First load for this title: the folder is stored with loaded page 0 and the fetched
            // page as its content.
            prev.add(
                LibraryAnimeFolder(
                    name,
                    animeFolder.count,
                    loadedPage = 0,
                    certainFolder = animeFolder
                )
            )
            viewModel._selection.value = prev
            println((viewModel._selection.value as MutableList<LibraryAnimeFolder>).toMutableList().map { it.loadedPage })

            viewModel._page.value = SuccessState(true)
        } catch (e: Exception) {
            // The exception is logged with its stack trace before the state changes, so the UI
            // message and the log both carry it.
            Log.e("LibraryPageViewModel", "getCertainAnimeFolderInfoError", e)
            // The error state carries a retry action for the same request
            viewModel._page.value = ErrorState("getCertainAnimeFolderInfoError: $e") { fetch() }
        }
    }
}
