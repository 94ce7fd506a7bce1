/*
 * Fills a lazy column from a successful response whose value is a list. With kind 0 it adds an
 * anime-card row per item, then a sticky header built with 3. Otherwise it adds episode rows only
 * for a non-empty list, then a header built with 4. The header is declared after the items, so it
 * follows them in list order.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavHostController
import app.api.HandleResponse.HandleUiState
import app.anime.detail.ListIndexChecker
import app.dispatch.ProfileBlockLambda

class LazyListBuilder(
    private val response: HandleUiState.Success<*>,
    private val pageKey: NavHostController,
    private val selectionState: MutableState<HandleUiState>,
    private val kind: Int,          // 0 → anime cards, other → recent episodes
) : Function1<LazyListScope, Unit> {

    override fun invoke(LazyList: LazyListScope) {
        if (this.kind == 0) {
            val lazyColumn: LazyListScope = LazyList

            // response.value must be a List; anything else throws a ClassCastException.
            val itemsList = response.value as List<*>
            val itemsCount = itemsList.size

            // content type per item
            val contentType: Function1<Int, Any?> = ListIndexChecker(itemsList, 13)

            val itemContent: ItemRowRenderer = ItemRowRenderer(itemsList, this.pageKey, 0)
            // A null key makes the lazy list identify rows by position, so inserting items shifts
            // which row state belongs to which item.
            lazyColumn.items(
                itemsCount,
                null,
                contentType,
                composableLambdaInstance(-632812321, true, itemContent)
            )
            lazyColumn.stickyHeader(
                content = composableLambdaInstance(
                    -1219377719,
                    true,
                    ProfileBlockLambda(this.selectionState, 3)
                )
            )
        } else {
            val lazyColumn: LazyListScope = LazyList

            // An empty list adds no rows here, leaving only the sticky header.
            if (!(response.value as Collection<*>).isEmpty()) {
                val itemsList = response.value as List<*>
                val itemsCount = itemsList.size

                // content type per item
                val contentType: Function1<Int, Any?> = ListIndexChecker(itemsList, 14)

                val itemContent: ItemRowRenderer = ItemRowRenderer(itemsList, this.pageKey, 1)
                lazyColumn.items(
                    itemsCount,
                    null,
                    contentType,
                    composableLambdaInstance(-632812321, true, itemContent)
                )
            }
            lazyColumn.stickyHeader(
                content = composableLambdaInstance(
                    2111866818,
                    true,
                    ProfileBlockLambda(this.selectionState, 4)
                )
            )
        }
    }
}
