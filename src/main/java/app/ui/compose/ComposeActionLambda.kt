/*
 * Runs one of three actions, chosen by which constructor built the instance. Kind 0 writes a
 * string and an int into three observable values. Kind 1 launches a thumbnail save job on a
 * coroutine scope. Any other kind navigates to a route unless it is already current. The untyped
 * fields mean different things per kind, and each branch of invoke casts them back to what its
 * constructor stored.
 */
package app.ui.compose

import app.thumbnail.ThumbnailSaveJob
import app.ui.list.NavigateOptions
import app.viewmodel.MainViewModel
import events.EventSource
import events.EventState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import material.MessageHostState
import navigation.RouteNavigator
import runtime.IntValue
import runtime.ObservableValue

class ComposeActionLambda : () -> Unit {
    // Selects which action this instance runs.
    private val kind: Int
    /**
     * Scope, first observable or view model, depending on kind; key, handle and token shift
     * meaning the same way.
     */
    private val state: Any?
    private val key: Any?
    private val event: Int
    private val handle: Any?
    private val token: Any?

    constructor(
        scope: CoroutineScope,
        source: EventSource,
        event: Int,
        host: MessageHostState,
        eventState: EventState
    ) {
        kind = 1
        this.state = scope
        this.key = source
        this.event = event
        this.handle = host
        this.token = eventState
    }

    constructor(
        state: ObservableValue,
        token: String,
        key: ObservableValue,
        event: Int,
        handle: ObservableValue
    ) {
        kind = 0
        this.state = state
        this.token = token
        this.key = key
        this.event = event
        this.handle = handle
    }

    constructor(
        route: String,
        viewModel: MainViewModel,
        navigator: RouteNavigator,
        event: Int,
        selection: IntValue
    ) {
        kind = 2
        this.token = route
        this.state = viewModel
        this.key = navigator
        this.event = event
        this.handle = selection
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                // The same string goes to both state and handle, while key gets the event number.
                val text = token as String
                (state as ObservableValue).value = text
                (key as ObservableValue).value = event
                (handle as ObservableValue).value = text
            }
            1 -> {
                val host = handle as MessageHostState
                val eventState = token as EventState
                val source = key as EventSource
                // The job gets the scope's other values plus a trailing null and runs as the
                // launched block.
                val job = ThumbnailSaveJob(source, event, host, eventState, null)
                (state as CoroutineScope).launch(block = job)
            }
            else -> {
                val routeState = (state as MainViewModel).routeState
                val currentRoute = routeState.value as String
                // Navigation and the selection update happen only when the route differs from the
                // view model's current route, so repeating the current route does nothing.
                if ((token as String) != currentRoute) {
                    val route = token as String
                    val navigator = key as RouteNavigator
                    val index = event
                    val selection = handle as IntValue
                    navigator.navigate(route, NavigateOptions(navigator, index, selection))
                    // The selection is set only after navigate returns, to the same index passed
                    // in the options.
                    selection.set(index)
                }
            }
        }
    }
}
