/*
 * Implements one single-argument callback whose behavior is picked by `$caseIndex`, with the two
 * captured values `$first` and `$second` cast to whatever that case needs. The secondary
 * constructors either reorder arguments for the general form or fix the index for cases 3 and 12.
 * Many cases take a G.i receiver and feed it counts, key lookups and content lambdas. Others write
 * state holders through getValue/setValue, register a listener and return an object holding it,
 * open a tapped link, route taps, or decode a string by class. A wrong pairing of index and
 * captured types fails with a cast exception when invoked, not when constructed.
 */
package app.player

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.Uri
import android.widget.Toast
import anime.models.GetAnimeInfo
import app.anime.detail.ListIndexChecker
import app.gallery.ui.PhotoHeader
import app.gallery.ui.PhotoItemContent
import app.ui.screens.InfoHeader
import app.ui.screens.ItemContentRenderer2
import app.ui.screens.SeasonInfoContent
import details.TitleContent
import engine.Event
import handlers.EventHandler
import kotlin.reflect.KClass
import lists.ListCountChecker
import network.ConnectivityCallback
import pip.PipListener
import ru.brilador.ruanitype.MainActivity
import app.ui.compose2.ScreenContentLambdas
import serialization.Payload
import serialization.Wrapper
import showcase.ShowcaseItem
import sorting.Sorter
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import viewmodel.CodeHandler
import app.viewmodel.PageModel

/**
 * Single-argument callbacks for list content, gestures, effects and link handling, chosen by index.
 */
