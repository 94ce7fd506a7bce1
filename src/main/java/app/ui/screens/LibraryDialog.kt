/*
 * Shows a dialog for choosing which of the user's folders hold one anime. Two state flows feed it:
 * the library view model's folder list and the folders view model's folders for animeId. Both are
 * collected here and handed to FolderSelectionContent together with the add and remove lists, a
 * saving flag and a loaded flag. A one-time effect first loads the library folders when they are
 * not yet a success, then loads the anime's folders.
 */
package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.window.Dialog
import app.ui.library.loadAnimeFolders
import app.viewmodel.FoldersViewModel
import app.viewmodel.LibraryViewModel
import app.viewmodel.LoadLibraryFoldersCoroutine
import folders.ui.FolderSelectionContent
import app.api.HandleResponse.HandleUiState.Success as SuccessState

/**
 * The add-to-folder dialog: the user's folders with the ones that hold animeId checked; saving adds
 * the anime to the newly checked folders and removes it from the unchecked ones.
 */
@Composable
fun showLibraryDialog(
    animeId: Long,
    foldersViewModel: FoldersViewModel,
    libraryPageViewModel: LibraryViewModel,
    onDismissRequest: () -> Unit,
) {
    // The user's folders are the library's folder list; the anime's own folders come from
    // folders/anime/{id}.
    val foldersState = libraryPageViewModel.itemsState.collectAsState()
    val animeFoldersState = foldersViewModel.foldersState.collectAsState()
    // Both load states go into one list, passed as allStates, in the order library folders first,
    // then the anime's folders.
    val loadStates = listOf(foldersState.value, animeFoldersState.value)
    // isSaving starts false and is passed to the content as isLoading.
    val isSaving = remember { mutableStateOf(false) }
    // The added and removed folder ids survive recomposition while the dialog is shown.
    // LibraryDialogContent applies them when saving.
    val addedFolders = remember { mutableStateListOf<String>() }
    val removedFolders = remember { mutableStateListOf<String>() }
    // isLoaded starts false and is handed both to loadAnimeFolders and to the content as
    // isContentVisible, so the same flag links the load and the display.
    val isLoaded = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Folder membership for animeId is loaded once per dialog. isLoaded is passed so the
    // content can wait for it.
    LaunchedEffect(Unit) {
        // The library's folders are loaded here too when the library page has not loaded them yet.
        if (libraryPageViewModel.itemsState.value !is SuccessState<*>) LoadLibraryFoldersCoroutine(libraryPageViewModel)()
        loadAnimeFolders(foldersViewModel, animeId, isLoaded)
    }
    Dialog(onDismissRequest = { onDismissRequest() }) {
        // The dialog's dismiss callback is also passed to the content as onFolderToggle.
        FolderSelectionContent(
            allStates = loadStates, foldersState = foldersState, allFoldersState = animeFoldersState, isLoading = isSaving,
            selectedFolderIds = addedFolders, checkedFolderIds = removedFolders, isContentVisible = isLoaded,
            viewModel = foldersViewModel, folderRepository = libraryPageViewModel, animeId = animeId, scope = scope,
            onFolderToggle = onDismissRequest
        )
    }
}
