/*
 * Captures every argument of one PainterResources.show call so the runtime can replay that call
 * when it restarts the scope. The constructor stores the values once in final fields, and each
 * invoke forwards them unchanged along with the composer it receives.
 */
package app.player2;

import app.episodes.EpisodeList;
import kotlin.jvm.functions.Function2;
import app.painter.PainterResources;
import kotlin.Unit;
import app.viewmodel.AnimeFoldersViewModel;
import app.viewmodel.AuthSource;
import app.viewmodel.AuthViewModel;
import app.viewmodel.MainViewModel;
import anime.models.GetAnimeInfo;
import v3.z_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PlayerControlsWrapper implements Function2 {
    public final z_2 logger;
    public final z_2 fallbackLogger;
    public final GetAnimeInfo animeInfo;
    public final EpisodeList episodeRef;
    public final String title;
    public final AuthViewModel playerState;
    public final AnimeFoldersViewModel settings;
    public final AuthSource controller;
    public final MainViewModel eventSink;
    public final long position;
    /**
     * width and height are never read as sizes here; invoke uses them only as the two changed-flag
     * masks.
     */
    public final int width;
    public final int height;

    public PlayerControlsWrapper(z_2 logger, z_2 fallbackLogger, GetAnimeInfo animeInfo,
                                 EpisodeList episodeRef, String title, AuthViewModel playerState,
                                 AnimeFoldersViewModel settings, AuthSource controller,
                                 MainViewModel eventSink, long position, int width, int height) {
        this.logger = logger;
        this.fallbackLogger = fallbackLogger;
        this.animeInfo = animeInfo;
        this.episodeRef = episodeRef;
        this.title = title;
        this.playerState = playerState;
        this.settings = settings;
        this.controller = controller;
        this.eventSink = eventSink;
        this.position = position;
        this.width = width;
        this.height = height;
    }

    @Override
    public Object invoke(Object c1Obj, Object i1Obj) {
        // The incoming int is unboxed but not used, so an argument that is not an Integer still
        // fails with a cast error.
        Composer c1 = (Composer) c1Obj;
        ((Integer) i1Obj).intValue();
        // OR-ing 1 sets the lowest bit of the first mask before the runtime adjusts it, so width 0
        // becomes 1; the second mask gets no such bit.
        int i2 = RecomposeScopeImplKt.updateChangedFlags(width | 1);
        int i3 = RecomposeScopeImplKt.updateChangedFlags(height);
        PainterResources.show(logger, fallbackLogger, animeInfo, episodeRef, title, playerState,
                settings, controller, eventSink, position, c1, i2, i3);
        return Unit.INSTANCE;
    }
}
