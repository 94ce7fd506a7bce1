package app.viewmodel;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.internal.ws.RealWebSocket;

import syrarel.HubErrorWithKeyAndValue;
import syrarel.HubInfoWithKeyAndValue;
import syrarel.HubMessageWithKeyAndValue;
import uistate.ErrorState;
import uistate.SuccessState;

// kind 0 serves MainViewModel, kind 1 serves PlayerViewModel
public final class HubWebSocketListener extends WebSocketListener {
    public final int kind;

    public final Y1.U target;

    public HubWebSocketListener(Y1.U obj, int i) {
        super();
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void c(RealWebSocket webSocket, Exception exception, Response response) {
        // Only kind 1 logs a failed connection; kind 0 ignores failures.
        switch (this.kind) {
            case 1:
                Log.e("SyraRelPlayerViewModel", "Ошибка подключения!");
                break;
        }
    }

    @Override
    public void d(RealWebSocket webSocket, String text) {
        switch (this.kind) {
            case 1:
                try {
                    // Messages are routed by a substring test on the raw text, so a key of "error"
                    // wins even if a later key also appears.
                    if (Na.k_2.r0(text, "\"key\":\"error\"", false)) {
                        // Hub errors are printed and do not update any state flow.
                        HubErrorWithKeyAndValue hubError = (HubErrorWithKeyAndValue) AppJson.json.a(HubErrorWithKeyAndValue.Companion.serializer(), text);
                        StringBuilder sb = new StringBuilder();
                        sb.append("Error: ");
                        sb.append(hubError);
                        System.out.println(sb.toString());
                    } else if (Na.k_2.r0(text, "\"key\":\"hub_info\"", false)) {
                        HubInfoWithKeyAndValue hubInfo = (HubInfoWithKeyAndValue) AppJson.json.a(HubInfoWithKeyAndValue.Companion.serializer(), text);
                        PlayerViewModel viewModel = (PlayerViewModel) this.target;
                        Ta.n0_2 hubInfoFlow = viewModel.hubInfoFlow;
                        hubInfoFlow.k(null, new SuccessState(hubInfo.value));
                    } else if (Na.k_2.r0(text, "\"key\":\"hub_message\"", false)) {
                        HubMessageWithKeyAndValue hubMessage = (HubMessageWithKeyAndValue) AppJson.json.a(HubMessageWithKeyAndValue.Companion.serializer(), text);
                        PlayerViewModel viewModel = (PlayerViewModel) this.target;
                        List list = (List) viewModel.hubMessagesFlow.getValue();
                        // Copies the list rather than mutating it, so the flow gets a new instance
                        // and observers see a change; a null list starts empty.
                        List mutableList = list != null ? qa.m_2.M0(list) : new ArrayList();
                        mutableList.add(hubMessage.value);
                        // Read, copy, append and write are not atomic, so two messages arriving at
                        // once may lose one.
                        viewModel.hubMessagesFlow.k(null, mutableList);
                    }
                } catch (Exception e) {
                    Log.e("SyraRelPlayerViewModel", "onMessageWebSocketError", e);
                }
                break;
        }
    }

    @Override
    public final void e(final WebSocket webSocket, final Response response) {

        switch (this.kind) {
            case 0:
                try {
                    Ta.n0_2 loadingFlow = ((MainViewModel) this.target).loadingFlow;
                    loadingFlow.k(null, Boolean.TRUE);
                } catch (Exception e) {
                    Log.e("AuthUserViewModel", "openOnlineWsConnectionError", e);
                }
                break;
            default:
                try {
                    // Logs whether the handshake status is in the 2xx range, 200 to 299.
                    System.out.println((Object) ("openConnection: " + (200 <= response.e && response.e < 300)));
                    Ta.n0_2 mutableStateFlow = ((PlayerViewModel) this.target).connectionFlow;
                    // The open callback marks the connection successful without checking that
                    // status code.
                    mutableStateFlow.k(null, new SuccessState(Boolean.TRUE));
                } catch (Exception e) {
                    Ta.n0_2 mutableStateFlow = ((PlayerViewModel) this.target).connectionFlow;
                    // On failure the error state carries a retry lambda, so the UI can reconnect.
                    mutableStateFlow.k(null, new ErrorState(String.valueOf(e), new RetryConnectContinuation((PlayerViewModel) this.target, null)));
                    Log.e("SyraRelPlayerViewModel", "openConnectionError", e);
                }
                break;
        }
    }
}
