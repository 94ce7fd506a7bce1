/*
 * Sends one playback snapshot for a hub over the player's WebSocket. create copies the captured
 * values onto a new instance, so each run sends the same values. invokeSuspend nests them into a
 * SendMyDataToWebSocket, passes it with its serializer to the shared Json's b, and gives the
 * resulting string to g on the view model's socket.
 */
package app.viewmodel;

import android.util.Log;
import syrarel.SendMyData;
import syrarel.SendMyDataToWebSocket;
import syrarel.WatchData;
import okhttp3.internal.ws.RealWebSocket;

public final class SendDataToWebSocketContinuation extends va.i implements Ea.e_2 {
    public final String $hubId;
    public final long $watchTime;
    public final int $playbackSpeed;
    public final String $deviceName;
    public final int $currentPosition;
    public final boolean $isPlaying;
    public final PlayerViewModel viewModel;

    public SendDataToWebSocketContinuation(String str, long j, int i, String str2,  int i2, boolean z, PlayerViewModel playerViewModel, ta.c_2 continuation2) {
        super(2, continuation2);
        this.$hubId = str;
        this.$watchTime = j;
        this.$playbackSpeed = i;
        this.$deviceName = str2;
        this.$currentPosition = i2;
        this.$isPlaying = z;
        this.viewModel = playerViewModel;
    }

    @Override
    public final ta.c_2 create(Object obj, ta.c_2 continuation2) {
        String str = this.$hubId;
        long j = this.$watchTime;
        int i = this.$playbackSpeed;
        String str2 = this.$deviceName;
        int i2 = this.$currentPosition;
        boolean z = this.$isPlaying;
        PlayerViewModel playerViewModel = this.viewModel;
        return new SendDataToWebSocketContinuation(str, j, i, str2, i2, z, playerViewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is only cast to Qa.E_2 and never stored; the payload depends on the
        // captured fields alone.
        SendDataToWebSocketContinuation sendDataToWebSocketContinuation = (SendDataToWebSocketContinuation) create((Qa.E_2) obj, (ta.c_2) obj2);
        pa.A_2 unit = pa.A_2.a;
        sendDataToWebSocketContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ua.a_2 coroutineSingletons = ua.a_2.COROUTINE_SUSPENDED;
        g0.c_2.D(obj);
        try {
            // WatchData takes its values by position in this order, and speed and position are
            // both int, so reordering its parameters would silently swap them.
            String encodeToString = AppJson.json.b(SendMyDataToWebSocket.Companion.serializer(), new SendMyDataToWebSocket(new SendMyData(this.$hubId, new WatchData(this.$watchTime, this.$playbackSpeed, this.$deviceName, this.$currentPosition, this.$isPlaying))));
            // The socket is read when the lambda runs, not when it is created; while it is null
            // nothing is sent and no error is raised.
            RealWebSocket realWebSocket = this.viewModel.webSocket;
            if (realWebSocket != null) {
                realWebSocket.g(encodeToString);
            }
        } catch (Exception e) {
            Log.e("SyraRelPlayerViewModel", "sendDataToWebSocketError", e);
        }
        return pa.A_2.a;
    }
}
