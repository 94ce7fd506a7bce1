/*
 * Saves settings through the given AuthSource, passing the text value, message and flag as read at
 * call time.
 */
package app.ui.settings

import androidx.compose.runtime.MutableState
import app.viewmodel.AuthSource

suspend fun settingsSaveCoroutine(
  refreshToken: AuthSource,
  message: String,
  contactEmail: MutableState<String>,
  second: MutableState<Boolean>,
) {
  refreshToken.saveSettings(contactEmail.value, message, second.value)
}
