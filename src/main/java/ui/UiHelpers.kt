package ui

import A.E0_2
import E.q0_2
import E.u0_2
import F5.A0_2
import H8.p_2
import H8.r_2
import H8.t_2
import H8.u_2
import H8.v_2
import L0.v0_2
import L5.Y_2
import Qa.E_2
import R.H_2
import V0.L_2
import V0.n_2
import W.M_2
import W.O1_2
import W.O_2
import W.V2_2
import W.a1_2
import W.j0_2
import Z.X_2
import Z.c0_2
import Z.d0_2
import Z.o_2
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import android.view.inputmethod.ExtractedText
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.media3.exoplayer.ExoPlayer
import clicks.ClickAction
import controls.PlayerControlsRestart
import dialogs.DialogRestart
import domains.BackendDomain
import e.j_2
import emoji.EmojiRestart
import episodes.EpisodeDialogRestart
import app.ui.screens.C0_2
import app.ui.screens.H0_2
import app.ui.screens.e0_2
import folders.FolderStatistics
import gallery.ImageDialogContent
import h2.w_2
import h2.x_2
import icons.ControlIcons
import io.ktor.utils.io.ByteReadChannel
import java.nio.charset.Charset
import java.util.Collections
import jb.D_2
import jb.Q_2
import jb.a0_2
import jb.h0_2
import jb.i0_2
import jb.p0_2
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import l0.s_2
import layouts.LayoutRestart
import model.EpisodeInfo
import player.EpisodeSaveEffect
import player.OverlayTimeoutEffect
import player.PlaybackPositionEffect
import player.PlayerLifecycleEffect
import player.PlayerScreenContent
import player.PlayerScreenRestart
import player.PlayerStartEffect
import player.SyncPlaybackEffect
import profile.OpenProfileAction
import qa.m_2
import quality.SavedStateInit
import r2.C_2
import s0.G_2
import search.SearchButtonAction
import search.SearchButtonRestart
import settings.DismissAction
import settings.SettingsDialogContent
import settings.SettingsDialogRestart
import storage.AppSettings
import storage.AppStorage
import timer.TimePickerRestart
import users.UserRowRestart
import v3.z_2
import viewmodels.AnimePageViewModel
import app.viewmodel.AuthViewModel
import viewmodels.PlayerViewModel
import viewmodels.SettingsPageViewModel
import widgets.AnimatedButtonContent
import widgets.PickerValueSetter
import x.D0_2
import x.L0_2
import x.T

/**
 * Subclasses supply label(); value() is open and by default works only when the receiver is one of
 * eight G8 types, each read through its field d.
 */
abstract class UiHelpers {

    abstract fun label(): String

    /**
     * Tests the receiver against the G8 types in a fixed order and returns the first match's d;
     * for G8.c_2 and G8.h_2, d is first passed through K8.a_2 or K8.c_2. Because these are plain
     * is-tests, a receiver matching more than one listed type takes the branch that comes first.
     */
    open fun value(): Any? {
        if (this is G8.g_2) {
            return this.d
        }
        if (this is G8.f_2) {
            return this.d
        }
        if (this is G8.b_2) {
            return this.d
        }
        if (this is G8.e_2) {
            return this.d
        }
        if (this is G8.c_2) {
            return K8.a_2(this.d)
        }
        if (this is G8.h_2) {
            return K8.c_2(this.d)
        }
        if (this is G8.a_2) {
            return this.d
        }
        // The last type is tested with !is so that a receiver outside all eight types throws
        // O9.e_2 and never reaches a read of d.
        if (this !is G8.d_2) {
            throw O9.e_2()
        }
        return this.d
    }

