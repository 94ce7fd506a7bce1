package app.task

import app.viewmodel.AuthViewModel
import app.storage.UserStore
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class LaunchFetch(
    private val state: UserStore,
    private val source: AuthViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Zero is treated as "nothing selected" and triggers no load.
        if (value == 0) return
        // Waits for the first user value, so the load does not start until the auth flow has
        // emitted.
        val pref = source.userFlow.first()
        // Starts the load on the store's own view model scope.
        state.loadEpisodePreference(value, pref)
    }
}
