/*
 * Holds four screen states as mutable flows that each start at Loading and are exposed read-only
 * through asStateFlow, alongside the folders service and user store passed in at construction.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.api.FoldersService
import app.api.HandleResponse.HandleUiState
import app.storage.UserStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class FoldersViewModel(
    val foldersServiceApi: FoldersService,
    val userDataStore: UserStore
) : ViewModel() {
    // --- состояние экрана ---
    val _folders = MutableStateFlow<HandleUiState<*>>(HandleUiState.Loading)
    val foldersState = _folders.asStateFlow()

    val _sortOrder = MutableStateFlow<HandleUiState<*>>(HandleUiState.Loading)
    val sortOrderState = _sortOrder.asStateFlow()

    val _selectedFolder = MutableStateFlow<HandleUiState<*>>(HandleUiState.Loading)
    val selectedFolderState = _selectedFolder.asStateFlow()

    val _loading = MutableStateFlow<HandleUiState<*>>(HandleUiState.Loading)
    val loadingState = _loading.asStateFlow()
}
