package app.viewmodel

/**
 * One row of the data settings page: the bytes a kind of cached data takes, and its title.
 */
data class SettingsDataModel(val size: Long, val title: String)
