/*
 * Renders one lazy-list row for a given index, in one of two modes chosen by kind: user rows from
 * ListIndexChecker items, or folder rows from GetCertainFolderItem items. Each public constructor
 * fixes the kind and stores its two dependencies in the untyped callback and extra slots that the
 * matching branch later casts back. Both branches use the same flow: compute change bits, then
 * render or skip. Rendering happens inside two nested replaceable groups.
 */
package app.auth

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.anime.detail.ListIndexChecker
import app.api.folders.GetCertainFolderItem
import app.backend.ActualBackendDomain
import app.ui.screens.FolderActions
import app.ui.screens.ItemState
import app.viewmodel.FoldersViewModel
import app.viewmodel.LibraryViewModel
import kotlin.jvm.internal.Lambda

/**
 * Invoked by the lazy list as (item scope, index, composer, change flags); the items list must be
 * indexed the same way the list counts its rows.
 */
@Suppress("UNCHECKED_CAST")
internal class ListItemRenderer private constructor(
    private val kind: Int,
    private val items: List<*>,
    private val navController: NavHostController,
    private val callback: Any?,
    private val extra: Any?,
) : Lambda<Any>(4), Function4<Any?, Any?, Any?, Any?, Any> {

    /**
     * Kind 0: callback holds the backend and extra holds the selected-value state.
     */
    constructor(
        items: List<*>,
        navController: NavHostController,
        backend: ActualBackendDomain,
        selected: MutableState<String?>,
    ) : this(0, items, navController, backend, selected)

    /**
     * Kind 1: callback holds the LibraryViewModel and extra holds the FoldersViewModel.
     */
    constructor(
        items: List<*>,
        navController: NavHostController,
        libraryViewModel: LibraryViewModel,
        foldersViewModel: FoldersViewModel,
    ) : this(1, items, navController, libraryViewModel, foldersViewModel)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        return when (kind) {
            0 -> {
                val item = p1 as LazyItemScope

                val index = p2 as Int

                val composer = p3 as Composer

                val flags = p4 as Int

                // Compose change bits for the item scope and the index
                var safeFlags = when {
                    (flags and 0x6) == 0 -> flags or (if (composer.changed(item)) 0x4 else 0x2)
                    else -> flags
                }
                // When the caller left the index bits (0x30) empty, they are filled from
                // composer.changed: 0x20 if the index differs from the last composition, 0x10 if
                // not.
                if ((flags and 0x30) == 0) {
                    safeFlags = safeFlags or (if (composer.changed(index)) 0x20 else 0x10)
                }

                // The row is skipped only when the masked bits equal exactly 0x92. For example,
                // flags 0x80 with neither argument changed gives 0x80|0x2|0x10 = 0x92, so skipping
                // is allowed. With flags 0 and a changed item scope, the result is 0x4|0x10 =
                // 0x14, which forces execution.
                if (composer.shouldExecute((safeFlags and 0x93) != 0x92, safeFlags and 0x1)) {
                    // An index outside items, or an element of another type, makes this line
                    // throw.
                    val checker = items[index] as ListIndexChecker
                    composer.startReplaceableGroup(224133014)
                    val userName = checker.user?.username
                    composer.startReplaceableGroup(-131316367)
                    // Rows without a user or username render nothing but still open and close both
                    // groups, so every row keeps the same group structure.
                    if (userName != null) {
                        val user = checker.user!!
                        // A missing emoji becomes an empty string. The current selected value is
                        // read from extra on every execution, so a change to that state reaches
                        // the row.
                        ItemState.render(
                            navController,
                            userName,
                            user.emoji ?: "",
                            user.id,
                            (extra as MutableState<String?>).value,
                            callback as ActualBackendDomain,
                            composer,
                            0
                        )
                    }
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                } else {
                    // Nothing relevant changed, so the row's previous output is reused as it
                    // stands.
                    composer.skipToGroupEnd()
                }

                Unit
            }
            else -> {
                // This branch serves kind 1 and any kind other than 0, with the same change-bit
                // and skip logic as the first branch.
                val item = p1 as LazyItemScope

                val index = p2 as Int

                val composer = p3 as Composer

                val flags = p4 as Int

                var safeFlags = when {
                    (flags and 0x6) == 0 -> flags or (if (composer.changed(item)) 0x4 else 0x2)
                    else -> flags
                }
                if ((flags and 0x30) == 0) {
                    safeFlags = safeFlags or (if (composer.changed(index)) 0x20 else 0x10)
                }

                if (composer.shouldExecute((safeFlags and 0x93) != 0x92, safeFlags and 0x1)) {
                    val folder = items[index] as GetCertainFolderItem
                    composer.startReplaceableGroup(-1138389788)
                    val anime = folder.anime
                    val animeKind = anime?.kind
                    composer.startReplaceableGroup(-1837836794)

                    // Only a folder whose anime has a non-null kind is rendered; other folders
                    // produce just the empty groups.
                    if (animeKind != null) {
                        FolderActions.render(
                            navController,
                            folder.anime,
                            callback as LibraryViewModel,
                            extra as FoldersViewModel,
                            composer,
                            48
                        )
                    }
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
