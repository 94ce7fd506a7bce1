/*
 * Marks one season as selected on the shared view model, then loads that anime with the stored
 * preferred extension and refreshes it, in that order.
 */
package app.season

import Ta.m
import app.storage.UserStore
import app.viewmodel.AuthViewModel

class SeasonLoader(
    val seasonState: AuthViewModel,
    val season: SelectSeason,
    val loadSeason: UserStore
) {
    suspend fun load() {
        seasonState.selectedSeasonNumber.value = season.seasonNumber
        seasonState.selectedAnimeId.value = season.animeId
        val preferredExtension: String = loadSeason.userFlow20.m()
        seasonState.loadWithExtension(preferredExtension, season.animeId)
        seasonState.refresh(season.animeId)
    }
}
