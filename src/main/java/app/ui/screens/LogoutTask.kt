/*
 * Reads the user id from the first value of the user flow, logs that user out, reloads user data
 * and navigates to the auth page. Loading becomes true only on failure.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.storage.UserStore
import app.viewmodel.MainViewModel
import kotlinx.coroutines.flow.first

class LogoutTask(
    private val store: MainViewModel,
    private val settings: UserStore,
    private val navigator: NavHostController,
    private val loading: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>
) {

    suspend fun run() {
        val logout = this.store
        val context: UserStore = this.settings
        loading.value = false

        try {
            val uid = context.userFlow20.first() as String
            logout.logout(uid)
            logout.loadUserData()
            this.errorState.value = false
            // Popping up to the graph id inclusively clears every destination, so back does not
            // return to screens from before the logout.
            this.navigator.navigate("AuthPage") { popUpTo(navigator.graph.id) { inclusive = true } }
        } catch (exception: Throwable) {
            println(exception)
            this.loading.value = true
        }
    }

}
