/*
 * Moves a shared hub's player to the following episode, but only for the hub's owner; anyone else
 * just sees a toast. It counts the episodes that offer the selected translation. It treats the
 * current episode number as the last one once it reaches that count, and asks the view model to
 * advance only before then.
 */
package app.episode

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.viewmodel.PlayerViewModel
import syrarel.HubInfo
import app.api.HandleResponse.HandleUiState
import ru.brilador.ruanitype.api.Models.EpisodesService.get.GetAnimeEpisodes
import ru.brilador.ruanitype.api.Models.EpisodesService.get.GetAnimeEpisodesTranslation

fun nextEpisodeJob(
    currentUser: String,
    playerState: HubInfo,
    context: Context,
    playerViewModel: PlayerViewModel,
    episode: MutableState<Int>,
    episodesList: MutableState<HandleUiState<List<GetAnimeEpisodes>>>,
    translateList: MutableState<HandleUiState<List<GetAnimeEpisodesTranslation>>>
){
    if (currentUser == playerState.owner){
        // Only episodes that have the currently selected translation count
        val trueEpisodesList = mutableListOf<GetAnimeEpisodes>()
        val listOfEpisodes = (episodesList.value as HandleUiState.Success<List<GetAnimeEpisodes>>).data
        for (listObj in listOfEpisodes){
            if (listObj.translations != null){
                for (item in listObj.translations!!){
                    // The selected translation is the first entry of the translation list, and the
                    // break counts an episode once even if several of its translations match.
                    if (item.translation?.name == (translateList.value as HandleUiState.Success<List<GetAnimeEpisodesTranslation>>).data[0].translation){
                        trueEpisodesList.add(listObj)
                        break
                    }
                }
            }
        }
        // Episode numbers are one-based here: with three matching episodes, episode 3 is the last
        // and gets the toast, while episode 2 becomes 3.
        if (episode.value == (trueEpisodesList.lastIndex + 1)){
            Toast.makeText(context, "В данный момент вы смотрите последний эпизод!", Toast.LENGTH_SHORT).show()
        }
        else{
            playerViewModel.setEpisodeIndex(episode.value + 1)
        }
    }
    else{
        Toast.makeText(context, "Эпизод может менять только создатель хаба!", Toast.LENGTH_SHORT).show()
    }
}
