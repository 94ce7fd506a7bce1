package app.anime.detail3

import app.storage.UserStore
import app.viewmodel.PageModel
import hub.actions.Cache
import kotlinx.coroutines.flow.first

// Sends a "dislike" reaction for the anime, using the first value of the store's user flow.
class SendDislikeCoroutine(
    private val input: Cache,
    private val service: PageModel,
    private val store: UserStore
) {
    suspend operator fun invoke() {
        try {
            val episode = input
            // A missing rating or text ends the call without sending anything.
            val ratingValue = episode.rating?.toInt() ?: return
            val animeId = service
            val text = episode.text ?: return
            // Suspends until the user flow emits; the value must be a String or the cast fails.
            val user = store.userFlow.first() as String
            animeId.sendReaction(user, episode.id, ratingValue, text, "dislike")
        } catch (e: Exception) {
            println("Произошла ошибка при отправке отрицательной реакции на аниме: $e")
        }
    }
}
