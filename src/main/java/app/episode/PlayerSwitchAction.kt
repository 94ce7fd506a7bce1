/*
 * Steps the player selection one entry back in playerNames after a subscription check, and shows
 * Toasts about losing time or pause sync. run reads playerState and the sync flags, then passes
 * the chosen name to playerController.setPlayer. It never writes playerState itself, so the next
 * run sees the new player only after something else updates that state.
 */
package app.episode

import android.content.Context
import android.widget.Toast
import syrarel.HubInfo
import app.ui.screens.isFlagSet
import app.viewmodel.PlayerViewModel
import app.api.HandleResponse.HandleUiState as UiState
import androidx.compose.runtime.MutableState

/**
 * Обработчик переключения на предыдущий плеер в списке,
 * с учётом подписки и синхронизации времени/паузы.
 * Проверяет подписку, синхронизацию и возможность смены источника.
 */
class PlayerSwitchAction(
    private val episode: UiState?,
    private val context: Context, // Контекст для Toast-сообщений
    private val playerController: PlayerViewModel, // Контроллер плеера
    private val playerNames: List<String>, // Упорядоченный список плееров
    private val currentPlayer: String,
    private val defaultPlayer: HubInfo,
    private val premiumState: MutableState<Boolean?>,
    private val playerState: MutableState<String>, // Хранит имя текущего плеера
    private val timeSyncState: MutableState<Boolean>, // Флаг синхронизации времени
    private val pauseSyncState: MutableState<Boolean> // Флаг синхронизации паузы

) {
    fun run() {
        // Only an explicit false blocks the switch; a null episode or a null flag lets it proceed.
        if (episode?.hasSubscription == false) {
            Toast.makeText(context, "Для смены плеера необходима подписка ExampleApp Plus!", Toast.LENGTH_SHORT).show()
            return
        }
        // This does not return, so the switch below still happens afterwards.
        if (premiumState.value == null && playerState.value == "Основной") {
            playerController.mainPlayerFlag.k(null, true)
        }
        // indexOf gives -1 for an unknown name, so an unknown player and the first entry both fall
        // to the else branch. Example: names [A, B, C] with state C give index 2, and B is
        // selected.
        var currentPlayerIndex = playerNames.indexOf(playerState.value)
        if (currentPlayerIndex > 0) {
            val isNotOwner = currentPlayer != defaultPlayer.owner
            // When leaving a non-"Основной" player as a non-owner with time sync set, this warns,
            // steps back and returns early, so the pause warning below is not shown as well.
            if (playerState.value != "Основной" && isNotOwner && isFlagSet(timeSyncState)) {
                Toast.makeText(
                    context,
                    if (isFlagSet(timeSyncState) && pauseSyncState.value) "При выборе не основного плеера - время и пауза не будут синхронизироваться"
                    else if (isFlagSet(timeSyncState)) "При выборе не основного плеера - время не будет синхронизироваться"
                    else "При выборе не основного плеера - пауза не будет синхронизироваться",
                    Toast.LENGTH_SHORT
                ).show()
                currentPlayerIndex--
                playerController.setPlayer(playerNames[currentPlayerIndex])
                return
            }
            // This is reached also for "Основной" or the owner; the message text still depends on
            // the time-sync flag.
            if (pauseSyncState.value) {
                Toast.makeText(
                    context,
                    if (isFlagSet(timeSyncState) && pauseSyncState.value) "При выборе не основного плеера - время и пауза не будут синхронизироваться"
                    else if (isFlagSet(timeSyncState)) "При выборе не основного плеера - время не будет синхронизироваться"
                    else "При выборе не основного плеера - пауза не будет синхронизироваться",
                    Toast.LENGTH_SHORT
                ).show()
            }
            currentPlayerIndex--
            playerController.setPlayer(playerNames[currentPlayerIndex])
        } else {
            // Index 0 or -1 means there is no earlier entry to switch to.
            Toast.makeText(
                context,
                "Выбран последний плеер!",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
