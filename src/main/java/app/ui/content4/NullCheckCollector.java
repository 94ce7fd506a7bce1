/*
 * Starts history loading by asking the LibraryViewModel for page 0, but only when the held State
 * is still null. Once a value is present, invoke does nothing.
 */
package app.ui.content4;

import androidx.compose.runtime.State;

import app.viewmodel.LibraryViewModel;

public final class NullCheckCollector {
    public final State state;
    public final LibraryViewModel viewModel;

    public NullCheckCollector(final LibraryViewModel libraryViewModel, final State mutableState) {

        this.viewModel = libraryViewModel;

        this.state = mutableState;
    }

    public final void invoke() {
        if (state.getValue() == null) {
            viewModel.loadHistoryPage(0);
        }
    }
}
