/*
 * Provides composable content for several screens through one Function2 over a Composer and a
 * changed mask. Each typed constructor fixes kind and two payloads, and invoke branches on kind to
 * emit an info icon, an entry row, a pair of tabs, a title bar, a lazy list, or a no-connection
 * panel with two buttons. Every branch first honours the skip check, so unchanged input keeps the
 * earlier output. Callbacks handed to children are cached in the composer's slots inside replace
 * groups and rebuilt only when their inputs change. The last branch emits its layout nodes by hand
 * and must close them in reverse order.
 */
package app.ui3

import android.content.Context
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import app.actions.IndexedAction
import app.callbacks.ForwardingAction
import app.di.SharedUtils
import app.entries.EntryDetails
import app.entries.EntryHeader
import app.navigation.NavigationController
import app.settings.ContextAction
import app.ui.animation.AnimatedState
import app.ui.common.CommonComposables
import app.ui.components.AppComposables
import app.ui.components.ShapeModifiers
import app.ui.components.TabSelectAction
import app.ui.compose.ComposeNodeFactory
import app.ui.content.TextContent
import app.ui.font.FontWeights
import app.ui.graphics.ColorValue
import app.ui.icons.IconComposables
import app.ui.lambda.ComposableLambdas
import app.ui.layout.Arrangements
import app.ui.layout.ColumnLayout
import app.ui.layout.ContentPadding
import app.ui.layout.RowLayout
import app.ui.list.ListContent
import app.ui.material.TabComposables
import app.ui.material.TextComposables
import app.ui.material.ThemeColors
import app.ui.material.ThemeLocals
import app.ui.modifier.Alignments
import app.ui.modifier.ModifierCompanion
import app.ui.modifier.ModifierMaterializer
import app.ui.runtime.ComposeUpdater
import app.ui.runtime.Composer
import app.ui.runtime.ComposerCompanion
import app.ui.runtime.IntStateHolder
import app.ui.shape.Shapes
import app.ui.shared.SharedFunctions
import app.ui.text.TextAlignment
import app.ui.unit.DpValue
import app.ui.widgets.Widgets

/**
 * The primary constructor is private, so a kind can only be paired with payloads through the typed
 * constructors below; invoke relies on that pairing when it casts primary and secondary.
 */
