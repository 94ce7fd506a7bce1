/*
 * Supplies the row's item list. It registers one entry per season and gives each entry a
 * SeasonRowItem that draws the chip for its index, passing along the shared view model, scope and
 * store.
 */
package app.season

import H4.DownloadItemContent
import Qa.E_2
import h0.c_2
import app.storage.UserStore
import app.viewmodel.AuthViewModel

class SeasonRowContent(
    val seasons: ArrayList<SelectSeason>,
    val spacing: Float,
    val selectedSeason: AuthViewModel,
    val animeId: Long,
    val scope: E_2,
    val loadSeason: UserStore
) :
    Function1<G.i, Unit> {
    override fun invoke(p1: G.i) {
        with(p1) {
            l(seasons.size, null, DownloadItemContent(seasons, 7),
                    c_2(-632812321, SeasonRowItem(seasons, spacing, selectedSeason, animeId, scope, loadSeason), true)
            )
        }
    }
}
