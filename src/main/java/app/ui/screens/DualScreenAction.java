/*
 * Composable content lambda that shows ActionButton for kind 0 and PlayerScreenHelper for any
 * other kind, both with the navigator and the AuthViewModel.
 */
package app.ui.screens;

import navigation.Navigator;

import app.viewmodel.AuthViewModel;

import functions.Function2;

import runtime.Composer;
import runtime.RememberHelper;

import base.Unit;

public final class DualScreenAction implements Function2 {

    public final Navigator navigationState;

    public final AuthViewModel viewModel;

    public final int kind;

    /**
     * The int i is not stored, so only kind selects the branch.
     */
    public DualScreenAction(Navigator navigationState, AuthViewModel viewModel, int i, int kind) {
        this.kind = kind;
        this.navigationState = navigationState;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object composer, Object intFlags) {
        Composer vm = (Composer) composer;
        ((Integer) intFlags).getClass();
        switch (kind) {
            case 0:
                int changed = RememberHelper.key(49);
                ActionButton.show(navigationState, viewModel, vm, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = RememberHelper.key(49);
                PlayerScreenHelper.show(navigationState, viewModel, vm, changed2);
                return Unit.INSTANCE;
        }
    }
}
