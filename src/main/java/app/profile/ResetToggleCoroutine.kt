/*
 * Flips the avatar and banner loading flags while a sync wait runs concurrently, then clears
 * isToggleLoading once that wait finishes.
 */
package app.profile

import androidx.compose.runtime.MutableState
import app.viewmodel.EditPageViewModel
import app.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun ResetToggleCoroutine(
    coroutineScope: CoroutineScope,
    profileModel: EditPageViewModel,
    mainModel: MainViewModel,
    isToggleLoading: MutableState<Boolean>
) {
    val deferred = coroutineScope.async {
        WaitForUpdateCoroutine(mainModel)
    }

    // The flags are inverted, not set, so two calls in a row restore their earlier values.
    profileModel.avatarLoading.value = !profileModel.avatarLoading.value
    profileModel.bannerLoading.value = !profileModel.bannerLoading.value

    deferred.await()
    isToggleLoading.value = false
}
