/*
 * Draws one of three composable bodies, chosen by a kind code that each public constructor fixes:
 * an anime button (0), the friends screen with a tab row (1), and the friend requests list with
 * loading and empty states (2). Each constructor packs its own arguments into the same untyped
 * slots, and invoke casts them back according to kind. The slot order in a constructor and the
 * casts in its branch must therefore change together, or the casts fail at runtime. Every branch
 * checks the changed flags and the composer before drawing anything.
 */
package app.ui.screens

import W.G2_2
import W.V2_2
import W.Y0_2
import W.Y1_2
import app.api.HandleResponse
import app.api.Models
import app.compose.applyCompositeHash
import app.model.AnimeStatus
import app.ui.friends.FriendRequestsListContent
import app.ui.tabs.FriendsTabsContent
import app.viewmodel.FriendRequestsViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.PlayerViewModel2
import app.viewmodel.ServiceHolder
import kotlinx.coroutines.CoroutineScope

// Объединенный class для всех 3 callback ых Функций FriendsContentLambda
class FriendsContentLambda private constructor(
    private val kind: Int,
    private val navController: v3.z_2,
    private val secondary: Any?,
    private val holder: Any?,
    private val service: Any?,
    private val data: Any?,
    private val state: Z.X_2<*>,
    private val extra: Any?,
) : (Z.o_2, Int) -> Unit {

    /**
     * Kind 0 puts navStartAnime in secondary, the list state in holder, the ServiceHolder in
     * service, the anime info in data, the anime info state in state and the status state in
     * extra. The first branch of invoke reads them back in that order.
     */
    constructor(
        navController: v3.z_2,
        navStartAnime: v3.z_2,
        listState: G.C_2,
        serviceHolder: ServiceHolder,
        animeInfo: HandleResponse.HandleUiState.Success<*>,
        animeInfoState: Z.X_2<*>,
        animeStatus: Z.X_2<*>,
    ) : this(0, navController, navStartAnime, listState, serviceHolder, animeInfo, animeInfoState, animeStatus)

    /**
     * Kind 1 puts the MainViewModel in holder, the PlayerViewModel2 in service, the pager state in
     * data, the tab state in state and the CoroutineScope in extra, matching the casts in the
     * second branch.
     */
    constructor(
        navController: v3.z_2,
        navStartAnime: v3.z_2,
        mainViewModel: MainViewModel,
        playerViewModel: PlayerViewModel2,
        pagerState: I.e_2,
        tabState: Z.X_2<*>,
        scope: CoroutineScope,
    ) : this(1, navController, navStartAnime, mainViewModel, playerViewModel, pagerState, tabState, scope)

    /**
     * Kind 2 uses a different order. Secondary is the FriendRequestsViewModel, holder the list
     * state, service the snackbar host state, data the friends result, state the friends state and
     * extra the loading flag.
     */
    constructor(
        friends: HandleResponse.HandleUiState.Success<*>,
        listState: G.C_2,
        friendsState: Z.X_2<*>,
        navController: v3.z_2,
        viewModel: FriendRequestsViewModel,
        isLoading: Z.X_2<*>,
        snackbarHostState: Y1_2,
    ) : this(2, navController, viewModel, listState, snackbarHostState, friends, friendsState, isLoading)

    override fun invoke(
        composer: Z.o_2,
        changed: Int
    ) {
        when (kind) {
            0 -> {
                // Drawing is skipped only when the low two bits of changed equal 2 and
                // composer.x() returns true. For example, changed = 0 gives 0 and 3 = 0, so the
                // body always runs. With changed = 6, 6 and 3 = 2, so the outcome depends on x().
                if ((changed and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // The name is read from the state slot, not from data, and falls back to an
                    // empty string when the info payload or its russian field is null.
                    val stateFriend = state.value as HandleResponse.HandleUiState.Success<Models.AnimeService.GetAnimeInfo>
                    val friendName = stateFriend.data.data?.russian ?: ""
                    val anime = (data as HandleResponse.HandleUiState.Success<Models.AnimeService.GetAnimeInfo>).data
                    // The status state must hold a non-null AnimeStatus here. A null value makes
                    // the !! throw before the button is built.
                    val friend = ((extra as Z.X_2<*>).value as AnimeStatus?)!!
                    ButtonComponent(
                        navController = navController,
                        navStartAnime = secondary as v3.z_2,
                        nameAnime = friendName,
                        listState = holder as G.C_2,
                        viewModel = service as ServiceHolder,
                        animeInfo = anime,
                        entity = friend,
                        composer = composer,
                        changed = 0
                    )
                }
            }
            1 -> {
                if ((changed and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val modifier = l0.p_2.b
                    val measurePolicy = E.w_2.a(E.j_2.c, l0.c_2.n, composer, 0)
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = l0.a_2.c(composer, modifier)
                    val constructor = K0.j_2.b
                    // Emits the layout node and applies its measure policy, locals, hash and modifier
                    composer.X()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    Z.b_2.x(K0.j_2.g, composer, measurePolicy)
                    Z.b_2.x(K0.j_2.f, composer, locals)
                    val setHash = K0.j_2.j
                    // The hash is applied whenever composer.O is true. Otherwise it is applied
                    // only when composer.H() returns something other than the hash read from
                    // composer.P. The same check appears in both box layouts of the third branch.
                    if (composer.O || composer.H() != hash) {
                        applyCompositeHash(hash, composer, hash, setHash)
                    }
                    Z.b_2.x(K0.j_2.d, composer, materialized)
                    // changed is passed as the fixed value 384, not forwarded from this lambda's
                    // own flags.
                    FriendsScreen(
                        navController = navController,
                        navStartAnime = secondary as v3.z_2,
                        viewModel = holder as MainViewModel,
                        playerViewModel = service as PlayerViewModel2,
                        composer = composer,
                        changed = 384
                    )
                    val indicatorColor = (composer.k(W.O_2.a) as W.M_2).p
                    val pagerState = data as I.e_2
                    // The selected index is read from the pager state on every pass. The same
                    // pager state, tab state and scope go to FriendsTabsContent, so the tab row
                    // and its content follow one shared page position.
                    val currentPage = pagerState.i()
                    val indicator = FriendsTabLambdas.indicator
                    val scope = extra as CoroutineScope
                    // FriendsTabsContent is wrapped by h0.d_2.e under a fixed integer key and
                    // passed as the content argument. The shared indicator and the theme color are
                    // also passed alongside the current page.
                    G2_2.a(
                        currentPage, null, null, indicatorColor, 0L, 10, null, indicator,
                        h0.d_2.e(-1632096606, FriendsTabsContent(state, pagerState, scope), composer),
                        composer, 113442816, 86
                    )
                    composer.p(true)
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // The loading flag is checked first. While it is true the spinner branch runs
                    // even if a friends list is already present, and the list is not inspected at
                    // all.
                    val isLoading = (extra as Z.X_2<*>).value as Boolean
                    val center = l0.c_2.f
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val topStart = l0.c_2.b
                    val modifier = l0.p_2.b
                    if (isLoading) {
                        // Each of the three outcomes opens with its own composer.T key. The
                        // spinner, the empty message and the list therefore keep distinct keys
                        // when the flag or the list size changes between passes.
                        composer.T(-1702328929)
                        val fillModifier = androidx.compose.foundation.layout.c_2.c
                        val measurePolicy = E.q_2.d(topStart, false)
                        val hash = composer.P
                        val locals = composer.m()
                        val materialized = l0.a_2.c(composer, fillModifier)
                        val constructor = K0.j_2.b
                        composer.X()
                        if (composer.O) {
                            composer.l(constructor)
                        } else {
                            composer.h0()
                        }
                        Z.b_2.x(K0.j_2.g, composer, measurePolicy)
                        Z.b_2.x(K0.j_2.f, composer, locals)
                        val setHash = K0.j_2.j
                        if (composer.O || composer.H() != hash) {
                            applyCompositeHash(hash, composer, hash, setHash)
                        }
                        Z.b_2.x(K0.j_2.d, composer, materialized)
                        val indicatorModifier = androidx.compose.foundation.layout.c_2.k(boxScope.a(modifier, center), 35)
                        val colorScheme = W.O_2.a
                        Y0_2.a(
                            indicatorModifier, (composer.k(colorScheme) as W.M_2).a, 4,
                            (composer.k(colorScheme) as W.M_2).r, 1, composer, 384, 0
                        )
                        composer.p(true)
                        composer.p(false)
                    } else {
                        // data must be a Success whose data is a List, otherwise the cast fails.
                        // An empty list selects the centered text message, and any other list
                        // selects the lazy list.
                        val friends = data as HandleResponse.HandleUiState.Success<*>
                        if ((friends.data as List<*>).isEmpty()) {
                            composer.T(-1701484334)
                            val fillModifier = androidx.compose.foundation.layout.c_2.c
                            val measurePolicy = E.q_2.d(topStart, false)
                            val hash = composer.P
                            val locals = composer.m()
                            val materialized = l0.a_2.c(composer, fillModifier)
                            val constructor = K0.j_2.b
                            composer.X()
                            if (composer.O) {
                                composer.l(constructor)
                            } else {
                                composer.h0()
                            }
                            Z.b_2.x(K0.j_2.g, composer, measurePolicy)
                            Z.b_2.x(K0.j_2.f, composer, locals)
                            val setHash = K0.j_2.j
                            if (composer.O || composer.H() != hash) {
                                applyCompositeHash(hash, composer, hash, setHash)
                            }
                            Z.b_2.x(K0.j_2.d, composer, materialized)
                            V2_2.b(
                                "У вас нет заявок в друзья :(",
                                boxScope.a(modifier, center), (composer.k(W.O_2.a) as W.M_2).q, p8.n_2.x(16), null, 0L, null,
                                p8.n_2.x(16), 0, false, 0, 0, null, composer, 3078, 6, 130032
                            )
                            composer.p(true)
                            composer.p(false)
                        } else {
                            composer.T(-1700775953)
                            val arrangement = E.j_2.g(15)
                            val alignment = l0.c_2.o
                            composer.T(-1224400529)
                            // Uses the non-short-circuit or, so every g and i comparison runs on
                            // each pass, even after an earlier one has already reported a change.
                            val invalid = composer.g(friends) or composer.g(state) or composer.i(navController) or
                                composer.g(modifier) or composer.i(secondary as FriendRequestsViewModel)
                            // The value from composer.H() is reused as is unless invalid is true
                            // or it equals Z.k_2.a. In either of those cases, a new
                            // FriendRequestsListContent is built from the current friends,
                            // navigation, view model, snackbar and state, and handed to
                            // composer.e0.
                            var content = composer.H()
                            // Rebuilds the list content only when one of its inputs changed
                            if (invalid || content == Z.k_2.a) {
                                content = FriendRequestsListContent(
                                    data as HandleResponse.HandleUiState.Success<*>,
                                    navController,
                                    secondary as FriendRequestsViewModel,
                                    service as Y1_2,
                                    state
                                )
                                composer.e0(content)
                            }
                            val listContent = content as (Any?) -> Unit
                            composer.p(false)
                            // The list state taken from the holder slot and the cached listContent
                            // are passed together. The list therefore uses the same list state
                            // object that the caller supplied when building this lambda.
                            Y3.C_2.f(
                                null, holder as G.C_2, null, false, arrangement, alignment, null, false, null, listContent,
                                composer, 221184, 461
                            )
                            composer.p(false)
                        }
                    }
                }
            }
        }
    }
}
