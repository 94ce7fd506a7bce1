/*
 * Loads the data one episode needs and then picks its stream URL. load() takes the first value of
 * getUserFlow20() and asks the page model, in order, for videos, episodes, sources and skips. It
 * then reads the shared state holders and passes the episode, hub list and optional translation
 * list to SlideTransitionHelper.resolveUrl, writing the result to urlState.
 */
package hub.actions

import app.api.HandleResponse.HandleUiState.Success as SuccessState
import app.api.HandleResponse.HandleUiState as UiState
import app.state.MutableState
import app.storage.UserStore
import app.ui.screens2.SlideTransitionHelper
import app.viewmodel.PageModel
import kotlinx.coroutines.flow.first

class PlayerSourceLoader(
    private val api: PageModel,
    private val request: UserStore,
    private val params: WatchInfoObj,
    private val hubState: MutableState<*>,
    private val translationState: MutableState<*>,
    private val episodeState: MutableState<*>,
    private val videoState: MutableState<*>,
    private val urlState: MutableState<String?>
) {
    suspend fun load() {
        val api = api
        val store = request
        val id = params.animeId
        // Both !! throw NullPointerException if episode or translation is null, so callers must
        // set them; a null season becomes 1.
        val episodes = params.episode!!
        val translation = params.translation!!
        val season = params.season ?: 1

        val alId = store.getUserFlow20().first()
        api.loadVideos(alId, id, episodes, translation)
        api.loadEpisodes(season, id, translation)
        // The same flow is read a second time before loadSources.
        val malId = store.getUserFlow20().first()
        api.loadSources(episodes, id, malId)
        api.loadSkips(id, episodes)

        val hubSuccess = hubState.value is SuccessState<*>
        val translationSuccess = translationState.value is SuccessState<*>

        // Resolution runs if either hub or translation state is Success; if neither is, urlState
        // keeps its old value.
        if (hubSuccess || translationSuccess) {
            val hubData = (hubState.value as? SuccessState<*>)?.data as List<*>?
            val episode = episodeState.value as Int?
            val video = videoState.value as UiState?
            val isHlsMode = video?.useBrilaDorSource == true
            // The translation list is passed only when useBrilaDorSource is true and translation
            // state is Success; otherwise null is passed.
            val translationData = if (isHlsMode && translationState.value is SuccessState<*>) {
                (translationState.value as SuccessState<*>).data as List<*>
            } else null
            val url = SlideTransitionHelper.resolveUrl(episode, hubData, translationData, api)
            // A null URL is stored as an empty string here, whereas SourceUrlBuilder stores null.
            urlState.value = if (url != null) url else ""
        }
    }
}
