/*
 * Suspend lambda that, when run, calls the library view model's addToFolder with the captured
 * port, hub id and token. create copies the three values onto a fresh instance bound to the given
 * continuation, and invoke runs that copy once with unit and returns unit.
 */
package app.viewmodel;

public final class ConnectHubContinuation extends va.i implements Ea.c_2 {
    public final int port;
    public final LibraryViewModel viewModel;
    public final String hubId;

    public final String token;

    public ConnectHubContinuation(LibraryViewModel viewModel, String str, int i, String str2, ta.c_2 continuation2) {
        super(1, continuation2);
        this.viewModel = viewModel;
        this.hubId = str;
        this.port = i;
        this.token = str2;
    }

    @Override
    public final ta.c_2 create(ta.c_2 continuation2) {
        String str = this.hubId;
        return new ConnectHubContinuation(viewModel, str, this.port, this.token, continuation2);
    }

    @Override
    public final Object invoke(Object obj) {
        ConnectHubContinuation continuation = (ConnectHubContinuation) create((ta.c_2) obj);
        pa.A_2 unit = pa.A_2.a;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ua.a_2 coroutineSingletons = ua.a_2.COROUTINE_SUSPENDED;
        g0.c_2.D(obj);
        String str = this.hubId;
        // The argument order differs from the constructor's: the int port comes first, then hubId,
        // then token.
        viewModel.addToFolder(this.port, str, this.token);
        return pa.A_2.a;
    }
}
