package app.player2;

import Qa.E_2;
import Qa.G_2;
import Z.X_2;
import app.download.ui.ShowQualityDialog;
import app.storage.UserStore;
import app.viewmodel.AuthViewModel;
import android.net.Uri;
import anime.models.GetAnimeInfo;
import anime.models.Titles;
import api.models.episodes.AnimeEpisodes;
import api.models.episodes.GetEpisodesSaves;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import v3.z_2;

/**
 * Callback action: pushes the episode into the player state, marks it busy,
 * then acts on the selected option: 0 opens the player page, 1 and 3 launch
 * a load job, 2 shows the "Watch" dialog, 4 sets the done flag.
 */
public final class PlayerPageLoadAction implements Function0 {

    public final AuthViewModel playerState;
    public final AnimeEpisodes episodeItem;
    public final GetAnimeInfo animeInfo;
    public final GetEpisodesSaves serverItem;
    public final z_2 logger;
    public final E_2 coroutineScope;
    public final X_2 isBusy;
    public final X_2 stepState;
    public final UserStore sourceFlow;
    public final X_2 errorState;
    public final X_2 watchState;
    public final X_2 doneState;

    public PlayerPageLoadAction(AuthViewModel playerState, AnimeEpisodes episodeItem,
                                GetAnimeInfo animeInfo, GetEpisodesSaves serverItem,
                                z_2 logger, E_2 coroutineScope,
                                X_2 isBusy, X_2 stepState,
                                UserStore sourceFlow, X_2 errorState,
                                X_2 watchState, X_2 doneState) {
        this.playerState = playerState;
        this.episodeItem = episodeItem;
        this.animeInfo = animeInfo;
        this.serverItem = serverItem;
        this.logger = logger;
        this.coroutineScope = coroutineScope;
        this.isBusy = isBusy;
        this.stepState = stepState;
        this.sourceFlow = sourceFlow;
        this.errorState = errorState;
        this.watchState = watchState;
        this.doneState = doneState;
    }

    /**
     * @return Unit (discarded)
     */
    @Override
    public Object invoke() {
        // Push episode metadata into the player state
        playerState.episodeNumberState.setValue(episodeItem.number);
        // Both values are pushed before any branch runs, so every option sees the current episode
        // and count.
        playerState.episodesCountState.setValue(animeInfo.episodes);

        // Mark as busy and capture title
        isBusy.setValue(Boolean.TRUE);
        // The busy flag is set for every call, even when no option is selected or the option is
        // unknown.
        String title = playerState.currentAnimeTitle();

        // Time from the saved item (0 if there is none)
        int time = serverItem != null ? serverItem.time : 0;

        // Branch on the selected option; no option selected does nothing
        Integer step = (Integer) stepState.getValue();
        // Local copies are captured so the load jobs receive the same references the action was
        // built with.
        X_2 erState = errorState;
        UserStore srcFlow = sourceFlow;

        // A null option, or any value outside 0 to 4, falls through and changes nothing beyond the
        // busy flag.
        if (step != null) {
            switch (step) {
                case 0: {
                    // Open the player page; the name falls back to "Untitled"
                    Titles titles = animeInfo.titles;
                    String name;
                    // The fallback is used when either the titles object or its title is missing.
                    if (titles == null || (name = titles.title) == null) {
                        name = "\u0411\u0435\u0437 \u043d\u0430\u0437\u0432\u0430\u043d\u0438\u044f";
                    }
                    // The route joins the values with slashes in a fixed order: id, title, number,
                    // season, time, name, count. For example, id 7, episode 3, season 1 and time 0
                    // put "7/", "3/1/0/" into the path. The title and name are encoded so they stay
                    // single segments.
                    z_2.n(logger, "MainAnimePlayerPage/" + episodeItem.animeId + "/" + Uri.encode(title) + "/"
                            + episodeItem.number + "/" + episodeItem.season + "/" + time + "/" + Uri.encode(name) + "/"
                            + animeInfo.episodes, null, 6);
                    break;
                }
                case 1: {
                    // Options 1 and 3 both launch a job on the scope with the same arguments and
                    // differ only in the job class. The trailing 3 marks the two nulls before the
                    // job as defaults.
                    G_2.B(coroutineScope, null, null,
                            new StepOneLoadJob(title, episodeItem.animeId, episodeItem.number,
                                    episodeItem.season, srcFlow, time, logger, erState, null), 3);
                    break;
                }
                case 2: {
                    // Show the "Watch" dialog
                    ShowQualityDialog state = new ShowQualityDialog(true, "Watch");
                    // Replaces any dialog state already held with a fresh visible one.
                    watchState.setValue(state);
                    break;
                }
                case 3: {
                    G_2.B(coroutineScope, null, null,
                            new StepThreeLoadJob(title, episodeItem.animeId, episodeItem.number,
                                    episodeItem.season, srcFlow, time, logger, erState, null), 3);
                    break;
                }
                case 4: {
                    // Set the done flag
                    doneState.setValue(Boolean.TRUE);
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
