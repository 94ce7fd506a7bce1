/*
 * Combines lazy-list item bodies and an autofill callback in one class, with the body chosen by
 * id. Id 0 draws a clickable video thumbnail from the list in first, using the Context in second.
 * Id 1 draws a premium subscription item from the list in first, with the RetryCounter in second.
 * Any other id treats its four arguments as integer bounds and asks the platform AutofillManager
 * to autofill a layout node. The item bodies first merge change flags, then either render inside
 * matched replace groups or skip to the group end. Because first and second are cast per id, their
 * types must match the chosen id.
 */
package app.ui.content

import android.content.Context
import android.view.autofill.AutofillManager
import androidx.compose.ui.platform.LocalContext
import autofill.AndroidAutofill
import functions.Action
import functions.Callback1
import functions.Callback4
import graphics.Shapes
import image.ImageRequestBuilder
import image.ImageRequests
import imageui.AsyncImages
import kotlin.jvm.internal.Lambda
import lambdas.RetryCounterLambda
import layout.LayoutNode
import lazy.LazyItemScope
import material.ThemeColors
import material.ThemeLocals
import anime.models.Video
import modifiers.ClipModifiers
import premium.PremiumItems
import runtime.Composer
import runtime.ComposerEmpty
import runtime.RetryCounter
import shape.RoundedShapeKt
import ru.brilador.subscriptions.GetSubscriptionsPremium
import ui.ModifierCompanion

/** Several four-argument lambdas in one class; [id] selects the body. */
class ContentLambda(
    @JvmField val id: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Lambda<Any?>(4), Callback4 {

    /**
     * Builds the premium-item body: id 1, with the item list as first and the RetryCounter as
     * second.
     */
    constructor(list: List<*>, retryCounter: RetryCounter) : this(1, list, retryCounter)

    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?): Any? {
        when (this.id) {
            0 -> {
                val lazyItemScope = arg1 as LazyItemScope
                val index = (arg2 as Number).toInt()
                val composer = arg3 as Composer
                val changed = (arg4 as Number).toInt()
                // Change flags for the item scope and the index
                var dirty: Int
                // Bits 1–2 describe the item scope. When the caller left them as 0, the composer
                // is asked, and dirty records 4 if the scope changed or 2 if it did not.
                if ((changed and 6) == 0) {
                    dirty = (if (composer.changed(lazyItemScope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                // Bits 4–5 are filled in the same way for the index, with 32 meaning changed and
                // 16 meaning unchanged.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composer.changedInt(index)) 32 else 16
                }
                // With changed = 0 and nothing new, dirty = 2 or 16 = 18, and 18 and 0x93 = 18,
                // which is not 146, so the second argument is true. It becomes false only when bit
                // 7 is also set, giving 0x80 + 0x10 + 0x2 = 146.
                if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    // The list in first must hold a Video at every index passed in, or the cast
                    // fails.
                    val video = (this.first as List<*>)[index] as Video
                    // The outer group opened here closes at the end of this branch. The inner
                    // group around the remembered click handler closes before the image is
                    // emitted.
                    composer.startReplaceGroup(1441782299)
                    val builder = ImageRequestBuilder(composer.consume(LocalContext) as Context)
                    builder.data = video.thumbnail
                    ImageRequests.crossfade(builder, 250)
                    val request = builder.build()
                    val modifier = androidx.compose.foundation.layout.c_2.o(
                        ClipModifiers.clip(ModifierCompanion.INSTANCE, RoundedShapeKt.roundedShape(10)), 180
                    )
                    composer.startReplaceGroup(-1633490746)
                    val videoChanged = composer.changed(video)
                    val context = this.second as Context
                    val invalid = videoChanged or composer.changedInstance(context)
                    // A new OpenVideoLambda is built only on first use, or when the video or the
                    // Context instance differs. A row reused for another index therefore never
                    // keeps the previous video's handler.
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === ComposerEmpty.INSTANCE) {
                        remembered = OpenVideoLambda(0, context, video)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Action
                    composer.endGroup(false)
                    // The modifier passed in combines onClick, the theme's imageBackground with
                    // Shapes.rectangle, and the ratio 1.7777779, which is 16/9.
                    AsyncImages.asyncImage(
                        request, null,
                        androidx.compose.foundation.layout.a_2.d(
                            androidx.compose.foundation.a_2.b(
                                androidx.compose.foundation.a_2.e(modifier, null, onClick, 7),
                                (composer.consume(ThemeLocals.LocalThemeColors) as ThemeColors).imageBackground,
                                Shapes.rectangle
                            ), 1.7777779f
                        ), composer, 1572912, 1976
                    )
                    composer.endGroup(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val lazyItemScope = arg1 as LazyItemScope
                val index = (arg2 as Number).toInt()
                val composer = arg3 as Composer
                val changed = (arg4 as Number).toInt()
                // Change flags for the item scope and the index
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = (if (composer.changed(lazyItemScope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if (composer.changedInt(index)) 32 else 16
                }
                if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    // In this branch, first holds GetSubscriptionsPremium items and second holds
                    // the shared RetryCounter.
                    val getSubscriptionsPremium = (this.first as List<*>)[index] as GetSubscriptionsPremium
                    composer.startReplaceGroup(1502259078)
                    val retryCounter = this.second as RetryCounter
                    // The count is read on every run of this body and passed to the item, so the
                    // item gets the counter's current value.
                    val count = retryCounter.count()
                    composer.startReplaceGroup(5004770)
                    var remembered = composer.rememberedValue()
                    // The handler is remembered with no keys. The RetryCounterLambda is created
                    // once per slot and kept across recompositions, wrapping the counter seen on
                    // the first run.
                    if (remembered === ComposerEmpty.INSTANCE) {
                        remembered = RetryCounterLambda(retryCounter, 4)
                        composer.updateRememberedValue(remembered)
                    }
                    val onSelect = remembered as Callback1
                    composer.endGroup(false)
                    // Forwards the index's change bits (dirty and 0x70) to premiumItem, together
                    // with the fixed flag 0x6000.
                    PremiumItems.premiumItem(index, count, getSubscriptionsPremium, onSelect, composer, (dirty and 0x70) or 0x6000)
                    composer.endGroup(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // In this branch, the four arguments are the integer bounds of an autofill node
                // rather than composition inputs.
                val left = (arg1 as Number).toInt()
                val top = (arg2 as Number).toInt()
                val right = (arg3 as Number).toInt()
                val bottom = (arg4 as Number).toInt()
                val autofill = this.first as AndroidAutofill
                // rect is a single object owned by the AndroidAutofill and overwritten on every
                // call, so it only ever holds the latest bounds.
                autofill.rect.set(left, top, right, bottom)
                // The node's layout id is used as the virtual id in the request, tying these
                // bounds to that node within autofill.view.
                val nodeId = (this.second as LayoutNode).id
                (autofill.managerHolder.manager as AutofillManager).requestAutofill(autofill.view, nodeId, autofill.rect)
                return Unit
            }
        }
    }
}
