/*
 * Acts on a tap on an episode. First it checks the user's age against the title's rating and ban
 * status; then the value in statusState picks the action. That action opens the native player
 * route, launches a web-player loader in coroutineScope, or flips the state that shows the quality
 * dialog or the premium prompt. The loaders are launched rather than awaited, so handle() can
 * return before their navigation happens.
 */
package app.player6

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import androidx.compose.runtime.MutableState
import android.content.Context
import android.net.Uri
import android.widget.Toast
import api.models.episodes.GetEpisodesSavesHistoryObj
import anime.models.GetAnimeInfo
import app.download.ui.ShowQualityDialog
import app.storage.UserStore
import app.ui.screens.ScreenComposables
import kotlinx.coroutines.launch
import androidx.navigation.NavController

class EpisodePlayerClickHandler(
    private val service: UserStore,
    private val animeInfo: GetAnimeInfo,
    private val context: Context,
    private val episodeInfo: GetEpisodesSavesHistoryObj,
    private val navigator: NavController,
    private val coroutineScope: CoroutineScope,
    private val watchedState: MutableState<Boolean>,
    private val statusState: MutableState<Int?>,
    private val host: String,
    private val playerState: MutableState<ShowQualityDialog>,
    private val premiumState: MutableState<Boolean>
) {
    /**
     * Titles rated 18+ or banned are blocked for users under 18. Otherwise statusState picks the
     * action: 0 opens the native player, 1 the Brilador web player, 2 the quality dialog, 3 the
     * Kodik web player, 4 the premium prompt.
     */
    suspend fun handle() {
        val age = service.ageFlow.first()
        // Both conditions block only when age is under 18. A non-empty banned string blocks even
        // when the rating label is not "18+".
        if ((ScreenComposables.toAgeRatingLabel(animeInfo.rating) == "18+" || animeInfo.banned != "") && age < 18) {
            Toast.makeText(context, "Недоступно в данной версии приложения!", Toast.LENGTH_SHORT).show()
            return
        }

        val translation = episodeInfo.translation
        // Throws NullPointerException when the saved entry has no episode, before any navigation.
        val episode = episodeInfo.episode!!.number
        val status = statusState.value
        val animeId = animeInfo.id
        val season = episodeInfo.episode!!.season
        val startFrom = episodeInfo.time

        // A null status, or any value outside 0 to 4, matches no branch and does nothing.
        when (status) {
            0 -> {
                val title = animeInfo.titles?.russian ?: "Без названия"
                // Translation and title go through Uri.encode so that slashes in them cannot split
                // the route. The other values are inserted raw, and a null startFrom becomes
                // "null".
                val route = "MainAnimePlayerPage/$animeId/${Uri.encode(translation)}/$episode/$season/$startFrom/${Uri.encode(title)}/${animeInfo.episodes}"
                navigator.navigate(route)
            }
            // Launched in coroutineScope because load() suspends to read the access token.
            1 -> coroutineScope.launch { BriladorPlayerLoader(host, translation, animeId, episode, season, service, startFrom, navigator).load() }
            2 -> playerState.value = ShowQualityDialog(true, "Watch")
            3 -> coroutineScope.launch { KodikPlayerLoader(host, translation, animeId, episode, season, service, startFrom, navigator).load() }
            4 -> premiumState.value = true
        }
    }
}
