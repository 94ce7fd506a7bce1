package app.viewmodel

/** Retry action for a failed episodes-saves request. */
internal fun saveEpisodeRetry(viewModel: AuthViewModel, key: String, id: Long): suspend () -> Unit = {
    viewModel.fetchEpisodesSaves(key, id)
}
