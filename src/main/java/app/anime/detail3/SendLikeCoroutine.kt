package app.anime.detail3

import app.model.EpisodeRouteArgs
import app.storage.UserStore
import app.viewmodel.PageModel
import kotlinx.coroutines.flow.first

// Sends a "like" reaction for the anime, using the first value of the store's user flow.
class SendLikeCoroutine(
    private val input: EpisodeRouteArgs,
    private val service: PageModel,
    private val store: UserStore,
    private val userId: String?
) {
    suspend operator fun invoke() {
        try {
            val episode = input
            // Nothing is sent when the episode or the user id is missing; the call just returns.
            val ratingValue = episode.episode ?: return
            val animeId = service
            val text = userId ?: return
            // Only the first emitted value is taken, so this suspends until the store emits once.
            val user = store.userFlow20.first() as String
            animeId.postReaction(user, episode.animeId, ratingValue, text, "like")
        } catch (e: Exception) {
            println("Произошла ошибка при отправке положительной реакции на аниме: $e")
        }
    }
}
