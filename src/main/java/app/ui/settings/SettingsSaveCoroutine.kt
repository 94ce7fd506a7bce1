package app.ui.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.viewmodel.AuthSource

suspend fun settingsSaveCoroutine(
  refreshToken: AuthSource,
  key: String,
  token: State<String>,
  second: MutableState<Boolean>,
) {
  // The states are read when the coroutine runs, so the latest token and flag values are saved.
  refreshToken.updateUser(key, token.value, second.value)
}
