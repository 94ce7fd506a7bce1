/*
 * Zero-argument action that hands one of three jobs to G_2.B with the captured scope, chosen by
 * variant: StartupJob for 0, FriendRequestHandler for 1 and NextEpisodeJob otherwise. Each job
 * receives the captured objects and state holders, cast back to the types its constructor needs,
 * and invoke returns A_2.a without waiting. Every call that reaches G_2.B builds a new job
 * instance, so invoking twice hands off two jobs.
 */
package app.anime.detail2;

import Qa.E_2;
import Qa.G_2;

import W.Y1_2;

import Z.X_2;

import app.storage.UserStore;

import android.content.Context;

import pa.A_2;

import app.viewmodel.CommentsViewModel2;
import app.viewmodel.DownloadViewModel;
import app.viewmodel.PlayerViewModel;

import uistate.HandleUiState;
import uistate.SuccessState;

import syrarel.HubInfo;

import app.episode.NextEpisodeJob;

import app.friends.FriendRequestHandler;

public final class StartupAction implements Ea.a_2 {
    // Selects which coroutine invoke() launches in the scope.
    public final int variant;
    public final E_2 scope;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final X_2 firstState;
    public final X_2 secondState;

    /**
     * Variant 0: first holds the CommentsViewModel2 and third the PlayerParams, matching the
     * argument order of StartupJob.
     */
    public StartupAction(PlayerParams third, E_2 scope, Y1_2 fifth, X_2 firstState, X_2 secondState, UserStore second, CommentsViewModel2 first, HandleUiState fourth) {
        variant = 0;
        this.scope = scope;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    /**
     * Sets variant 2 even though it is the second constructor. Here first is a String, second the
     * HubInfo and fifth an X_2.
     */
    public StartupAction(HubInfo second, E_2 scope, X_2 firstState, X_2 secondState, X_2 fifth, Context third, String first, PlayerViewModel fourth) {
        variant = 2;
        this.scope = scope;
        this.firstState = firstState;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.secondState = secondState;
        this.fifth = fifth;
    }

    /**
     * Variant 1: fifth is a Y1_2 here, as in variant 0, and fourth is a String.
     */
    public StartupAction(E_2 scope, Context first, DownloadViewModel third, UserStore second, String fourth, X_2 firstState, X_2 secondState, Y1_2 fifth) {
        variant = 1;
        this.scope = scope;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.firstState = firstState;
        this.secondState = secondState;
        this.fifth = fifth;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                G_2.B(scope, null, null, new StartupJob((CommentsViewModel2) first, (UserStore) second, (PlayerParams) third, (HandleUiState) fourth, (Y1_2) fifth, firstState, secondState, null), 3);
                return A_2.a;
            case 1:
                // third (DownloadViewModel) is passed before second (UserStore), matching
                // FriendRequestHandler's order.
                G_2.B(scope, null, null, new FriendRequestHandler((Context) first, (DownloadViewModel) third, (UserStore) second, (String) fourth, firstState, secondState, (Y1_2) fifth, null), 3);
                return A_2.a;
            // Covers variant 2 and any other value. A null state value passes the cast but fails
            // instanceof, so no job is started; a value that is not a HandleUiState throws
            // ClassCastException.
            default:
                // Only launches once the state holds a success value.
                if (((HandleUiState) firstState.getValue()) instanceof SuccessState) {
                    // secondState is passed before firstState.
                    G_2.B(scope, null, null, new NextEpisodeJob((String) first, (HubInfo) second, (Context) third, (PlayerViewModel) fourth, secondState, firstState, (X_2) fifth, null), 3);
                }
                return A_2.a;
        }
    }
}
