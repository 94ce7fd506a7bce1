package app.ui.screens

import androidx.compose.runtime.MutableState
import app.anime.detail3.NavOptionsLambda
import app.storage.UserStore
import app.viewmodel.MainViewModel
import Ta.q_2
import v3.z_2

class LogoutTask(
    private val store: MainViewModel,
    private val settings: UserStore,
    private val navigator: z_2,
    private val loading: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>
) {

    /**
     * The loading flag is cleared at the start and set again only on failure, so it marks a failed
     * logout.
     */
    suspend fun run() {
        val logout = this.store
        val context: UserStore = this.settings
        loading.value = false

        try {
            val uid = q_2.m(context.userFlow20) as String
            logout.logout(uid)
            logout.loadUserData()
            this.errorState.value = false
            // Navigation happens only after logout and the user-data reload both succeed.
            this.navigator.l("AuthPage", NavOptionsLambda(this.navigator, 2))
        } catch (exception: Throwable) {
            // Catches every Throwable, so failures do not leave this task.
            println(exception)
            this.loading.value = true
        }
    }

}
