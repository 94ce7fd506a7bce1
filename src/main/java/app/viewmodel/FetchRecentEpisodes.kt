/*
 * Loads one page of recently released episodes, fetches their anime in a single batched call, and
 * merges each episode with its anime's poster and Russian title into a
 * RecentEpisodeReleasedWithPoster. The class is itself a suspend function taking a CoroutineScope,
 * so callers launch it like a lambda. New items are appended to whatever list the view model's
 * episode state already holds. On any exception the state becomes an Error whose retry calls
 * loadEpisodes again with the same pageSize value.
 */
package app.viewmodel

import androidx.compose.runtime.toMutableStateList
import app.api.HandleResponse.HandleUiState
import kotlinx.coroutines.CoroutineScope

class FetchRecentEpisodes(
    private val viewModel: EpisodesViewModel,
    private val pageSize: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val lastReleasedEpisodes = viewModel.episodesServiceApi.getLastReleased(pageSize, 10)
            val animesIds = lastReleasedEpisodes.map { it.animeId }.toList()

            // Ids are sent as one comma-separated string, so [5, 9] becomes "5,9".
            val animesInfo = viewModel.animeServiceApi
                .getAnimeInfoByIds(animesIds.joinToString(separator = ","))

            // zip pairs the lists by position, so the n-th anime record is attached to the n-th
            // episode. If the two lists differ in length, the extra items of the longer one are
            // dropped.
            val newEpisodes = lastReleasedEpisodes.zip(animesInfo) { episode, anime ->
                RecentEpisodeReleasedWithPoster(
                    ID = episode.id,
                    CreatedAt = episode.createdAt,
                    UpdatedAt = episode.updatedAt,
                    DeletedAt = episode.deletedAt,
                    number = episode.number,
                    season = episode.season,
                    anime_id = episode.animeId,
                    serial_id = episode.serialId,
                    title = episode.title,
                    description = episode.description,
                    picture = episode.picture,
                    last_thumb_index = episode.lastThumbIndex,
                    duration = episode.duration,
                    translations = episode.translations,
                    poster = anime.poster,
                    animeName = anime.titles?.russian ?: "Без названия"
                )
            }

            // Новая страница дописывается к уже загруженным эпизодам
            val episodesState = viewModel._episodesState
            // Only a Success state holds a list to extend. Loading or Error start from an empty
            // list, so a failed earlier page is replaced rather than merged.
            if (episodesState.value is HandleUiState.Success<*>) {
                val result = (episodesState.value as HandleUiState.Success<List<RecentEpisodeReleasedWithPoster>>)
                    .data.toMutableStateList()
                result.addAll(newEpisodes)
                // A fresh Success wrapping a new list is assigned. The old list is copied, not
                // mutated.
                episodesState.value = HandleUiState.Success(result)
            } else {
                val result = emptyList<RecentEpisodeReleasedWithPoster>().toMutableStateList()
                result.addAll(newEpisodes)
                episodesState.value = HandleUiState.Success(result)
            }
        } catch (throwable: Exception) {
            println("fetchRecentReleasedEpisodes: $throwable")
            val retry = RetryRecentEpisodes(viewModel, pageSize)
            // The message embeds throwable.cause, which reads "null" when the exception has no
            // cause.
            viewModel._episodesState.value = HandleUiState.Error(
                message = "fetchRecentReleasedEpisodesError: ${throwable.cause}",
                onRetry = retry
            )
        }
    }
}
