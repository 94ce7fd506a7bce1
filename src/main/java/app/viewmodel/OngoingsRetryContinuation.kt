package app.viewmodel

/** Retry action for a failed ongoings request: loads the first page again. */
internal fun ongoingsRetry(viewModel: AnimeDetailsViewModel): suspend () -> Unit = {
    viewModel.fetchOngoingsAnime(0, 15)
}
