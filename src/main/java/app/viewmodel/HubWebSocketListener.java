/*
 * Turns OkHttp WebSocket callbacks into updates of a view model's MutableStateFlows, choosing the
 * behavior by kind and casting target to the expected view model at each use. On open, kind 0 sets
 * MainViewModel's loading flow to true, and every other kind publishes a success or an error into
 * PlayerViewModel's UI state. Only kind 1 reacts to messages, routing each one by its key to a
 * printout, to the comments state or to the saves list.
 */
package app.viewmodel;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import app.api.HandleResponse.HandleUiState;
import syrarel.HubErrorWithKeyAndValue;
import syrarel.HubInfoWithKeyAndValue;
import syrarel.HubMessageWithKeyAndValue;

// kind 0 serves MainViewModel, kind 1 serves PlayerViewModel
public final class HubWebSocketListener extends WebSocketListener {
    public final int kind;

    /**
     * Held as Object and cast at each use; a target that does not match kind makes those casts
     * throw ClassCastException.
     */
    public final Object target;

    public HubWebSocketListener(Object obj, int i) {
        super();
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable exception, Response response) {
        // Failures for any kind other than 1 are ignored, and the exception and the response are
        // never recorded.
        switch (this.kind) {
            case 1:
                Log.e("SyraRelPlayerViewModel", "Ошибка подключения!");
                break;
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        switch (this.kind) {
            case 1:
                try {
                    // Routing is a plain substring test on the raw text, tried in this order, so a
                    // compact "key":"error" anywhere in the text wins. A space after the colon, or
                    // any other key, matches nothing and the message is dropped.
                    if (text.contains("\"key\":\"error\"")) {
                        HubErrorWithKeyAndValue hubError = (HubErrorWithKeyAndValue) AppJson.json.decodeFromString(HubErrorWithKeyAndValue.Companion.serializer(), text);
                        StringBuilder sb = new StringBuilder();
                        sb.append("Error: ");
                        sb.append(hubError);
                        // Errors only reach standard output; no view model state changes.
                        System.out.println(sb.toString());
                    } else if (text.contains("\"key\":\"hub_info\"")) {
                        HubInfoWithKeyAndValue hubInfo = (HubInfoWithKeyAndValue) AppJson.json.decodeFromString(HubInfoWithKeyAndValue.Companion.serializer(), text);
                        PlayerViewModel viewModel = (PlayerViewModel) this.target;
                        MutableStateFlow hubInfoFlow = viewModel.getCommentsState();
                        hubInfoFlow.setValue(new HandleUiState.Success(hubInfo.getValue()));
                    } else if (text.contains("\"key\":\"hub_message\"")) {
                        HubMessageWithKeyAndValue hubMessage = (HubMessageWithKeyAndValue) AppJson.json.decodeFromString(HubMessageWithKeyAndValue.Companion.serializer(), text);
                        PlayerViewModel viewModel = (PlayerViewModel) this.target;
                        List list = (List) viewModel.getSavesState().getValue();
                        // A new list is built rather than appending in place, so the new value is
                        // not equal to the old one and the flow emits it. A null current value
                        // starts from an empty list.
                        List mutableList = list != null ? new ArrayList(list) : new ArrayList();
                        mutableList.add(hubMessage.getValue());
                        viewModel.getSavesState().setValue(mutableList);
                    }
                } catch (Exception e) {
                    Log.e("SyraRelPlayerViewModel", "onMessageWebSocketError", e);
                }
                break;
        }
    }

    @Override
    public final void onOpen(final WebSocket webSocket, final Response response) {

        switch (this.kind) {
            case 0:
                try {
                    MutableStateFlow loadingFlow = ((MainViewModel) this.target).getLoadingFlow();
                    loadingFlow.setValue(Boolean.TRUE);
                } catch (Exception e) {
                    Log.e("AuthUserViewModel", "openOnlineWsConnectionError", e);
                }
                break;
            default:
                try {
                    System.out.println((Object) ("openConnection: " + (200 <= response.code() && response.code() < 300)));
                    MutableStateFlow mutableStateFlow = ((PlayerViewModel) this.target).getUiState();
                    mutableStateFlow.setValue(new HandleUiState.Success(Boolean.TRUE));
                } catch (Exception e) {
                    // On any failure above, the UI state gets an Error carrying the exception text
                    // and an ObserveStateAction built on the same view model.
                    MutableStateFlow mutableStateFlow = ((PlayerViewModel) this.target).getUiState();
                    mutableStateFlow.setValue(new HandleUiState.Error(String.valueOf(e), new ObserveStateAction((PlayerViewModel) this.target, null)));
                    Log.e("SyraRelPlayerViewModel", "openConnectionError", e);
                }
                break;
        }
    }
}
