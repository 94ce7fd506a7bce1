/*
 * Packs up to six captured values and a scope into one parameterless callback; on invocation it
 * casts them back and either runs a check in place or launches one coroutine job on the scope.
 * Each public constructor stores its arguments in fixed slots and fixes the kind, and invoke reads
 * the same slots with matching casts, so a constructor and its branch must be changed together.
 * Kind 2 launches nothing. It picks an episode to resume from loaded saves, or else the first
 * translation, and passes a route string to z_2.n, or it shows a toast.
 */
package app.dispatch

import api.models.episodes.GetEpisodesSaves
import app.models.GetAnimeEpisodesTranslation
import syrarel.HubInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import W.Y1_2
import androidx.compose.runtime.MutableState
import app.storage.SettingsStore
import app.storage.UserStore
import android.content.Context
import android.net.Uri
import android.widget.Toast
import app.shared.AgeRatings
import app.ui.screens.FriendListLoader
import app.player.PlayerParams
import app.cache.AnimeCache
import app.profile.ShowcaseRefreshJob
import app.profile.ApplyStatusCoroutine
import app.viewmodel.DownloadViewModel
import app.viewmodel.PlayerViewModel
import app.viewmodel.AnimeFoldersViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.CommentsViewModel
import app.viewmodel.EditPageViewModel
import v3.z_2
import anime.models.GetAnimeInfo
import app.episode.PreviousEpisodeJob
import app.storage.RemoteSource
import dornerex.WebPlayerLoader
import app.navigation.OpenPlayerJob
import app.episodes.ui.SkipTimerCoroutine
import app.profile.ProfileState
import app.api.HandleResponse.HandleUiState
import java.util.NoSuchElementException

/**
 * The primary constructor is private, so kind is only ever one of the nine values the public
 * constructors pass, 0 through 8. The fields are typed Any? and regain their types only through
 * the casts in invoke, where a mismatched slot would throw ClassCastException.
 */
