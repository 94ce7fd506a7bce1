/*
 * Retry entry point that runs loadAnimeUserStatus for the given anime id.
 */
package app.viewmodel

suspend fun AuthViewModel.retryFetchAnimeVideos(animeId: Long) {
    loadAnimeUserStatus(animeId)
}
