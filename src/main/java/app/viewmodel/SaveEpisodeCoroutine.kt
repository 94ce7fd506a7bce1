package app.viewmodel

import Hb.EpisodeSaveRequest

/**
 * Failures are only printed. The caller gets no error state and no result, so a failed save cannot
 * be told apart from a successful one.
 */
suspend fun PageModel.saveEpisodeCoroutine(
    userId: String,
    animeId: Long,
    episodeNumber: Int,
    score: Int,
    season: Int,
    comment: String
) = with(this) {
    try {
        val saveObject = EpisodeSaveRequest(
            season = season,
            episodeNumber = episodeNumber,
            score = score,
            animeId = animeId,
            comment = comment
        )
        episodesSavingService.saveEpisode(
            userId = userId,
            episodeSaveRequest = saveObject
        )
    } catch (e: Exception) {
        println("fetchEpisodeSavesSave: $e")
    }
}
