/*
 * Builds the profile showcase screen as a lazy list: when invoked with a LazyListScope, it adds a
 * fixed sequence of items. Each item hands c_2 a number, a content lambda and true. The
 * constructor's states and view models go straight through to those lambdas and are never read
 * here, except userState. userState also decides whether the profile block item appears.
 */
package app.profile

import G.C_2
import W.Y1_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.backend.ActualBackendDomain
import app.dispatch.ProfileBlockLambda
import app.episodes.ui.EpisodeUiLambda
import app.login.ui.AuthScreenContent
import app.viewmodel.CommentsViewModel
import app.viewmodel.FriendsViewModel
import app.viewmodel.MainViewModel
import app.api.HandleResponse.HandleUiState as UiState
import h0.c_2
import v3.z_2

/**
 * Holds only references to state and collaborators; every call to invoke rebuilds the items from
 * them.
 */
class ShowcaseListContent(
    private val userState: MutableState<UiState?>,
    private val service: MainViewModel,
    private val header: ActualBackendDomain,
    private val listState: MutableState<UiState?>,
    private val actions: z_2,
    private val viewModel: FriendsViewModel,
    private val items: MutableState<Any?>,
    private val showcaseState: MutableState<Any?>,
    private val animeState: MutableState<Any?>,
    private val pagingState: MutableState<Any?>,
    private val pager: Y1_2,
    private val scrollState: C_2,
    private val navigator: CommentsViewModel
) : (LazyListScope) -> Unit

{
    override fun invoke(format: LazyListScope) {
        // The first two items share userState and service and differ only in their third argument,
        // header versus listState.
        format.item(content = c_2(-1116478408, EpisodeUiLambda(userState, service, header), true))
        format.item(content = c_2(350402785, EpisodeUiLambda(userState, service, listState), true))
        val optionList = OptionListContent(1)
        format.item(content = c_2(757430272, optionList, true))
        // A null userState value or a null subtitle makes this comparison false, so the block is
        // skipped rather than throwing.
        if (userState.value?.subtitle?.isNotEmpty() == true) {
            format.item(content = c_2(8892221, ProfileBlockLambda(userState, 11), true))
        }
        // This is the only item built from actions together with listState, and its extra argument
        // is 15.
        format.item(content = c_2(1164457759, EpisodeUiLambda(actions, service, listState, 15), true))
        val itemsContent = ShowcaseItemsContent(viewModel, items, showcaseState, animeState, pagingState)
        format.item(content = c_2(1571485246, itemsContent, true))
        val authContent = AuthScreenContent(userState, actions, pager, scrollState, navigator)
        format.item(content = c_2(1978512733, authContent, true))
    }

}
