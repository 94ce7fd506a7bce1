/*
 * Steps a hub's player back one episode when the caller owns the hub; other users only see a
 * toast.
 */
package app.episode

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.viewmodel.PlayerViewModel
import syrarel.HubInfo

fun previousEpisodeJob(
    playerName: String,
    playerState: HubInfo,
    context: Context,
    playerViewModel: PlayerViewModel,
    episode: MutableState<Int>,
){
    if (playerName == playerState.owner){
        // Episode 1 is the floor, so it is set again unchanged rather than dropped to 0.
        playerViewModel.setEpisodeIndex(
            if (episode.value == 1){
                episode.value
            }
            else{
                episode.value - 1
            }
        )
    }
    else{
        Toast.makeText(context, "Эпизод может менять только создатель хаба!", Toast.LENGTH_SHORT).show()
    }
}
