/*
 * Sends the value in statusIn to the view model as the user's status or emoji, chosen by the edit
 * type; any other edit type sends nothing.
 */
package app.profile

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import app.storage.UserStore
import app.viewmodel.EditPageViewModel
import kotlinx.coroutines.flow.first

suspend fun ApplyStatusCoroutine(
    profileModel: EditPageViewModel,
    statusIn: MutableState<Any?>,
    userStore: UserStore,
    snackBarHostState: SnackbarHostState,
    editTypeRef: MutableState<Any?>
) {
    val id = editTypeRef.value as String
    // Suspends until the store emits its first user id, then casts it to String.
    val userId = userStore.userIdFlow.first() as String

    if (id == "status") {
        profileModel.changeUserStatus(userId, statusIn.value as String, snackBarHostState)
    } else if (id == "emoji") {
        profileModel.changeUserEmoji(userId, statusIn.value as String, snackBarHostState)
    }
}
