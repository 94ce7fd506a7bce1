package app.viewmodel

import kotlinx.coroutines.flow.first
import app.library.FolderSortItem
import android.util.Log
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

class LoadLibraryFoldersCoroutine(private val viewModel: LibraryViewModel) {

    suspend operator fun invoke() {
        val stateFlow = viewModel.sortOrder
        stateFlow.value = EmptyValue

        try {
            val foldersData = viewModel.foldersApi.getUserFolders(
                viewModel.userStore.getAccessToken.first()
            )

            // The history entry is built here and appended after the mapped folders, so it is
            // always present even when the user has none.
            val historyFolder = FolderSortItem(name = "История", dateSubscribed =  "desc")

            // A folder with a null title throws here, and the catch below turns that into an
            // ErrorState; empty titles are dropped.
            val mappedItems = foldersData.map { folder ->
                FolderSortItem(name = folder.title!!, dateSubscribed = "desc")
            }.filter { item -> item.name != "" }.toMutableList()

            // The history entry is always added after the user's folders
            mappedItems.add(historyFolder)

            // False sorts before true, so each key lifts its name to the front: "Все" first, then
            // "История", then "Планируем"; the named watch folders and "Опрошено…" names go after
            // the rest. The sort is stable, so ties keep the server order.
            val sortedItems = mappedItems.sortedWith(
                compareBy<FolderSortItem> { it.name != "Все" }
                    .thenBy { it.name != "История" }
                    .thenBy { it.name != "Планируем" }
                    .thenBy { it.name == "Смотрю" || it.name == "Просмотрено" || it.name == "Брошено" }
                    .thenBy { it.name.startsWith("Опрошено") }
            )

            stateFlow.value = SuccessState(data = sortedItems)

        } catch (e: Exception) {
            Log.e("LibraryPageViewModel", "getUserFoldersError", e)

            // On failure the retry action reloads the whole page through LoadPageContinuation.
            stateFlow.value = ErrorState(
                message = "getUserFoldersError: $e",
                action = LoadPageContinuation(viewModel)
            )
        }
    }
}
