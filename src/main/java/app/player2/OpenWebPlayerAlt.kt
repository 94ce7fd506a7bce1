/*
 * Performs the same steps as openWebPlayer: fills the player URL with playerState's host, the
 * episode fields, the q_2.m access value and startFrom, encodes it, and passes it to view.n.
 */
package app.player2

import Ta.q_2
import androidx.compose.runtime.MutableState
import app.storage.UserStore
import v3.z_2

suspend fun openWebPlayerAlt(translationId: String?, animeIdInput: Long, episodeInput: Int, seasonInput: Int, sessionKey: UserStore, startFrom: Int, view: z_2, playerState: MutableState<String?>) {
    val playerHost = playerState.value
    val translationName = translationId
    val animeId = animeIdInput
    val episode = episodeInput
    val season = seasonInput
    val access = q_2.m(sessionKey.userFlow20)
    // A null playerHost or translationId is written into the URL as the text "null".
    val url = "https://player.$playerHost?player=brilador&translation=$translationName&id=$animeId&episode=$episode&season=$season&wvtoken=zxczxczxc&access=$access&startFrom=$startFrom".replace("/", "*").replace("?", "...")
    val s = "WebPlayer/".plus(url)
    view.n(s)
}