class DeferredAction private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val scope: Any?
) : () -> Unit {

    /**
     * Each parameter is stored in the slot that shares its name, whatever its position in the
     * list. This one sets kind 4, and the z_2 given last lands in second.
     */
    constructor(first: (() -> Unit)?, scope: CoroutineScope, third: String, fourth: PlayerParams, fifth: UserStore, second: z_2) :
        this(4, first, second, third, fourth, fifth, scope)

    constructor(fifth: (Boolean) -> Unit, scope: CoroutineScope, second: MutableState<*>, first: MutableState<*>, third: MutableState<*>, fourth: SettingsStore) :
        this(1, first, second, third, fourth, fifth, scope)

    constructor(fourth: (String) -> Unit, scope: CoroutineScope, fifth: UserStore, second: Context, third: String, first: DownloadViewModel) :
        this(3, first, second, third, fourth, fifth, scope)

    constructor(scope: CoroutineScope, second: MutableState<Boolean>, first: CommentsViewModel, fifth: MutableState<*>, third: MutableState<*>, fourth: MainViewModel) :
        this(7, first, second, third, fourth, fifth, scope)

    constructor(scope: CoroutineScope, first: AnimeCache, second: MutableState<*>, fifth: Context, third: AnimeFoldersViewModel, fourth: MutableState<*>) :
        this(5, first, second, third, fourth, fifth, scope)

    constructor(scope: CoroutineScope, third: String, first: HubInfo, fifth: Context, fourth: PlayerViewModel, second: MutableState<*>) :
        this(8, first, second, third, fourth, fifth, scope)

    constructor(scope: CoroutineScope, first: EditPageViewModel, second: MutableState<*>, fifth: UserStore, fourth: Y1_2, third: MutableState<*>) :
        this(6, first, second, third, fourth, fifth, scope)

    constructor(scope: CoroutineScope, first: DownloadViewModel, fifth: UserStore, third: String, fourth: Y1_2, second: MutableState<Boolean>) :
        this(0, first, second, third, fourth, fifth, scope)

    constructor(scope: ProfileState, first: Context, fifth: GetAnimeInfo, third: z_2, second: MutableState<*>, fourth: MutableState<*>) :
        this(2, first, second, third, fourth, fifth, scope)

    /**
     * Dispatches on kind; kind 8 has no case of its own and is handled by the else branch.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val f = fifth as UserStore
                val h = fourth as Y1_2
                val c = second as MutableState<Boolean>
                val e = first as DownloadViewModel
                val g = third as String
                // SaveEpisodeCoroutine reads the token, saves, and sets the Boolean state to true
                // only if that succeeds.
                val c_ = SaveEpisodeCoroutine(e, f, g, h, c)
                (scope as CoroutineScope).launch(block = c_)
            }

            1 -> {
                val c = second as MutableState<*>
                // The total is second's value times 60 plus first's value. With second 2 and first
                // 15 it is 135; if storedSeconds on third also returns 135, no job is launched and
                // fifth is called with false instead.
                val i1 = (c.value as Number).toInt() * 60
                val e = first as MutableState<*>
                // Only a differing total launches SkipTimerCoroutine. Both Number casts throw if a
                // state holds anything non-numeric.
                if ((e.value as Number).toInt() + i1 != RemoteSource.storedSeconds(third as MutableState<*>)) {
                    val h = fourth as SettingsStore
                    val c_ = SkipTimerCoroutine(h, c, e)
                    (scope as CoroutineScope).launch(block = c_)
                } else {
                    val b1 = false
                    (fifth as (Boolean) -> Unit).invoke(b1)
                }
            }

            2 -> {
                // The scope slot holds a ProfileState here rather than a CoroutineScope.
                val d = scope as ProfileState
                val b1 = false
                val r1 = d.canResume
                // canResume is nullable, so the test below passes only when it is true; false and
                // null both fall to the last toast.
                val c = r1 == b1
                val e = first as Context
                if (!c && r1 != null) {
                    val f = fifth as GetAnimeInfo
                    // A non-empty blockedReason, or a formatted age rating of "18+", leads to the
                    // other toast instead.
                    if (f.blockedReason == "" && AgeRatings.format(f.ageRating) != "18+") {
                        val c1 = second as MutableState<*>
                        val z = c1.value is HandleUiState.Success<*>
                        val g = third as z_2
                        // This default title is used in the route when titles or its primary value
                        // is null.
                        var s = "Без названия"
                        val b2 = f.titles
                        val h = f.episodesCount
                        if (z) {
                            val value = c1.value as HandleUiState.Success<*>
                            // Saves are used only when second holds a Success with a non-empty
                            // collection; otherwise control falls to the translation fallback
                            // below.
                            if ((value.data as Collection<*>).isNotEmpty()) {
                                val value1 = c1.value as HandleUiState.Success<*>
                                val iterator = (value1.data as Iterable<*>).iterator()
                                if (!iterator.hasNext()) {
                                    throw NoSuchElementException()
                                }
                                // Resume from the save with the highest episode number
                                var o = iterator.next()
                                // A linear scan keeps the first save with the strictly highest
                                // number, treating a null episode as 0. For numbers 3, null, 7, 7
                                // it keeps the first 7.
                                if (iterator.hasNext()) {
                                    val f1 = (o as GetEpisodesSaves).episode
                                    var i1 = f1?.number ?: 0
                                    do {
                                        val o1 = iterator.next()
                                        val f2 = (o1 as GetEpisodesSaves).episode
                                        val e1 = f2?.number ?: 0
                                        if (i1 < e1) {
                                            o = o1
                                            i1 = e1
                                        }
                                    } while (iterator.hasNext())
                                }

                                val i1 = o as GetEpisodesSaves
                                val f1 = i1.episode
                                val integer = f1?.animeId
                                val f2 = i1.episode
                                val integer1 = f2?.number
                                val integer2 = f2?.season

                                if (b2 != null) {
                                    val c2 = b2.primary
                                    if (c2 != null) {
                                        s = c2
                                    }
                                }
                                // Route segments are joined with "/" and the title is encoded, so
                                // a title containing "/" stays one segment; null fields appear as
                                // the text "null".
                                z_2.n(g, "MainAnimePlayerPage/" + integer + "/" + i1.translationId + "/" + integer1 + "/" + integer2 + "/" + i1.position + "/" + Uri.encode(s) + "/" + h, null, 6)
                                // The return skips the fallback, so a resume from saves never also
                                // builds the episode-one route.
                                return
                            }
                        }

                        // The fallback needs a positive episode count and a non-empty Success in
                        // fourth. If either is missing, the branch ends with no route and no
                        // toast.
                        if (h > 0) {
                            val h1 = fourth as MutableState<*>
                            if (h1.value is HandleUiState.Success<*>) {
                                val value = h1.value as HandleUiState.Success<*>
                                if ((value.data as Collection<*>).isNotEmpty()) {
                                    val value1 = h1.value as HandleUiState.Success<*>
                                    // Uses the first translation; data must be a List here, not
                                    // just a Collection as the emptiness check requires.
                                    val a = ((value1.data as List<*>)[0] as GetAnimeEpisodesTranslation).id

                                    if (b2 != null) {
                                        val c2 = b2.primary
                                        if (c2 != null) {
                                            s = c2
                                        }
                                    }
                                    // Starts at episode 1 and position 0, with the anime's own id
                                    // and season.
                                    z_2.n(g, "MainAnimePlayerPage/" + f.id + "/" + a + "/1/" + f.season + "/0/" + Uri.encode(s) + "/" + h, null, 6)
                                }
                            }
                        }
                    } else {
                        // Duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(e, "Недоступно!", 0).show()
                    }
                } else {
                    Toast.makeText(e, "Откройте эпизод ниже", 0).show()
                }
            }

            3 -> {
                val c = second as Context
                val g = third as String
                val f = fifth as UserStore
                val d = scope as CoroutineScope
                val h = fourth as (String) -> Unit
                val e = first as DownloadViewModel
                // The scope is passed to WebPlayerLoader as well as used to launch it.
                val c_ = WebPlayerLoader(d, h, c, g, e, f)
                d.launch(block = c_)
            }

            4 -> {
                val e = first as (() -> Unit)?
                if (e != null) {
                    e.invoke()
                } else {
                    val h = fourth as PlayerParams
                    val f = fifth as UserStore
                    val c = second as z_2
                    val g = third as String
                    val c_ = OpenPlayerJob(g, h, f, c)
                    (scope as CoroutineScope).launch(block = c_)
                }
            }

            5 -> {
                val f = fifth as Context
                val g = third as AnimeFoldersViewModel
                val h = fourth as MutableState<*>
                val e = first as AnimeCache
                val c = second as MutableState<*>
                val h0_ = FriendListLoader(e, c, f, g, h)
                (scope as CoroutineScope).launch(block = h0_)
            }

            6 -> {
                val f = fifth as UserStore
                val h = fourth as Y1_2
                val g = third as MutableState<*>
                val e = first as EditPageViewModel
                val c = second as MutableState<*>
                val e_ = ApplyStatusCoroutine(e, c, f, h, g)
                (scope as CoroutineScope).launch(block = e_)
            }

            7 -> {
                val c = second as MutableState<Boolean>
                // The flag is set synchronously before the launch, so it is already true when
                // invoke returns, before ShowcaseRefreshJob runs; the job also receives that
                // state.
                c.value = true
                val g = third as MutableState<*>
                val h = fourth as MainViewModel
                val e = first as CommentsViewModel
                val f = fifth as MutableState<*>
                val y_ = ShowcaseRefreshJob(e, f, g, h, c)
                (scope as CoroutineScope).launch(block = y_)
            }

            else -> {
                val h = fourth as PlayerViewModel
                val c = second as MutableState<*>
                val g = third as String
                val e = first as HubInfo
                val f = fifth as Context
                // Reached for kind 8, the constructor taking HubInfo and PlayerViewModel.
                val a_ = PreviousEpisodeJob(g, e, f, h, c)
                (scope as CoroutineScope).launch(block = a_)
            }
        }
    }
}
