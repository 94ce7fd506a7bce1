/*
 * Each search fills its own state flow, so a user search never overwrites the anime results.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.AnimeService
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.UsersService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The search page: anime found by a query and users found by a query, each in its own state.
 */
class PlayerViewModel2(
    val animeService: AnimeService,
    val userService: UsersService
) : ViewModel() {
    /**
     * Both states start as EmptyValue, which stays until a search of that kind has run.
     */
    val searchState = MutableStateFlow<HandleUiState<*>>(EmptyValue)
    val usersSearchState = MutableStateFlow<HandleUiState<*>>(EmptyValue)

    suspend fun fetchSearchInfo(query: String) {
        // The task runs in viewModelScope, so it is cancelled with the ViewModel; join makes this
        // function return only after the task has finished.
        viewModelScope.launch(block = fetchSearchInfoTask(this, query)).join()
    }

    suspend fun fetchSearchUsersInfo(query: String) {
        viewModelScope.launch(block = fetchSearchUsersInfoTask(this, query)).join()
    }
}
