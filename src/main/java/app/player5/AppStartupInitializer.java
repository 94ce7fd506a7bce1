/*
 * Starts the app's startup work as a coroutine when invoked. The constructor stores a task scope,
 * a success state, a user store, an Android context, a navigator and five state cells. invoke
 * hands all of them to a new StartupTask, launches that task in the stored scope, and returns the
 * unit value at once without waiting for the task.
 */
package app.player5;

import android.content.Context;

import app.storage.UserStore;

import core.UnitValue;

import coroutines.CoroutineBuilders;
import coroutines.TaskScope;

import functions.Action0;

import routing.Navigator;

import runtime.StateCell;

import state.SuccessState;

public final class AppStartupInitializer implements Action0 {

    public final SuccessState repository;

    public final UserStore appConfig;

    public final Context context;

    public final Navigator settings;

    public final TaskScope scope;

    public final StateCell stateOne;
    public final StateCell stateFour;
    public final StateCell stateFive;
    public final StateCell stateTwo;
    public final StateCell stateThree;

    /**
     * The parameters arrive in a different order from the field declarations: cells two and three
     * come before four and five here.
     */
    public AppStartupInitializer(
            TaskScope coroutineScope,
            SuccessState repository,
            UserStore appConfig,
            Context context,
            Navigator settings,
            StateCell stateOne,
            StateCell stateTwo,
            StateCell stateThree,
            StateCell stateFour,
            StateCell stateFive
    ) {
        this.scope = coroutineScope;
        this.repository = repository;
        this.appConfig = appConfig;
        this.context = context;
        this.settings = settings;
        this.stateOne = stateOne;
        this.stateTwo = stateTwo;
        this.stateThree = stateThree;
        this.stateFour = stateFour;
        this.stateFive = stateFive;
    }

    @Override
    public final Object invoke() {
        // The scope serves both as the launch target and as an argument inside the task. The two
        // nulls, the trailing 3 and the task's final null are passed through as they are.
        CoroutineBuilders.launch(
                scope,
                null,
                null,
                new StartupTask(
                        repository,
                        appConfig,
                        context,
                        settings,
                        scope,
                        stateOne,
                        stateTwo,
                        stateThree,
                        stateFour,
                        stateFive,
                        null
                ),
                3
        );
        return UnitValue.INSTANCE;
    }

}
