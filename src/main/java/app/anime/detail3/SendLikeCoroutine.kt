package app.anime.detail3

import app.storage.UserStore
import app.viewmodel.PageModel
import hub.actions.Cache
import kotlinx.coroutines.flow.first

// Sends a "like" reaction for the anime, using the first value of the store's user flow.
class SendLikeCoroutine(
    private val input: Cache,
    private val service: PageModel,
    private val store: UserStore
) {
    suspend operator fun invoke() {
        try {
            val episode = input
            // Nothing is sent when the rating or text is missing; the call just returns.
            val ratingValue = episode.rating?.toInt() ?: return
            val animeId = service
            val text = episode.text ?: return
            // Only the first emitted value is taken, so this suspends until the store emits once.
            val user = store.userFlow.first() as String
            animeId.sendReaction(user, episode.id, ratingValue, text, "like")
        } catch (e: Exception) {
            println("Произошла ошибка при отправке положительной реакции на аниме: $e")
        }
    }
}
