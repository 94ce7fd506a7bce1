/*
 * Selects a follow-up effect from the current UI state: invoke makes a new instance over the same
 * scope, state and collaborators and runs its body at once. The body reads stateFlow a single time
 * and hands NavigationSuccessEffect for a SuccessState, or NavigationErrorEffect for an
 * ErrorState, to G_2.B with the scope. Only the success effect receives the two view models and
 * progressState; both effects receive the message host and stateFlow.
 */
package app.profile;

import Qa.G_2;

import W.Y1_2;

import Z.X_2;

import app.state.ErrorState;
import app.state.HandleUiState;
import app.state.SuccessState;

import app.viewmodel.CommentsViewModel;
import app.viewmodel.FriendsViewModel;

/**
 * Launches a follow-up coroutine for a success or an error UI state.
 */
public final class NavigationEffectStarter extends va.i implements Ea.e_2 {
    public final Qa.E_2 scope;
    public final X_2 stateFlow;
    public final FriendsViewModel onError;
    public final Y1_2 context;
    public final X_2 progressState;
    public final CommentsViewModel navigation;

    public NavigationEffectStarter(Qa.E_2 coroutineScope, X_2 stateFlow, FriendsViewModel friendsViewModel, Y1_2 messageHost, X_2 mutableState, CommentsViewModel commentsViewModel, ta.c_2 continuation) {
        super(2, continuation);
        this.scope = coroutineScope;
        this.stateFlow = stateFlow;
        this.onError = friendsViewModel;
        this.context = messageHost;
        this.progressState = mutableState;
        this.navigation = commentsViewModel;
    }

    @Override
    public final ta.c_2 create(Object value, ta.c_2 continuation) {
        // Copies the captured references into locals and then into the new instance. The value
        // argument is unused, so every copy shares the same state objects.
        X_2 mutableState = this.stateFlow;
        FriendsViewModel friendsViewModel = this.onError;
        Y1_2 messageHost = this.context;
        X_2 mutableState2 = this.progressState;
        CommentsViewModel commentsViewModel = this.navigation;
        NavigationEffectStarter created = new NavigationEffectStarter(this.scope, mutableState, friendsViewModel, messageHost, mutableState2, commentsViewModel, continuation);
        return created;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        NavigationEffectStarter created = (NavigationEffectStarter) create((Qa.E_2) receiver, (ta.c_2) completion);
        pa.A_2 unit = pa.A_2.a;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ua.a_2 coroutineSingletons = ua.a_2.COROUTINE_SUSPENDED;
        g0.c_2.D(result);
        X_2 mutableState = this.stateFlow;
        // Reading once means the branch test and the effect constructors see one snapshot. Any
        // state that is neither a success nor an error, including null, hands nothing to G_2.B.
        HandleUiState uiState = (HandleUiState) mutableState.getValue();
        if (uiState instanceof SuccessState) {
            G_2.B(this.scope, null, null, new NavigationSuccessEffect(this.onError, this.context, this.progressState, this.navigation, this.stateFlow, null), 3);
        } else if (uiState instanceof ErrorState) {
            G_2.B(this.scope, null, null, new NavigationErrorEffect(this.context, this.stateFlow, null), 3);
        }
        return pa.A_2.a;
    }
}
