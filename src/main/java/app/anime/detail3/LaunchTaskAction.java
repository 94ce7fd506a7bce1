/*
 * When invoked, starts a like or a dislike coroutine in the given scope, and kind chooses which
 * one. Both coroutines get the same view model, page item and user store.
 */
package app.anime.detail3;

import Qa.E_2;
import Qa.G_2;

import app.storage.UserStore;

import pa.A_2;

import app.viewmodel.PageModel;

import hub.actions.Cache;

public final class LaunchTaskAction implements Ea.a_2 {
    public final Cache viewModel;

    public final PageModel item;
    public final UserStore source;
    public final int kind;
    public final E_2 scope;
    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Only kind 0 sends a like.
            case 0:
                SendLikeCoroutine sendLikeCoroutine = new SendLikeCoroutine(this.viewModel,
                        this.item, this.source, null);
                G_2.B(this.scope, null, null, sendLikeCoroutine, 3);
                return A_2.a;
            // Every other kind, such as 1 or -1, launches the dislike coroutine.
            default:
                SendDislikeCoroutine sendDislikeCoroutine = new SendDislikeCoroutine(this.viewModel, this.item, this.source, null);
                G_2.B(this.scope, null, null, sendDislikeCoroutine, 3);
                return A_2.a;
        }
    }
    /**
     * The arguments arrive in a different order from the field declarations, and i becomes kind.
     */
    public LaunchTaskAction(E_2 coroutineScope, Cache viewModel,
                               PageModel pageModel, UserStore userStore, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.viewModel = viewModel;
        this.item = pageModel;
        this.source = userStore;
    }
}
