/*
 * Menu-item action: when title equals the literal checked below it launches RefreshPageSuspend in
 * the given scope for the stored position, and for any other title it navigates to the AnimePage
 * route for animeId.
 */
package ui.menu;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import app.viewmodel.LibraryViewModel;

import kotlin.Unit;

import androidx.navigation.NavController;

public final class DeleteAnimePage implements Function0 {
    public final int position;

    public final String title;
    public final long animeId;
    public final NavController client;
    public final CoroutineScope scope;
    public final LibraryViewModel page;

    public DeleteAnimePage(String title, CoroutineScope scope, NavController client, long animeId, LibraryViewModel page, int position) {
        this.title = title;
        this.scope = scope;
        this.client = client;
        this.animeId = animeId;
        this.page = page;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        // Case-sensitive exact match; a null title throws NullPointerException.
        if (title.equals("Удалить")) {
            // EmptyCoroutineContext adds nothing, so the coroutine runs in the scope's own
            // context.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new RefreshPageSuspend(page, position, null));
        } else {
            // An animeId of 42 gives the route "AnimePage/42".
            String route = "AnimePage/" + animeId;
            client.navigate(route, null, null);
        }
        return Unit.INSTANCE;
    }
}
