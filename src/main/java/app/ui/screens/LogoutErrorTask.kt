/*
 * Logs the current user out, reloads user data and navigates to the auth page, and sets an error
 * flag if any step throws.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import app.anime.detail3.NavOptionsLambda
import app.storage.UserStore
import app.viewmodel.MainViewModel
import Ta.q_2
import v3.z_2

class LogoutErrorTask(
    private val store: MainViewModel,
    private val settings: UserStore,
    private val navigator: z_2,
    private val loading: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>
) {


    suspend fun run() {
        val context: UserStore= this.settings
        val viewModel = this.store
        // Loading is set first and cleared only on success. After an exception it stays true while
        // the error flag is set.
        loading.value = true

        try {
            val uid = q_2.m(context.userFlow20) as String
            viewModel.logout(uid)
            viewModel.loadUserData()
            this.loading.value = false
            this.navigator.l("AuthPage", NavOptionsLambda(this.navigator, 3))
        } catch (exception: Exception) {

            println("fcmLogoutError: $exception")

            this.errorState.value = true
        }
    }

}
