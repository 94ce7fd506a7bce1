/*
 * Sends the key with the current text and flag values to AuthSource.updateUser;
 * SettingsActionLambda variant 0 launches it.
 */
package app.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.viewmodel.AuthSource

suspend fun settingsSyncCoroutine(
  refreshToken: AuthSource,
  key: String,
  token: State<String>,
  second: MutableState<Boolean>,
) {
  refreshToken.updateUser(key, token.value, second.value)
}
