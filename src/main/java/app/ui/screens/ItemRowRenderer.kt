/*
 * Draws one lazy-list row from a shared list, either as an anime card (mode 0) or an episode card
 * (any other mode). It casts the item at the index to the matching type. Unchanged rows are
 * skipped using the same changed-bit checks as the other row renderers.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import api.Models.AnimeService.GetAnimeInfo
import app.ui.cards.ShowAnimeCard
import app.ui.episodes.ShowEpisodeCard
import app.viewmodel.RecentEpisodeWithPoster

class ItemRowRenderer(
    private val items: List<*>,
    private val theme: NavHostController,
    private val mode: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope, index: Int, composer: Composer, itemNum: Int) {

        var itemNum: Int = itemNum

        if ((itemNum and 6) == 0) {
            itemNum = itemNum or (if (composer.changed(itemScope)) 4 else 2)
        }
        if ((itemNum and 48) == 0) {
            itemNum = itemNum or (if (composer.changed(index)) 32 else 16)
        }
        if (composer.shouldExecute((itemNum and 147) != 146, (itemNum and 1))) {
            when(mode){
                0->{
                 val it: GetAnimeInfo = items[index] as GetAnimeInfo
                 composer.startReplaceableGroup(-1509075623)
                 // Throws if titles or its russian field is null.
                 val title = it.titles?.russian!!
                 composer.startReplaceableGroup(1849434622)
                 var onToggle = composer.rememberedValue()
                 // Stored only on first composition of this slot; later passes reuse the
                 // remembered object as the card's toggle callback.
                 if (onToggle === Composer.Empty) {
                     onToggle = NoOpBooleanConsumer
                     composer.updateRememberedValue(onToggle)
                 }
                 composer.endReplaceableGroup()
                     ShowAnimeCard(
                         theme,
                         it.id,
                         it.episodes,
                         title,
                         it.description,
                         null,
                         it.season,
                         it.episodesAired,
                         it.score,
                         it.uhd,
                         it.kind,
                         it.poster,
                         onToggle as (Boolean) -> Unit,
                         composer,
                         1572864
                     )
                     composer.endReplaceableGroup()
                }
                else->{
                    // Any mode other than 0 expects RecentEpisodeWithPoster items; another type
                    // fails this cast.
                    val item = items[index] as RecentEpisodeWithPoster
                    composer.startReplaceableGroup(-800791127)
                     ShowEpisodeCard(
                         theme,
                         item.animeId,
                          item.title,
                          item.animeName,
                          item.number,
                          item.season,
                          composer,
                          0
                      )
                     composer.endReplaceableGroup()
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
