/*
 * Composable content function with two variants that differ only in their label and in which
 * callback kind they remember. On each call it either only calls currentComposer.N(), or builds or
 * reuses a FriendsRequestCallback from the captured scope and repository. It then passes that
 * callback, snackbarState and a fixed label to LibraryFolderList.show. Variant 0 remembers
 * callback kind 0, which ends in a ResetPagesContinuation launch. Any other variant remembers kind
 * 1, which ends in a ReloadContinuation launch.
 */
package app.pagelist;

import Qa.CoroutineScope;

import Z.o_2;

import pa.Unit;

import app.viewmodel.DownloadViewModel;

import v3.z_2;

import app.ui.screens.LibraryFolderList;

import Ea.Function0;
import Ea.Function2;

public final class InviteSnackbar implements Function2 {

    /**
     * Selects the branch in invoke; only 0 is special there, so 1 and any other value behave the
     * same.
     */
    public final int variant;
    public final z_2 snackbarState;
    public final CoroutineScope scope;
    public final DownloadViewModel repository;

    public InviteSnackbar(
            z_2 snackbarState,
            CoroutineScope scope,
            DownloadViewModel repository,
            int variant
    ) {

        this.variant = variant;
        switch (variant) {
            case 1: {
                this.snackbarState = snackbarState;
                this.scope = scope;
                this.repository = repository;
                return;
            }

            default: {
                this.snackbarState = snackbarState;
                this.scope = scope;
                this.repository = repository;
                return;
            }
        }
    }

    @Override
    public final Object invoke(
            Object composer,
            Object recompose
    ) {
        switch (this.variant) {
            case 0: {
                o_2 currentComposer = (o_2) composer;
                // The build is skipped only when the low two bits of recompose equal 2 and
                // currentComposer.x() returns true. For example, recompose 6 gives 6 & 3 = 2 and
                // may skip, while 7 gives 3 and always builds.
                if (!((((Number) recompose).intValue() & 3) != 2 || !currentComposer.x())) {
                    currentComposer.N();
                } else {
                    currentComposer.T(-1633490746);
                    CoroutineScope coroutineScope = this.scope;
                    // The callback is rebuilt when currentComposer.i reports true for the scope or
                    // the repository, or when the slot from H() still holds Z.k_2.a. Otherwise the
                    // previously stored instance is reused.
                    boolean changed = currentComposer.i(coroutineScope);
                    DownloadViewModel downloadViewModel = this.repository;
                    // The non-short-circuit | calls i for both values on every pass, even when the
                    // first already reports true.
                    boolean anyChanged = changed | currentComposer.i(downloadViewModel);
                    Object remembered = currentComposer.H();
                    if (anyChanged || remembered == Z.k_2.a) {
                        remembered = new FriendsRequestCallback(
                                coroutineScope,
                                downloadViewModel,
                                0
                        );
                        // Only a newly built callback goes to e0; a reused one is not written
                        // back.
                        currentComposer.e0(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    currentComposer.p(false);

                    // Passes snackbarState, l0.p_2.b, this variant's fixed label and the
                    // remembered callback; 3456 and 0 are passed through unchanged.
                    LibraryFolderList.show(
                            this.snackbarState,
                            l0.p_2.b,
                            "Заявки в друзья",
                            onClick,
                            currentComposer,
                            3456,
                            0
                    );
                }
                return Unit.INSTANCE;
            }

            default: {
                o_2 currentComposer = (o_2) composer;
                // Same skip test as variant 0; below it, only the callback kind (1) and the label
                // differ.
                if (!((((Number) recompose).intValue() & 3) != 2 || !currentComposer.x())) {
                    currentComposer.N();
                } else {
                    currentComposer.T(-1633490746);
                    CoroutineScope coroutineScope = this.scope;
                    boolean changed = currentComposer.i(coroutineScope);
                    DownloadViewModel downloadViewModel = this.repository;
                    boolean anyChanged = changed | currentComposer.i(downloadViewModel);
                    Object remembered = currentComposer.H();
                    if (anyChanged || remembered == Z.k_2.a) {
                        remembered = new FriendsRequestCallback(
                                coroutineScope,
                                downloadViewModel,
                                1
                        );
                        currentComposer.e0(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    currentComposer.p(false);

                    LibraryFolderList.show(
                            this.snackbarState,
                            l0.p_2.b,
                            "Заявки в друзья, отправленные вами",
                            onClick,
                            currentComposer,
                            3456,
                            0
                    );
                }
                return Unit.INSTANCE;
            }
        }
    }
}
