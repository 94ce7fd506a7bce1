/*
 * Supplies per-row content for lazy lists, choosing a row kind by a variant fixed at construction.
 * Variant 0 reads the comment at the row index and, when its text, creation time and author eid
 * are present, draws it with pagerContent along with the anime id and name from the navigation
 * data and the current episode and season states. Variant 1 draws a selectable title row whose
 * click action is remembered and rebuilt only when the objects it captures change.
 */
package app.anime.detail2

import actions.ItemClickAction
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import comments.GetComment
import app.backend.ActualBackendDomain
import app.api.HandleResponse.HandleUiState as UiState
import comments.pagerContent
import kotlinx.coroutines.CoroutineScope
import widgets.selectItem

/**
 * Fields are shared between variants and hold different types: navState is a NavHostController or
 * a CoroutineScope, actionHandler the backend or a LazyListState, selectedState the episode state
 * or the episode list, selectedKey the season state or the select callback, navData the navigation
 * data or the anime name.
 */
internal class ListItemContent private constructor(
    private val variant: Int,
    private val items: List<*>,
    private val navData: Any,
    private val navState: Any,
    private val actionHandler: Any,
    private val selectedState: Any,
    private val selectedKey: Any
) :
    Function4<LazyItemScope, Int, Composer, Int, Unit> {

    constructor(
        items: ArrayList<String>,
        animeName: String,
        scope: CoroutineScope,
        listState: LazyListState,
        episodes: ArrayList<*>,
        onSelect: Function1<*, *>
    ) : this(1, items, animeName, scope, listState, episodes, onSelect)

    constructor(
        comments: List<GetComment>,
        navData: ResponseOnCommentPageNavData,
        navController: NavHostController,
        backend: ActualBackendDomain,
        episodeState: MutableState<UiState?>,
        seasonState: MutableState<String?>
    ) : this(0, comments, navData, navController, backend, episodeState, seasonState)

    override fun invoke(composableScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(composableScope)) 4 else 2) or changed
                } else {
                    changed
                }
                // Bits for the index are added only when the caller has not reported them: 32 if
                // the composer sees a new index, 16 if unchanged.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                // Runs the body unless both scope and index are known unchanged and nothing forces
                // recomposition; otherwise the row is skipped.
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    val comment = items[index] as GetComment
                    composer.startReplaceGroup(-496759465)
                    val commentText = comment.text
                    composer.startReplaceGroup(-1124402815)
                    // Each nested check opens its own replace group, and every end below closes
                    // exactly one of them, so a missing text or creation time leaves the groups
                    // balanced without drawing anything.
                    if (commentText != null) {
                        composer.startReplaceGroup(-1124400714)
                        val passedAt = comment.createdAt
                        if (passedAt != null) {
                            composer.startReplaceGroup(1352038835)
                            // Tag names are required once text and creation time exist; a comment
                            // with null tags throws here.
                            val likes = comment.tags?.map { it.name }!!
                            val user = comment.target
                            val userEidValue = user?.eid
                            composer.startReplaceGroup(1352041238)
                            // Only comments whose author carries an eid are shown
                            if (user != null && userEidValue != null) {
                                val userEid = userEidValue.toInt()
                                val userId = user.id
                                val args = navData as ResponseOnCommentPageNavData
                                val animeId = args.id
                                // The episode state must hold a value with a non-null name while
                                // comments are shown, or this line throws.
                                val episodeName = (selectedState as MutableState<UiState?>).value?.name!!
                                val season = (selectedKey as MutableState<String?>).value
                                val animeName = args.animeName
                                pagerContent(
                                    navState as NavHostController, comment.id, animeId, userId, true, likes,
                                    comment.childrenCount, episodeName, Modifier, commentText, userEid, passedAt,
                                    user.nickname, user.avatar, user.badge, animeName, season,
                                    actionHandler as ActualBackendDomain, composer, 24576, 0
                                )
                            }
                            // These two ends close the groups opened inside the creation-time
                            // check, whether or not the author branch ran.
                            composer.endReplaceGroup()
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.changed(composableScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composer.changed(index)) 32 else 16
                }
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    // Variant 1 treats each row as a title string from the list.
                    val title = items[index] as String
                    composer.startReplaceGroup(-1289123864)
                    composer.startReplaceGroup(-1224400529)
                    val scope = navState as CoroutineScope
                    val listState = actionHandler as LazyListState
                    val episodes = selectedState as ArrayList<*>
                    // The click action is rebuilt when the scope, list state, episode list
                    // instance or title changes, and always on first composition.
                    val invalid = composer.changedInstance(scope) or composer.changed(listState) or
                        composer.changedInstance(episodes) or composer.changed(title)
                    var handler = composer.rememberedValue()
                    if (invalid || handler === Composer.Empty) {
                        val action = ItemClickAction(scope, listState, episodes, title, 1)
                        composer.updateRememberedValue(action)
                        handler = action
                    }
                    composer.endReplaceGroup()
                    val onSelect = selectedKey as Function1<*, *>
                    // The anime name stored in navData is passed alongside the row title, the
                    // remembered click action and the select callback.
                    selectItem(title, navData as String, handler as () -> Unit, onSelect, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
