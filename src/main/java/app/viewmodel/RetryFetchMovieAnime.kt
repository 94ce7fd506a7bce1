/*
 * Retry entry point that calls loadProfile with the fixed arguments 15 and 0.
 */
package app.viewmodel

suspend  fun AnimeDetailsViewModel.retryFetchMovieAnime() {
    loadProfile(15, 0)
}
