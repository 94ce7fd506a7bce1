package app.ui.settings

import androidx.compose.runtime.MutableState
import app.viewmodel.AuthSource

suspend fun settingsSyncCoroutine(
  refreshToken: AuthSource,
  message: String,
  contactEmail: MutableState<String>,
  second: MutableState<Boolean>,
) {
  // The current values are read at call time, so any change made before the launched coroutine
  // runs is included.
  refreshToken.saveSettings(contactEmail.value, message, second.value)
}
