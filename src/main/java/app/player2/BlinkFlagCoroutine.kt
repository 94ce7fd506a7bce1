/*
 * Turns blinkFlag on for about a second and raises retryCounter by one halfway through, but
 * returns at once if player.d() is true or any of the three sources is not Success.
 */
package app.player2

import G.C_2
import Z.c0_2
import androidx.compose.runtime.MutableState
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import kotlinx.coroutines.delay

suspend fun blinkFlagCoroutine(player: C_2, firstSource: MutableState<HandleUiState<VideoSource?>?>, secondSource: MutableState<HandleUiState<VideoSource?>?>, thirdSource: MutableState<HandleUiState<VideoSource?>?>, blinkFlag: MutableState<Boolean>, retryCounter: c0_2) {
    if (player.d() || firstSource.value !is SuccessState<*> || secondSource.value !is SuccessState<*> || thirdSource.value !is SuccessState<*>) {
        return
    }
    blinkFlag.value = true
    delay(500L)
    // The counter is raised while the flag is still true.
    val value = retryCounter.g()
    retryCounter.h(value + 1)
    delay(500L)
    blinkFlag.value = false
}