class ContentLambda(
    val `$caseIndex`: Int,
    val `$first`: Any?,
    val `$second`: Any?
) : (Any?) -> Any? {
    /**
     * Argument order differs from the primary constructor: `second` comes first here and is stored
     * as `$second`, and `flag` is not stored anywhere.
     */
    constructor(second: Any?, first: Any?, flag: Boolean, caseIndex: Int) : this(caseIndex, first, second)
    /**
     * Fixes the index to 3, so `result` becomes `$first` and `selection` becomes `$second` for the
     * sorted-list case.
     */
    constructor(result: SuccessState, selection: Z.c0_2) : this(3, result, selection)
    /**
     * Fixes the index to 12; `title` becomes `$second` and is later passed to TitleContent inside
     * that fixed sequence.
     */
    constructor(info: GetAnimeInfo, title: String) : this(12, info, title)

    override fun invoke(value: Any?): Any? {
        // Any index without a branch of its own, including 17 and above or negatives, falls
        // through to the class-decoding else branch.
        when (`$caseIndex`) {
            0 -> {
                val enabled = value as Boolean
                val `$this$settings` = `$second` as Z.X_2<Any?>
                `$this$settings`.setValue(enabled)
                // The holder is read back instead of using `enabled`, so the toast follows
                // whatever the holder contains after setValue.
                if (`$this$settings`.getValue() as Boolean) {
                    Toast.makeText(
                        `$first` as Context,
                        "Вы всегда сможете изменить плеер в настройках!",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                return Unit
            }

            1 -> {
                // The event goes to the `$first` function first and to the EventHandler second; if
                // the first call throws, the handler never sees it.
                val event = value as Event
                (`$first` as (Any?) -> Any?).invoke(event)
                (`$second` as EventHandler).invoke(event)
                return Unit
            }

            2 -> {
                val `$this$LazyRow` = value as G.i
                val items = `$second` as List<*>
                // The count, ListIndexChecker and content lambda all share the same `items`
                // reference, so the count and the per-index lookups stay consistent.
                `$this$LazyRow`.l(
                    items.size,
                    null,
                    ListIndexChecker(items, 3),
                    h0.c_2(-632812321, app.ui.content.ContentLambda(0, items, `$first` as Context), true)
                )
                return Unit
            }

            3 -> {
                val `$this$LazyColumn` = value as G.i
                // The Success data must be an Iterable or the cast throws; the F0 result, not the
                // raw data, supplies both the count and the items below.
                val sortedResources =
                    qa.m_2.F0(Sorter(), (`$first` as SuccessState).data as Iterable<*>)
                `$this$LazyColumn`.l(
                    sortedResources.size,
                    null,
                    ListIndexChecker(sortedResources, 4),
                    h0.c_2(-1091073711, app.ui.content.ContentLambda(sortedResources, `$second` as Z.c0_2), true)
                )
                return Unit
            }

            4 -> {
                val `$this$LazyColumn` = value as G.i
                // PhotoHeader is added before the photo entries, so it stays first in this
                // LazyColumn.
                G.i.k(`$this$LazyColumn`, PhotoHeader.content)
                val photos = `$first` as List<*>
                `$this$LazyColumn`.l(
                    photos.size,
                    null,
                    ListIndexChecker(photos, 5),
                    h0.c_2(-1091073711, PhotoItemContent(photos, `$second` as Z.X_2<Any?>, 0), true)
                )
                return Unit
            }

            5 -> {
                val cause = value as Throwable?
                (`$first` as Ra.d_2).c.removeCallbacks(`$second` as B2.F_2)
                return Unit
            }

            6 -> {
                val `$this$LazyRow` = value as G.i
                // Titles follow ShowcaseItem declaration order, because values() returns constants
                // in that order; `$first` and `$second` go unchanged to the per-item lambda.
                val titles = ShowcaseItem.values().map { it.title }
                `$this$LazyRow`.l(
                    titles.size,
                    null,
                    ListCountChecker(titles, 12),
                    h0.c_2(
                        -632812321,
                        app.ui.composables.ContentLambda(
                            titles,
                            `$first` as String,
                            `$second` as (Any?) -> Any?,
                            1
                        ),
                        true
                    )
                )
                return Unit
            }

            7 -> {
                val cause = value as Throwable?
                `$second` as ab.c_2
                (`$first` as ab.d_2).h(null)
                return Unit
            }

            8 -> {
                val `$index` = value as Int
                // Both bounds are the tapped index, so the lookup covers only that single position
                // and only entries tagged "URL".
                val links = (`$second` as V0.g_2).b(`$index`, `$index`, "URL")
                // When m0 gives null, no intent is built and the tap does nothing beyond returning
                // Unit.
                val firstLink = qa.m_2.m0(links) as V0.e_2?
                if (firstLink != null) {
                    val intent = Intent("android.intent.action.VIEW")
                    intent.setData(Uri.parse(firstLink.a as String))
                    // FLAG_ACTIVITY_NEW_TASK
                    intent.setFlags(268435456)
                    // Wrapping the VIEW intent in a chooser makes the system ask which app to use;
                    // the new-task flag sits on the inner intent.
                    val chooser = Intent.createChooser(intent, "Открыть с помощью")
                    (`$first` as Context).startActivity(chooser)
                }
                return Unit
            }

            9 -> {
                val `$this$DisposableEffect` = value as Z.F_2
                val listener = PipListener(`$second` as Z.X_2<Any?>, 2)
                val activity = `$first` as b.k_2
                activity.addOnPictureInPictureModeChangedListener(listener)
                // The same activity and listener are passed into the returned E.F0_2 object, so it
                // holds both once the effect has started.
                return E.F0_2(7, activity, listener)
            }

            10 -> {
                val `$position` = value as r0.a_2
                // The high 32 bits of `a` hold the float bits of the tap x; the right-edge test
                // below decodes the same bits again.
                val x = Float.fromBits((`$position`.a shr 32).toInt()).toDouble()
                val coordinates = (`$first` as E0.y_2) as E0.N_2
                // The width is read as an Int from the high 32 bits of `z`. Example: width 1000
                // gives edges 300 and 700, so x 250 fires leftTap, x 800 fires rightTap and x 500
                // fires neither.
                val leftEdge = (coordinates.z shr 32).toInt() * 0.3
                val model = `$second` as PageModel
                // taps in the left 30% or the right 30% of the width
                if (x < leftEdge) {
                    model.leftTap.k(null, true)
                } else if (Float.fromBits((`$position`.a shr 32).toInt()) > (coordinates.z shr 32).toInt() * 0.7) {
                    model.rightTap.k(null, true)
                }
                return Unit
            }

            11 -> {
                val `$this$detectTapGestures` = value as r0.a_2
                // The new value is the negation of the `$second` holder and goes to setExpanded;
                // the holder itself is not written here.
                val expanded = !((`$second` as Z.X_2<Any?>).getValue() as Boolean)
                (`$first` as PageModel).setExpanded(expanded)
                return Unit
            }

            12 -> {
                val `$this$LazyColumn` = value as G.i
                // Call order fixes the row order: this header, then SeasonInfoContent sections 3,
                // 4, 5, 6, 0, 1, 2 with an ItemContentRenderer2 entry after each but the last, and
                // the title placed after the entry that follows section 4.
                G.i.k(`$this$LazyColumn`, InfoHeader.content)
                val info = `$first` as GetAnimeInfo
                G.i.k(`$this$LazyColumn`, h0.c_2(-908386198, SeasonInfoContent(info, 3, false), true))
                G.i.k(`$this$LazyColumn`, h0.c_2(233961387, ItemContentRenderer2(10), true))
                G.i.k(`$this$LazyColumn`, h0.c_2(1376308972, SeasonInfoContent(info, 4, false), true))
                G.i.k(`$this$LazyColumn`, h0.c_2(-1776310739, ItemContentRenderer2(11), true))
                G.i.k(`$this$LazyColumn`, h0.c_2(-633963154, TitleContent(`$second` as String, 1), true))
                G.i.k(`$this$LazyColumn`, h0.c_2(508384431, ItemContentRenderer2(12), true))
                G.i.k(`$this$LazyColumn`, h0.c_2(1650732016, SeasonInfoContent(info, 5, false), true))
                G.i.k(`$this$LazyColumn`, h0.c_2(-1501887695, ItemContentRenderer2(13), true))
                G.i.k(`$this$LazyColumn`, h0.c_2(-359540110, SeasonInfoContent(info, 6, false), true))
                G.i.k(`$this$LazyColumn`, h0.c_2(1036391468, ItemContentRenderer2(7), true))
                G.i.k(`$this$LazyColumn`, h0.c_2(-2116228243, SeasonInfoContent(info, 0, false), true))
                G.i.k(`$this$LazyColumn`, h0.c_2(-973880658, ItemContentRenderer2(8), true))
                G.i.k(`$this$LazyColumn`, h0.c_2(168466927, SeasonInfoContent(info, 1, false), true))
                G.i.k(`$this$LazyColumn`, h0.c_2(1310814512, ItemContentRenderer2(9), true))
                G.i.k(`$this$LazyColumn`, h0.c_2(-1841805199, SeasonInfoContent(info, 2, false), true))
                return Unit
            }

            13 -> {
                val code = value as String
                val `$this$tryEmit` = `$second` as Z.X_2<Any?>
                // The flag is set before submit, so while it stays true any further codes are
                // dropped and submit runs at most once.
                if (!(`$this$tryEmit`.getValue() as Boolean)) {
                    `$this$tryEmit`.setValue(true)
                    (`$first` as CodeHandler).submit(code)
                }
                return Unit
            }

            14 -> {
                val `$this$graphicsLayer` = value as s0.H_2
                val scale = `$second` as Z.X_2<Any?>
                // The same scale value feeds both h and k; the offset's high 32 bits go to v and
                // its low 32 bits to w, each read as float bits.
                `$this$graphicsLayer`.h((scale.getValue() as Number).toFloat())
                `$this$graphicsLayer`.k((scale.getValue() as Number).toFloat())
                val offset = `$first` as Z.X_2<Any?>
                `$this$graphicsLayer`.v(Float.fromBits(((offset.getValue() as r0.a_2).a shr 32).toInt()))
                `$this$graphicsLayer`.w(Float.fromBits(((offset.getValue() as r0.a_2).a and 0xFFFFFFFFL).toInt()))
                return Unit
            }

            15 -> {
                val `$this$LazyColumn` = value as G.i
                // Unlike cases 2 to 4, no count or key lookup is passed here; `$second` must still
                // be a List for the cast to succeed.
                G.i.m(
                    `$this$LazyColumn`,
                    3,
                    h0.c_2(1874997005, PageItemLambdas(1, `$first` as l0.s_2, `$second` as List<*>), true)
                )
                return Unit
            }

            16 -> {
                val `$this$DisposableEffect` = value as Z.F_2
                // "connectivity" is the value of Context.CONNECTIVITY_SERVICE; the cast throws if
                // the service returned is not a ConnectivityManager.
                val connectivityManager = (`$first` as Context)
                    .getSystemService("connectivity") as ConnectivityManager
                // A plain NetworkRequest.Builder adds no transport filter, so the callback is not
                // limited to one transport type.
                val networkRequest = NetworkRequest.Builder().build()
                val networkCallback = ConnectivityCallback(`$second` as MainActivity, 2)
                connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
                // The manager and the callback it was registered with are both handed to the
                // returned object, which therefore holds the exact pair that
                // registerNetworkCallback received.
                return E.F0_2(8, connectivityManager, networkCallback)
            }

            else -> {
                val `$kClass` = value as KClass<*>
                val isPayload: Boolean
                try {
                    // Only an exact class match counts, so a subclass of Payload is not decoded as
                    // Payload.
                    isPayload = `$kClass` == Payload::class
                } catch (e: Exception) {
                    return null
                }
                val text = `$first` as String
                val codec = `$second` as kb.d_2
                try {
                    if (isPayload) {
                        return (codec.a(Payload.serializer(), text) as Payload).data
                    }
                    if (`$kClass` == Wrapper::class) {
                        return (codec.a(Wrapper.serializer(), text) as Wrapper).content
                    }
                    // Reached for any class other than Payload and Wrapper: non-empty text is
                    // returned unchanged, while an empty string falls through to null.
                    if (text.length != 0) {
                        return text
                    }
                } catch (e: Exception) {
                }
                // Decoding exceptions are swallowed above, so a failed Payload or Wrapper decode
                // ends here with null rather than propagating.
                return null
            }
        }
    }
}
