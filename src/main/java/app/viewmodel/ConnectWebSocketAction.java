/*
 * Runs as a two-argument suspend body bound to a PlayerViewModel. invoke copies it for the given
 * continuation and runs invokeSuspend at once, which clears the view model's UI state, builds a
 * request from the current web socket URL and stores the opened socket, or null, back in the view
 * model.
 */
package app.viewmodel;

import android.util.Log;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.api.HandleResponse.HandleUiState;

/**
 * Opens the player's web socket from the current URL and reports failures to the connection state.
 */
public final class ConnectWebSocketAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerViewModel viewModel;

    public ConnectWebSocketAction(PlayerViewModel playerViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = playerViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ConnectWebSocketAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ConnectWebSocketAction connectWebSocketAction = (ConnectWebSocketAction) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        connectWebSocketAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PlayerViewModel playerViewModel = this.viewModel;
        MutableStateFlow connectionState = playerViewModel.getUiState();
        // The state is reset to EmptyValue before connecting, so an earlier Error stays visible
        // only until the next attempt starts.
        connectionState.setValue(HandleUiState.EmptyValue.INSTANCE);
        try {
            // A new OkHttpClient is made on each run, and the listener passed to newWebSocket also
            // holds the view model.
            OkHttpClient client = new OkHttpClient();
            // The URL is read once from the view model's state at this moment; a later change does
            // not reach this request.
            String url = (String) playerViewModel.getWebSocketUrl().getValue();
            Request request;
            if (url != null) {
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                request = builder.build();
            } else {
                request = null;
            }
            // Without a URL there is no socket to open
            playerViewModel.setWebSocket(request != null ? client.newWebSocket(request, new HubWebSocketListener(playerViewModel, 1)) : null);
        } catch (Exception e) {
            // Failures are logged, posted to the connection state with an ObserveErrorAction, then rethrown
            // so the caller still sees them.
            Log.e("SyraRelPlayerViewModel", "connectToWebSocket", e);
            // The message shows the exception's cause, not the exception itself, so an exception
            // with no cause gives "connectToWebSocketError: null"; the attached ObserveErrorAction
            // refreshes the view model when run.
            HandleUiState.Error errorEvent = new HandleUiState.Error("connectToWebSocketError: " + e.getCause(), new ObserveErrorAction(playerViewModel, null));
            MutableStateFlow eventChannel = playerViewModel.getUiState();
            eventChannel.setValue(errorEvent);
            throw e;
        }
        return Unit.INSTANCE;
    }
}
