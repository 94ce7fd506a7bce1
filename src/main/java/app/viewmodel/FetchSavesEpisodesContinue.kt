/*
 * Loads up to 10 saved episodes for a token, fetches their anime in one batch request, and
 * publishes save-anime pairs to the saves state. Blank or empty responses publish an empty list,
 * and any exception publishes an error whose retry reruns the load.
 */
package app.viewmodel

import api.models.episodes.GetEpisodesSavesHistoryDb
import api.models.episodes.GetEpisodesSavesHistoryObj
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

internal suspend fun EpisodesViewModel.fetchSavesEpisodesContinue(token: String) {
    try {
        val response = episodesServiceApi.getSavesContinue(10, token)
        // An empty body, "null" or an empty array means there are no saved episodes
        if (response.bodyAsText() == "" || response.bodyAsText() == "null" || response.bodyAsText() == "[]") {
            _savesState.value = SuccessState(emptyList<GetEpisodesSavesHistoryDb>())
            return
        }

        val saves = json.decodeFromString(
            ListSerializer(GetEpisodesSavesHistoryObj.serializer()).nullable,
            response.bodyAsText()
        )
        if (saves.isNullOrEmpty()) {
            _savesState.value = SuccessState(emptyList<GetEpisodesSavesHistoryDb>())
            return
        }

        // Ids are joined by commas, so 5 and 9 give "5,9". A save with a null episode or anime id
        // throws here and ends in the error state.
        val animes = animeServiceApi.getAnimeInfoByIds(
            saves.map { it.episode?.anime_id!! }.joinToString(",")
        )

        // An existing success list is extended, not replaced, so a repeat load appends to it.
        if (_savesState.value is SuccessState<*>) {
            val result = (_savesState.value as SuccessState<List<GetEpisodesSavesHistoryDb>>).data.toMutableList()
            // zip pairs by position and stops at the shorter list, so saves with no returned anime
            // are dropped.
            saves.zip(animes) { save, anime -> result.add(GetEpisodesSavesHistoryDb(save, anime)) }
            _savesState.value = SuccessState(result)
        } else {
            val result = emptyList<GetEpisodesSavesHistoryDb>().toMutableList()
            saves.zip(animes) { save, anime -> result.add(GetEpisodesSavesHistoryDb(save, anime)) }
            _savesState.value = SuccessState(result)
        }
    } catch (e: Exception) {
        println("fetchSavesEpisodesContinue: $e")
        // Retrying reloads the same saves through the public entry point.
        _savesState.value = ErrorState("fetchSavesEpisodesContinueError: " + e.cause) {
            fetchSavesEpisodes(token)
        }
    }
}
