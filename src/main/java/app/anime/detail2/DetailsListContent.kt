/*
 * Fills the details list with a header item, an info item and then either one row per entry or a
 * single placeholder, depending on the loading flag and on whether the loaded entries are empty.
 * The constructor stores its fourteen arguments in fields whose names do not match their contents.
 * invoke reads each field back by casting it to the type it was stored as. Each call of invoke
 * rebuilds the items from the current states. The header and the entry rows share the model,
 * controller, callbacks and the two header states.
 */
package app.anime.detail2

import app.anime.detail.ListContentType
import app.anime.detail.PlaceholderContent
import app.details.DetailsCallbacks
import app.shared.SharedController
import app.state.LoadState
import app.state.LoadedState
import app.viewmodel.AnimeDetailsViewModel

/**
 * The details LazyColumn filler that once shared RootNavContent's class (its mode 0): the header,
 * info, entries or placeholder items of a details list.
 */
class DetailsListContent : (Any?) -> Any? {
    /**
     * navController keeps its own meaning and is passed on without a cast; every other field below
     * holds a value under another name and is recast in invoke.
     */
    val navController: v3.z_2
    val authViewModel: Any
    val authUserViewModel: Any
    val settingsViewModel: Any
    val pageState: Any
    val animeRepository: Any
    val playerState: Any
    val hubState: Any
    val downloadState: Any
    val loadingFlag: Any
    val episodeState: Any
    val navState: Y1.U
    val feedState: Any
    val sessionState: Any

    constructor(
        entriesState: LoadState,
        detailsState: LoadState,
        model: DetailsModel,
        navController: v3.z_2,
        callbacks: DetailsCallbacks,
        headerFirstState: Z.X_2,
        headerSecondState: Z.X_2,
        detailsScope: Qa.E_2,
        detailsViewModel: AnimeDetailsViewModel,
        sharedController: SharedController,
        infoFirstState: Z.X_2,
        infoSecondState: Z.X_2,
        hostState: W.Y1_2,
        loadingState: Z.X_2
    ) {
        // The fields are reused under other meanings in this mode: authViewModel holds the entries
        // state, authUserViewModel the details state, settingsViewModel the model, and so on.
        // invoke casts them back by the same mapping, so both places must change together.
        this.authViewModel = entriesState
        this.authUserViewModel = detailsState
        this.settingsViewModel = model
        this.navController = navController
        this.pageState = callbacks
        this.animeRepository = headerFirstState
        this.playerState = headerSecondState
        this.episodeState = detailsScope
        this.navState = detailsViewModel
        this.feedState = sharedController
        this.hubState = infoFirstState
        this.downloadState = infoSecondState
        this.sessionState = hostState
        this.loadingFlag = loadingState
    }

    /**
     * The argument must be the list scope of type G.i, or the first cast throws; everything else
     * comes from the stored fields.
     */
    override fun invoke(arg: Any?): Any? {
        val scope = arg as G.i
        val model = settingsViewModel as DetailsModel
        val details = authUserViewModel as LoadState
        val controller = navController
        val callbacks = pageState as DetailsCallbacks
        val headerFirstState = animeRepository as Z.X_2
        val headerSecondState = playerState as Z.X_2
        // The header reads the details state, while the entry rows below get the entries list
        // instead; both take the model, controller, callbacks and the same two header states.
        val header = DetailsHeaderItem(details, model, controller, callbacks, headerFirstState, headerSecondState)
        // The header item is added first so that it stays at the top above the info item
        // and whatever list or placeholder follows.
        G.i.k(scope, h0.c_2(2092086276, header, true))
        val detailsViewModel = navState as AnimeDetailsViewModel
        val sharedController = feedState as SharedController
        val infoSecondState = downloadState as Z.X_2
        val hostState = sessionState as W.Y1_2
        val detailsScope = episodeState as Qa.E_2
        val infoFirstState = hubState as Z.X_2
        // The info item takes the details state last, together with the details scope, host state
        // and the two info states, which are separate from the two header states.
        val info = DetailsInfoItem(model, detailsScope, hostState, infoFirstState, infoSecondState, sharedController, detailsViewModel, details)
        G.i.k(scope, h0.c_2(2122222843, info, true))
        // While the loading flag is true, a placeholder is shown and the entries state is
        // never read, so it need not be loaded yet.
        if ((loadingFlag as Z.X_2).value as Boolean) {
            val loadingPlaceholder = PlaceholderContent(2)
            G.i.k(scope, h0.c_2(1650491423, loadingPlaceholder, true))
        } else {
            // This cast assumes that once loading is false the entries state is a
            // LoadedState; any other LoadState would throw here.
            val entries = authViewModel as LoadedState
            // An empty list gets a single placeholder item rather than zero rows, so the
            // column still shows something under the info item.
            if (!(entries.data as Collection<*>).isEmpty()) {
                val list = entries.data as List<*>
                val size = list.size
                val contentType = ListContentType(list, 1)
                val entryItem = DetailsEntryItem(list, model, controller, callbacks, headerFirstState, headerSecondState)
                // One item is emitted per entry, for example 12 entries give 12 rows, with
                // ListContentType over the same list as the content type; no keys are
                // passed.
                scope.l(size, null, contentType, h0.c_2(-632812321, entryItem, true))
            } else {
                val emptyPlaceholder = PlaceholderContent(3)
                G.i.k(scope, h0.c_2(-860216408, emptyPlaceholder, true))
            }
        }
        // The class is typed as a function from Any? to Any?, so Unit is returned although callers
        // get no result from it.
        return Unit
    }
}
