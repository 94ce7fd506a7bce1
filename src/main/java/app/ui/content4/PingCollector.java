package app.ui.content4;

import continuation.Continuation2;

import core.Unit;

import app.coroutines.ContinuationImpl;

import app.function.SuspendFunction2;

import ui.library.HistoryFolderCache;

import app.coroutine.CoroutineSingletons;

import app.ui8.ResultHelpers;

import runtime.MutableState;

import uistate.EmptyValue;

import app.viewmodel.LibraryViewModel;

/**
 * Requests the next history page once the watched index reaches the end of the loaded items.
 */
public final class PingCollector extends ContinuationImpl implements SuspendFunction2 {
    public final MutableState flagState;
    /**
     * Holds the Integer index handed to create. invoke's cast lets null through, and null blocks
     * loading.
     */
    public Object count;
    public final MutableState sizeState;
    public final LibraryViewModel sink;

    public PingCollector(final LibraryViewModel libraryViewModel, final MutableState mutableState, final MutableState mutableState2,  Continuation2 continuation) {
        super(2, continuation);

        this.sink = libraryViewModel;

        this.sizeState = mutableState;

        this.flagState = mutableState2;
    }

    @Override
    public final Continuation2 create(final Object count,  final Continuation2  continuation) {
        final PingCollector pingCollector = new PingCollector(this.sink, this.sizeState, this.flagState, continuation);

        pingCollector.count = count;

        return pingCollector;
    }

    @Override
    public final Object invoke(final Object o,  final Object completion) {
        // A non-Integer argument fails this cast with ClassCastException.
        return ((PingCollector) this.create((Integer) o, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultHelpers.throwIfFailed(o);

        final Integer index = (Integer)this.count;

        final HistoryFolderCache value = (HistoryFolderCache)this.sizeState.getValue();

        int loadedSize;

        if (value != null) {
            loadedSize = value.history.size();
        } else {
            loadedSize = 0;
        }

        final HistoryFolderCache value1 = (HistoryFolderCache)this.sizeState.getValue();

        int count;

        if (value1 != null) {
            count = value1.count;
        } else {
            count = 0;
        }

        // Loading needs fewer items than the total, a non-empty flag and a known index. A null
        // cache gives 0 < 0, so it never loads.
        if (loadedSize < count && !(this.flagState.getValue() instanceof EmptyValue) && index != null) {
            final int intValue = index;

            final HistoryFolderCache value2 = (HistoryFolderCache)this.sizeState.getValue();

            int currentSize;

            if (value2 != null) {
                currentSize = value2.history.size();
            } else {
                currentSize = 0;
            }

            // With 20 of 50 loaded and loadedPage 1, index 20 requests page 2. Index 19 requests
            // nothing.
            if (intValue >= currentSize) {
                System.out.println((Object)"ping");

                final HistoryFolderCache value3 = (HistoryFolderCache)this.sizeState.getValue();

                int loadedPage;

                if (value3 != null) {
                    loadedPage = (value3.loadedPage + 1);
                } else {
                    loadedPage = 0;
                }

                sink.loadPage(loadedPage);
            }
        }

        return Unit.INSTANCE;
    }
}
