/*
 * Resolves the stream URL from state that is already loaded, without starting any loads. build()
 * continues only when every entry in sources is Success and neither hub nor translation state is
 * EmptyValue. It then passes the episode, hub list and optional translation list to
 * SlideTransitionHelper.resolveUrl.
 */
package hub.actions

import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import app.api.HandleResponse.HandleUiState as UiState
import app.state.MutableState
import app.ui.screens2.SlideTransitionHelper
import app.viewmodel.PageModel

class SourceUrlBuilder(
    private val sources: List<HandleUiState>,
    private val settings: PageModel,
    private val hubState: MutableState<*>,
    private val translationState: MutableState<*>,
    private val episodeState: MutableState<*>,
    private val selectedVideoState: MutableState<*>,
    private val resultState: MutableState<String?>
) {
    fun build() {
        // An empty sources list passes because all() on an empty list returns true; any
        // non-Success entry returns early and leaves resultState unchanged.
        if (!sources.all { it is SuccessState<*> }) return

        val hub = hubState.value
        val trans = translationState.value
        // States that are neither EmptyValue nor Success still get through and give a null
        // hubData.
        if (hub is EmptyValue || trans is EmptyValue) return

        val hubData = (hub as? SuccessState<*>)?.data as List<*>?
        val episode = episodeState.value as Int?
        val video = selectedVideoState.value as UiState?

        val translationData = if (video?.useBrilaDorSource == true && translationState.value is SuccessState<*>) {
            (translationState.value as SuccessState<*>).data as List<*>
        } else {
            null
        }

        // If no URL resolves, resultState is set to null.
        val url = SlideTransitionHelper.resolveUrl(episode, hubData, translationData, settings)
        resultState.value = url
    }
}
