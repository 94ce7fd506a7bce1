/*
 * Sends a reaction for an anime through the service, using the session key. The service result is
 * published in reactionsState as Success.
 */
package app.viewmodel

import app.anime.source.ReactionRequest
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

suspend fun PageModel.sendReaction(
    sessionKey: String,
    animeId: Long,
    crc: Int,
    messageTopic: String,
    message: String,
) {
    try {
        // The request packs crc, animeId, messageTopic and message in that order.
        val remoteReaction =
            kodikServiceApi.setReaction(
                sessionKey,
                ReactionRequest(crc, animeId, messageTopic, message),
            )
        reactionsState.value = SuccessState(remoteReaction)
    } catch (exception: Exception) {
        println("postSendReactionOnAnime: $exception")
        val errorMessage = "postSendReactionOnAnimeError: ${exception.cause}"
        // On failure the Error state holds a retry lambda that calls postReaction with the same
        // five arguments.
        reactionsState.value = ErrorState(
            errorMessage,
            { postReaction(sessionKey, animeId, crc, messageTopic, message) },
        )
    }
}
