/*
 * Packs many unrelated UI actions into one function: kind picks a branch of invoke, and each
 * branch casts the untyped target and payload to what it needs, so a kind paired with the wrong
 * arguments fails with ClassCastException only when invoked. Branches navigate, launch coroutine
 * tasks, compute a rating share, a URL path or a serializer name map, or decode an image;
 * side-effect branches return Unit.
 */
package app.ui.content2

import W.M1_2
import Y9.I_2
import android.graphics.ImageDecoder
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.anime.detail3.NavBuilderAction
import app.callbacks.CallbackTask
import app.events.ActionEvent
import app.pagescreen.PageRefresher
import app.pagescreen.ResetSettingsEmitter
import app.playertasks.PlayerViewModelTask
import app.profile.FlagToggleAction
import anime.models.AnimeRates
import app.storage.SettingsStore
import app.ui.screens.ActionButton
import app.ui.screens.MainViewModelTask
import app.ui.screens.SettingsStoreTask
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import app.viewmodel.AuthSource
import app.viewmodel.ClearHistoryContinuation
import app.viewmodel.LibraryViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.PlayerViewModel
import app.viewmodel.RecentEpisodeWithPoster
import hub.actions.PlayerLaunchArgs
import io.ktor.utils.io.B_2
import io.ktor.utils.io.k_2
import jb.c0_2
import jb.w_2
import jb.x_2
import kotlin.jvm.internal.t_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lb.s_2
import q0.i
import v3.z_2
import java.nio.Buffer
import java.nio.ByteBuffer

/**
 * The roles of target and payload depend on kind: for 4 target is the navigator and payload the
 * launch arguments, while for 9 target holds the callbacks and payload the scope.
 */
class DispatchAction(private val kind: Int, private val target: Any?, private val payload: Any?) : () -> Any? {

