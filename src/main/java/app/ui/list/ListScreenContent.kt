package app.ui.list

import E.q_2
import G.C_2
import W.M_2
import W.O_2
import W.V2_2
import W.Y0_2
import Z.X_2
import Z.k_2
import Z.o_2
import app.ui.screens.ActionButton
import app.ui.screens.AnimeContent
import l0.p_2
import mc.Folder
import mc.FolderContent
import app.ui.screens2.n_2
import s0.G_2
import app.viewmodel.FolderActions
import app.viewmodel.FoldersViewModel
import app.di.ComposerUtils
import v3.z_2
import app.api.HandleResponse.HandleUiState.Error as ErrorState

/** Folder screen body: a loading indicator, the folder's items, an empty message or an error. */
class ListScreenContent(
    val background: C_2,
    val itemsState: X_2<*>,
    val items: List<*>,
    val index: Int,
    val onRetry: FolderActions,
    val scrollState: z_2,
    val onSelect: FoldersViewModel,
    val errorState: X_2<*>,
    val loadingState: X_2<*>,
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o1: Any?, o2: Any?): Any? {
        val composer = o1 as o_2
        // Low bits 3 equal to 2 mean the parent passed no changes, so the whole body can be
        // skipped.
        if (((o2 as Number).toInt() and 3) == 2 && composer.x()) {
            composer.N()
        } else {
            val companion = p_2.b
            val fill = androidx.compose.foundation.layout.c_2.c
            val colors = O_2.a
            val modifier = androidx.compose.foundation.a_2.b(fill, (composer.k(colors) as M_2).p, G_2.a)
            val center = l0.c_2.f
            val measurePolicy = q_2.d(center, false)
            val keyHash = composer.P
            val localMap = composer.m()
            val materialized = l0.a_2.c(composer, modifier)
            val factory = K0.j_2.b
            // Opens a layout node: a new node is created while inserting, otherwise the existing
            // one is reused before its measure policy, locals and modifier are updated.
            composer.X()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.h0()
            }
            Z.b_2.x(K0.j_2.g, composer, measurePolicy)
            Z.b_2.x(K0.j_2.f, composer, localMap)
            val setKeyHash = K0.j_2.j
            // The composite key hash is written only on insert or when it differs from the stored
            // value, to avoid redundant updates.
            if (composer.O || composer.H() != keyHash) {
                ComposerUtils.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            Z.b_2.x(K0.j_2.d, composer, materialized)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            // A true loading flag takes priority over content, empty message and error.
            if (loadingState.value as Boolean) {
                composer.T(819926472)
                Y0_2.a(
                    androidx.compose.foundation.layout.c_2.k(companion, 34f),
                    (composer.k(colors) as M_2).a,
                    4f,
                    (composer.k(colors) as M_2).r,
                    1,
                    composer,
                    390,
                    0,
                )
                composer.p(false)
            } else {
                // The labelled run lets the content branch return early, so the error or fallback
                // indicator is reached only when no content matches the folder.
                run content@{
                    if (itemsState.value != null) {
                        val value1 = itemsState.value as List<*>?
                        val content = value1?.firstOrNull {
                            (it as FolderContent).id == (items[index] as Folder).id
                        } as FolderContent?
                        if (content != null) {
                            composer.T(820545480)
                            // The folder's entry is looked up again by id to get its item list; a
                            // null list is treated like an empty one.
                            val folderItems = ((itemsState.value as List<*>?)?.firstOrNull {
                                (it as FolderContent).id == (items[index] as Folder).id
                            } as FolderContent?)?.let { it.data.items }
                            val collection = folderItems as Collection<*>?
                            if (collection != null && !collection.isEmpty()) {
                                composer.T(820665171)
                                val listFill = androidx.compose.foundation.layout.c_2.c
                                val horizontal = l0.c_2.o
                                val arrangement = E.j_2.g(3f)
                                composer.T(-1224400529)
                                // The list builder is recreated only when one of the captured
                                // states or arguments changed identity, so the lazy list keeps a
                                // stable content lambda otherwise.
                                val invalid = composer.g(itemsState) or composer.i(items) or composer.e(index) or
                                    composer.i(onRetry) or composer.i(scrollState) or composer.i(onSelect) or
                                    composer.g(errorState)
                                var listContent = composer.H()
                                if (invalid || listContent == k_2.a) {
                                    val builder = FolderItemsContent(
                                        items,
                                        index,
                                        onRetry,
                                        itemsState,
                                        scrollState,
                                        onSelect,
                                        errorState,
                                    )
                                    composer.e0(builder)
                                    listContent = builder
                                }
                                composer.p(false)
                                Y3.C_2.f(
                                    listFill,
                                    background,
                                    null,
                                    false,
                                    arrangement,
                                    horizontal,
                                    null,
                                    false,
                                    null,
                                    listContent as (Any?) -> Unit,
                                    composer,
                                    221190,
                                    460,
                                )
                                composer.p(false)
                            } else {
                                // Content exists for the folder but has no items: a centred empty
                                // message is shown instead of the list.
                                composer.T(823964160)
                                val aligned = boxScope.a(companion, center)
                                val fontSize = n_2.x(16)
                                V2_2.b(
                                    "Элементы отсутствуют!",
                                    aligned,
                                    (composer.k(O_2.a) as M_2).q,
                                    fontSize,
                                    null,
                                    0L,
                                    null,
                                    0L,
                                    0,
                                    false,
                                    0,
                                    0,
                                    null,
                                    composer,
                                    3078,
                                    0,
                                    131056,
                                )
                                composer.p(false)
                            }
                            composer.p(false)
                            return@content
                        }
                    }
                    // An error is shown only while no items have arrived at all; if items exist
                    // but none match this folder, the indicator is shown instead.
                    if (itemsState.value == null && errorState.value is ErrorState) {
                        composer.T(824409599)
                        val aligned = boxScope.a(companion, center)
                        val error = errorState.value as ErrorState
                        ActionButton.ErrorMessage(
                            aligned,
                            AnimeContent.textOf(error.title),
                            AnimeContent.textOf(error.message),
                            composer,
                            0,
                        )
                        composer.p(false)
                    } else {
                        // Fallback: neither matching content nor an error, so loading is still
                        // assumed.
                        composer.T(824766440)
                        val sized = androidx.compose.foundation.layout.c_2.k(companion, 34f)
                        val themeColors = O_2.a
                        Y0_2.a(
                            sized,
                            (composer.k(themeColors) as M_2).a,
                            4f,
                            (composer.k(themeColors) as M_2).r,
                            1,
                            composer,
                            390,
                            0,
                        )
                        composer.p(false)
                    }
                }
            }
            // Closes the box node opened above; every T group inside must already be closed with
            // p(false) for this to balance.
            composer.p(true)
        }
        return Unit
    }
}
