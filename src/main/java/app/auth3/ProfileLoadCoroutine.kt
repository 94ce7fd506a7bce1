package app.auth3

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.input.InputFieldState
import app.viewmodel.AuthRepository
import app.viewmodel.fetchEmailCodeContinuation
import kotlinx.coroutines.launch

/**
 * Takes a snapshot of the profile field's text and passes it to fetchEmailCodeContinuation. The
 * call runs in the repository's viewModelScope and is joined, so the caller waits for it, and
 * later edits to the field do not affect a request already in flight.
 */
suspend fun ProfileLoadCoroutine(
    repository: AuthRepository,
    profileState: MutableState<InputFieldState>
) {
    val start = profileState.value.text
    repository.viewModelScope
        .launch {
            fetchEmailCodeContinuation(
                repository,
                start
            )
        }
        .join()
}
