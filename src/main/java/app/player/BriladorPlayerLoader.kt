/*
 * Builds a URL for the web player with player=brilador, fills it from the request fields and the
 * user token, and navigates to it as a single WebPlayer route.
 */
package app.player

import Ta.m
import androidx.navigation.NavController
import app.storage.UserStore
import hub.actions.Cache

class BriladorPlayerLoader(
    private val host: String,
    private val request: Cache,
    private val provider: UserStore,
    private val webView: NavController,
) {

    suspend fun run() {
        val token = provider.userFlow20.m()
        val url =
            "https://player.$host?player=brilador&translation=${request.translation}&id=${request.animeId}&episode=${request.episode}&season=1&wvtoken=zxczxczxc&access=$token&startFrom=${request.label}"
                .replace("/", "*")
                .replace("?", "...")
        webView.navigate("WebPlayer/$url")
    }

}
