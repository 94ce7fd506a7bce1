package app.ui.screens

import app.api.HandleResponse
import app.ui.lists.LazyStateReader

class CollectFriendsSuspend(
    private val listState: G.C_2,
    private val friendsResult: HandleResponse.HandleUiState.Success<*>,
    private val friendsRequestPending: Z.X_2<*>,
    private val pageIndex: Z.c0_2,
) {
    /**
     * Runs until the flow ends or the calling coroutine is cancelled, since collecting suspends.
     */
    suspend fun run() {
        // Collects the flow built from the list state with the friends collector
        val flow = Z.b_2.y(LazyStateReader(listState, 3))
        Ta.q_2.i(flow, CollectFriendsAction(friendsResult, friendsRequestPending, pageIndex, null))
    }
}
