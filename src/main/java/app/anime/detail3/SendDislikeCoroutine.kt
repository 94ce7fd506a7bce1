package app.anime.detail3

import app.model.EpisodeRouteArgs
import app.storage.UserStore
import app.viewmodel.PageModel
import kotlinx.coroutines.flow.first

// Sends a "dislike" reaction for the anime, using the first value of the store's user flow.
class SendDislikeCoroutine(
    private val input: EpisodeRouteArgs,
    private val service: PageModel,
    private val store: UserStore,
    private val userId: String?
) {
    suspend operator fun invoke() {
        try {
            val episode = input
            // A missing episode or user id ends the call without sending anything.
            val ratingValue = episode.episode ?: return
            val animeId = service
            val text = userId ?: return
            // Suspends until the user flow emits; the value must be a String or the cast fails.
            val user = store.userFlow20.first() as String
            animeId.postReaction(user, episode.animeId, ratingValue, text, "dislike")
        } catch (e: Exception) {
            println("Произошла ошибка при отправке отрицательной реакции на аниме: $e")
        }
    }
}
