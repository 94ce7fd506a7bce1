/*
 * Decides when to hand the showcase's anime ids to FriendsViewModel.setAnimeIds, based on the
 * showcase and anime load states. It does nothing unless the showcase is a non-empty Success with
 * at least one "anime" entry and every such entry has content.
 */
package app.profile

import anime.models.GetAnimeInfo
import api.serializers.UserShowcase
import androidx.compose.runtime.MutableState
import app.viewmodel.FriendsViewModel
import showcase.ShowcaseType
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

fun ShowcaseSyncJob2(
    target:         FriendsViewModel,
    showcaseState:  MutableState<HandleUiState<List<UserShowcase>>>,
    animeState:     MutableState<HandleUiState<List<GetAnimeInfo>>>,
) {
    val showcase = showcaseState.value
    if (showcase is SuccessState && showcase.data.isNotEmpty()) {
        if (showcase.data.any { it.kind == "anime" }) {
            val animeShowcaseItems = showcase.data.filter { it.kind == "anime" }
            // Nothing to sync while an anime entry still has no content
            if (animeShowcaseItems.any { it.content.isEmpty() }) {
                return
            }

            val animeState = animeState.value
            if (animeState is SuccessState) {
                val allAnimeIds = animeState.data.map { it.id }
                // Each content string is parsed with toLong, so non-numeric content throws
                // NumberFormatException.
                val showcaseAnimeIds = (showcaseState.value as SuccessState).data
                    .filter { it.kind == ShowcaseType.AnimeShowcase.category.key }
                    .map { it.content.toLong() }
                // For example, loaded anime ids [1, 2, 3] and showcase ids [2, 3] pass this check
                // and set [2, 3].
                if (allAnimeIds.containsAll(showcaseAnimeIds)) {
                    target.setAnimeIds((showcaseState.value as SuccessState).data.filter { it.kind == ShowcaseType.AnimeShowcase.category.key }.map { it.content.toLong() })
                    return
                }
            }
        } else {
            return
        }
    } else {
        return
    }
    // Reached when the anime state is not Success or lacks some showcase id; the same filtered ids
    // are set anyway.
    target.setAnimeIds((showcaseState.value as SuccessState).data.filter { it.kind == ShowcaseType.AnimeShowcase.category.key }.map { it.content.toLong() })
}
