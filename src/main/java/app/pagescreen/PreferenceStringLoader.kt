package app.pagescreen

import app.storage.UserStore
import app.viewmodel.AuthSource
import kotlinx.coroutines.flow.first

/**
 * Reads the current access token once and passes it to onResult.
 */
suspend fun loadPreferenceString(
    onResult: AuthSource,
    userStore: UserStore,
) {
    val userRate = userStore.accessToken.first()
    onResult.fetchUser(userRate)
}
