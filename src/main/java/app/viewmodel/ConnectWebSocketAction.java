package app.viewmodel;

import android.util.Log;

import app.coroutines.ContinuationImpl;

import app.function.SuspendFunction2;

import app.ui8.ResultHelpers;

import app.text.ComposableLambdaKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.lang.Unit;

import app.async.CoroutineScope;

import app.continuation.Continuation2;

import app.flow.EventChannel;

import app.events.EmptyValue;
import app.events.ErrorEvent;

/**
 * Opens the player's web socket from the current URL and reports failures to errorState.
 */
public final class ConnectWebSocketAction extends ContinuationImpl implements SuspendFunction2 {
    public final PlayerViewModel viewModel;

    public ConnectWebSocketAction(PlayerViewModel playerViewModel, Continuation2 continuation) {
        this.viewModel = playerViewModel;
        super(2, continuation);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        // The scope argument is not stored; only the continuation is carried into the copy.
        return new ConnectWebSocketAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ConnectWebSocketAction connectWebSocketAction = (ConnectWebSocketAction) create((CoroutineScope) scope, (Continuation2) continuation);
        Unit unit = Unit.INSTANCE;
        connectWebSocketAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultHelpers.throwIfFailed(result);
        PlayerViewModel playerViewModel = this.viewModel;
        EventChannel connectionState = playerViewModel.connectionState;
        // Reset before the attempt, so the connection state is cleared even when connecting fails.
        connectionState.update(null, EmptyValue.INSTANCE);
        try {
            // A new client is made on every attempt.
            OkHttpClient client = new OkHttpClient();
            String url = (String) playerViewModel.webSocketUrl.getValue();
            Request request;
            if (url != null) {
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                request = builder.build();
            } else {
                request = null;
            }
            // Without a URL there is no socket to open
            playerViewModel.webSocket = request != null ? client.newWebSocket(request, new HubWebSocketListener(playerViewModel, 1)) : null;
        } catch (Exception e) {
            // Failures are logged, posted to errorState with an ObserveErrorAction, then rethrown
            // so the caller still sees them.
            Log.e("SyraRelPlayerViewModel", "connectToWebSocket", e);
            // The message is built from e.getCause(), not from e itself.
            ErrorEvent errorEvent = new ErrorEvent(ComposableLambdaKt.concat("connectToWebSocketError: ", e.getCause()), new ObserveErrorAction(playerViewModel, null));
            EventChannel eventChannel = playerViewModel.errorState;
            eventChannel.update(null, errorEvent);
            throw e;
        }
        return Unit.INSTANCE;
    }
}
