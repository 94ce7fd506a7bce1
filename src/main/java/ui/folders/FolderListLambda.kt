/*
 * Acts as a single (Any?) -> Unit function object that runs one of several behaviours, chosen by
 * kind. The secondary constructor used at construction fixes kind and stores its five arguments in
 * the slots first to fifth. That placement does not always follow the parameter order, and invoke
 * casts each slot back to the type its branch expects. Kind 2 takes a query String as its
 * receiver: it updates a search flag and may launch a search coroutine. Every other kind takes a
 * LazyListScope and adds items to it. A receiver or slot of the wrong type fails with a
 * ClassCastException.
 */
package ui.folders

import W.Y1_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.api.HandleResponse.HandleUiState
import columns.ColumnItemContent
import columns.StateItemContent
import data.ScreenData
import details.DetailsHeaderContent
import details.DetailsSectionContent
import details.DetailsSingletons
import j0.p_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lists.ItemContentType
import rows.RowItemContent
import rows.RowItemContentType
import screens.HeaderContent
import screens.ScreenSingletons
import search.SearchTask
import sections.ListSectionContent
import state.ContentState
import state.DetailsState
import state.ItemsState
import state.SearchState
import v3.z_2

/** One class for several list-building lambdas; [kind] selects which one runs. */
class FolderListLambda private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?
) : ((Any?) -> Unit) {

    /**
     * Kind 3. The slots are reordered: state goes to first, controller to second, content to
     * third, listState to fourth and folders to fifth.
     */
    constructor(
        listState: LazyListState,
        content: ContentState,
        controller: z_2,
        state: HandleUiState,
        folders: HandleUiState
    ) : this(3, state, controller, content, listState, folders)

    /**
     * Kind 2. searchActive goes to first, search to second, the scope to third, host to fourth and
     * controller to fifth.
     */
    constructor(
        coroutineScope: CoroutineScope,
        searchActive: MutableState<Boolean>,
        search: SearchState,
        host: Y1_2,
        controller: z_2
    ) : this(2, searchActive, search, coroutineScope, host, controller)

    /**
     * Kind 5. data goes to first, state to second, the scope to third, details to fourth and
     * success to fifth.
     */
    constructor(
        coroutineScope: CoroutineScope,
        data: ScreenData,
        state: MutableState<*>,
        details: DetailsState,
        success: HandleUiState.Success<*>
    ) : this(5, data, state, coroutineScope, details, success)

    /**
     * Kind 6. No branch matches 6, so this object runs the else branch. So does any kind outside 0
     * to 5.
     */
    constructor(
        state: MutableState<*>,
        firstList: p_2,
        secondState: MutableState<*>,
        secondList: p_2,
        thirdState: MutableState<*>
    ) : this(6, state, firstList, secondState, secondList, thirdState)

    /**
     * Kind 0. The arguments are stored in parameter order.
     */
    constructor(
        items: ArrayList<*>,
        selected: String,
        coroutineScope: CoroutineScope,
        listState: LazyListState,
        onSelect: Function1<*, *>
    ) : this(0, items, selected, coroutineScope, listState, onSelect)

    /**
     * Kind 1. The arguments are stored in parameter order.
     */
    constructor(
        items: List<*>,
        secondItems: List<*>,
        thirdItems: List<*>,
        controller: z_2,
        itemsState: ItemsState
    ) : this(1, items, secondItems, thirdItems, controller, itemsState)

    /**
     * Kind 4. The arguments are stored in parameter order.
     */
    constructor(
        success: HandleUiState.Success<*>,
        controller: z_2,
        content: ContentState,
        host: Y1_2,
        state: MutableState<*>
    ) : this(4, success, controller, content, host, state)

    /**
     * The receiver's type depends on kind: a String for kind 2, and a LazyListScope for every
     * other kind.
     */
    override fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val scope = receiver as LazyListScope
                val items = first as ArrayList<*>
                val size = items.size
                val contentType = RowItemContentType(items, 11)
                val listState = fourth as LazyListState
                val onSelect = fifth as Function1<*, *>
                val selected = second as String
                val coroutineScope = third as CoroutineScope
                val itemContent = RowItemContent(items, selected, coroutineScope, listState, items, onSelect)
                // The key argument is null, so the lazy list identifies these items by position.
                // The item count is the list size at the time invoke runs.
                scope.items(size, null, contentType, composableLambdaInstance(-632812321, true, itemContent))
            }
            1 -> {
                val scope = receiver as LazyListScope
                val items = first as List<*>
                val size = items.size
                val contentType = ItemContentType(items, 11)
                val controller = fourth as z_2
                val itemsState = fifth as ItemsState
                val secondItems = second as List<*>
                val thirdItems = third as List<*>
                val itemContent = ColumnItemContent(items, secondItems, thirdItems, controller, itemsState)
                scope.items(size, null, contentType, composableLambdaInstance(-632812321, true, itemContent))
            }
            2 -> {
                val query = receiver as String
                // Only the empty string counts as empty. A query of spaces still turns searching
                // on.
                val notEmpty = query != ""
                val searchActive = first as MutableState<Boolean>
                searchActive.value = notEmpty
                // Reads back the value just written, which equals notEmpty. An empty query
                // therefore only turns the flag off and launches nothing.
                if (searchActive.value) {
                    val host = fourth as Y1_2
                    val controller = fifth as z_2
                    val search = second as SearchState
                    // Each non-empty query launches its own coroutine in the stored scope.
                    val task = SearchTask(query, search, host, controller, null)
                    (third as CoroutineScope).launch(block = task)
                }
            }
            3 -> {
                val scope = receiver as LazyListScope
                // first must be a Success whose data is a Collection, otherwise the casts throw.
                val empty = ((first as HandleUiState.Success<*>).data as Collection<*>).isEmpty()
                val controller = second as z_2
                val content = third as ContentState
                if (!empty) {
                    // With non-empty data this branch adds six items: top header, spacer, header,
                    // spacer, state and section. With empty data it adds only the last four.
                    val topHeader = HeaderContent(controller, content, 0)
                    scope.item(content = composableLambdaInstance(-999593199, true, topHeader))
                    scope.item(content = ScreenSingletons.afterFirstHeader)
                }
                val header = HeaderContent(controller, content, 1)
                scope.item(content = composableLambdaInstance(-1712515914, true, header))
                scope.item(content = ScreenSingletons.afterSecondHeader)
                // Unlike first, this state is not cast to Success, so any HandleUiState is passed
                // on as it is.
                val folders = fifth as HandleUiState
                val stateContent = StateItemContent(folders, 1)
                scope.item(content = composableLambdaInstance(-921479186, true, stateContent))
                val listState = fourth as LazyListState
                val sectionContent = ListSectionContent(controller, listState, content)
                scope.item(content = composableLambdaInstance(-88548625, true, sectionContent))
            }
            4 -> {
                val scope = receiver as LazyListScope
                // first must be a Success whose data is a List.
                val items = (first as HandleUiState.Success<*>).data as List<*>
                val size = items.size
                val contentType = ItemContentType(items, 16)
                val host = fourth as Y1_2
                val state = fifth as MutableState<*>
                val controller = second as z_2
                val content = third as ContentState
                val itemContent = ColumnItemContent(items, controller, content, host, state)
                scope.items(size, null, contentType, composableLambdaInstance(-632812321, true, itemContent))
            }
            5 -> {
                val scope = receiver as LazyListScope
                val data = first as ScreenData
                val coroutineScope = third as CoroutineScope
                val state = second as MutableState<*>
                val details = fourth as DetailsState
                val header = DetailsHeaderContent(coroutineScope, data, state, details, 1)
                // The branch adds seven items in a fixed order: the header, a shared singleton
                // item, then sections 0 to 4, all built from the same success and details.
                scope.item(content = composableLambdaInstance(9683093, true, header))
                scope.item(content = DetailsSingletons.afterHeader)
                val success = fifth as HandleUiState.Success<*>
                val section0 = DetailsSectionContent(success, details, 0)
                scope.item(content = composableLambdaInstance(-1386746419, true, section0))
                val section1 = DetailsSectionContent(success, details, 1)
                scope.item(content = composableLambdaInstance(530629006, true, section1))
                val section2 = DetailsSectionContent(success, details, 2)
                scope.item(content = composableLambdaInstance(-1846962865, true, section2))
                val section3 = DetailsSectionContent(success, details, 3)
                scope.item(content = composableLambdaInstance(70412560, true, section3))
                val section4 = DetailsSectionContent(success, details, 4)
                scope.item(content = composableLambdaInstance(1987787985, true, section4))
            }
            else -> {
                val scope = receiver as LazyListScope
                // The state is read on each call, so the items reflect its current value. The
                // value must be a Success whose data is a List, otherwise the casts throw.
                val value = (first as MutableState<*>).value as HandleUiState?
                val items = (value as HandleUiState.Success<*>).data as List<*>
                val size = items.size
                val contentType = ItemContentType(items, 21)
                val secondState = third as MutableState<*>
                val secondList = fourth as p_2
                val thirdState = fifth as MutableState<*>
                val firstList = second as p_2
                val itemContent = ColumnItemContent(items, firstList, secondState, secondList, thirdState)
                // The item count is fixed by the list read in this call.
                scope.items(size, null, contentType, composableLambdaInstance(-632812321, true, itemContent))
            }
        }
    }
}
