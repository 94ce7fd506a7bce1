package app.viewmodel

suspend fun PageModel.postReaction(
    sessionKey: String,
    animeId: Long,
    crc: Int,
    messageTopic: String,
    message: String,
) {
    try {
        val remoteReaction =
            kodikService.setReaction(
                sessionKey,
                ReactionRequest(crc, animeId, messageTopic, message),
            )
        _reaction.value = SuccessState(remoteReaction)
    } catch (exception: Exception) {
        println("postSendReactionOnAnime: $exception")
        // exception.cause can be null, making the message end in "null"; the full exception only
        // goes to println.
        val errorMessage = "postSendReactionOnAnimeError: ${exception.cause}"
        _reaction.value = ErrorState(
            errorMessage,
            ReactionRetry(1),
        )
    }
}
