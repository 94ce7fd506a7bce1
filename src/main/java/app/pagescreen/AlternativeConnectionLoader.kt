/*
 * Reads one userFlow20 value from the store and passes it to onResult.authorize, but skips both
 * steps unless stateFlow holds EmptyValue.
 */
package app.pagescreen

import androidx.compose.runtime.MutableState
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState
import app.storage.UserStore
import app.viewmodel.AuthSource
import kotlinx.coroutines.flow.first

suspend fun loadAlternativeConnection(
    stateFlow: MutableState<HandleUiState>,
    userStore: UserStore,
    onResult: AuthSource,
) {
    // Only continues while the state is still empty
    if (stateFlow.value !is EmptyValue) {
        return
    }
    // first() suspends until the flow emits once.
    val userRate = userStore.userFlow20.first()
    onResult.authorize(userRate)
}
