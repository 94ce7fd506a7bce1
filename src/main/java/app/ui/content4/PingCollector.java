/*
 * Drives paging of the library history list. invoke receives a visible item index and asks the
 * LibraryViewModel for the next history page once that index reaches the end of the loaded items.
 * sizeState holds the current LibraryHistoryFolder, with its loaded history, total count and last
 * loaded page. A null folder counts as zero loaded and zero total. No load happens when everything
 * is loaded, when flagState holds an EmptyValue, or when the index is null.
 */
package app.ui.content4;

import androidx.compose.runtime.State;

import ui.library.LibraryHistoryFolder;

import app.api.HandleResponse.HandleUiState.EmptyValue;

import app.viewmodel.LibraryViewModel;

public final class PingCollector {
    public final State flagState;
    /**
     * Holds the Integer index handed to invoke. invoke's cast lets null through, and null blocks
     * loading.
     */
    public Object count;
    public final State sizeState;
    public final LibraryViewModel sink;

    public PingCollector(final LibraryViewModel libraryViewModel, final State mutableState, final State mutableState2) {

        this.sink = libraryViewModel;

        this.sizeState = mutableState;

        this.flagState = mutableState2;
    }

    /**
     * The folder is read again from sizeState for each figure, so every check uses the value
     * current at that read.
     */
    public final void invoke(final Object visibleIndex) {
        this.count = visibleIndex;
        final Integer index = (Integer)this.count;

        final LibraryHistoryFolder value = (LibraryHistoryFolder)this.sizeState.getValue();

        int loadedSize;

        if (value != null) {
            loadedSize = value.history.size();
        } else {
            loadedSize = 0;
        }

        final LibraryHistoryFolder value1 = (LibraryHistoryFolder)this.sizeState.getValue();

        int count;

        if (value1 != null) {
            count = value1.count;
        } else {
            count = 0;
        }

        // Example: 20 loaded of 50, index 20 requests page loadedPage+1; index 19 does nothing; 50
        // of 50 never requests, whatever the index.
        if (loadedSize < count && !(this.flagState.getValue() instanceof EmptyValue) && index != null) {
            final int intValue = index;

            final LibraryHistoryFolder value2 = (LibraryHistoryFolder)this.sizeState.getValue();

            int currentSize;

            if (value2 != null) {
                currentSize = value2.history.size();
            } else {
                currentSize = 0;
            }

            if (intValue >= currentSize) {
                System.out.println((Object)"ping");

                final LibraryHistoryFolder value3 = (LibraryHistoryFolder)this.sizeState.getValue();

                int loadedPage;

                if (value3 != null) {
                    loadedPage = (value3.loadedPage + 1);
                } else {
                    // With a null folder the total is 0, so the guard above already stops before
                    // this fallback to page 0 is reached.
                    loadedPage = 0;
                }

                sink.loadHistoryPage(loadedPage);
            }
        }

    }
}
