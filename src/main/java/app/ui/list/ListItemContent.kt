package app.ui.list

import W.M_2
import W.O_2
import W.Y0_2
import Z.X_2
import Z.k_2
import Z.o_2
import app.ui.screens.LibraryFolderContent
import l0.p_2
import mc.Folder
import mc.FolderContent
import app.viewmodel.FolderActions
import app.api.HandleResponse.HandleUiState.Loading as LoadingState

/**
 * Lazy list item of a folder: kind 0 shows the folder title with its item count,
 * kind 1 shows a progress indicator while more items of the folder are loading.
 */
class ListItemContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the body run by invoke: 0 for the folder title row, any other value for the loading
     * indicator row.
     */
    val kind: Int
    val itemsState: X_2<*>
    val items: List<*>
    val index: Int
    val extra: Any?

    constructor(itemsState: X_2<*>, items: List<*>, index: Int, extra: X_2<*>) {
        kind = 1
        this.itemsState = itemsState
        this.items = items
        this.index = index
        this.extra = extra
    }

    /**
     * Kind 0 constructor: extra holds the FolderActions handed to the title row's click callback.
     */
    constructor(items: List<*>, index: Int, extra: FolderActions, itemsState: X_2<*>) {
        kind = 0
        this.items = items
        this.index = index
        this.extra = extra
        this.itemsState = itemsState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o2 as o_2
                val changed = (o3 as Number).toInt()
                // Low bits 0x11 equal to 16 mean no argument changed, so when the composer allows
                // skipping the row is not recomposed.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.p(p_2.b, 0.0f, 13f, 0.0f, 0.0f, 13)
                    val value = itemsState.value as List<*>?
                    val count = if (value != null) {
                        // Matches content to the folder at items[index] by id; a missing list or a
                        // missing match shows a count of 0.
                        val content = value.firstOrNull {
                            (it as FolderContent).id == (items[index] as Folder).id
                        } as FolderContent?
                        if (content != null) content.data.count else 0
                    } else {
                        0
                    }
                    val name = (items[index] as Folder).name
                    composer.T(-1746271574)
                    val actions = extra as FolderActions
                    // The cached callback is rebuilt only when actions, items or index differ from
                    // the last composition, or nothing was cached yet.
                    val invalid = composer.i(actions) or composer.i(items) or composer.e(index)
                    var callback = composer.H()
                    // k_2.a marks an empty slot on first composition, so a callback is always
                    // created and stored then.
                    if (invalid || callback == k_2.a) {
                        callback = FolderItemAction(actions, items, index)
                        composer.e0(callback)
                    }
                    composer.p(false)
                    LibraryFolderContent.FolderTitle(modifier, count, callback as (Any?) -> Unit, name, composer, 6)
                }
                return Unit
            }
            else -> {
                val composer = o2 as o_2
                val changed = (o3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val value = itemsState.value as List<*>?
                    val content = value?.firstOrNull {
                        (it as FolderContent).id == (items[index] as Folder).id
                    } as FolderContent?
                    if ((extra as X_2<*>).value is LoadingState) {
                        // Under LoadingState the matching content must exist and have a non-null
                        // item list, otherwise the double-bang calls throw.
                        val loaded = content!!.data.items?.size
                        // More items remain to be loaded: show the indicator below the list
                        if (loaded!! < content.total) {
                            val modifier = androidx.compose.foundation.layout.a_2.n(
                                androidx.compose.foundation.layout.c_2.k(p_2.b, 35f),
                                0.0f,
                                8f,
                                1,
                            )
                            val colors = O_2.a
                            Y0_2.a(
                                modifier,
                                (composer.k(colors) as M_2).q,
                                4f,
                                (composer.k(colors) as M_2).r,
                                1,
                                composer,
                                390,
                                0,
                            )
                        }
                    }
                }
                return Unit
            }
        }
    }
}