    /**
     * Kind 20 matches no branch, so invoke takes the else path: it runs action, then calls
     * navigator.o().
     */
    constructor(action: Function0<*>, navigator: z_2) : this(20, navigator, action)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // An empty list gives null here, and the route becomes "AnimePage/null".
                val recentEpisode = ((payload as SuccessState<*>).data as List<RecentEpisodeWithPoster?>).getOrNull(0)
                val s = "AnimePage/" + recentEpisode?.animeId
                (target as z_2).n(s)
                Unit
            }
            1 -> {
                val scope = Qa.f0_2.b
                val writeBlock = J9.g_2(payload as Z9.f_2, null)
                B_2.r(scope, target as ta.h_2, writeBlock, 2).b as k_2
            }
            2 -> {
                // Share of one rating bucket: the entry's value over the sum of all stats, e.g. 30
                // out of 10+30+60 gives 0.3; the division is done in Float, so a zero sum yields
                // NaN or Infinity instead of throwing.
                val value = ((target as Map.Entry<*, *>).value as Number).toInt().toFloat()
                var total = 0
                for (next in (payload as AnimeRates).stats.values) {
                    total += next.toInt()
                }
                value / total
            }
            3 -> {
                (target as MutableList<*>).clear()
                val flag = payload as MutableState<Boolean>
                flag.value = !(flag.value as Boolean)
                Unit
            }
            4 -> {
                val args = payload as PlayerLaunchArgs
                val episodeIndex = args.episodeIndex
                // Targets the following episode: index 3 puts 4 in the route, and a null index
                // leaves "null" as that segment.
                val nextEpisode = if (episodeIndex != null) episodeIndex + 1 else null
                val s = "MainAnimePlayerPage/" + args.animeId + "/" + args.translationId + "/" + nextEpisode + "/" + args.season + "/0/" + args.title + "/" + args.picture
                val navigator = target as z_2
                navigator.l(s, NavBuilderAction(navigator, 0))
                Unit
            }
            5 -> {
                // Returns "" when the target list is empty or when no '/' follows the skipped
                // prefix.
                if (!(target as ArrayList<*>).isEmpty()) {
                    val url = payload as I_2
                    val pathStart = url.f.indexOf('/', url.h.a.length + 3)
                    if (pathStart != -1) {
                        val f = url.f
                        val pathEnd = f.indexOfAny(charArrayOf('?', '#'), pathStart, false)
                        if (pathEnd == -1) f.substring(pathStart) else f.substring(pathStart, pathEnd)
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            }
            6 -> {
                (target as Function0<*>).invoke()
                i.a(payload as i)
                Unit
            }
            7 -> {
                val viewModel = payload as MainViewModel
                // Kinds 7, 8, 10, 12, 14 and 15 only start a task on the target scope and return
                // Unit without waiting for it to finish.
                val task = MainViewModelTask(viewModel, null)
                (target as CoroutineScope).launch(block = task)
                Unit
            }
            8 -> {
                val settingsStore = payload as SettingsStore
                val task = SettingsStoreTask(settingsStore, null)
                (target as CoroutineScope).launch(block = task)
                Unit
            }
            9 -> {
                val callbacks = target as List<((Any?) -> Any?)?>
                // Every entry, null included, is printed to standard output, and each non-null
                // callback gets its own coroutine on the payload scope, started in list order; the
                // list built by map is discarded.
                callbacks.map { next ->
                    println(next)
                    if (next != null) {
                        val task = CallbackTask(next, null)
                        (payload as CoroutineScope).launch(block = task)
                    }
                    Unit
                }
                Unit
            }
            10 -> {
                val viewModel = payload as PlayerViewModel
                val task = PlayerViewModelTask(viewModel, null)
                (target as CoroutineScope).launch(block = task)
                Unit
            }
            11 -> {
                val serializer = target as x_2
                // A descriptor already held in serializer.b is returned as is; otherwise one is
                // built, named by the payload string, sized to the number of values, with each
                // value's name added in array order.
                var descriptor: c0_2? = serializer.b
                if (descriptor == null) {
                    val values = serializer.a
                    val length = values.size
                    val s = payload as String
                    val enumDescriptor = w_2(s, length)
                    for (entry in values) {
                        enumDescriptor.k(entry.name, false)
                    }
                    descriptor = enumDescriptor
                }
                descriptor
            }
            12 -> {
                val flag = payload as MutableState<Boolean>
                val task = FlagToggleAction(flag, null)
                (target as CoroutineScope).launch(block = task)
                Unit
            }
            13 -> {
                (payload as MutableState<Boolean>).value = true
                val libraryViewModel = target as LibraryViewModel
                libraryViewModel.viewModelScope.launch(block = ClearHistoryContinuation(libraryViewModel, null))
                libraryViewModel.loadHistoryPage(0)
                Unit
            }
            14 -> {
                val authSource = payload as AuthSource
                val task = ResetSettingsEmitter(authSource, null)
                (target as CoroutineScope).launch(block = task)
                Unit
            }
            15 -> {
                val hostState = payload as M1_2
                val task = PageRefresher(hostState, null)
                (target as CoroutineScope).launch(block = task)
                Unit
            }
            16 -> {
                val component = target as q4.f_2
                val reference = payload as kotlin.jvm.internal.e_2
                ActionButton.z(pa.k_2(component, reference))
            }
            17 -> {
                // Maps each alternative name to the index of the element declaring it, e.g. names
                // ["id","key"] on element 0 and ["uid"] on element 2 give {id=0, key=0, uid=2}.
                val map = LinkedHashMap<String, Int>()
                val json = payload as kb.d_2
                val config = json.a
                val descriptor = target as hb.g_2
                s_2.l(descriptor, json)
                val elementCount = descriptor.f()
                for (index in 0 until elementCount) {
                    val annotations = descriptor.h(index) as Iterable<*>
                    val list = ArrayList<Any?>()
                    for (next in annotations) {
                        if (next is kb.w_2) {
                            list.add(next)
                        }
                    }
                    // Only an element with exactly one kb.w_2 annotation contributes names; one
                    // with none or several is ignored.
                    val namesAnnotation = (if (list.size == 1) list[0] else null) as kb.w_2?
                    if (namesAnnotation != null) {
                        val names = namesAnnotation.names
                        if (names != null) {
                            for (name in names) {
                                val entity = if (descriptor.e() == hb.i.g) "enum value" else "property"
                                // A name already mapped, by this or an earlier element, aborts
                                // with fb.i naming both elements, called enum values when
                                // descriptor.e() equals hb.i.g and properties otherwise.
                                if (map.containsKey(name)) {
                                    val message = "The suggested name '" + name + "' for " + entity + " " + descriptor.g(index) + " is already one of the names for " + entity + " " + descriptor.g((qa.A_2.N0(name, map) as Number).toInt()) + " in " + descriptor
                                    throw fb.i(message)
                                }
                                map[name] = index
                            }
                        }
                    }
                }
                // With no names collected, qa.v_2.b is returned instead of the empty map.
                return if (map.isEmpty()) qa.v_2.b else map
            }
            18 -> {
                (target as (ActionEvent) -> Any?).invoke(payload as ActionEvent)
                Unit
            }
            19 -> {
                val listenerFlag = payload as t_2
                val decodeRequest = target as r4.e_2
                // imageSource is closed by use once decoding returns, and the decoded drawable
                // becomes the result of invoke.
                val imageSource = p8.n_2.y(decodeRequest.a, decodeRequest.c)
                imageSource.use {
                    val source = p8.n_2.C(imageSource, decodeRequest.b, true)
                    // When C returns null, the whole buffered source is copied into a direct
                    // ByteBuffer and decoded from memory instead.
                    ImageDecoder.decodeDrawable(source ?: run {
                        val bufferedSource = imageSource.g0()
                        val buffer = bufferedSource.use {
                            bufferedSource.s(Long.MAX_VALUE)
                            // The capacity comes from bufferedSource.q().c after
                            // s(Long.MAX_VALUE), and read repeats until q().r() is true.
                            val direct = ByteBuffer.allocateDirect(bufferedSource.q().c.toInt())
                            while (!bufferedSource.q().r()) {
                                bufferedSource.q().read(direct)
                            }
                            (direct as Buffer).flip()
                            direct
                        }
                        ImageDecoder.createSource(buffer)
                    }, o4.w_2(decodeRequest, listenerFlag, 1))
                }
            }
            else -> {
                (payload as Function0<*>).invoke()
                (target as z_2).o()
                Unit
            }
        }
    }
}
