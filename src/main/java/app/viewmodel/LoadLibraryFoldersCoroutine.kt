/*
 * Builds the library folder list. The user's folders are fetched with the current token and mapped
 * to LibraryFolder entries, and a history entry is added. The list is then ordered and published
 * to _items as Success, or an Error with a retry is published instead.
 */
package app.viewmodel

import kotlinx.coroutines.flow.first
import ui.library.LibraryFolder
import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

class LoadLibraryFoldersCoroutine(private val viewModel: LibraryViewModel) {

    suspend operator fun invoke() {
        val stateFlow = viewModel._items
        stateFlow.value = EmptyValue

        try {
            val foldersData = viewModel.foldersServiceApi.getUserFolders(
                viewModel.userDataStore.accessToken.first()
            )

            val historyFolder = LibraryFolder(title = "История", sortParam =  "desc")

            // A null title throws here and ends in the Error state; folders whose title is empty
            // are dropped.
            val mappedItems = foldersData.map { folder ->
                LibraryFolder(title = folder.title!!, sortParam = "desc")
            }.filter { item -> item.title != "" }.toMutableList()

            // The history entry is always added after the user's folders
            mappedItems.add(historyFolder)

            // Each key sorts false before true, so Все comes first, then История. The sort is
            // stable, so ties keep server order; for example, Смотрю, Опрошено 1, Мой, Планируем
            // becomes Планируем, Мой, Опрошено 1, Смотрю.
            val sortedItems = mappedItems.sortedWith(
                compareBy<LibraryFolder> { it.title != "Все" }
                    .thenBy { it.title != "История" }
                    .thenBy { it.title != "Планируем" }
                    .thenBy { it.title == "Смотрю" || it.title == "Просмотрено" || it.title == "Брошено" }
                    .thenBy { it.title.startsWith("Опрошено") }
            )

            stateFlow.value = SuccessState(data = sortedItems)

        } catch (e: Exception) {
            Log.e("LibraryPageViewModel", "getUserFoldersError", e)

            // On failure the retry action reloads the folders in the view model's scope.
            stateFlow.value = ErrorState(
                message = "getUserFoldersError: $e",
                onRetry = { viewModel.viewModelScope.launch { LoadLibraryFoldersCoroutine(viewModel)() } }
            )
        }
    }
}
