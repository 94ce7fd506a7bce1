/*
 * Coroutine body that starts a second coroutine in the LibraryViewModel's viewModelScope, where a
 * LibraryPageViewModel built from the page and index runs removeAnimeHistory; it returns Unit at
 * once without waiting.
 */
package ui.menu;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import app.viewmodel.LibraryPageViewModel;
import app.viewmodel.LibraryViewModel;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class RefreshPageSuspend implements Function2 {
    public final int index;
    public final LibraryViewModel page;

    public RefreshPageSuspend(LibraryViewModel page, int index, Continuation completion) {
        this.page = page;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LibraryViewModel page = this.page;
        page.getClass();
        // viewModelScope ties the removal to the view model's lifetime, so cancelling the caller's
        // scope does not stop it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(page), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new LibraryPageViewModel(page, index).removeAnimeHistory((Continuation) continuation));
        return Unit.INSTANCE;
    }
}
