package app.pagescreen

import app.storage.UserStore
import app.viewmodel.AuthSource
import kotlinx.coroutines.flow.first

/**
 * Reads the current value of userFlow20 once and passes it to onResult.
 */
suspend fun loadPreferenceString(
    onResult: AuthSource,
    userStore: UserStore,
) {
    val userRate = userStore.userFlow20.first()
    onResult.authorize(userRate)
}
