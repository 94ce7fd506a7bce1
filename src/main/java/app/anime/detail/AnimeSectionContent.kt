/*
 * Renders one comment row of a lazy list. invoke takes an item index, reads the GetUserComments at
 * that index and hands its fields to AnimeSectionItem, along with the anime id as text, the shared
 * title and rating state, and the callbacks object.
 */
package app.anime.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.backend.ActualBackendDomain
import app.ui.items.AnimeSectionItem
import app.api.HandleResponse.HandleUiState as UiState
import comments.GetUserComments

internal class AnimeSectionContent(
    private val episodes: List<GetUserComments>,
    private val animeId: Long,
    private val dimensions: NavHostController,
    private val title: String,
    private val callbacks: ActualBackendDomain,
    private val episodeState: MutableState<UiState?>,
    private val ratingState: MutableState<String?>,
) : (LazyItemScope, Int, Composer?, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer?, changed: Int) {
        val episode = episodes[index]
        val animeIdText = animeId.toString()
        // A null user level is passed as 0, and a null username is replaced by a fixed fallback
        // text.
        val user = episode.user
        val userName = user.id
        // Throws NullPointerException when episodeState holds null or a null title, so that state
        // must be filled before any row is composed.
        val resolvedEpisode = episodeState.value?.title!!
        AnimeSectionItem(
            dimensions,
            episode.id,
            animeIdText,
            userName,
            true,
            episode.tags.map { it.value },
            episode.childrenCount,
            resolvedEpisode,
            Modifier,
            episode.text,
            user.level ?: 0,
            episode.createdAt,
            user.username ?: "\u041e\u0448\u0438\u0431\u043a\u0430",
            user.emoji,
            user.su,
            title,
            ratingState.value,
            callbacks,
        )
    }
}
