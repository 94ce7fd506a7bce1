package app.viewmodel

/** Action that starts loading the episodes again. */
internal fun loadEpisodesAction(viewModel: AuthViewModel, id: Long): suspend () -> Unit = {
    viewModel.loadEpisodes(id)
}