    companion object {
        /**
         * Exposed to Java callers as a plain static field through JvmField; it starts as null.
         */
        @JvmField
        var sharedState: SharedState? = null

        @JvmField
        var flag: Boolean = false

        /**
         * Takes b() of the response and then d() of that result, adding no checks of its own;
         * bodyAsChannel and bodyAsText also start from b() of the same response type.
         */
        @JvmStatic
        fun requestOf(response: V9.b_2): T9.b_2 {
            return response.b().d()
        }

        /**
         * Returns true as soon as one annotation passes both tests, so later entries are not
         * examined; a text whose annotation list is null, or where no entry passes, yields false.
         */
        @JvmStatic
        fun hasIntersectingAnnotation(text: V0.g_2): Boolean {
            val length = text.c.length
            val annotations = text.b
            if (annotations != null) {
                val size = annotations.size
                for (index in 0 until size) {
                    // Every entry is cast to V0.e_2, so an element of any other type throws
                    // ClassCastException here instead of being skipped.
                    val range = annotations[index] as V0.e_2
                    // An entry counts only if its item a is an n_2 and V0.i.b accepts it with 0
                    // and the text length as one pair and the entry's b and c as the other; for a
                    // five-character text the first pair is always 0 and 5.
                    if (range.a is n_2 && V0.i.b(0, length, range.b, range.c)) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Picks a serializer for a generic class from the already resolved serializers of its type
         * arguments, choosing by exact KClass equality. Lists and their kin give jb.c_2 with mode
         * 0, HashSet mode 1, the other sets mode 2; HashMap gives D_2 mode 0, the other maps mode
         * 1; Map.Entry and Pair give Q_2 modes 0 and 1; Triple gives p0_2; arrays give i0_2. Any
         * other class ends in a0_2.d with all argument serializers spread.
         */
        @JvmStatic
        fun parametrizedSerializer(
            kClass: KClass<*>,
            serializers: ArrayList<fb.a_2>,
            elementClassProvider: () -> Any?
        ): fb.a_2? {
            // The list must hold as many serializers as the chosen branch indexes: one for
            // collections and arrays, two for maps, Map.Entry and Pair, three for Triple. Fewer
            // throws IndexOutOfBoundsException, and these branches ignore any extra entries.
            val serializer: fb.a_2?
            if (kClass != Collection::class && kClass != List::class && kClass != MutableList::class
                && kClass != ArrayList::class
            ) {
                // Matching is exact, so HashSet gets its own mode and LinkedHashSet is listed
                // separately below; a KClass for some other Set implementation matches none of
                // these checks and reaches the fallback.
                if (kClass == HashSet::class) {
                    serializer = jb.c_2(serializers[0], 1)
                } else if (kClass != Set::class && kClass != MutableSet::class && kClass != LinkedHashSet::class) {
                    if (kClass == HashMap::class) {
                        serializer = D_2(serializers[0], serializers[1], 0)
                    } else if (kClass != Map::class && kClass != MutableMap::class && kClass != LinkedHashMap::class) {
                        if (kClass == Map.Entry::class) {
                            val keySerializer = serializers[0]
                            val valueSerializer = serializers[1]
                            serializer = Q_2(keySerializer, valueSerializer, 0)
                        } else if (kClass == Pair::class) {
                            val keySerializer = serializers[0]
                            val valueSerializer = serializers[1]
                            serializer = Q_2(keySerializer, valueSerializer, 1)
                        } else if (kClass == Triple::class) {
                            val aSerializer = serializers[0]
                            val bSerializer = serializers[1]
                            val cSerializer = serializers[2]
                            serializer = p0_2(aSerializer, bSerializer, cSerializer)
                        } else if (kClass.java.isArray) {
                            @Suppress("UNCHECKED_CAST")
                            val elementClass = elementClassProvider() as KClass<Any>
                            val elementSerializer = serializers[0]
                            serializer = i0_2(elementClass, elementSerializer)
                        } else {
                            serializer = null
                        }
                    } else {
                        serializer = D_2(serializers[0], serializers[1], 1)
                    }
                } else {
                    serializer = jb.c_2(serializers[0], 2)
                }
            } else {
                serializer = jb.c_2(serializers[0], 0)
            }
            // A null here means no branch matched. The spread keeps the serializers in their
            // original list order, so for a user class Box<Int, String> the Int serializer is
            // passed first.
            if (serializer == null) {
                return a0_2.d(kClass, *serializers.toTypedArray())
            }
            return serializer
        }

        /**
         * Remembers a launcher for an activity-result contract and keeps its registration in step
         * with the registry, key, contract and callback. The registry owner comes from the c.e_2.a
         * local when that is present, otherwise from walking the Context chain. The holder and
         * launcher slots are filled once, so callers get the same c.g_2 instance on every later
         * call. The register lambda E0_2, and the value Z.D_2 builds from it, are rebuilt when
         * their inputs report a change.
         */
        @JvmStatic
        fun rememberLauncher(contract: f.a_2, onResult: (Any?) -> Unit, composer: o_2, changed: Int): c.g_2 {
            // The first Z.b_2.w result is discarded and only the call itself remains; the second
            // wraps onResult, and currentOnResult, not the raw lambda, is what enters the
            // registration.
            Z.b_2.w(contract, composer)
            val currentOnResult = Z.b_2.w(onResult, composer)
            // The key comes from H0_2.y with no inputs and c.c_2.h as initializer, cast to String;
            // it takes part in both change checks below.
            val key = H0_2.y(arrayOf<Any?>(), null, c.c_2.h, composer, 3072, 6) as String
            var registryOwner = composer.k(c.e_2.a) as j_2?
            if (registryOwner == null) {
                composer.T(1006590171)
                var context: Context? = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                // Walk the context wrappers until one of them owns a result registry.
                while (true) {
                    // A ContextWrapper that is not a j_2 is unwrapped through baseContext, and a
                    // wrapper that is a j_2 ends the loop as the owner. Any context that is not a
                    // ContextWrapper sets the result to null, so this walk never finds an owner
                    // that is not itself a wrapper.
                    if (context is ContextWrapper) {
                        if (context !is j_2) {
                            context = context.baseContext
                            continue
                        }
                    } else {
                        context = null
                    }
                    registryOwner = context as j_2?
                    break
                }
            } else {
                composer.T(1006589303)
            }
            composer.p(false)
            // Reached when neither the local nor the wrapper walk produced an owner, for example
            // with a bare Context that wraps nothing.
            if (registryOwner == null) {
                throw IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")
            }
            val activityResultRegistry = registryOwner.activityResultRegistry
            // Holder and launcher are created only while their slot equals Z.k_2.a and have no
            // change keys, so both persist through every later call, and the launcher always wraps
            // that same holder.
            var holderValue = composer.H()
            val empty = Z.k_2.a
            if (holderValue === empty) {
                holderValue = c.a_2()
                composer.e0(holderValue)
            }
            val holder = holderValue as c.a_2
            var launcherValue = composer.H()
            if (launcherValue === empty) {
                launcherValue = c.g_2(holder)
                composer.e0(launcherValue)
            }
            val launcher = launcherValue as c.g_2
            // Five checks decide whether the register lambda is rebuilt: holder, registry and
            // contract through composer.i, key and currentOnResult through composer.g. They are
            // joined with or rather than ||, so every check call is made on every pass even after
            // one has reported a change.
            val registerChanged = composer.i(holder) or composer.i(activityResultRegistry) or composer.g(key) or
                composer.i(contract) or composer.g(currentOnResult)
            var registerValue = composer.H()
            if (registerChanged || registerValue === empty) {
                registerValue = E0_2(holder, activityResultRegistry, key, contract, currentOnResult, 4)
                composer.e0(registerValue)
            }
            @Suppress("UNCHECKED_CAST")
            val register = registerValue as (Any?) -> Any?
            val disposeChanged = composer.g(activityResultRegistry) or composer.g(key) or composer.g(contract)
            var disposeValue = composer.H()
            if (disposeChanged || disposeValue === empty) {
                disposeValue = Z.D_2(register)
                composer.e0(disposeValue)
            }
            // The returned object is the launcher from its once-filled slot, never the register
            // lambda or the Z.D_2 value.
            return launcher
        }

        /**
         * Asks serializerOrNull first, and a0_2.i is called with the class only on a miss; a
         * serializer found by a0_2.d or in the h0_2.a map comes back unchanged.
         */
        @JvmStatic
        fun serializerFor(kClass: KClass<*>): fb.a_2 {
            val serializer = serializerOrNull(kClass)
            if (serializer == null) {
                a0_2.i(kClass)
            }
            return serializer
        }

        /**
         * Looks the type up through v5.b_2.Q with true as the third argument, the flag
         * serializerForTypeOrNull passes as false. On a null result the type is reduced to a
         * KClass by a0_2.h, and that class goes to a0_2.i.
         */
        @JvmStatic
        fun serializerForType(module: Z3.a_2, type: KType): fb.a_2 {
            val serializer = v5.b_2.Q(module, type, true)
            if (serializer == null) {
                val kClass = a0_2.h(type)
                a0_2.i(kClass)
            }
            return serializer
        }

        /**
         * Two-step lookup: a0_2.d with only the class, then the h0_2.a map keyed by the same
         * KClass. A class found in neither gets null from the map's get, and that null is the
         * result.
         */
        @JvmStatic
        fun serializerOrNull(kClass: KClass<*>): fb.a_2? {
            val serializer = a0_2.d(kClass)
            if (serializer == null) {
                return h0_2.a.get(kClass) as fb.a_2?
            }
            return serializer
        }

        /**
         * Same lookup as serializerForType, but with the flag false and no handling of a miss, so
         * callers see the null directly.
         */
        @JvmStatic
        fun serializerForTypeOrNull(module: Z3.a_2, type: KType): fb.a_2? {
            return v5.b_2.Q(module, type, false)
        }

        /**
         * Resolves one serializer per type argument and keeps their order. With failOnMissing
         * true, every argument goes through serializerForType, and a miss leads to a0_2.i. With
         * false, the first null ends the whole call with null, so a partial list is never
         * returned. For arguments [Int, Foo] where only Foo has no serializer, the false path adds
         * the Int entry, hits Foo, and returns null.
         */
        @JvmStatic
        fun serializersForArguments(
            module: Z3.a_2,
            typeArguments: List<KType>,
            failOnMissing: Boolean
        ): ArrayList<fb.a_2>? {
            if (failOnMissing) {
                // Both paths size the list from qa.o_2.Q with the argument list and 10 before any
                // serializer is added.
                val serializers = ArrayList<fb.a_2>(qa.o_2.Q(typeArguments, 10))
                for (type in typeArguments) {
                    serializers.add(serializerForType(module, type))
                }
                return serializers
            }
            val serializers = ArrayList<fb.a_2>(qa.o_2.Q(typeArguments, 10))
            for (type in typeArguments) {
                val serializer = serializerForTypeOrNull(module, type)
                if (serializer == null) {
                    return null
                }
                serializers.add(serializer)
            }
            return serializers
        }

        // Moves or shrinks the target range once the deleted range has been removed from the text.
        @JvmStatic
        fun rangeAfterDelete(target: Long, deleted: Long): Long {
            // targetMin and targetMax start from L_2.e and L_2.d of the target. Every branch below
            // edits these two copies, and R7.g_2.i combines them at the end, so target itself is
            // never altered.
            var targetMin = L_2.e(target)
            var targetMax = L_2.d(target)
            val deletedMin = L_2.e(deleted)
            val targetEnd = L_2.d(target)
            // Overlap test: deletedMin below targetEnd, and the target's L_2.e below the deleted
            // range's L_2.d. A target ending at 5 with a deletion whose L_2.e is 5 fails it, and
            // in the else branch 5 > 5 is also false, so such a target comes back with its values
            // unchanged.
            if ((deletedMin < targetEnd) and (L_2.e(target) < L_2.d(deleted))) {
                // Deletion covering the whole target: both ends collapse onto the deleted range's
                // L_2.e, giving an empty range there. With target 4..6 and deletion 2..8, both
                // ends become 2.
                if ((L_2.e(deleted) <= L_2.e(target)) and (L_2.d(target) <= L_2.d(deleted))) {
                    targetMin = L_2.e(deleted)
                    targetMax = targetMin
                } else if ((L_2.e(target) <= L_2.e(deleted)) and !(L_2.d(deleted) > L_2.d(target))) {
                    targetMax -= L_2.c(deleted)
                } else {
                    // Partial overlap. When deletedStart is above targetMin, the target's end is
                    // cut back to the deletion's L_2.e; otherwise the start moves to that L_2.e
                    // and the end drops by L_2.c. With target 4..10 and deletion 8..12, 8 > 4
                    // holds, so the result is 4..8.
                    val deletedStart = L_2.e(deleted)
                    if (targetMin >= L_2.d(deleted) || deletedStart > targetMin) {
                        targetMax = L_2.e(deleted)
                    } else {
                        targetMin = L_2.e(deleted)
                        targetMax -= L_2.c(deleted)
                    }
                }
            } else if (targetMax > L_2.e(deleted)) {
                targetMin -= L_2.c(deleted)
                targetMax -= L_2.c(deleted)
            }
            return R7.g_2.i(targetMin, targetMax)
        }

        /**
         * Looper.myLooper() returns null on a thread that has no looper, which also differs from
         * the main looper, so such threads throw as well.
         */
        @JvmStatic
        fun checkMainThread() {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw IllegalStateException("Must be called from the main thread.")
            }
        }

        /**
         * Validates args through function.g with t_2.g and turns the outcome into an H8.l_2 error.
         * An r_2 result passes silently, p_2 is a count problem, and H8.q_2 is a type problem that
         * is still let through when function.i(args) equals r_2.e. Any other result throws O9.e_2.
         */
        @JvmStatic
        fun checkArguments(function: u_2, args: ArrayList<Any?>) {
            val result = function.g(args, t_2.g)
            if (result !is r_2) {
                if (result is p_2) {
                    // lastArgument comes from m_2.u0 on function.b() and may be null, which counts
                    // as a false flag. Its flag b picks the wording, so with result.e of 2 the
                    // message is built from "At least " or "Exactly ", then 2, then " argument(s)
                    // expected.".
                    val lastArgument = m_2.u0(function.b()) as v_2?
                    throw H8.l_2(
                        null,
                        O1_2.b(
                            StringBuilder()
                                .append(if (if (lastArgument != null) lastArgument.b else false) "At least" else "Exactly")
                                .append(' '),
                            result.e,
                            " argument(s) expected."
                        )
                    )
                }
                if (result !is H8.q_2) {
                    throw O9.e_2()
                }
                // A second check runs function.i on the same args, and the type message is raised
                // only when that outcome differs from r_2.e; result.e is reported as expected and
                // result.f as received.
                if (function.i(args) != r_2.e) {
                    throw H8.l_2(null, "Invalid argument type: expected " + result.e + ", got " + result.f + ".")
                }
            }
        }

        /**
         * Adds a charset parameter only to content types whose main type d is text in any letter
         * case. Any other type, such as application/json, comes back as the same object.
         */
        @JvmStatic
        fun withCharsetIfText(contentType: Y9.h_2, charset: Charset): Y9.h_2 {
            // Kotlin's lowercase() uses the invariant locale, so a value like TEXT matches the
            // same way whatever the device locale is.
            val type = contentType.d.lowercase()
            if (type != "text") {
                return contentType
            }
            return contentType.r("charset", g0.c_2.t(charset))
        }

        /**
         * Draws three buttons side by side: replay and forward sized with 40 and play/pause with
         * 60, all sharing the same background colour, circle clip and horizontalPadding. isPlaying
         * and playbackState are passed as lambdas and read inside the body. Their results are kept
         * in slots that refresh when a fresh reading reports a change, and the middle button's
         * icon depends on those two readings.
         */
        @JvmStatic
        fun PlayerControls(
            modifier: s_2,
            isPlaying: () -> Boolean,
            playbackState: () -> Int,
            onReplayClick: () -> Unit,
            onPauseToggle: () -> Unit,
            onForwardClick: () -> Unit,
            composer: o_2,
            changed: Int
        ) {
            composer.V(-366365165)
            // Each parameter owns a two-value group starting at bits 1, 4, 7, 10, 13 and 16 in
            // argument order. The larger value of each pair (4, 32, 256, 2048, 16384, 131072) is
            // set when composer.g or composer.i reports true, and the smaller one otherwise. All
            // six checks always run and are ored onto changed.
            val dirty = changed or (if (composer.g(modifier)) 4 else 2) or (if (composer.i(isPlaying)) 32 else 16) or
                (if (composer.i(playbackState)) 256 else 128) or (if (composer.i(onReplayClick)) 2048 else 1024) or
                (if (composer.i(onPauseToggle)) 16384 else 8192) or (if (composer.i(onForwardClick)) 131072 else 65536)
            // 0x12493 keeps bit 0 plus the smaller flag of each group, and 74898 is 0x12492. The
            // body is therefore skipped only when bit 0 is clear, every group holds its smaller
            // flag and composer.x() is true; composer.N() then runs instead of drawing.
            if ((0x12493 and dirty) == 74898 && composer.x()) {
                composer.N()
            } else {
                // currentPlaying only serves as the change key. When composer.h reports a change
                // or the slot is empty, isPlaying is called a second time, and that second reading
                // is what gets stored and drawn.
                val currentPlaying = isPlaying()
                composer.T(5004770)
                val playingChanged = composer.h(currentPlaying)
                var playingValue = composer.H()
                val empty = Z.k_2.a
                if (playingChanged || playingValue === empty) {
                    playingValue = isPlaying()
                    composer.e0(playingValue)
                }
                val playing = playingValue as Boolean
                composer.p(false)
                // Same pattern for playbackState with composer.e as the check; the stored value is
                // cast through Number, so it is read back as an Int.
                val currentState = playbackState()
                composer.T(5004770)
                val stateChanged = composer.e(currentState)
                var stateValue = composer.H()
                if (stateChanged || stateValue === empty) {
                    stateValue = playbackState()
                    composer.e0(stateValue)
                }
                val state = (stateValue as Number).toInt()
                composer.p(false)
                // From here to the Z.b_2.x call with K0.j_2.d the row's node is set up. A node
                // comes from K0.j_2.b when composer.O is set, and h0() is called otherwise. Then
                // the policy, the locals and the materialized modifier each go to Z.b_2.x with
                // their K0.j_2 key. ub.d_2.n runs only when O is set or the slot value differs
                // from compositeKey. FolderStatisticsBar, TimePicker, EpisodesPanel and
                // EpisodeHeader repeat this sequence.
                val rowModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                val rowPolicy = u0_2.a(E.j_2.e, l0.c_2.l, composer, 54)
                val compositeKey = composer.P
                val locals = composer.m()
                val materialized = l0.a_2.c(composer, rowModifier)
                val nodeFactory = K0.j_2.b
                composer.X()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                Z.b_2.x(K0.j_2.g, composer, rowPolicy)
                Z.b_2.x(K0.j_2.f, composer, locals)
                val setKeyHash = K0.j_2.j
                if (composer.O || composer.H() != compositeKey) {
                    ub.d_2.n(compositeKey, composer, compositeKey, setKeyHash)
                }
                Z.b_2.x(K0.j_2.d, composer, materialized)
                val base = l0.p_2.b
                val horizontalPadding = 30f
                // All three buttons start from the same chain: base passed through a_2.n with
                // horizontalPadding and 0, then clipped with circle through ff.m_2.k, then sized.
                // Only the middle button uses 60 instead of smallSize.
                val replayPadded = androidx.compose.foundation.layout.a_2.n(base, horizontalPadding, 0.0f, 2)
                val circle = L.g_2.a
                val replayClipped = ff.m_2.k(replayPadded, circle)
                val smallSize = 40f
                val replaySized = androidx.compose.foundation.layout.c_2.k(replayClipped, smallSize)
                val buttonBackground = A.i.e(64, 64, 64, 0.2f)
                val rectangle = G_2.a
                val replayModifier = androidx.compose.foundation.a_2.b(replaySized, buttonBackground, rectangle)
                composer.T(5004770)
                // The replay lambda is rebuilt only when bits 10 to 12 equal 2048, onReplayClick's
                // larger flag. With changed 0 and composer.i(onReplayClick) true the group holds
                // 2048 and a new ClickAction(23, …) is made; an unchanged callback gives 1024, and
                // the stored action is reused.
                val replayChanged = (dirty and 0x1c00) == 2048
                var replayValue = composer.H()
                if (replayChanged || replayValue === empty) {
                    replayValue = ClickAction(23, onReplayClick)
                    composer.e0(replayValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onReplay = replayValue as () -> Unit
                composer.p(false)
                a1_2.f(onReplay, replayModifier, false, null, ControlIcons.replay, composer, 196608, 28)
                val pauseSized = androidx.compose.foundation.layout.c_2.k(
                    ff.m_2.k(androidx.compose.foundation.layout.a_2.n(base, horizontalPadding, 0.0f, 2), circle),
                    60f
                )
                composer.T(5004770)
                // Same rule for onPauseToggle with mask 0xe000 and 16384, and below for
                // onForwardClick with 0x70000 and 131072. The first ClickAction argument is 23, 24
                // and 25 for the three buttons.
                val pauseChanged = (0xe000 and dirty) == 16384
                var pauseValue = composer.H()
                if (pauseChanged || pauseValue === empty) {
                    pauseValue = ClickAction(24, onPauseToggle)
                    composer.e0(pauseValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onPause = pauseValue as () -> Unit
                composer.p(false)
                // Unlike the other two buttons, the middle one gets its click through a_2.e on the
                // modifier chain, and it is drawn by j0_2.a with the content description
                // "Play/Pause" instead of by a1_2.f.
                val pauseModifier = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.a_2.e(pauseSized, null, onPause, 7),
                        A.i.e(64, 64, 64, 0.2f),
                        rectangle
                    ),
                    8f
                )
                // Three cases: playing shows resource 2131231151; not playing with state 11 shows
                // 2131231159; any other combination, for example not playing with state 3, shows
                // 2131231156.
                val icon: x0.b_2
                if (playing) {
                    composer.T(-56023620)
                    icon = x5.e_2.E(2131231151, 0, composer)
                    composer.p(false)
                } else if (!playing && state == 11) {
                    composer.T(-55846920)
                    icon = x5.e_2.E(2131231159, 0, composer)
                    composer.p(false)
                } else {
                    composer.T(-55730825)
                    icon = x5.e_2.E(2131231156, 0, composer)
                    composer.p(false)
                }
                j0_2.a(icon, "Play/Pause", pauseModifier, s0.q_2.f, composer, 3120, 0)
                val forwardModifier = androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.c_2.k(
                        ff.m_2.k(androidx.compose.foundation.layout.a_2.n(base, horizontalPadding, 0.0f, 2), circle),
                        smallSize
                    ),
                    A.i.e(64, 64, 64, 0.2f),
                    rectangle
                )
                composer.T(5004770)
                val forwardChanged = (dirty and 0x70000) == 131072
                var forwardValue = composer.H()
                if (forwardChanged || forwardValue === empty) {
                    forwardValue = ClickAction(25, onForwardClick)
                    composer.e0(forwardValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onForward = forwardValue as () -> Unit
                composer.p(false)
                a1_2.f(onForward, forwardModifier, false, null, ControlIcons.forward, composer, 196608, 28)
                composer.p(true)
            }
            // Runs on both the skip path and the draw path. The Restart object receives the
            // arguments as passed and changed, not dirty, plus a trailing 2.
            val scope = composer.r()
            if (scope != null) {
                scope.d = PlayerControlsRestart(
                    modifier, isPlaying, playbackState, onReplayClick, onPauseToggle, onForwardClick, changed, 2
                )
            }
        }

        // Capacity and overflow fall back to their defaults when the matching mask bit is set.
        @JvmStatic
        fun channel(capacity: Int, mask: Int, onBufferOverflow: Sa.a_2): Sa.h_2 {
            // resolvedCapacity and overflow are working copies, so the mask bits override the
            // arguments without touching them; mask 3 therefore means capacity 0 with SUSPEND,
            // whatever values were passed.
            var resolvedCapacity = capacity
            var overflow = onBufferOverflow
            if ((mask and 1) != 0) {
                resolvedCapacity = 0
            }
            if ((mask and 2) != 0) {
                overflow = Sa.a_2.SUSPEND
            }
            // Capacity cases in order: -2, -1 (the CONFLATED case named in the message below), 0,
            // Int.MAX_VALUE, and any other value. Capacity 5 with SUSPEND gives Sa.h_2(5), while 5
            // with DROP_OLDEST gives Sa.s_2(5, DROP_OLDEST).
            if (resolvedCapacity != -2) {
                if (resolvedCapacity != -1) {
                    if (resolvedCapacity != 0) {
                        if (resolvedCapacity != Int.MAX_VALUE) {
                            if (overflow == Sa.a_2.SUSPEND) {
                                return Sa.h_2(resolvedCapacity)
                            }
                            return Sa.s_2(resolvedCapacity, overflow)
                        }
                        // Int.MAX_VALUE ignores overflow and always yields Sa.h_2(Int.MAX_VALUE).
                        return Sa.h_2(Int.MAX_VALUE)
                    }
                    // Capacity 0 stays zero only with SUSPEND; any other overflow turns it into
                    // Sa.s_2 with capacity 1 and that overflow.
                    if (overflow == Sa.a_2.SUSPEND) {
                        return Sa.h_2(0)
                    }
                    return Sa.s_2(1, overflow)
                }
                // CONFLATED accepts only SUSPEND and then produces Sa.s_2(1, DROP_OLDEST). Mask
                // bit 2 resets overflow first, so a call with capacity -1, mask 2 and any overflow
                // value passes this check and returns that same pair.
                if (overflow != Sa.a_2.SUSPEND) {
                    throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                }
                val dropOldest = Sa.a_2.DROP_OLDEST
                return Sa.s_2(1, dropOldest)
            }
            // -2 with SUSPEND takes its capacity from Sa.k_2.b; with any other overflow it becomes
            // Sa.s_2(1, overflow), the same result capacity 0 gives.
            if (overflow == Sa.a_2.SUSPEND) {
                val defaultCapacity = Sa.k_2.b
                return Sa.h_2(defaultCapacity)
            }
            return Sa.s_2(1, overflow)
        }

        /**
         * Shows the settings dialog through C0_2.g, passing a dismiss action and a content lambda
         * that receives nearly every value prepared here. The body collects
         * settingsPageViewModel.state and authViewModel.userState, remembers a coroutine scope,
         * two boolean states and an interaction source, and builds the saved state from
         * SavedStateInit. AppSettings and AppStorage are created from the context on each run of
         * the body rather than kept in a slot.
         */
        @JvmStatic
        fun SettingsDialog(
            modifier: s_2,
            navController: z_2,
            mainGraphsNavController: z_2,
            episode: EpisodeInfo?,
            fromPlayer: Boolean,
            isShowQualitiesDialog: (Boolean) -> Unit,
            isShowModalValue: (Boolean) -> Unit,
            settingsPageViewModel: SettingsPageViewModel,
            currentDomain: String,
            authViewModel: AuthViewModel,
            composer: o_2,
            changed: Int
        ) {
            composer.V(442010499)
            // A group is checked here only when changed leaves its bits empty. If the caller
            // already set them, for example changed with 4 in bits 1 to 2, those bits are kept and
            // composer.g(modifier) is not called. The ten groups start at bits 1, 4, 7 and so on
            // up to 28.
            var dirty = if ((changed and 6) == 0) (if (composer.g(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.i(navController)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.i(mainGraphsNavController)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.g(episode)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.h(fromPlayer)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.i(isShowQualitiesDialog)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.i(isShowModalValue)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.i(settingsPageViewModel)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composer.g(currentDomain)) 67108864 else 33554432)
            }
            if ((0x30000000 and changed) == 0) {
                dirty = dirty or (if (composer.i(authViewModel)) 536870912 else 268435456)
            }
            // 0x12492493 selects bit 0 and the smaller flag of all ten groups, and 306783378 is
            // 0x12492492. Skipping therefore needs every group at its smaller flag, bit 0 clear
            // and composer.x() true.
            if ((0x12492493 and dirty) == 306783378 && composer.x()) {
                composer.N()
            } else {
                val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                val settings = AppSettings(context)
                val storage = AppStorage(context)
                // Z.b_2.l is applied to both view-model flows, state here and userState below, and
                // those results are what SavedStateInit and SettingsDialogContent receive.
                val settingsState = Z.b_2.l(settingsPageViewModel.state, composer)
                var scopeValue = composer.H()
                val empty = Z.k_2.a
                // The scope from Z.b_2.m is stored once with no key, so it stays the same object
                // for as long as this slot lives.
                if (scopeValue === empty) {
                    scopeValue = Z.b_2.m(composer)
                    composer.e0(scopeValue)
                }
                val coroutineScope = scopeValue as E_2
                val screenWidth = (composer.k(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp.toFloat()
                val noInputs = arrayOf<Any?>()
                composer.T(-1633490746)
                // The initializer is rebuilt when fromPlayer's group equals 16384 or composer.g
                // reports settingsState changed. It then goes to H0_2.y with an empty input array,
                // the same helper rememberLauncher uses for its key.
                val initChanged = ((0xe000 and dirty) == 16384) or composer.g(settingsState)
                var initValue = composer.H()
                if (initChanged || initValue === empty) {
                    initValue = SavedStateInit(settingsState, fromPlayer)
                    composer.e0(initValue)
                }
                @Suppress("UNCHECKED_CAST")
                val init = initValue as () -> Any?
                composer.p(false)
                val savedState = H0_2.y(noInputs, null, init, composer, 0, 6) as c0_2
                composer.T(1849434622)
                // firstFlag and secondFlag both start false from Z.b_2.t and have no keys; the
                // interaction source and secondFlag are read through ub.d_2.i rather than
                // composer.H directly.
                var firstFlagValue = composer.H()
                if (firstFlagValue === empty) {
                    firstFlagValue = Z.b_2.t(false)
                    composer.e0(firstFlagValue)
                }
                val firstFlag = firstFlagValue as X_2
                val interactionValue = ub.d_2.i(composer, false, 1849434622)
                val interactionSource = (if (interactionValue === empty) ub.d_2.g(composer) else interactionValue) as C.l_2
                var secondFlagValue = ub.d_2.i(composer, false, 1849434622)
                if (secondFlagValue === empty) {
                    secondFlagValue = Z.b_2.t(false)
                    composer.e0(secondFlagValue)
                }
                val secondFlag = secondFlagValue as X_2
                composer.p(false)
                val userState = Z.b_2.l(authViewModel.userState, composer)
                composer.T(5004770)
                // Bits 19 to 21 belong to isShowModalValue and 1048576 is its larger flag, so only
                // a changed callback rebuilds DismissAction with code 0. The same callback is also
                // passed to SettingsDialogContent.
                val dismissChanged = (0x380000 and dirty) == 1048576
                var dismissValue = composer.H()
                if (dismissChanged || dismissValue === empty) {
                    dismissValue = DismissAction(0, isShowModalValue)
                    composer.e0(dismissValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onDismiss = dismissValue as () -> Unit
                composer.p(false)
                // h0.d_2.e wraps SettingsDialogContent with key 1424668172. Its constructor takes
                // the values in an order unlike this function's parameters, so any change to the
                // list must follow that constructor.
                C0_2.g(
                    onDismiss,
                    null,
                    h0.d_2.e(
                        1424668172,
                        SettingsDialogContent(
                            screenWidth, modifier, fromPlayer, interactionSource, context, savedState, userState,
                            navController, coroutineScope, storage, mainGraphsNavController, episode, isShowModalValue,
                            currentDomain, settings, isShowQualitiesDialog, secondFlag, firstFlag, settingsState
                        ),
                        composer
                    ),
                    composer,
                    384,
                    2
                )
            }
            // The Restart object gets all ten arguments as passed plus changed.
            val scope = composer.r()
            if (scope != null) {
                scope.d = SettingsDialogRestart(
                    modifier, navController, mainGraphsNavController, episode, fromPlayer, isShowQualitiesDialog,
                    isShowModalValue, settingsPageViewModel, currentDomain, authViewModel, changed
                )
            }
        }

        /**
         * Draws a line through E.q_2.a from the modifier, an optional indent, a height derived
         * from the thickness, and color as background. When h1.f_2.a finds the thickness equal to
         * 0, the height becomes 1 divided by a() of the h1.c_2 read through v0_2.h.
         */
        @JvmStatic
        fun Divider(modifier: s_2, color: Long, thickness: Float, startIndent: Float, composer: o_2, changed: Int) {
            var lineThickness = thickness
            var indent = startIndent
            composer.V(-1249392198)
            // 0xd80 sets bits 7 to 8 and 10 to 11 outright, the groups for thickness and
            // startIndent, so those two are never checked against the composer; only modifier and
            // color are.
            val dirty = changed or (if (composer.g(modifier)) 4 else 2) or (if (composer.f(color)) 32 else 16) or 0xd80
            // composer.K receives bit 0 and whether the bits under 0x493 differ from 1170 (0x492).
            // When K returns false, the else branch calls composer.N() and nothing is drawn.
            if (composer.K(dirty and 1, (dirty and 0x493) != 1170)) {
                composer.P()
                // When bit 0 of changed is set and composer.w() is false, composer.N() runs and
                // the arguments stay as passed. On every other path thickness becomes 1 and indent
                // 0, replacing what the caller gave.
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.N()
                } else {
                    lineThickness = 1f
                    indent = 0f
                }
                composer.q()
                var indentModifier: s_2 = l0.p_2.b
                // An indent of exactly 0 adds no padding, so indentModifier stays l0.p_2.b and
                // modifier.f combines with that base.
                if (indent != 0.0f) {
                    indentModifier = androidx.compose.foundation.layout.a_2.p(indentModifier, indent, 0.0f, 0.0f, 0.0f, 14)
                }
                val lineHeight: Float
                // For thickness 0, an a() value of 2 gives a height of 0.5. Any other thickness,
                // such as 1, is used as the height unchanged.
                if (h1.f_2.a(lineThickness, 0.0f)) {
                    composer.T(-129273423)
                    lineHeight = 1.0f / (composer.k(v0_2.h) as h1.c_2).a()
                    composer.p(false)
                } else {
                    composer.T(-129206866)
                    composer.p(false)
                    lineHeight = lineThickness
                }
                E.q_2.a(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.c(
                            androidx.compose.foundation.layout.c_2.b(modifier.f(indentModifier), 1.0f),
                            lineHeight
                        ),
                        color,
                        G_2.a
                    ),
                    composer,
                    0
                )
            } else {
                composer.N()
            }
            val scope = composer.r()
            if (scope != null) {
                // The Restart object stores lineThickness and indent after the replacements above,
                // so a rerun passes those values and not the arguments first given.
                scope.d = H_2(modifier, color, lineThickness, indent, changed)
            }
        }

        /**
         * Draws a bar clipped through ff.m_2.k with L.g_2.c(10), sized with 50 by c_2.c and backed
         * by colour H of the M_2 scheme. Inside it goes one coloured segment per folder that is
         * paired with a colour, each weighted by that folder's share of the total count.
         */
        @JvmStatic
        fun FolderStatisticsBar(
            foldersStatisticsList: List<FolderStatistics>,
            colors: List<Long>,
            composer: o_2,
            changed: Int
        ) {
            val base = l0.p_2.b
            composer.V(2088333848)
            var dirty = if ((changed and 6) == 0) (if (composer.g(base)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.i(foldersStatisticsList)) 32 else 16)
            }
            // colors is checked only when changed leaves bits 7 to 8 empty. 0x93 selects bits 0,
            // 1, 4 and 7, and 146 is 0x92, so skipping needs bit 0 clear and each of the three
            // groups at its smaller flag.
            if (((if ((changed and 0x180) == 0) dirty or (if (composer.i(colors)) 256 else 128) else dirty) and 0x93) == 146 &&
                composer.x()
            ) {
                composer.N()
            } else {
                val barModifier = androidx.compose.foundation.layout.c_2.c(
                    androidx.compose.foundation.layout.c_2.b(ff.m_2.k(base, L.g_2.c(10)), 1.0f),
                    50f
                )
                val barBackground = (composer.k(O_2.a) as M_2).H
                val rectangle = G_2.a
                val backgroundModifier = androidx.compose.foundation.a_2.b(barModifier, barBackground, rectangle)
                val rowPolicy = u0_2.a(E.j_2.a, l0.c_2.k, composer, 0)
                val compositeKey = composer.P
                val locals = composer.m()
                val materialized = l0.a_2.c(composer, backgroundModifier)
                val nodeFactory = K0.j_2.b
                composer.X()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                Z.b_2.x(K0.j_2.g, composer, rowPolicy)
                Z.b_2.x(K0.j_2.f, composer, locals)
                val setKeyHash = K0.j_2.j
                if (composer.O || composer.H() != compositeKey) {
                    ub.d_2.n(compositeKey, composer, compositeKey, setKeyHash)
                }
                Z.b_2.x(K0.j_2.d, composer, materialized)
                composer.T(1934773597)
                val folderIterator = foldersStatisticsList.iterator()
                val colorIterator = colors.iterator()
                // The capacity is the smaller of the two Q results, matching the loop below, which
                // stops when either list runs out: five folders with three colours draw at most
                // three segments.
                val segments = ArrayList<Unit>(Math.min(qa.o_2.Q(foldersStatisticsList, 10), qa.o_2.Q(colors, 10)))
                // Each folder gets a segment whose weight is its share of the total count.
                while (folderIterator.hasNext() && colorIterator.hasNext()) {
                    val folder = folderIterator.next()
                    val color = colorIterator.next().toLong()
                    val count = folder.count.toFloat()
                    // The total is summed over every folder in the list, including folders past
                    // the last colour, so counts 2, 3 and 5 with only two colours still give drawn
                    // weights 0.2 and 0.3. The sum is recomputed for each folder.
                    var total = 0
                    for (item in foldersStatisticsList) {
                        total += item.count
                    }
                    // For example, counts 2, 3 and 5 give total 10 and weights 0.2, 0.3 and 0.5. A
                    // folder with count 0 gets weight 0, and when all counts are 0 the weight is
                    // 0/0 = NaN. Both cases fail the > 0 test and draw no segment.
                    val weight = count / total
                    if (!(weight > 0.0)) {
                        continue
                    }
                    if (!(weight > 0.0)) {
                        F.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Weights above Float.MAX_VALUE are clamped, and only an infinite weight gets
                    // there. Counts 5 and -5 give total 0, so 5/0 is positive infinity and becomes
                    // Float.MAX_VALUE, while -5/0 is negative infinity and is skipped.
                    E.q_2.a(
                        androidx.compose.foundation.a_2.b(
                            LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                                .f(androidx.compose.foundation.layout.c_2.b),
                            G_2.d(color),
                            rectangle
                        ),
                        composer,
                        0
                    )
                    segments.add(Unit)
                }
                composer.p(false)
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = LayoutRestart(foldersStatisticsList, colors, changed)
            }
        }

        /**
         * Packs x into the upper 32 bits of a Long and zero into the lower 32 bits: offsetOf(3) is
         * 3 shl 32 = 12884901888, and offsetOf(-1) sets every upper bit, giving -4294967296.
         */
        @JvmStatic
        fun offsetOf(x: Int): Long {
            // The masked lower part is always 0, since 0L and any mask is 0.
            return (x.toLong() shl 32) or (0L and 0xffffffffL)
        }

        /**
         * Builds and drives the player screen. A single ExoPlayer is created the first time its
         * slot is empty, loaded with url and kept, and flags such as playerCreated and playerReady
         * plus time holders and a counter also live in slots. Start, lifecycle, playback-position
         * or sync, overlay-timeout and episode-save effects are then registered, each with its own
         * keys. Finally E.c_2.a draws PlayerScreenContent with the player, the states and the view
         * models.
         */
        @JvmStatic
        fun PlayerScreen(
            modifier: s_2,
            mainGraphsNavController: z_2,
            url: String,
            episode: EpisodeInfo?,
            settingsPageViewModel: SettingsPageViewModel,
            playerViewModel: PlayerViewModel,
            authUserViewModel: AuthViewModel,
            composer: o_2,
            changed: Int
        ) {
            composer.V(-1085540229)
            var dirty = if ((changed and 6) == 0) (if (composer.g(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.i(mainGraphsNavController)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.g(url)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.g(episode)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.i(settingsPageViewModel)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.i(playerViewModel)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.i(authUserViewModel)) 1048576 else 524288)
            }
            // Seven groups here. 0x92493 selects bit 0 and each group's smaller flag, and 599186
            // is 0x92492.
            if ((0x92493 and dirty) == 599186 && composer.x()) {
                composer.N()
            } else {
                val lifecycleOwner = composer.k(Z1.a_2.a) as Y1.v_2
                val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                val settings = AppSettings(context)
                // Four states are created once each with no keys: playerCreated, lifecycleFlag and
                // playerReady start false, and resizeMode starts as "Fit". The first slot is read
                // with composer.H and the next three through ub.d_2.i.
                composer.T(1849434622)
                var playerCreatedValue = composer.H()
                val empty = Z.k_2.a
                if (playerCreatedValue === empty) {
                    playerCreatedValue = Z.b_2.t(false)
                    composer.e0(playerCreatedValue)
                }
                val playerCreated = playerCreatedValue as X_2
                var lifecycleFlagValue = ub.d_2.i(composer, false, 1849434622)
                if (lifecycleFlagValue === empty) {
                    lifecycleFlagValue = Z.b_2.t(false)
                    composer.e0(lifecycleFlagValue)
                }
                val lifecycleFlag = lifecycleFlagValue as X_2
                var resizeModeValue = ub.d_2.i(composer, false, 1849434622)
                if (resizeModeValue === empty) {
                    resizeModeValue = Z.b_2.t("Fit")
                    composer.e0(resizeModeValue)
                }
                val resizeMode = resizeModeValue as X_2
                var playerReadyValue = ub.d_2.i(composer, false, 1849434622)
                if (playerReadyValue === empty) {
                    playerReadyValue = Z.b_2.t(false)
                    composer.e0(playerReadyValue)
                }
                val playerReady = playerReadyValue as X_2
                composer.p(false)
                // Every view-model flow below passes through Z.b_2.l. Some of the results serve as
                // effect keys; the others go straight to PlayerScreenContent.
                val syncedPositionState = Z.b_2.l(playerViewModel.syncedPosition, composer)
                val syncedPlayingState = Z.b_2.l(playerViewModel.syncedPlaying, composer)
                val syncedEpisodeState = Z.b_2.l(playerViewModel.syncedEpisode, composer)
                val overlayShownState = Z.b_2.l(playerViewModel.isOverlayShown, composer)
                val syncedAtState = Z.b_2.l(playerViewModel.syncedAt, composer)
                composer.T(1849434622)
                val interactionValue = composer.H()
                val interactionSource = (if (interactionValue === empty) ub.d_2.g(composer) else interactionValue) as C.l_2
                composer.p(false)
                val syncEnabledState = Z.b_2.l(playerViewModel.syncEnabled, composer)
                val syncedSpeedState = Z.b_2.l(playerViewModel.syncedSpeed, composer)
                val isDarkTheme = i2.c_2.D(composer)
                val qualityOptionsState = Z.b_2.l(playerViewModel.qualityOptions, composer)
                val currentQualityState = Z.b_2.l(playerViewModel.currentQuality, composer)
                val initialProgressState = Z.b_2.l(playerViewModel.initialProgress, composer)
                val initialEpisodeState = Z.b_2.l(playerViewModel.initialEpisode, composer)
                val subtitleOptionsState = Z.b_2.l(playerViewModel.subtitleOptions, composer)
                val currentSubtitleState = Z.b_2.l(playerViewModel.currentSubtitle, composer)
                val overlayDelayState = Z.b_2.l(playerViewModel.overlayDelay, composer)
                composer.T(1849434622)
                // This block runs only while the slot equals Z.k_2.a, so a later change of url
                // neither rebuilds nor reloads the player; the new url only reaches
                // PlayerScreenContent.
                var playerValue = composer.H()
                if (playerValue === empty) {
                    val builder = r2.n_2(context)
                    k2.b_2.i(!builder.t)
                    // builder.m and builder.n are both set to 10000, each after a k2.b_2.i call
                    // with !builder.t, before builder.a() creates the player.
                    builder.m = 10000L
                    k2.b_2.i(!builder.t)
                    builder.n = 10000L
                    val exoPlayer = builder.a()
                    playerValue = exoPlayer
                    playerCreated.value = true
                    val clippingBuilder = H.a_2()
                    h2.c0_2()
                    val streamKeys = Collections.EMPTY_LIST
                    val subtitleConfigurations = Y_2.f
                    val liveConfigurationBuilder = h2.v_2()
                    val requestMetadata = h2.y_2.a
                    // url goes into Uri.parse as given; the MIME type used next is fixed rather
                    // than taken from the url.
                    val uri = Uri.parse(url)
                    val metadataBuilder = h2.C_2()
                    val mediaMetadata = h2.D_2(metadataBuilder)
                    // The stream is always treated as HLS.
                    val localConfiguration = if (uri != null) {
                        x_2(uri, "application/x-mpegURL", null, streamKeys, subtitleConfigurations, -9223372036854775807L)
                    } else {
                        null
                    }
                    // The media item gets an empty string as its first argument and combines the
                    // clipping, local, live and metadata parts built above.
                    exoPlayer.K(
                        h2.A_2(
                            "",
                            h2.u_2(clippingBuilder),
                            localConfiguration,
                            w_2(liveConfigurationBuilder),
                            mediaMetadata,
                            requestMetadata
                        )
                    )
                    // playerCreated is set before the media item is built, and playerReady only
                    // after n0() and t0(true), both within the same first pass.
                    exoPlayer.n0()
                    exoPlayer.t0(true)
                    playerReady.value = true
                    composer.e0(playerValue)
                }
                val player = playerValue as ExoPlayer
                composer.p(false)
                // ready is the third argument of the Z.b_2.f call for the start effect below.
                val ready = playerReady.value as Boolean
                composer.T(-1224400529)
                // The start effect is rebuilt when composer.g reports initialEpisodeState or
                // initialProgressState changed, when composer.i reports player or playerViewModel
                // changed, or when episode's group equals 2048, its larger flag.
                val startInputsChanged = composer.g(initialEpisodeState) or composer.i(player) or
                    composer.g(initialProgressState) or composer.i(playerViewModel)
                val episodeFlags = dirty and 0x1c00
                val startChanged = startInputsChanged or (episodeFlags == 2048)
                var startValue = composer.H()
                if (startChanged || startValue === empty) {
                    val effect = PlayerStartEffect(player, playerViewModel, episode, initialEpisodeState, initialProgressState, null)
                    composer.e0(effect)
                    startValue = effect
                }
                @Suppress("UNCHECKED_CAST")
                val startEffect = startValue as Function2<Any?, Any?, Any?>
                composer.p(false)
                Z.b_2.f(startEffect, composer, ready)
                composer.T(1849434622)
                // isPlayingState and playbackStatus take their first values from the player
                // through A0_2.D() and C_2.f0(); elapsedTime, lastTime and counter start at 0.
                // None has a key, so these first readings happen once.
                var isPlayingValue = composer.H()
                if (isPlayingValue === empty) {
                    isPlayingValue = Z.b_2.t((player as A0_2).D())
                    composer.e0(isPlayingValue)
                }
                val isPlayingState = isPlayingValue as X_2
                var elapsedValue = ub.d_2.i(composer, false, 1849434622)
                if (elapsedValue === empty) {
                    elapsedValue = d0_2(0L)
                    composer.e0(elapsedValue)
                }
                val elapsedTime = elapsedValue as d0_2
                var lastValue = ub.d_2.i(composer, false, 1849434622)
                if (lastValue === empty) {
                    lastValue = d0_2(0L)
                    composer.e0(lastValue)
                }
                val lastTime = lastValue as d0_2
                var counterValue = ub.d_2.i(composer, false, 1849434622)
                if (counterValue === empty) {
                    counterValue = Z.b_2.t(0)
                    composer.e0(counterValue)
                }
                val counter = counterValue as X_2
                var playbackStatusValue = ub.d_2.i(composer, false, 1849434622)
                if (playbackStatusValue === empty) {
                    playbackStatusValue = Z.b_2.t((player as C_2).f0())
                    composer.e0(playbackStatusValue)
                }
                val playbackStatus = playbackStatusValue as X_2
                composer.p(false)
                V8.b_2.h(player, composer, 0)
                composer.T(-1224400529)
                // The lifecycle effect is rebuilt only when context, player or lifecycleOwner
                // change. It receives the same time holders, counter and flags that are later
                // passed to the position effect and to PlayerScreenContent.
                val lifecycleChanged = composer.i(context) or composer.i(player) or composer.i(lifecycleOwner)
                var lifecycleValue = composer.H()
                if (lifecycleChanged || lifecycleValue === empty) {
                    lifecycleValue = PlayerLifecycleEffect(
                        lifecycleOwner, player, context, elapsedTime, lastTime, counter, isPlayingState, playbackStatus,
                        lifecycleFlag, playerCreated
                    )
                    composer.e0(lifecycleValue)
                }
                @Suppress("UNCHECKED_CAST")
                val lifecycleEffect = lifecycleValue as (Any?) -> Any?
                composer.p(false)
                // Z.b_2.d gets Unit and lifecycleOwner before the effect lambda.
                Z.b_2.d(Unit, lifecycleOwner, lifecycleEffect, composer)
                composer.T(473061124)
                // This branch needs syncEnabledState false and isPlaying(isPlayingState) true; in
                // any other pass the position effect is not called.
                if (!(syncEnabledState.value as Boolean) && isPlaying(isPlayingState)) {
                    composer.T(-1224400529)
                    val positionChanged = composer.i(player) or composer.i(playerViewModel)
                    var positionValue = composer.H()
                    if (positionChanged || positionValue === empty) {
                        positionValue = PlaybackPositionEffect(player, playerViewModel, lastTime, elapsedTime, null)
                        composer.e0(positionValue)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val positionEffect = positionValue as Function2<Any?, Any?, Any?>
                    composer.p(false)
                    Z.b_2.f(positionEffect, composer, player)
                }
                // The sync branch depends on the Boolean that A.i.g returns for syncEnabledState.
                // Its effect is rebuilt when any of the seven listed inputs report a change.
                if (A.i.g(composer, false, 473074760, syncEnabledState) as Boolean) {
                    composer.T(-1224400529)
                    val syncChanged = composer.g(syncedAtState) or composer.i(player) or composer.i(playerViewModel) or
                        composer.g(syncedPositionState) or composer.g(syncedEpisodeState) or
                        composer.g(syncedPlayingState) or composer.g(syncedSpeedState)
                    var syncValue = composer.H()
                    if (syncChanged || syncValue === empty) {
                        val effect = SyncPlaybackEffect(
                            player, playerViewModel, syncedAtState, lastTime, elapsedTime, syncedPositionState,
                            isPlayingState, syncedEpisodeState, syncedPlayingState, syncedSpeedState, null
                        )
                        composer.e0(effect)
                        syncValue = effect
                    }
                    @Suppress("UNCHECKED_CAST")
                    val syncEffect = syncValue as Function2<Any?, Any?, Any?>
                    composer.p(false)
                    Z.b_2.f(syncEffect, composer, player)
                }
                composer.p(false)
                // overlayShown is the third Z.b_2.f argument of the overlay-timeout effect, which
                // is rebuilt only when overlayDelayState or playerViewModel report a change.
                val overlayShown = overlayShownState.value as Boolean
                composer.T(-1746271574)
                val overlayChanged = composer.g(overlayDelayState) or composer.i(playerViewModel)
                var overlayValue = composer.H()
                if (overlayChanged || overlayValue === empty) {
                    overlayValue = OverlayTimeoutEffect(playerViewModel, isPlayingState, overlayDelayState, null)
                    composer.e0(overlayValue)
                }
                @Suppress("UNCHECKED_CAST")
                val overlayEffect = overlayValue as Function2<Any?, Any?, Any?>
                composer.p(false)
                Z.b_2.f(overlayEffect, composer, overlayShown)
                composer.T(-1224400529)
                // The save effect is rebuilt when player, settings or playerViewModel report a
                // change, or when episode's group equals 2048. settings is the AppSettings created
                // in this run of the body.
                val saveChanged = composer.i(player) or composer.i(settings) or (episodeFlags == 2048) or
                    composer.i(playerViewModel)
                var saveValue = composer.H()
                if (saveChanged || saveValue === empty) {
                    val effect = EpisodeSaveEffect(player, settings, episode, playerViewModel, isPlayingState, null)
                    composer.e0(effect)
                    saveValue = effect
                }
                @Suppress("UNCHECKED_CAST")
                val saveEffect = saveValue as Function2<Any?, Any?, Any?>
                composer.p(false)
                Z.b_2.f(saveEffect, composer, player)
                // E.c_2.a receives the modifier with an s0.q_2.b background and a content lambda
                // keyed -1637533467 that holds PlayerScreenContent. The constructor's argument
                // order differs from this function's parameters, so any change must follow that
                // constructor.
                E.c_2.a(
                    androidx.compose.foundation.a_2.b(modifier, s0.q_2.b, G_2.a),
                    null,
                    h0.d_2.e(
                        -1637533467,
                        PlayerScreenContent(
                            interactionSource, overlayShownState, playerViewModel, player, context, isDarkTheme,
                            mainGraphsNavController, url, episode, settingsPageViewModel, authUserViewModel, resizeMode,
                            qualityOptionsState, currentQualityState, playerCreated, isPlayingState, playbackStatus,
                            elapsedTime, lastTime, counter, currentSubtitleState, subtitleOptionsState
                        ),
                        composer
                    ),
                    composer,
                    3072,
                    6
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = PlayerScreenRestart(
                    modifier, mainGraphsNavController, url, episode, settingsPageViewModel, playerViewModel,
                    authUserViewModel, changed
                )
            }
        }

        /**
         * Reads value and casts it to Boolean; a state holding any other type, or null, throws,
         * because the cast is to a non-null Boolean.
         */
        @JvmStatic
        fun isPlaying(state: X_2): Boolean {
            return state.value as Boolean
        }

        /**
         * Shows a row with a minutes picker and a seconds picker, each followed by a short fixed
         * label. Each picker reads its current value from its X_2 and writes back through a
         * PickerValueSetter that is remembered once.
         */
        @JvmStatic
        fun TimePicker(minutesPickerValue: X_2, secondsPickerValue: X_2, composer: o_2, changed: Int) {
            val base = l0.p_2.b
            composer.V(1164686145)
            val dirty = changed or (if (composer.g(base)) 4 else 2)
            // Only the base modifier is checked. 0x93 selects bits 0, 1, 4 and 7, and 146 is 0x92;
            // the two state arguments add no flags of their own, so bits 4 and 7 must come from
            // changed.
            if ((dirty and 0x93) == 146 && composer.x()) {
                composer.N()
            } else {
                val rowModifier = androidx.compose.foundation.layout.c_2.b(base, 1.0f)
                val centerVertically = l0.c_2.l
                val rowPolicy = u0_2.a(E.j_2.g, centerVertically, composer, 54)
                val compositeKey = composer.P
                val locals = composer.m()
                val materialized = l0.a_2.c(composer, rowModifier)
                val nodeFactory = K0.j_2.b
                composer.X()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                Z.b_2.x(K0.j_2.g, composer, rowPolicy)
                Z.b_2.x(K0.j_2.f, composer, locals)
                val setKeyHash = K0.j_2.j
                if (composer.O || composer.H() != compositeKey) {
                    ub.d_2.n(compositeKey, composer, compositeKey, setKeyHash)
                }
                Z.b_2.x(K0.j_2.d, composer, materialized)
                val minutes = (minutesPickerValue.value as Number).toInt()
                // Minutes use Ka.g_2 built from 0, 3 and 1, and seconds below use 0, 60 and 1; the
                // current values are cast from Number to Int.
                val minutesRange = Ka.g_2(0, 3, 1)
                val colorScheme = O_2.a
                val minutesColor = (composer.k(colorScheme) as M_2).q
                val minutesStyle = V0.M_2((composer.k(colorScheme) as M_2).q, 0L, null, 0L, null, 0, 0L, 16777214)
                composer.T(5004770)
                // The setter slot has no key, so it stays bound to the first minutesPickerValue
                // object it saw, even if a different state object is passed later. The seconds
                // setter, code 6, follows the same rule.
                var minutesSetterValue = composer.H()
                val empty = Z.k_2.a
                if (minutesSetterValue === empty) {
                    minutesSetterValue = PickerValueSetter(minutesPickerValue, 5)
                    composer.e0(minutesSetterValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onMinutesChange = minutesSetterValue as (Any?) -> Any?
                composer.p(false)
                // baseFlags keeps bits 1 to 3 of dirty, the base modifier's group, and is the
                // flags argument of both picker calls.
                val baseFlags = dirty and 0xe
                a.a_2.f(minutes, onMinutesChange, minutesColor, minutesRange, minutesStyle, composer, baseFlags)
                val minutesLabelSize = p8.n_2.x(14)
                // Both labels use size p8.n_2.x(14) and colour q of the M_2 scheme, the same q
                // given to the pickers.
                V2_2.b(
                    "\u043c\u0438\u043d", null, (composer.k(colorScheme) as M_2).q, minutesLabelSize, null, 0L, null, 0L,
                    0, false, 0, 0, null, composer, 3078, 0, 131058
                )
                val seconds = (secondsPickerValue.value as Number).toInt()
                val secondsRange = Ka.g_2(0, 60, 1)
                val secondsColor = (composer.k(colorScheme) as M_2).q
                val secondsStyle = V0.M_2((composer.k(colorScheme) as M_2).q, 0L, null, 0L, null, 0, 0L, 16777214)
                composer.T(5004770)
                var secondsSetterValue = composer.H()
                if (secondsSetterValue === empty) {
                    secondsSetterValue = PickerValueSetter(secondsPickerValue, 6)
                    composer.e0(secondsSetterValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onSecondsChange = secondsSetterValue as (Any?) -> Any?
                composer.p(false)
                a.a_2.f(seconds, onSecondsChange, secondsColor, secondsRange, secondsStyle, composer, baseFlags)
                val secondsLabelSize = p8.n_2.x(14)
                V2_2.b(
                    "\u0441\u0435\u043a", null, (composer.k(colorScheme) as M_2).q, secondsLabelSize, null, 0L, null, 0L,
                    0, false, 0, 0, null, composer, 3078, 0, 131058
                )
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = TimePickerRestart(minutesPickerValue, secondsPickerValue, changed)
            }
        }

        /**
         * Opens a dialog through C0_2.g whose content receives the screen width and height in dp
         * and an image loader built from the current Context. The loader gets empty interceptor,
         * mapper, keyer and fetcher lists and one decoder chosen by API level.
         */
        @JvmStatic
        fun ImagePreviewDialog(isShowDialog: (Boolean) -> Unit, composer: o_2, changed: Int) {
            val base = l0.p_2.b
            composer.V(-1772506662)
            // Skipped only when the base check gave 2, bit 0 of changed is clear, bit 4 of changed
            // is set and composer.x() is true; this is what 0x13 and 18 encode.
            if ((((if (composer.g(base)) 4 else 2) or changed) and 0x13) == 18 && composer.x()) {
                composer.N()
            } else {
                val configuration = composer.k(AndroidCompositionLocals_androidKt.a) as Configuration
                val screenWidth = configuration.screenWidthDp.toFloat()
                val screenHeight = configuration.screenHeightDp.toFloat()
                // The loader is built again on every run of the body; no slot keeps it.
                val loaderBuilder = n6.c_2(composer.k(AndroidCompositionLocals_androidKt.b) as Context, 4)
                val interceptors = ArrayList<Any>()
                val mappers = ArrayList<Any>()
                val keyers = ArrayList<Any>()
                val fetchers = ArrayList<Any>()
                val decoders = ArrayList<Any>()
                // API 28 and above get a decoder from r4.a_2, older versions one from r4.g_2.
                // Either is wrapped by l4.c_2 with 0 and is the only entry in decoders.
                if (Build.VERSION.SDK_INT >= 28) {
                    val decoder = r4.a_2()
                    decoders.add(l4.c_2(decoder, 0))
                } else {
                    val decoder = r4.g_2()
                    decoders.add(l4.c_2(decoder, 0))
                }
                loaderBuilder.e = l4.d_2(
                    C0.c_2.O(interceptors), C0.c_2.O(mappers), C0.c_2.O(keyers), C0.c_2.O(fetchers), C0.c_2.O(decoders)
                )
                val imageLoader = loaderBuilder.c()
                composer.T(5004770)
                // The dismiss slot has no key, so DismissAction with code 5 stays bound to the
                // first isShowDialog it saw.
                var dismissValue = composer.H()
                if (dismissValue === Z.k_2.a) {
                    dismissValue = DismissAction(5, isShowDialog)
                    composer.e0(dismissValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onDismiss = dismissValue as () -> Unit
                composer.p(false)
                C0_2.g(
                    onDismiss,
                    null,
                    h0.d_2.e(-1163676445, ImageDialogContent(screenWidth, screenHeight, imageLoader), composer),
                    composer,
                    384,
                    2
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = DialogRestart(changed, 1, isShowDialog)
            }
        }

        /**
         * Draws a row with a background colour and contentPadding, holding k6.u0_2.k for count
         * with a dismiss action and r.a_2.k for items, both in the content colour. title is not
         * drawn here but is passed on to the Restart object.
         */
        @JvmStatic
        fun EpisodesPanel(
            backgroundColor: Long,
            contentColor: Long,
            contentPadding: q0_2,
            title: String?,
            count: Int,
            items: List<Any?>?,
            onDismissRequest: () -> Unit,
            composer: o_2,
            changed: Int
        ) {
            var background = backgroundColor
            var content = contentColor
            val base = l0.p_2.b
            composer.V(-1748651052)
            // 0x90 marks the backgroundColor and contentColor groups (bits 4 and 7) outright, so
            // those two are never checked. count uses composer.e with flags at bits 16 and 17, and
            // items and onDismissRequest use composer.i at bits 19 to 20 and 22 to 23.
            val dirty = changed or (if (composer.g(base)) 4 else 2) or 0x90 or (if (composer.e(count)) 131072 else 65536) or
                (if (composer.i(items)) 1048576 else 524288) or (if (composer.i(onDismissRequest)) 8388608 else 4194304)
            if ((0x490493 and dirty) == 4785298 && composer.x()) {
                composer.N()
            } else {
                composer.P()
                val flags: Int
                // Both paths clear bits 4 to 9 with 0x3f0.inv(). On the default path the colours
                // are then replaced by p and q of the M_2 scheme, so the values passed in are kept
                // only when bit 0 of changed is set and composer.w() is false.
                if ((changed and 1) != 0 && !composer.w()) {
                    composer.N()
                    flags = dirty and 0x3f0.inv()
                } else {
                    val colorScheme = O_2.a
                    background = (composer.k(colorScheme) as M_2).p
                    content = (composer.k(colorScheme) as M_2).q
                    flags = dirty and 0x3f0.inv()
                }
                composer.q()
                val panelModifier = androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.b(base, 1.0f),
                        background,
                        G_2.a
                    ),
                    contentPadding
                )
                val centerVertically = l0.c_2.l
                val rowPolicy = u0_2.a(E.j_2.f, centerVertically, composer, 54)
                val compositeKey = composer.P
                val locals = composer.m()
                val materialized = l0.a_2.c(composer, panelModifier)
                val nodeFactory = K0.j_2.b
                composer.X()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                Z.b_2.x(K0.j_2.g, composer, rowPolicy)
                Z.b_2.x(K0.j_2.f, composer, locals)
                val setKeyHash = K0.j_2.j
                if (composer.O || composer.H() != compositeKey) {
                    ub.d_2.n(compositeKey, composer, compositeKey, setKeyHash)
                }
                Z.b_2.x(K0.j_2.d, composer, materialized)
                composer.T(5004770)
                // 0x1c00000 is onDismissRequest's group and 8388608 its larger flag, so only a
                // changed callback rebuilds ClickAction with code 11.
                val dismissChanged = (0x1c00000 and flags) == 8388608
                var dismissValue = composer.H()
                if (dismissChanged || dismissValue === Z.k_2.a) {
                    dismissValue = ClickAction(11, onDismissRequest)
                    composer.e0(dismissValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onDismiss = dismissValue as () -> Unit
                composer.p(false)
                val baseFlags = flags and 0xe
                // Child flags are shifted out of this function's layout. (flags shr 12) and 0x70
                // moves count's bits 16 to 18 to bits 4 to 6, so a changed count, 131072, arrives
                // as 32; (flags shr 15) and 0x70 does the same for items, turning 1048576 into 32.
                // Both calls also get bits 1 to 3 through baseFlags.
                k6.u0_2.k(count, content, onDismiss, composer, baseFlags or 0x180 or ((flags shr 12) and 0x70))
                r.a_2.k(items, content, composer, ((flags shr 15) and 0x70) or baseFlags)
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                // The Restart object receives background and content as they stand after any
                // colour-scheme replacement, along with title, count, items and the callback.
                scope.d = EpisodeDialogRestart(background, content, contentPadding, title, count, items, onDismissRequest, changed)
            }
        }

        /**
         * Draws a button whose width follows a transition over isSelected. The click action is a
         * SearchButtonAction holding the expansion flags, navigation, focus manager,
         * searched-number state and both expansion callbacks. The button content is
         * AnimatedButtonContent with the view model and the width animation.
         */
        @JvmStatic
        fun SearchNumberButton(
            navController: z_2,
            isSelected: Boolean,
            focusManager: q0.i,
            isExpanded: Boolean,
            searchedNumberValue: X_2,
            collapsedWidth: Int,
            modifier: s_2,
            animePageVewModel: AnimePageViewModel,
            changeTextFieldExpanded: (Boolean) -> Unit,
            changeTranslationsButtonExpanded: (Boolean) -> Unit,
            composer: o_2,
            changed: Int
        ) {
            composer.V(-1031728282)
            var dirty = if ((changed and 6) == 0) (if (composer.i(navController)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(isSelected)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.i(focusManager)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(isExpanded)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.g(searchedNumberValue)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.e(collapsedWidth)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (composer.g(modifier)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if (composer.i(animePageVewModel)) 8388608 else 4194304)
            }
            if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composer.i(changeTextFieldExpanded)) 67108864 else 33554432)
            }
            if ((0x30000000 and changed) == 0) {
                dirty = dirty or (if (composer.i(changeTranslationsButtonExpanded)) 536870912 else 268435456)
            }
            if ((0x12492493 and dirty) == 306783378 && composer.x()) {
                composer.N()
            } else {
                // The transition flags move isSelected's bits 4 to 6 down to bits 1 to 3 and add
                // 0x30: a changed isSelected, 32, becomes 4, giving 52 in all.
                val transition = x.A0_2.e(isSelected, "selected state", composer, ((dirty shr 3) and 0xe) or 0x30, 0)
                val converter = D0_2.c
                val currentSelected = transition.a.w() as Boolean
                composer.T(-132606082)
                // A selected button is 50 wide, otherwise it keeps the given width.
                val startWidth = if (currentSelected) 50f else collapsedWidth.toFloat()
                composer.p(false)
                // startDp uses the transition's current state a and targetDp its target d, each
                // through the same width rule. While the transition runs the two can differ, for
                // instance 50 and a collapsedWidth of 120.
                val startDp = h1.f_2(startWidth)
                val targetSelected = transition.d.value as Boolean
                composer.T(-132606082)
                val targetWidth = if (targetSelected) 50f else collapsedWidth.toFloat()
                composer.p(false)
                val targetDp = h1.f_2(targetWidth)
                transition.f()
                composer.T(-575880366)
                val visibilityThreshold = L0_2.a
                // The spec comes from x.e_2.r with 3 and h1.f_2(0.1f), and x.A0_2.c builds the
                // animation from startDp, targetDp, that spec and the converter D0_2.c; field b of
                // its k value sets the width in buttonModifier.
                val animationSpec = x.e_2.r(3, h1.f_2(0.1f))
                composer.p(false)
                val widthAnimation = x.A0_2.c(transition, startDp, targetDp, animationSpec, converter, composer, 196608)
                val buttonModifier = androidx.compose.foundation.layout.c_2.o(
                    modifier, (widthAnimation.k.value as h1.f_2).b
                )
                val contentPadding = androidx.compose.foundation.layout.a_2.a(0.0f, 10f, 1)
                val defaultPadding = W.o_2.a
                val colorScheme = O_2.a
                val buttonColors = W.o_2.a((composer.k(colorScheme) as M_2).h, (composer.k(colorScheme) as M_2).i, composer)
                val shape = L.g_2.a(40)
                composer.T(-1224400529)
                // The click action is rebuilt when isExpanded (0x1c00 at 2048), isSelected (0x70
                // at 32), changeTranslationsButtonExpanded (0x70000000 at 536870912),
                // searchedNumberValue (0xe000 at 16384) or changeTextFieldExpanded (0xe000000 at
                // 67108864) shows its larger flag, or when composer.i reports navController or
                // focusManager changed. collapsedWidth, modifier and the view model are not keys,
                // and the action does not hold them.
                val clickChanged = ((dirty and 0x1c00) == 2048) or composer.i(navController) or ((dirty and 0x70) == 32) or
                    ((0x70000000 and dirty) == 536870912) or composer.i(focusManager) or ((0xe000 and dirty) == 16384) or
                    ((dirty and 0xe000000) == 67108864)
                var clickValue = composer.H()
                if (clickChanged || clickValue === Z.k_2.a) {
                    val action = SearchButtonAction(
                        isExpanded, navController, isSelected, changeTranslationsButtonExpanded, focusManager,
                        searchedNumberValue, changeTextFieldExpanded
                    )
                    composer.e0(action)
                    clickValue = action
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = clickValue as () -> Unit
                composer.p(false)
                // The shape comes from L.g_2.a(40), the colours from h and i of the M_2 scheme
                // through W.o_2.a, and contentPadding from a_2.a with 0 and 10.
                a1_2.b(
                    onClick, buttonModifier, false, shape, buttonColors, null, null, contentPadding,
                    h0.d_2.e(-1174254218, AnimatedButtonContent(1, animePageVewModel, widthAnimation), composer),
                    composer, 817889280, 356
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = SearchButtonRestart(
                    navController, isSelected, focusManager, isExpanded, searchedNumberValue, collapsedWidth, modifier,
                    animePageVewModel, changeTextFieldExpanded, changeTranslationsButtonExpanded, changed
                )
            }
        }

        /**
         * Lays out a column inside element: the title when it is non-null, then a row with the
         * episode-number text and, when non-null, the details. The row texts share the colour
         * named gray, size 14 and weight bold, while the title uses size 18 and s0.q_2.f.
         */
        @JvmStatic
        fun EpisodeHeader(element: LayoutWeightElement, episode: EpisodeInfo, composer: o_2, changed: Int) {
            composer.V(2036199526)
            val dirty = if ((changed and 6) == 0) changed or (if (composer.g(element)) 4 else 2) else changed
            // Two groups only: element at bits 1 to 2 and episode at bits 4 to 5. 0x13 and 18 mean
            // both hold their smaller flag and bit 0 is clear.
            if (((if ((changed and 0x30) == 0) dirty or (if (composer.g(episode)) 32 else 16) else dirty) and 0x13) == 18 &&
                composer.x()
            ) {
                composer.N()
            } else {
                val start = l0.c_2.n
                val columnPolicy = E.w_2.a(E.j_2.c, start, composer, 48)
                val columnKey = composer.P
                val columnLocals = composer.m()
                val columnMaterialized = l0.a_2.c(composer, element)
                val nodeFactory = K0.j_2.b
                composer.X()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                val setMeasurePolicy = K0.j_2.g
                Z.b_2.x(setMeasurePolicy, composer, columnPolicy)
                val setLocals = K0.j_2.f
                Z.b_2.x(setLocals, composer, columnLocals)
                val setKeyHash = K0.j_2.j
                if (composer.O || composer.H() != columnKey) {
                    ub.d_2.n(columnKey, composer, columnKey, setKeyHash)
                }
                val setModifier = K0.j_2.d
                Z.b_2.x(setModifier, composer, columnMaterialized)
                composer.T(2081314462)
                val title = episode.title
                // A null title draws nothing, and the column then starts with the number row.
                if (title != null) {
                    V2_2.b(
                        title, null, s0.q_2.f, p8.n_2.x(18), Z0.k_2.g, 0L, null, 0L, 2, false, 1, 0, null, composer,
                        200064, 3120, 120786
                    )
                }
                composer.p(false)
                val centerVertically = l0.c_2.l
                // The row reuses nodeFactory, setMeasurePolicy, setLocals, setKeyHash and
                // setModifier from the column set-up, with its own key, locals and an E.j_2.g(5f)
                // arrangement.
                val arrangement = E.j_2.g(5f)
                val base = l0.p_2.b
                val rowPolicy = u0_2.a(arrangement, centerVertically, composer, 54)
                val rowKey = composer.P
                val rowLocals = composer.m()
                val rowMaterialized = l0.a_2.c(composer, base)
                composer.X()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.h0()
                }
                Z.b_2.x(setMeasurePolicy, composer, rowPolicy)
                Z.b_2.x(setLocals, composer, rowLocals)
                if (composer.O || composer.H() != rowKey) {
                    ub.d_2.n(rowKey, composer, rowKey, setKeyHash)
                }
                Z.b_2.x(setModifier, composer, rowMaterialized)
                // The number is followed by a space, a fixed word and a comma, so episode number 7
                // starts the text with "7 ".
                val episodeText = "${episode.number} \u044d\u043f\u0438\u0437\u043e\u0434,"
                val gray = s0.q_2.e
                val textSize = p8.n_2.x(14)
                val bold = Z0.k_2.e
                V2_2.b(
                    episodeText, null, gray, textSize, bold, 0L, null, 0L, 0, false, 0, 0, null, composer, 200064, 0,
                    131026
                )
                composer.T(472120747)
                val details = episode.details
                if (details != null) {
                    V2_2.b(
                        details, null, gray, p8.n_2.x(14), bold, 0L, null, 0L, 0, false, 0, 0, null, composer, 200064, 0,
                        131026
                    )
                }
                h6.j_2.w(composer, false, true, true)
            }
            val scope = composer.r()
            if (scope != null) {
                // LayoutRestart is also FolderStatisticsBar's Restart class; here it gets element,
                // changed, 3 and episode.
                scope.d = LayoutRestart(element, changed, 3, episode)
            }
        }

        /**
         * Copies the whole text of value into a new ExtractedText, so the offsets describe the
         * full content rather than a changed slice; the selection ends come from value.b through
         * L_2.e and L_2.d.
         */
        @JvmStatic
        fun toExtractedText(value: a1.v_2): ExtractedText {
            val extracted = ExtractedText()
            val text = value.a.c
            extracted.text = text
            extracted.startOffset = 0
            extracted.partialEndOffset = text.length
            // partialStartOffset -1 is the ExtractedText marker for a report of the full text
            // rather than a partial change.
            extracted.partialStartOffset = -1
            val selection = value.b
            extracted.selectionStart = L_2.e(selection)
            extracted.selectionEnd = L_2.d(selection)
            // 1 is ExtractedText.FLAG_SINGLE_LINE, set only when Na.k_2.s0 with the text and '\n'
            // returns false; otherwise flags is 0.
            extracted.flags = if (!Na.k_2.s0(value.a.c, '\n')) 1 else 0
            return extracted
        }

        /**
         * Reads the response body as a ByteReadChannel: type information for that class goes to
         * call.a, and the result is cast.
         */
        @JvmStatic
        suspend fun bodyAsChannel(response: V9.b_2): ByteReadChannel {
            val call = response.b()
            val kClass = ByteReadChannel::class
            var kType: KType? = null
            // Any failure in typeOf is swallowed and leaves kType null, so ja.a_2 then gets the
            // class alone; bodyAsText uses the same guard.
            try {
                kType = typeOf<ByteReadChannel>()
            } catch (e: Throwable) {
            }
            val typeInfo = ja.a_2(kClass, kType)
            val body = call.a(typeInfo)
            return body as ByteReadChannel
        }

        /**
         * Decodes the body with the charset named in the content type, or with fallbackCharset
         * when there is no content type, no charset parameter or an unusable name. A content type
         * carrying charset=UTF-8 decodes as UTF-8 whatever fallback is passed.
         */
        @JvmStatic
        suspend fun bodyAsText(response: V9.b_2, fallbackCharset: Charset): String {
            val contentType = x4.g_2.q(response)
            val contentCharset = if (contentType != null) charsetOf(contentType) else null
            val decoder = (contentCharset ?: fallbackCharset).newDecoder()
            val call = response.b()
            val kClass = cb.i::class
            var kType: KType? = null
            try {
                kType = typeOf<cb.i>()
            } catch (e: Throwable) {
            }
            val typeInfo = ja.a_2(kClass, kType)
            val body = call.a(typeInfo)
            val source = body as cb.i
            // The body is requested as cb.i and handed with the decoder to g1.n_2.p, whose result
            // is returned.
            return g1.n_2.p(decoder, source)
        }

        /**
         * Returns the Charset named by the content type's charset parameter, or null.
         * Charset.forName throws IllegalCharsetNameException for a malformed name and
         * UnsupportedCharsetException for an unknown one; both extend IllegalArgumentException, so
         * both end as null, as does an absent parameter.
         */
        @JvmStatic
        fun charsetOf(contentType: Y9.h_2): Charset? {
            val name = contentType.l("charset")
            if (name != null) {
                try {
                    val utf8 = Na.a_2.a
                    val charset = Charset.forName(name)
                    return charset
                } catch (e: IllegalArgumentException) {
                    return null
                }
            }
            return null
        }

        /**
         * Zero passes. Value -5 with name timeout throws with the message "timeout (-5) must be >=
         * 0".
         */
        @JvmStatic
        fun checkNonNegative(value: Long, name: String) {
            if (value < 0L) {
                throw IllegalArgumentException("$name ($value) must be >= 0")
            }
        }

        /**
         * Counts the indexes for which selection.a returns true at the current time and wraps the
         * total length, that count and 3 into A1.v_2. With four entries of which one passes, the
         * result is A1.v_2(4, 1, 3); an empty selection gives A1.v_2(0, 0, 3).
         */
        @JvmStatic
        fun fallbackOptions(selection: F2.s_2): A1.v_2 {
            // elapsedRealtime is read once, so every index is tested against the same instant; the
            // clock is monotonic and does not jump when the wall clock is changed.
            val now = SystemClock.elapsedRealtime()
            val length = selection.length()
            var excluded = 0
            for (index in 0 until length) {
                if (selection.a(index, now)) {
                    excluded++
                }
            }
            return A1.v_2(length, excluded, 3)
        }

        /**
         * Identity first, then equals on the first argument. Two nulls are equal, null against a
         * value is not, and a value against null relies on that value's equals returning false for
         * null.
         */
        @JvmStatic
        fun areEqual(first: Any?, second: Any?): Boolean {
            return first === second || first != null && first.equals(second)
        }

        /**
         * Turns bytes into a readable string of backslash escapes. Quote, apostrophe and backslash
         * are escaped, bytes 7 to 13 get their letter escapes, printable ASCII 32 to 126 is
         * copied, and every other byte becomes octal. The builder is sized to the byte count,
         * which is exact when nothing needs escaping.
         */
        @JvmStatic
        fun escapeBytes(bytes: androidx.datastore.preferences.protobuf.h_2): String {
            val builder = StringBuilder(bytes.size())
            var index = 0
            while (index < bytes.size()) {
                val value = bytes.b(index)
                when (value.toInt()) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> {
                        // The range test compares the signed byte, so byte values 128 to 255
                        // arrive as negatives and fall through to the octal branch.
                        if (value >= 32 && value <= 126) {
                            builder.append(value.toInt().toChar())
                        } else {
                            // Other bytes become a three-digit octal escape.
                            builder.append('\\')
                            // The digits take two, three and three bits of the low byte. Byte 200
                            // is -56 signed; its digits come out as 3, 1 and 0, giving \310, while
                            // byte 0 gives \000. The masks keep only low-byte bits, even though
                            // ushr works on the sign-extended int.
                            builder.append((((value.toInt() ushr 6) and 3) + 48).toChar())
                            builder.append((((value.toInt() ushr 3) and 7) + 48).toChar())
                            builder.append(((value.toInt() and 7) + 48).toChar())
                        }
                    }
                }
                index++
            }
            return builder.toString()
        }

        /**
         * Returns the receiver with a background whose colour T0_2.k animates between startColor
         * and endColor on an infinite transition, labelled FllckerAnimation and repeating with
         * T.Reverse.
         */
        @JvmStatic
        fun s_2.fllckerAnimation(startColor: Long, endColor: Long, composer: o_2): s_2 {
            composer.T(-591283916)
            // The spec is x.e_2.s with 1000, 0 and x.A_2.d, wrapped by x.e_2.p with T.Reverse. The
            // animated state e holds an s0.q_2, and its a is used as the colour below.
            val colorAnimation = app.ui.screens.T0_2.k(
                x.e_2.q("infinite", composer, 0),
                startColor,
                endColor,
                x.e_2.p(x.e_2.s(1000, 0, x.A_2.d, 2), T.Reverse, 4),
                "FllckerAnimation",
                composer,
                28680
            )
            // The background is first applied to a fresh l0.p_2.b and then appended to the
            // receiver with f, so the receiver's own modifiers come first in the chain.
            val result = this.f(
                androidx.compose.foundation.a_2.b(l0.p_2.b, (colorAnimation.e.value as s0.q_2).a, G_2.a)
            )
            composer.p(false)
            return result
        }

        /**
         * Builds, but does not throw, the error for a function call with no matching overload. An
         * empty args list gets its own fixed message; otherwise h.a_2.P formats all arguments into
         * the message.
         */
        @JvmStatic
        fun noMatchingFunctionOverload(name: String, args: ArrayList<Any?>): H8.l_2 {
            if (args.isEmpty()) {
                return H8.l_2(null, "Function requires non empty argument list.")
            }
            return H8.l_2(null, "Function has no matching overload for given argument types: " + h.a_2.P(args) + ".")
        }

        // The first argument is the receiver, so only the rest is reported.
        @JvmStatic
        fun noMatchingMethodOverload(name: String, args: ArrayList<Any?>): H8.l_2 {
            // Exactly one element means only the receiver was passed. Callers must supply at least
            // that element, since an empty list would reach subList(1, 0), which throws.
            if (args.size == 1) {
                return H8.l_2(null, "Method requires non empty argument list.")
            }
            return H8.l_2(
                null,
                "Method has no matching overload for given argument types: " + h.a_2.P(args.subList(1, args.size)) + "."
            )
        }
    }
}
