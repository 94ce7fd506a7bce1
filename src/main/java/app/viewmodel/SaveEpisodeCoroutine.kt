/*
 * Builds a SaveEpisodeRequest from the arguments and sends it through episodesServiceApi, using
 * userId as the token. The score is sent as time and the comment as translation, and any exception
 * is only printed, so callers never see a failure.
 */
package app.viewmodel

import api.models.requests.SaveEpisodeRequest

suspend fun PageModel.saveEpisodeCoroutine(
    userId: String,
    animeId: Long,
    episodeNumber: Int,
    score: Int,
    duration: Int,
    season: Int,
    comment: String
) = with(this) {
    try {
        val saveObject = SaveEpisodeRequest(
            season = season,
            episode = episodeNumber,
            time = score,
            duration = duration,
            anime_id = animeId,
            translation = comment
        )
        episodesServiceApi.saveEpisode(
            token = userId,
            body = saveObject
        )
    } catch (e: Exception) {
        println("fetchEpisodeSavesSave: $e")
    }
}
