/*
 * Once the translation, episode, anime info, selected translation and hub info states are all
 * ready, this builds the playback state for a hub session and has the page model load the video
 * source. Online, the episode and translation come from the hub owner's watch data. If the owner
 * has none, or the device is offline, it uses the first listed translation and the lowest episode
 * that has it. The page model calls run in a fixed order, loadSource, loadSourceByIndex and then
 * finish, and all three use the same episode number.
 */
package hub.actions

import androidx.compose.runtime.MutableState
import api.models.episodes.AnimeEpisodes
import api.models.episodes.AnimeEpisodesTranslation
import app.api.HandleResponse.HandleUiState as UiState
import app.storage.UserStore
import app.ui.screens2.isOffline
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import app.viewmodel.PageModel
import app.viewmodel.PlayerViewModel
import anime.models.GetAnimeInfo
import syrarel.HubInfo
import kotlinx.coroutines.flow.first

class HubEpisodeLoader(
    private val viewModel: PlayerViewModel,
    private val params: DownloadItemContent,
    private val stateHolder: PageModel,
    private val repository: UserStore,
    private val animeInfoFlow: MutableState<Any?>,
    private val episodesFlow: MutableState<Any?>,
    private val translationsFlow: MutableState<Any?>,
    private val selectedTranslationFlow: MutableState<Any?>,
    private val hubInfoFlow: MutableState<Any?>,
    private val playerStateFlow: MutableState<Any?>,
    private val offlineFlow: MutableState<Any?>,
    private val uiStateFlow: MutableState<Any?>
) {
    suspend fun load() {
        val remote = repository.remote

        // If any input is not ready yet, load returns before changing anything, so it can be
        // called again once the data arrives.
        if (translationsFlow.value !is SuccessState<*>) return
        if (episodesFlow.value !is SuccessState<*>) return
        if (animeInfoFlow.value !is SuccessState<*>) return
        if (selectedTranslationFlow.value == null) return
        if (hubInfoFlow.value !is SuccessState<*>) return

        val availableTranslations = ((translationsFlow.value as SuccessState<*>).value as List<AnimeEpisodesTranslation>)
        // Only the first translation in the list counts. An empty list gives the literal default
        // name, which may match no episode.
        val translationName = availableTranslations.getOrNull(0)?.translation ?: "Озвучка"

        // Lowest episode number that has the chosen translation; throws if there is none
        val availableEpisodes = ((episodesFlow.value as SuccessState<*>).value as List<AnimeEpisodes>)
        // The lookup is lazy because minBy throws on an empty list. It is evaluated only when a
        // fallback is needed: when offline or when the owner has no episode.
        val firstEpisodeNumber by lazy {
            availableEpisodes.filter { ep ->
                ep.translations?.any { it.translation?.title == translationName } == true
            }.minBy { it.number }.number
        }

        val hubData = (hubInfoFlow.value as SuccessState<*>).value as HubInfo

        val loadedState = playerStateFlow.value as UiState?
        if (loadedState != null && loadedState.r == false) {
            viewModel.setPlayer("Плеер источника")
            viewModel.z.value = true
        }

        // Online, this is null when the owner is missing from users or has no watch data. Offline
        // it is 0.
        val durationFromServer = if (!isOffline(offlineFlow)) {
            hubData.users.firstOrNull { it.username == hubData.owner }?.watchData?.duration
        } else 0

        // Offline, the playback state always shows episode 1, while the source is loaded for the
        // lowest translated episode. That can differ, for example 1 against 3.
        val episodeFromServer = if ((offlineFlow.value as Boolean)) 1 else {
            hubData.users.firstOrNull { it.username == hubData.owner }?.watchData?.episode
        }

        val animeTitleFromInfo = ((animeInfoFlow.value as SuccessState<*>).value as GetAnimeInfo).titles?.russian ?: ""

        val translationFromHub = if (offlineFlow.value as Boolean) {
            translationName
        } else {
            hubData.users.firstOrNull { it.username == hubData.owner }?.watchData?.translation
        }

        val seasonNumber = ((animeInfoFlow.value as SuccessState<*>).value as GetAnimeInfo).seasonNumber

        // These are positional arguments, and the fourth one is always null here.
        uiStateFlow.value = PlaybackState(
            params.animeId,
            durationFromServer,
            episodeFromServer,
            null,
            animeTitleFromInfo,
            translationFromHub,
            seasonNumber
        )

        stateHolder.C.value = true
        stateHolder.G.value = (playerStateFlow.value as UiState?)?.c == hubData.owner

        // Watch data of the hub owner
        val watchDataFromHub = hubData.users.firstOrNull { it.username == hubData.owner }?.watchData
        // Falls back to the lowest episode with the chosen translation when the owner has no episode.
        viewModel.j.value = watchDataFromHub?.episode ?: firstEpisodeNumber
        viewModel.n.value = translationName

        // first() suspends until the repository's remote flow emits, then takes only that one
        // value.
        val remoteConfig = remote.first()

        // For example, online with the owner on episode 5 this gives 5. If the owner has no watch
        // data, it gives the lowest translated episode.
        val episodeToUse = if (isOffline(offlineFlow)) firstEpisodeNumber else watchDataFromHub?.episode ?: firstEpisodeNumber
        val translationToUse = if (offlineFlow.value as Boolean) translationName else watchDataFromHub?.translation ?: translationName

        stateHolder.loadSource(remoteConfig, params.animeId, episodeToUse, translationToUse)

        // The config is read again rather than reused, so loadSourceByIndex gets whatever the flow
        // emits after loadSource has finished.
        val secondConfig = remote.first()
        stateHolder.loadSourceByIndex(episodeToUse, params.animeId, secondConfig)

        val episodeNumberToFinish = if (isOffline(offlineFlow)) firstEpisodeNumber else watchDataFromHub?.episode ?: firstEpisodeNumber
        stateHolder.finish(params.animeId, episodeNumberToFinish)
    }
}
