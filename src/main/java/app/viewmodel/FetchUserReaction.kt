package app.viewmodel

suspend fun fetchUserReaction(
    reactionType: Int,
    animeId: Long,
    token: String,
    viewModel: PageModel
) {
    try {
        // Cleared before the request so an earlier reaction isn't shown while this one loads.
        viewModel.reactionState.value = StateEmpty
        val data = viewModel.kodikService.getMyReaction(reactionType, animeId, token)

        viewModel.reactionState.value = StateSuccess(data)
    } catch (e: Exception) {
        println("getUserReactionOnAnime: $e")
        viewModel.reactionState.value = StateError(
            "getUserReactionOnAnimeError: ${e.cause}",
            { }
        )
    }
}
