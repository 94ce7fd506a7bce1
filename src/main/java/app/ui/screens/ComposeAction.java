/*
 * Composable content lambda that renders one of three screens with the view model and navigator,
 * chosen by kind. Kind 0 shows LibraryFolderList content, kind 1 shows the status view, and any
 * other kind shows AuthScaffold.
 */
package app.ui.screens;

import app.viewmodel.MainViewModel;

import navigation.Navigator;

import functions.Function2;

import runtime.Composer;
import runtime.RememberHelper;

import results.ResultHelpers;

import base.Unit;

public final class ComposeAction implements Function2 {

    public final MainViewModel viewModel;

    public final Navigator navigator;

    public final int kind;

    public ComposeAction(int i, MainViewModel viewModel, Navigator navigator) {
        // This constructor ignores i and always sets kind to 1, so the status view is shown.
        this.kind = 1;
        this.viewModel = viewModel;
        this.navigator = navigator;
    }

    public ComposeAction(Navigator navigator, MainViewModel viewModel, int i, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object composer, Object intFlags) {
        Composer vm = (Composer) composer;
        ((Integer) intFlags).getClass();
        switch (kind) {
            case 0:
                int changed = RememberHelper.key(49);
                LibraryFolderList.Content(changed, vm, viewModel, navigator);
                return Unit.INSTANCE;
            case 1:
                ResultHelpers.showStatus(RememberHelper.key(7), vm, viewModel, navigator);
                return Unit.INSTANCE;
            default:
                int changed2 = RememberHelper.key(49);
                ComposeParcelUtils.AuthScaffold(changed2, vm, viewModel, navigator);
                return Unit.INSTANCE;
        }
    }
}
