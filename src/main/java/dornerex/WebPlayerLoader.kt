/*
 * Builds a player page URL from the stored domain, the request's translation, id, episode and
 * start position, and the first value emitted by the user store's access flow. It then sends the
 * navigation controller to a `WebPlayer` route that carries this URL.
 */
package dornerex

import androidx.navigation.NavController
import app.storage.UserStore
import kotlinx.coroutines.flow.first
import webplayer.WebPlayerRequest

class WebPlayerLoader(
    private val domain: String,
    private val request: WebPlayerRequest,
    private val source: UserStore,
    private val playerView: NavController
) {

    suspend fun load() {
        val domain = domain

        val translation = request.translation
        val episode = request.episode
        val id = request.id
        // Suspends until the access flow emits and uses only that first value; if the flow
        // completes without emitting, `first` throws `NoSuchElementException` and no navigation
        // happens.
        val accessCookie = source.accessFlow.first()
        val startFrom = request.startFrom

        // The season parameter is always 1, and the request values are inserted as their plain
        // `toString` text.
        val url = "https://player.$domain?" +
                "player=kodik" +
                "&translation=$translation" +
                "&id=$id" +
                "&episode=$episode" +
                "&season=1" +
                "&wvtoken=WV_TOKEN_PLACEHOLDER" +
                "&access=$accessCookie" +
                "&startFrom=$startFrom"

        // The url travels inside the route, so '/' and '?' are swapped for '*' and '...'.
        playerView.navigate(
            route = "WebPlayer/" + url.replace("/", "*").replace("?", "...")
        )
    }
}
