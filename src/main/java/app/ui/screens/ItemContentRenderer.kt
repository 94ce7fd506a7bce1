/*
 * Renders one row of a lazy list, in one of three layouts fixed by the constructor used: episode
 * translation groups, friends, or folders. The four Any fields hold different objects in each
 * layout, and invoke casts them back to match. Before drawing, it records whether the item scope
 * and index changed and skips unchanged rows. Each branch opens and closes its own replaceable
 * groups in balanced pairs.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.api.HandleResponse.HandleUiState
import api.Models.FoldersService.FolderState
import api.Models.FoldersService.GetFoldersForAnime
import api.serializers.FriendUser
import api.models.episodes.AnimeEpisodes
import api.models.episodes.AnimeEpisodesTranslation
import app.folders.FolderActions
import app.ui.cards.ShowProgressImage
import app.ui.folders.ShowFolderItem
import app.ui.sheet.FolderSheetState
import app.ui.translations.ShowUserNameField
import app.videos.GetAnimeVideos
import app.viewmodel.AuthViewModel
import app.viewmodel.FriendsViewModel

class ItemContentRenderer : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * Set to 0 by the episode constructor, 1 by the friends constructor and 2 by the folder
     * constructor. Every cast in invoke depends on it matching the constructor that filled first,
     * second, third and theme.
     */
    private val mode: Int
    private val items: List<*>
    /**
     * Holds a NavHostController in modes 0 and 1 and a FolderSheetState in mode 2.
     */
    private val theme: Any
    private val first: Any
    private val second: Any
    private val third: Any

    constructor(
        items: List<*>,
        first: FolderSheetState,
        second: MutableState<HandleUiState>,
        theme: FolderSheetState,
        third: MutableState<HandleUiState>,
    ) {
        mode = 2
        this.items = items
        this.first = first
        this.second = second
        this.theme = theme
        this.third = third
    }

    constructor(
        items: List<*>,
        first: List<AnimeEpisodes>,
        second: List<GetAnimeVideos>,
        theme: NavHostController,
        third: AuthViewModel,
    ) {
        mode = 0
        this.items = items
        this.first = first
        this.second = second
        this.theme = theme
        this.third = third
    }

    constructor(
        items: List<*>,
        theme: NavHostController,
        first: FriendsViewModel,
        second: SnackbarHostState,
        third: MutableState<String>,
    ) {
        mode = 1
        this.items = items
        this.theme = theme
        this.first = first
        this.second = second
        this.third = third
    }

    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, itemNum: Int) {
        var itemNum: Int = itemNum
        // When the caller gave no information about an input, the composer is asked. It marks
        // itemScope 4 if changed or 2 if the same, and index 32 or 16.
        if ((itemNum and 6) == 0) {
            itemNum = itemNum or (if (composer.changed(itemScope)) 4 else 2)
        }
        if ((itemNum and 48) == 0) {
            itemNum = itemNum or (if (composer.changed(index)) 32 else 16)
        }
        // The flag is false only when the masked bits equal 146: both inputs marked the same (2
        // and 16), bit 128 set and bit 0 clear. Any other mix recomposes the row.
        if (composer.shouldExecute((itemNum and 147) != 146, itemNum and 1)) {
            when (mode) {
                0 -> {
                    val translationGroup: AnimeEpisodesTranslation = items[index] as AnimeEpisodesTranslation
                    composer.startReplaceableGroup(76729036)

                    // only the first translation with the current name decides whether an episode counts
                    val filteredEpisodes: List<AnimeEpisodes> =
                        (first as List<AnimeEpisodes>).filter { episode: AnimeEpisodes ->
                            val matching = episode.translations?.firstOrNull { whenPaged ->
                                whenPaged.translation?.englishName == (third as AuthViewModel).currentName()
                            }
                            // An episode counts only if its season equals currentCount(). Example:
                            // two episodes with a matching translation in seasons 1 and 2, with
                            // currentCount() 1, gives a size of 1. Episodes with null translations
                            // never count.
                            matching != null && episode.season == (third as AuthViewModel).currentCount()
                        }

                    // The UHD flag comes from the first video whose translation title equals the
                    // group title. It is false when none matches or hasUhd is null.
                    ShowUserNameField(
                        theme as NavHostController,
                        (second as List<GetAnimeVideos>).find { it: GetAnimeVideos -> it.translation?.title == translationGroup.title }?.hasUhd ?: false,
                        translationGroup.count,
                        translationGroup.title,
                        filteredEpisodes.size,
                        third as AuthViewModel,
                        composer,
                        48
                    )
                    composer.endReplaceableGroup()
                }
                1 -> {
                    val friendUser: FriendUser = items[index] as FriendUser
                    composer.startReplaceableGroup(-944077744)
                    val user = friendUser.user
                    composer.startReplaceableGroup(-169000957)
                    // A friend with a null user draws nothing, but both groups are still closed
                    // below. A non-null user with a null username throws at the !!.
                    if (user != null) {
                        ShowProgressImage(
                            theme as NavHostController,
                            user.username!!,
                            user.id,
                            user.emoji ?: "",
                            (third as MutableState<*>).value as String,
                            first as FriendsViewModel,
                            second as SnackbarHostState,
                            composer,
                            12582912
                        )
                    }
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
                else -> {
                    val folder: FolderState = items[index] as FolderState
                    composer.startReplaceableGroup(-2015474037)
                    // A folder with a null title throws here.
                    val titleStr = folder.title!!

                    // second must hold a Success with a folder list; any other state fails this
                    // cast.
                    val existing = ((second as MutableState<*>).value as HandleUiState.Success<List<GetFoldersForAnime>>).value

                    // A match is found only when an existing folder has this folder's title. Since
                    // that title is non-null, ShowFolderItem's flag is true exactly then.
                    val matchingTitle = existing
                        .firstOrNull { it.title == folder.title }
                        ?.title

                    composer.startReplaceableGroup(-1746271574)
                    val changed = composer.changed(folder)

                    var onCreate = composer.rememberedValue()
                    // The FolderActions is rebuilt only when the folder changed or nothing was
                    // stored yet. Otherwise the same instance is reused across recompositions.
                    if (changed || onCreate === Composer.Empty) {
                        val newAction = FolderActions(theme as FolderSheetState, folder, third as MutableState<HandleUiState>)
                        composer.updateRememberedValue(newAction)
                        onCreate = newAction
                    }
                    composer.endReplaceableGroup()
                    ShowFolderItem(
                        titleStr,
                        matchingTitle != null,
                        first as FolderSheetState,
                        onCreate as (String) -> Unit,
                        composer,
                        3072
                    )
                    composer.endReplaceableGroup()
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
