/*
 * Suspends for the first access token, then builds the player URL from host, translation, ids,
 * episode, season and start position. It flattens that URL into one WebPlayer route segment and
 * navigates to it.
 */
package app.player6

import androidx.navigation.NavController
import app.storage.UserStore
import kotlinx.coroutines.flow.first

/**
 * Builds the Brilador web player URL from the episode and user token, then opens it through the
 * WebPlayer route.
 */
class BriladorPlayerLoader(
    private val host: String,
    private val translation: String,
    private val animeId: Long,
    private val episode: Int,
    private val season: Int,
    private val service: UserStore,
    private val startFrom: Int?,
    private val navigator: NavController
) {
    suspend fun load() {
        // first() suspends until the token flow emits, so load() cannot finish before a token is
        // available.
        val token = service.accessToken.first()
        val url = buildString {
            append("https://player.")
            append(host)
            append("?player=brilador&translation=")
            append(translation)
            append("&id=")
            append(animeId)
            append("&episode=")
            append(episode)
            append("&season=")
            append(season)
            append("&wvtoken=zxczxczxc&access=")
            append(token)
            append("&startFrom=")
            // A null startFrom is appended as the text "null". No part of the URL is
            // percent-encoded.
            append(startFrom)
        }
        val encodedUrl = "WebPlayer/" + url.replace("/", "*").replace("?", "...")
        navigator.navigate(encodedUrl)
    }
}
