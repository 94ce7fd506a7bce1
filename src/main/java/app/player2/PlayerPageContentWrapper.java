/*
 * Holds the sixteen arguments of one PlayerPageLayout.show call so the runtime can replay that
 * call when the scope restarts. The constructor sets the values once in final fields. invoke
 * passes them back in the same order, inserting the composer after position, followed by the
 * recomputed masks.
 */
package app.player2;

import app.layout.PlayerPageLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.viewmodel.AnimeFoldersViewModel;
import app.viewmodel.AuthSource;
import app.viewmodel.AuthViewModel;
import app.viewmodel.MainViewModel;
import anime.models.GetAnimeInfo;
import api.models.episodes.AnimeEpisodes;
import api.models.episodes.GetEpisodesSaves;
import v3.z_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PlayerPageContentWrapper implements Function2 {
    public final z_2 logger;
    public final z_2 fallbackLogger;
    public final int requestCode;
    public final AnimeEpisodes episodeRef;
    public final GetEpisodesSaves serverRef;
    public final boolean isCached;
    public final boolean isDownloaded;
    public final GetAnimeInfo animeInfo;
    public final AnimeFoldersViewModel settings;
    public final AuthViewModel playerState;
    public final MainViewModel eventSink;
    public final AuthSource controller;
    public final long position;
    public final int width;
    /**
     * width and height serve only as the two changed-flag masks in invoke, while flags reaches the
     * layout untouched as its last argument.
     */
    public final int height;
    public final int flags;

    public PlayerPageContentWrapper(z_2 logger, z_2 fallbackLogger, int requestCode,
                                    AnimeEpisodes episodeRef, GetEpisodesSaves serverRef,
                                    boolean isCached, boolean isDownloaded, GetAnimeInfo animeInfo,
                                    AnimeFoldersViewModel settings, AuthViewModel playerState,
                                    MainViewModel eventSink, AuthSource controller,
                                    long position, int width, int height, int flags) {
        this.logger = logger;
        this.fallbackLogger = fallbackLogger;
        this.requestCode = requestCode;
        this.episodeRef = episodeRef;
        this.serverRef = serverRef;
        this.isCached = isCached;
        this.isDownloaded = isDownloaded;
        this.animeInfo = animeInfo;
        this.settings = settings;
        this.playerState = playerState;
        this.eventSink = eventSink;
        this.controller = controller;
        this.position = position;
        this.width = width;
        this.height = height;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object c1Obj, Object i1Obj) {
        // The second argument is unboxed and discarded; the masks come from the stored fields, not
        // from it.
        Composer c1 = (Composer) c1Obj;
        ((Integer) i1Obj).intValue();
        // Setting bit 0 on the first mask before the runtime adjusts it turns width 4 into 5,
        // while height is adjusted as it is.
        int i2 = RecomposeScopeImplKt.updateChangedFlags(width | 1);
        int i3 = RecomposeScopeImplKt.updateChangedFlags(height);
        // The order must match the layout's parameters exactly: isCached and isDownloaded are both
        // booleans, so swapping them would still compile.
        PlayerPageLayout.show(logger, fallbackLogger, requestCode, episodeRef, serverRef,
                isCached, isDownloaded, animeInfo, settings, playerState, eventSink, controller,
                position, c1, i2, i3, flags);
        return Unit.INSTANCE;
    }
}
