/*
 * Picks a submit action from snackbarRunner and the UI state's enabled flag: it clears the saved
 * boolean, navigates to SubPage, or saves true.
 */
package app.pagescreen

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.api.HandleResponse.HandleUiState as UiState
import app.storage.SettingsStore

class PageSubmitter(private val page: SettingsStore, private val navigator: NavController, private val snackbarRunner: MutableState<Boolean>, private val recentlyUsedWa: MutableState<UiState?>) {
    suspend fun submit() {
        if (snackbarRunner.value && recentlyUsedWa.value?.enabled == true) {
            page.saveBoolean(false)
            return
        }
        if (snackbarRunner.value && recentlyUsedWa.value?.enabled == false) {
            navigator.navigate("SubPage")
            return
        }

        // Reached when snackbarRunner is false or enabled is neither true nor false, as with a
        // null state.
        page.saveBoolean(true)

    }
}