class ScreenContent private constructor(
    @JvmField val kind: Int,
    @JvmField val primary: Any,
    @JvmField val secondary: Any
) : Function2<Composer, Int, Unit> {

    /**
     * Kind 4 is the list screen; of the padding, only its top inset is used.
     */
    constructor(padding: ContentPadding, navController: NavigationController) : this(4, padding, navController)

    /**
     * Kind 5 reaches the else branch of invoke, so any kind outside 0 to 4 would also render the
     * no-connection panel.
     */
    constructor(onDismiss: Function0<*>, context: Context) : this(5, onDismiss, context)

    constructor(context: Context, selectedTab: IntStateHolder) : this(2, context, selectedTab)

    constructor(header: EntryHeader, details: EntryDetails) : this(1, header, details)

    constructor(navController: NavigationController, title: String) : this(3, navController, title)

    /**
     * Kind 0: both states are read through valueState inside invoke, so the icon takes the current
     * animated size and colour each time it recomposes.
     */
    constructor(size: AnimatedState, tint: AnimatedState) : this(0, size, tint)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The low two bits of changed equal 2 when the caller reports its arguments as
                // unchanged. Only then, and only if the composer allows skipping, is the group
                // skipped and the earlier output kept. Every branch starts with this same check.
                if ((changed and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val contentPadding: Float = ((primary as AnimatedState).valueState.value as DpValue).value
                    val modifier = SizeKt.k(ModifierCompanion.INSTANCE, contentPadding)
                    IconComposables.icon(
                        CommonComposables.painterResource(2131230813, 0, composer), "Show info dialog", modifier, ((secondary as AnimatedState).valueState.value as ColorValue).value, composer, 0, 0
                    )
                }
            }

            1 -> {
                if ((changed and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val title: String = (primary as EntryHeader).title
                    // Caching pattern used throughout this file. Inside a replace group,
                    // rememberedValue returns the stored slot value, or ComposerCompanion.Empty on
                    // first composition. A new object is stored with updateRememberedValue, and
                    // end(false) closes the group. The group key must match on every composition.
                    composer.startReplaceGroup(1849434622)
                    var composable: Any? = composer.rememberedValue()
                    if (composable == ComposerCompanion.Empty) {
                        // IndexedAction captures no inputs here, so it is built once and then
                        // reused for as long as this slot lives.
                        composable = IndexedAction(21)
                        composer.updateRememberedValue(composable)
                    }
                    val action = composable as Function0<*>
                    composer.end(false)
                    CommonComposables.entryRow(null, null, false, secondary as EntryDetails, title, action, composer, 196992)
                }

            }

            2 -> {
                if ((changed and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Two fixed labels. A tab is selected when the state holder's value equals its
                    // position, so a value of 1 selects the second label and a value outside 0 to
                    // 1 selects neither.
                    val names: List<String> = listOf("Новое", "Новости")
                    names.forEachIndexed { index, name ->
                        val roundedShape = Shapes.roundedPercent(30)
                        val shape = ShapeModifiers.clip(ModifierCompanion.INSTANCE, roundedShape)
                        val state = secondary as IntStateHolder
                        val key = state.value == index
                        composer.startReplaceGroup(-1746271574)
                        // The two change checks are joined with a non-short-circuit or, so both
                        // run on every composition and keep their slots in step. The click action
                        // is rebuilt when the index or the Context instance changes.
                        val trailingLambda: Boolean = composer.changedInt(index)
                        val context = primary as Context
                        val option = composer.changedInstance(context)
                        val parent = trailingLambda or option
                        var composable: Any? = composer.rememberedValue()
                        if (parent || composable == ComposerCompanion.Empty) {
                            // The new action captures the same state holder that decides selection
                            // above.
                            composable = TabSelectAction(context, index, 1, state)
                            composer.updateRememberedValue(composable)
                        }
                        val click = composable as Function0<*>
                        composer.end(false)
                        val key0 = 24576
                        val key1 = 0L
                        val key2 = 0L
                        val key3 = click
                        // The tab label is a remembered composable lambda that wraps the label
                        // text; its key must stay the same across compositions.
                        val key4 = ComposableLambdas.remember(-747348541, TextContent(name, 5), composer)
                        TabComposables.tab(key0, key1, key2, key3, composer, key4, shape, key, false)
                    }
                }
            }

            3 -> {
                if ((changed and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val text = secondary as String
                    val modifier = ModifierCompanion.INSTANCE
                    val message = null
                    AppComposables.titleBar(primary as NavigationController, modifier, text, message, composer, 384, 16)
                }
            }

            4 -> {
                if ((changed and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val id = ModifierCompanion.INSTANCE
                    val color = SizeKt.c
                    // Only the top inset of the padding is applied; start, end and bottom are
                    // zero.
                    val padding = PaddingKt.c(0f, (primary as ContentPadding).topPadding(), 0f, 0f, 13)
                    val alignment = Alignments.contentAlignment
                    composer.startReplaceGroup(-1633490746)
                    // ListContent is rebuilt when the modifier or the NavigationController
                    // instance changes; otherwise the cached content is passed again.
                    val trailingLambda: Boolean = composer.changed(id)
                    val instance = secondary as NavigationController
                    val shape: Boolean = composer.changedInstance(instance)
                    var text: Any? = composer.rememberedValue()
                    if ((trailingLambda or shape) || text == ComposerCompanion.Empty) {
                        text = ListContent(instance)
                        composer.updateRememberedValue(text)
                    }
                    val content = text as Function1<*, *>
                    composer.end(false)
                    SharedFunctions.lazyColumn(color, null, padding, false, null, alignment, null, false, null, content, composer, 196608, 474)
                }
            }

            else -> {
                if ((changed and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The value 20 serves as both horizontal and vertical padding of the panel and
                    // as the vertical spacing between its children.
                    val sp: Float = 20f
                    val cntx = ModifierCompanion.INSTANCE
                    val paddedModifier = PaddingKt.m(cntx, sp, sp)
                    val alignS = Alignments.contentAlignment
                    val verticalAlignSpec = ColumnLayout.measurePolicy(Arrangements.spacedBy(sp), alignS, composer, 54)
                    val density: Int = composer.compoundKeyHash
                    val currentDensity = composer.currentCompositionLocalMap()
                    val mod = ModifierMaterializer.materialize(composer, paddedModifier)
                    val root = ComposeNodeFactory.nodeConstructor
                    // Emits the column node by hand. A new node is created only while inserting,
                    // otherwise the existing one is reused. Measure policy, composition locals,
                    // key hash and modifier are then applied in this order. The node stays open
                    // until the final end(true).
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(root)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeNodeFactory.setMeasurePolicy
                    ComposeUpdater.set(setMeasurePolicy, composer, verticalAlignSpec)
                    val setLocals = ComposeNodeFactory.setCompositionLocalMap
                    ComposeUpdater.set(setLocals, composer, currentDensity)
                    val setKeyHash = ComposeNodeFactory.setCompositeKeyHash
                    // The compound key hash is written only on first insertion, or when the
                    // remembered value differs from the current hash.
                    if (composer.inserting || composer.rememberedValue() != density) {
                        SharedUtils.updateCompositeKeyHash(density, composer, density, setKeyHash)
                    }
                    val setModifier = ComposeNodeFactory.setModifier
                    ComposeUpdater.set(setModifier, composer, mod)
                    val align = Alignments.selfAlignment
                    val padding = SizeKt.k(HorizontalAlignElement(align), 42f)
                    val icon = CommonComposables.painterResource(2131231169, 0, composer)
                    val tint = ThemeLocals.localThemeColors
                    // The icon tint and the heading colour both come from the current theme's
                    // mainColor, read through the theme composition local.
                    IconComposables.icon(icon, null, padding, (composer.consume(tint) as ThemeColors).mainColor, composer, 48, 0)
                    val element = HorizontalAlignElement(align)
                    val spSize = Widgets.sp(20)
                    val text = "Отсутствует подключение к интернету!"
                    val layout = 0L
                    val style = TextAlignment(3)
                    val spacer0 = 0L
                    TextComposables.text(
                        text, element, (composer.consume(tint) as ThemeColors).mainColor, spSize, FontWeights.heading, layout, style, spacer0, 0, false, 0, 0, null, composer, 199686, 0, 130512
                    )
                    val visual = "Нажмите на кнопку \"к настройкам\" для того, чтобы подключиться к сети"
                    val pad = null
                    val theme = 0L
                    val clip = null
                    // The second text line uses the subtitle colour and a 16 sp size, and has no
                    // modifier.
                    TextComposables.text(
                        visual, pad, (composer.consume(tint) as ThemeColors).subtitleColor, Widgets.sp(16), clip, theme, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131058
                    )
                    // A row node nested inside the column holds the two buttons, spaced 15 apart
                    // and aligned like the icon and heading.
                    val spacer1 = HorizontalAlignElement(align)
                    val gap = Arrangements.spacedBy(15f)
                    val verticalAlignment = Alignments.rowAlignment
                    val rowMeasureSpec = RowLayout.measurePolicy(gap, verticalAlignment, composer, 6)
                    val densityRes: Int = composer.compoundKeyHash
                    val compositionLocal = composer.currentCompositionLocalMap()
                    val appearance = ModifierMaterializer.materialize(composer, spacer1)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(root)
                    } else {
                        composer.useNode()
                    }
                    ComposeUpdater.set(setMeasurePolicy, composer, rowMeasureSpec)
                    ComposeUpdater.set(setLocals, composer, compositionLocal)
                    if (composer.inserting || composer.rememberedValue() != densityRes) {
                        SharedUtils.updateCompositeKeyHash(densityRes, composer, densityRes, setKeyHash)
                    }
                    ComposeUpdater.set(setModifier, composer, appearance)
                    // The close action wraps the primary callback and is rebuilt whenever that
                    // callback is reported as changed.
                    composer.startReplaceGroup(5004770)
                    val cb = primary as Function0<*>
                    val beat: Boolean = composer.changed(cb)
                    var handler: Any? = composer.rememberedValue()
                    // Empty is held in submit and reused as the sentinel for both cached
                    // callbacks.
                    val submit = ComposerCompanion.Empty
                    if (beat || handler == submit) {
                        handler = ForwardingAction(21, cb)
                        composer.updateRememberedValue(handler)
                    }
                    val cancel = handler as Function0<*>
                    composer.end(false)
                    val emission = "Закрыть"
                    val duration = 0L
                    val shape = null
                    val variant = 0L
                    val buttonHost = null
                    val msg = null
                    val stroke = null
                    Widgets.secondaryButton(cntx, emission, duration, shape, variant, buttonHost, msg, stroke, cancel, composer, 48, 252)
                    // A second cache group, with the same key as the first, holds the settings
                    // action bound to the Context instance.
                    composer.startReplaceGroup(5004770)
                    val ctx = secondary as Context
                    val queue: Boolean = composer.changedInstance(ctx)
                    var flag: Any? = composer.rememberedValue()
                    if (queue || flag == submit) {
                        flag = ContextAction(ctx, 7)
                        composer.updateRememberedValue(flag)
                    }
                    val regexSub = flag as Function0<*>
                    composer.end(false)
                    // The primary button runs the cached ContextAction; both buttons use the plain
                    // modifier.
                    AppComposables.primaryButton(cntx, "К настройкам", false, 0L, 0L, null, null, null, regexSub, composer, 48, 252)
                    // Closes the row node and then the column node, matching the two
                    // startReusableNode calls in reverse order.
                    composer.end(true)
                    composer.end(true)
                }
            }
        }
    }
}
