/*
 * Cycles a hub's player to the next entry of a player list, after a premium check and an optional
 * translation flag. Users whose premium value is false stop at a toast, while a null user goes on.
 * Before advancing, a toast may warn that time or pause will not stay synchronized on a non-main
 * player. At the end of the list nothing changes except a toast.
 */
package app.episode

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.viewmodel.PlayerViewModel
import syrarel.HubInfo
import app.api.HandleResponse.HandleUiState as UiState

fun switchPlayerJob(
    user: UiState?,
    context: Context,
    playerViewModel: PlayerViewModel,
    playerList: List<String>,
    mainPlayerList: String,
    episodeOwner: HubInfo,
    changeTranslation: MutableState<Boolean?>,
    playingState: MutableState<String>,
    pauseFlag: MutableState<Boolean>,
    syncTimeFlag: MutableState<Boolean>
) {
    if (user?.premium == false) {
        Toast.makeText(context, "Для смены плеера необходима подписка BrilaDor Premium!", Toast.LENGTH_SHORT).show()
        return
    }

    // The translation flow is raised only when no translation change is pending and the main
    // player is playing.
    if (changeTranslation.value == null) {
        if (playingState.value == "Основной") {
            playerViewModel.translationFlow.value = true
        }
    }
    // A name missing from the list gives -1, so the first player is chosen next; in ["A","B","C"]
    // playing "B" moves to "C".
    val currentIndex = playerList.indexOf(playingState.value)
    if (currentIndex < playerList.size - 1) {
        if (playingState.value != "Основной" &&
            (episodeOwner.owner != mainPlayerList) &&
            pauseFlag.isPlaybackSyncEnabled()
        ) {
            // This branch already required sync to be enabled, so syncTimeFlag alone picks between
            // the time-and-pause message and the time-only message.
            val toastMessage = when {
                pauseFlag.isPlaybackSyncEnabled() && syncTimeFlag.value ->
                    "При выборе не основного плеера - время и пауза не будут синхронизироваться"
                pauseFlag.isPlaybackSyncEnabled() ->
                    "При выборе не основного плеера - время не будет синхронизироваться"
                else ->
                    "При выборе не основного плеера - пауза не будет синхронизироваться"
            }
            Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
            playerViewModel.setPlayer(playerList[currentIndex + 1])
            return
        } else {
            if (syncTimeFlag.value) {
                val toastMessage = when {
                    pauseFlag.isPlaybackSyncEnabled() && syncTimeFlag.value ->
                        "При выборе не основного плеера - время и пауза не будут синхронизироваться"
                    pauseFlag.isPlaybackSyncEnabled() ->
                        "При выборе не основного плеера - время не будет синхронизироваться"
                    else ->
                        "При выборе не основного плеера - пауза не будет синхронизироваться"
                }
                Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
            }
            val newIndex = currentIndex + 1
            playerViewModel.setPlayer(playerList[newIndex])
        }
    } else {
        Toast.makeText(context, "Выбран первый плеер!", Toast.LENGTH_SHORT).show()
    }
}
