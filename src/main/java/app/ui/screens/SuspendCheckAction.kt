/*
 * Reads the retry value fresh on each run and passes it with the anime name to checkFriend.
 */
package app.ui.screens

import app.viewmodel.AnimeDetailsViewModel

class SuspendCheckAction(private val nameAnime: String, private val viewModel: AnimeDetailsViewModel, private val retryCall: Z.c0_2) {
    suspend fun run() {
        val reloadKey = retryCall.g()
        checkFriend(nameAnime, reloadKey, viewModel)
    }
}
