/*
 * A no-argument action whose kind, fixed at construction, picks a logout task: 0 builds a
 * LogoutTask, any other value builds a LogoutErrorTask. Both receive the same view model, user
 * store, flow and two state holders, and are passed with the scope to Qa.G_2.B; invoke then
 * returns pa.A_2.a without waiting on the task.
 */
package app.ui.screens;

import app.storage.UserStore;
import app.viewmodel.MainViewModel;

public final class LaunchDeferredAction implements Ea.a_2 {
    public final int kind;
    public final Qa.E_2 scope;
    public final MainViewModel repository;
    public final UserStore dataSource;
    public final v3.z_2 flow;
    public final Z.X_2 loadingState;
    public final Z.X_2 errorState;

    public LaunchDeferredAction(Qa.E_2 scope, MainViewModel repository, UserStore dataSource, v3.z_2 flow,
                                Z.X_2 loadingState, Z.X_2 errorState, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.repository = repository;
        this.dataSource = dataSource;
        this.flow = flow;
        this.loadingState = loadingState;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke() {
        // Only 0 is matched; every other kind, including negatives, takes the default branch.
        switch (this.kind) {
            case 0: {
                UserStore dataSource = this.dataSource;
                Z.X_2 loadingState = this.loadingState;
                Z.X_2 errorState = this.errorState;
                MainViewModel repository = this.repository;
                v3.z_2 flow = this.flow;
                // A fresh task is built on each invoke, so calling twice hands over two
                // independent tasks.
                LogoutTask task = new LogoutTask(repository, dataSource, flow, loadingState, errorState, null);
                Qa.G_2.B(this.scope, null, null, task, 3);
                return pa.A_2.a;
            }
            default: {
                UserStore dataSource = this.dataSource;
                Z.X_2 loadingState = this.loadingState;
                Z.X_2 errorState = this.errorState;
                MainViewModel repository = this.repository;
                v3.z_2 flow = this.flow;
                LogoutErrorTask task = new LogoutErrorTask(repository, dataSource, flow, loadingState, errorState, null);
                Qa.G_2.B(this.scope, null, null, task, 3);
                return pa.A_2.a;
            }
        }
    }
}
