package app.viewmodel

/** Reload action for the anime details screen. */
internal fun reloadOngoings(viewModel: AnimeDetailsViewModel): suspend () -> Unit = {
    viewModel.loadFavorites(15, 0)
}
