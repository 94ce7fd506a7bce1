/*
 * Saves the inverse of the current flag; a null value makes the !! throw.
 */
package app.pagescreen

import androidx.compose.runtime.MutableState
import app.storage.SettingsStore

class FlagToggler(private val page: SettingsStore, private val recentlyUsedWa: MutableState<Boolean?>) {
    suspend fun toggle() {
        page.saveFlag(!recentlyUsedWa.value!!)
    }
}
