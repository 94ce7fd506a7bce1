package app.anime.detail2

import app.anime.detail.ListContentType
import app.anime.detail.PlaceholderContent
import app.auth.AuthContentLambda
import app.details.DetailsCallbacks
import app.navigation.MainAppNavSetup
import app.navigation.TvLoginNavSetup
import app.player.NavComposableSingletons
import app.navigation.SettingsAndAuthContent
import app.shared.SharedController
import app.state.LoadState
import app.state.LoadedState
import app.viewmodel.AnimeDetailsViewModel
import app.viewmodel.AnimeRepository
import app.viewmodel.AuthUserViewModel
import app.viewmodel.AuthViewModel
import app.viewmodel.DownloadState
import app.viewmodel.EpisodeState
import app.viewmodel.FeedState
import app.viewmodel.HubState
import app.viewmodel.LoadingFlag
import app.viewmodel.NavState
import app.viewmodel.PageState
import app.viewmodel.PlayerState
import app.viewmodel.SessionState
import app.viewmodel.SettingsPageViewModel

/**
 * Shared body of two builders: mode 0 fills the details LazyColumn,
 * any other mode builds the root NavHost graph. The fields hold
 * different values depending on the mode.
 */
class RootNavContent : (Any?) -> Any? {
    val mode: Int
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
        navController: v3.z_2,
        authViewModel: AuthViewModel,
        authUserViewModel: AuthUserViewModel,
        settingsViewModel: SettingsPageViewModel,
        pageState: PageState,
        animeRepository: AnimeRepository,
        playerState: PlayerState,
        hubState: HubState,
        downloadState: DownloadState,
        loadingFlag: LoadingFlag,
        episodeState: EpisodeState,
        navState: NavState,
        feedState: FeedState,
        sessionState: SessionState
    ) {
        // Mode 1 keeps each field under its own name; any mode other than 0 takes the
        // graph-building branch in invoke.
        mode = 1
        this.navController = navController
        this.authViewModel = authViewModel
        this.authUserViewModel = authUserViewModel
        this.settingsViewModel = settingsViewModel
        this.pageState = pageState
        this.animeRepository = animeRepository
        this.playerState = playerState
        this.hubState = hubState
        this.downloadState = downloadState
        this.loadingFlag = loadingFlag
        this.episodeState = episodeState
        this.navState = navState
        this.feedState = feedState
        this.sessionState = sessionState
    }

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
        mode = 0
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
     * Mode 0 expects a LazyColumn scope as arg and mode 1 a NavHost graph builder; passing the
     * other kind fails its cast. Both branches return Unit.
     */
    override fun invoke(arg: Any?): Any? {
        return when (mode) {
            0 -> {
                val scope = arg as G.i
                val model = settingsViewModel as DetailsModel
                val details = authUserViewModel as LoadState
                val controller = navController
                val callbacks = pageState as DetailsCallbacks
                val headerFirstState = animeRepository as Z.X_2
                val headerSecondState = playerState as Z.X_2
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
                Unit
            }
            else -> {
                val builder = arg as v3.x_2
                val controller = navController
                val authViewModel = this.authViewModel as AuthViewModel
                val authUserViewModel = this.authUserViewModel as AuthUserViewModel
                val settingsViewModel = this.settingsViewModel as SettingsPageViewModel
                val authContent = AuthContentLambda(controller, authViewModel, authUserViewModel, settingsViewModel)
                val provider: v3.L_2 = builder.f
                // The auth pages are built as a nested graph with "AuthPage" as start destination
                // and "AuthNavGraph" as its route, using the outer builder's provider so the same
                // navigators are shared.
                val authGraphBuilder = v3.x_2(provider, "AuthPage", "AuthNavGraph")
                authContent.invoke(authGraphBuilder)
                val authGraph: v3.w_2 = authGraphBuilder.g()
                if (authGraph is w3.f_2) {
                    val composeDestination: w3.f_2 = authGraph
                }
                // The nested auth graph is added before the other destinations, ahead of the main
                // app graph.
                builder.h.add(authGraph)
                val pageState = this.pageState as PageState
                val feedState = this.feedState as FeedState
                val sessionState = this.sessionState as SessionState
                val animeRepository = this.animeRepository as AnimeRepository
                val playerState = this.playerState as PlayerState
                val hubState = this.hubState as HubState
                val downloadState = this.downloadState as DownloadState
                val loadingFlag = this.loadingFlag as LoadingFlag
                val episodeState = this.episodeState as EpisodeState
                val navState = this.navState as NavState
                val mainAppNavSetup = MainAppNavSetup(
                    settingsViewModel,
                    controller,
                    pageState,
                    animeRepository,
                    authUserViewModel,
                    playerState,
                    hubState,
                    downloadState,
                    loadingFlag,
                    episodeState,
                    navState,
                    feedState,
                    sessionState
                )
                // The main app graph is registered under the route "mainAppNavGraph" with no
                // arguments.
                g1.v_2.h(builder, "mainAppNavGraph", null, null, h0.c_2(331986909, mainAppNavSetup, true), 254)

                // Argument type falls back to textType when none was set
                val animeIdArgBuilder = Z.o0_2(28)
                // animeId arguments use this type, while translation, animeTitle, hubId and url
                // use textType and episode, season, seconds and episodesCount use numberType.
                val idType: v3.F_2 = v3.H_2.b
                val animeIdSpec = animeIdArgBuilder.b as u2.c_2
                animeIdSpec.b = idType
                val animeIdType = animeIdSpec.b as v3.H_2?
                val textType: v3.F_2 = v3.H_2.d
                val animeIdArg = v3.e_2("animeId", v3.f_2(animeIdType ?: textType))
                val translationSpec = Z.o0_2(28).b as u2.c_2
                translationSpec.b = textType
                val translationType = translationSpec.b as v3.H_2?
                val translationArg = v3.e_2("translation", v3.f_2(translationType ?: textType))
                val episodeArgBuilder = Z.o0_2(28)
                val numberType: v3.F_2 = v3.H_2.a
                val episodeSpec = episodeArgBuilder.b as u2.c_2
                episodeSpec.b = numberType
                val episodeType = episodeSpec.b as v3.H_2?
                val episodeArg = v3.e_2("episode", v3.f_2(episodeType ?: textType))
                val seasonSpec = Z.o0_2(28).b as u2.c_2
                seasonSpec.b = numberType
                val seasonType = seasonSpec.b as v3.H_2?
                val seasonArg = v3.e_2("season", v3.f_2(seasonType ?: textType))
                val secondsSpec = Z.o0_2(28).b as u2.c_2
                secondsSpec.b = numberType
                val secondsType = secondsSpec.b as v3.H_2?
                val secondsArg = v3.e_2("seconds", v3.f_2(secondsType ?: textType))
                val animeTitleSpec = Z.o0_2(28).b as u2.c_2
                animeTitleSpec.b = textType
                val animeTitleType = animeTitleSpec.b as v3.H_2?
                val animeTitleArg = v3.e_2("animeTitle", v3.f_2(animeTitleType ?: textType))
                val episodesCountSpec = Z.o0_2(28).b as u2.c_2
                episodesCountSpec.b = numberType
                val episodesCountType = episodesCountSpec.b as v3.H_2?
                val episodesCountArg = v3.e_2("episodesCount", v3.f_2(episodesCountType ?: textType))
                // The list order follows the placeholder order in the route below, but arguments
                // are matched by name, so the order is not what binds them.
                val mainAnimePlayerArgs = listOf(animeIdArg, translationArg, episodeArg, seasonArg, secondsArg, animeTitleArg, episodesCountArg)
                val mainAnimePlayerContent = SettingsAndAuthContent(controller, settingsViewModel, authUserViewModel, 4)
                // Every placeholder in the route has a matching named argument; renaming one
                // without the other leaves that argument unset at navigation time.
                g1.v_2.h(
                    builder,
                    "MainAnimePlayerPage/{animeId}/{translation}/{episode}/{season}/{seconds}/{animeTitle}/{episodesCount}",
                    mainAnimePlayerArgs, null, h0.c_2(548170368, mainAnimePlayerContent, true), 252
                )

                // SyraRelPage declares its own animeId argument, with the same type as the
                // player route, because argument lists are per destination.
                val jointAnimeIdSpec = Z.o0_2(28).b as u2.c_2
                jointAnimeIdSpec.b = idType
                val jointAnimeIdType = jointAnimeIdSpec.b as v3.H_2?
                val jointAnimeIdArg = v3.e_2("animeId", v3.f_2(jointAnimeIdType ?: textType))
                val hubIdSpec = Z.o0_2(28).b as u2.c_2
                hubIdSpec.b = textType
                val hubIdType = hubIdSpec.b as v3.H_2?
                val syraRelArgs = listOf(jointAnimeIdArg, v3.e_2("hubId", v3.f_2(hubIdType ?: textType)))
                val syraRelContent = SettingsAndAuthContent(authUserViewModel, controller, settingsViewModel)
                g1.v_2.h(builder, "SyraRelPage/{animeId}/{hubId}", syraRelArgs, null, h0.c_2(-1521918409, syraRelContent, true), 252)

                val urlSpec = Z.o0_2(28).b as u2.c_2
                urlSpec.b = textType
                val urlType = urlSpec.b as v3.H_2?
                val urlArgType = v3.f_2(urlType ?: textType)
                // The url is one path segment, so a caller must encode any slashes in it before
                // building the route or the route will not match.
                g1.v_2.h(builder, "WebPlayer/{url}", listOf(v3.e_2("url", urlArgType)), null, NavComposableSingletons.webPlayer, 252)

                // OfflinePlayer takes only animeId, translation and episode, a subset of the main
                // player arguments with the same types.
                val offlineAnimeIdSpec = Z.o0_2(28).b as u2.c_2
                offlineAnimeIdSpec.b = idType
                val offlineAnimeIdType = offlineAnimeIdSpec.b as v3.H_2?
                val offlineAnimeIdArg = v3.e_2("animeId", v3.f_2(offlineAnimeIdType ?: textType))
                val offlineTranslationSpec = Z.o0_2(28).b as u2.c_2
                offlineTranslationSpec.b = textType
                val offlineTranslationType = offlineTranslationSpec.b as v3.H_2?
                val offlineTranslationArg = v3.e_2("translation", v3.f_2(offlineTranslationType ?: textType))
                val offlineEpisodeSpec = Z.o0_2(28).b as u2.c_2
                offlineEpisodeSpec.b = numberType
                val offlineEpisodeType = offlineEpisodeSpec.b as v3.H_2?
                val offlineEpisodeArg = v3.e_2("episode", v3.f_2(offlineEpisodeType ?: textType))
                g1.v_2.h(
                    builder, "OfflinePlayer/{animeId}/{translation}/{episode}",
                    listOf(offlineAnimeIdArg, offlineTranslationArg, offlineEpisodeArg), null, NavComposableSingletons.offlinePlayer, 252
                )

                val tvLoginContent = TvLoginNavSetup(controller)
                // The TV login page is a plain destination with no arguments, outside the nested
                // auth graph.
                g1.v_2.h(builder, "TvLoginPage", null, null, h0.c_2(1435369990, tvLoginContent, true), 254)
                Unit
            }
        }
    }
}
