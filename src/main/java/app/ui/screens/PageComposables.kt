/*
 * Combines typeface selection for page objects with static screen builders, image-size helpers,
 * packed-offset arithmetic and a permission check. The instance side leaves resource and file
 * loading to subclasses, offers a temporary-file fallback and a weight-and-italic scoring pick,
 * and maps a page subtype to its data source. Each screen builder follows one protocol against
 * GroupComposer: open a restart group, fold per-argument change bits into a dirty word, skip when
 * nothing changed, otherwise create or reuse layout nodes and read remembered slots, then close
 * the group and register a restart block that re-invokes the builder with the same arguments.
 * Remembered values are matched by position inside keyed replace groups, so reads and updates must
 * keep their order and every start must meet its end. toPx, computeSize and computeMultiplier work
 * together on image sizing, with toPx producing Int.MIN_VALUE and Int.MAX_VALUE sentinels that
 * computeSize leaves unclamped.
 */
package app.ui.screens

import amnyam.AmNyamClick
import amnyam.ImagePreviewContent
import android.app.AppOpsManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Binder
import android.os.Build
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import anime.AnimeInfo
import animation.ColorAnimation
import animeinfo.AnimeInfoContent
import borders.StrokeSpec
import brushes.Gradients
import buttons.SelectableLabel
import cardrestart.AmNyamCardRestart
import checks.InlineChecks
import composeutil.GroupShortcuts
import contextutil.PackageNames
import density.DensityOps
import dialogs.DialogSettings
import dismissals.DismissAction
import enums.EntryList
import errorcontent.ErrorLambdas
import errors.MissingBranchException
import errorscreen.ErrorScreenRestart
import errorscreen.RetryAction
import fontinfo.FontDetails
import fontres.FontFileEntry
import fontstyle.StyleSelector
import fontstyle.Weights
import functions.Action
import functions.BiCallback
import functions.Callback
import geometry.PackedOffset
import graphics.ColorBox
import graphics.ColorOps
import ui.menu.LibraryRowClick
import ui.menu.LibraryRowRestart
import imagerequest.CacheMode
import imagerequest.RequestBuilder
import imagerequest.RequestDefaults
import imagerequest.RequestOptions
import imagesize.PixelDimension
import imagesize.ScaleMode
import imagesize.SizeDimension
import imagesize.TargetSize
import imageviews.AsyncImages
import lambda.ContentBlock
import lambda.LambdaCache
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.EdgePadding
import layout.FlowLayouts
import layout.InsetsAccess
import layout.InsetsRegistry
import layout.RowPolicies
import layout.Spacings
import lazy.ListScrollState
import lazylists.LazyViews
import listutil.ListOps
import locals.PlatformLocals
import material.ButtonStyles
import material.ButtonViews
import material.IconViews
import material.ScaffoldViews
import material.SnackbarController
import material.TextViews
import material.ThemeLocals
import material.ThemePalette
import material3.TextLabels
import metrics.ScreenDensity
import navigation.NavigationController
import node.NodeSetters
import nodes.ListNode
import nodes.MarkedNode
import nodes.Node
import nodes.WrapperNode
import nodeutil.NodeEnds
import noticecontent.NoticeDialogContent
import noticedialog.DismissNoticeAction
import noticerestart.NoticeDialogRestart
import notices.EpisodeDetailsRestart
import notices.RestrictedNoticeRestart
import pages.PrimaryPage
import pages.SecondaryPage
import painters.PainterLoader
import preview.OffsetEffect
import restarts.SharedRestart
import rows.LabeledRowRestart
import runtime.GroupComposer
import runtime.IntHolder
import runtime.RuntimeOps
import runtime.SlotMarkers
import runtime.WritableState
import scopes.LaunchScope
import settingsbar.ScaffoldContent
import settingscontent.SettingsContent
import settingsrestart.SettingsRestart
import shape.CornerShape
import shape.Corners
import shimmer.ShimmerEffect
import shimmer.ShimmerRestart
import sourceimpl.PrimarySource
import sourceimpl.SecondarySource
import sources.DataSource
import stateactions.ListContent
import stateactions.StateAction
import statesetters.StateSetter
import stateutil.StateReads
import storage.ContextStore
import textjoin.StringPieces
import textstyle.TextAlignment
import textstyle.ValueText
import topbars.NavigationTopBar
import ui.AlignmentSet
import ui.ModifierResolver
import ui.ModifierRoot
import ui.UiModifier
import uikit.UiKit
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import videos.AnimeVideo
import viewmodels.AmNyamPageViewModel
import viewmodels.AnimePageViewModel
import viewmodels.AuthUserViewModel
import viewmodels.CatalogViewModel
import viewmodels.LibraryPageViewModel
import viewmodels.ListPageViewModel
import viewmodels.SettingsPageViewModel
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Instance members build or choose typefaces and pick a data source for a page subtype, while the
 * companion object carries the screen builders and numeric helpers, none of which need an
 * instance.
 */
abstract class PageComposables {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(variant: Int)

    /**
     * Subclasses provide the actual resource-based load; the nullable return lets an
     * implementation report that no typeface could be built, so callers must handle null.
     */
    abstract fun createTypeface(
        context: Context?,
        typefaceSource: FontFileEntry,
        resources: Resources,
        style: Int,
    ): Typeface?

    abstract fun createTypefaceFromFiles(
        context: Context?,
        files: Array<FontDetails>,
        style: Int,
    ): Typeface?

    open fun createTypefaceWithFallback(
        context: Context?,
        families: List<*>,
        style: Int,
    ): Typeface? {
        // The base version always throws, so a fallback family list can only be handled by a
        // subclass that overrides this method; the message names API 29 as the level that call is
        // meant for.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    /**
     * Copies the resource with the given id into a temporary file and lets Typeface.createFromFile
     * read that file, so the result depends on the platform parsing the copied bytes as a font.
     */
    open fun createTypefaceFromCache(
        context: Context,
        resources: Resources,
        id: Int,
        path: String?,
        style: Int,
    ): Typeface? {
        // When no temporary file can be made, the method returns null before entering the try
        // block, so the finally clause never runs against a missing file.
        val tempFile =
            AppContentOrchestrator.createTempFile(context) ?: return null
        try {
            // A failed copy returns null instead of handing a partial or empty file to
            // Typeface.createFromFile.
            return if (!AppContentOrchestrator.copyResourceToFile(tempFile, resources, id)) {
                null
            } else {
                Typeface.createFromFile(tempFile.path)
            }
        } catch (e: RuntimeException) {
            // There was a problem creating the Typeface from this cache file.
            return null
        } finally {
            // Runs on every exit once the file exists: the null return after a failed copy, the
            // successful return and the caught RuntimeException, so each call attempts to remove
            // its own temporary file.
            tempFile.delete()
        }
    }

    /**
     * PrimaryPage is tested first and gets a PrimarySource over its value; SecondaryPage gets a
     * SecondarySource; any other subtype reaches MissingBranchException, so adding a page subtype
     * means adding a branch here.
     */
    fun createSource(): DataSource {
        if (this is PrimaryPage) {
            return PrimarySource(this.value)
        }
        if (this !is SecondaryPage) {
            throw MissingBranchException()
        }
        return SecondarySource(this.value)
    }

    // Scores each font by twice its weight distance plus one for an italic mismatch; the first lowest score wins.
    open fun selectBestFont(fonts: Array<FontDetails>, style: Int): FontDetails? {
        StyleSelector(18)
        // Bit 0 of style selects bold (clear asks for weight 400, set for 700) and bit 1 selects
        // italic. Example: style 3 asks for 700 italic; a 700 upright font scores 0*2+1 = 1 and a
        // 400 italic font scores 300*2+0 = 600, so the upright bold font wins. Doubling the weight
        // gap means any weight difference of one or more outweighs an italic mismatch.
        val requestedWeight = if ((style and 1) == 0) 400 else 700
        val requestedItalic = (style and 2) != 0
        var best: FontDetails? = null
        var bestScore = Int.MAX_VALUE
        for (font in fonts) {
            val score = Math.abs(font.weight - requestedWeight) * 2 + (if (font.italic == requestedItalic) 0 else 1)
            // An empty array never enters the loop and yields null; with one or more fonts the
            // null check guarantees the first font is taken as the starting pick, whatever its
            // score.
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }

    companion object {
        const val NONE: Int = 0
        const val ZERO: Int = 0
        const val DEFAULT: Int = 0

        @JvmField
        var cachedFlag: Boolean? = null

        @JvmStatic
        fun toPx(dimension: SizeDimension, scale: ScaleMode): Int {
            if (dimension is PixelDimension) {
                return dimension.px
            }
            val ordinal = scale.ordinal
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw MissingBranchException()
                }
                return Int.MAX_VALUE
            }
            return Int.MIN_VALUE
        }

        /**
         * Shows a dialog whose dismiss action and content depend on the navigation controller, the
         * open flag and the show-dialog callback. A launch scope and an int counter starting at 0
         * survive recompositions through remembered slots, while the ContextStore and the screen
         * width in dp are rebuilt on each pass that is not skipped; all of them are handed to
         * NoticeDialogContent.
         */
        @JvmStatic
        fun noticeDialog(
            navController: NavigationController,
            isOpen: Boolean,
            isShowDialog: Callback,
            composer: GroupComposer,
            changed: Int,
        ) {
            val root = ModifierRoot.ROOT
            composer.startRestartGroup(66220093)
            var dirty: Int
            // Each argument owns a 3-bit slot above bit 0: slot 1 is bits 1-3 (mask 6 here), slot
            // 2 bits 4-6 (0x30), slot 3 bits 7-9 (0x180), slot 4 bits 10-12 (0xc00). A slot the
            // caller left at 0 is filled with 4, 32, 256 or 2048 when the composer reports a
            // change and with 2, 16, 128 or 1024 when it does not. ModifierRoot.ROOT occupies slot
            // 2 although it is not a parameter.
            if ((changed and 6) == 0) {
                dirty = (if (composer.changedInstance(navController)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(root)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedBoolean(isOpen)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(isShowDialog)) 2048 else 1024)
            }
            // 0x493 keeps bit 0 plus the unchanged bit of each slot; it equals 1170 =
            // 2+16+128+1024 only when all four slots read unchanged and bit 0 is clear, and only
            // then may the composer skip the whole group.
            if ((dirty and 0x493) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // The consumed local is cast to Context, so whatever the runtime supplies under
                // that key must be a Context or this line throws.
                val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                val store = ContextStore(context)
                // Remembered values are read in a fixed order within a group, and
                // SlotMarkers.EMPTY marks a slot being filled for the first time; reordering these
                // reads would hand one remembered object to another variable and fail the casts
                // that follow.
                var scopeSlot: Any? = composer.rememberedValue()
                val empty = SlotMarkers.EMPTY
                if (scopeSlot === empty) {
                    scopeSlot = RuntimeOps.rememberScope(composer)
                    composer.updateRememberedValue(scopeSlot)
                }
                val scope = scopeSlot as LaunchScope
                // The second consumed local is cast to Configuration only to read screenWidthDp,
                // which reaches the dialog content as a float.
                val screenWidth =
                    (composer.consume(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp.toFloat()
                // The counter sits in its own replace group so its slot position stays stable;
                // IntHolder(0) is created only on first composition and the same holder is shared
                // with the dialog content afterwards.
                composer.startReplaceGroup(1849434622)
                var counterSlot: Any? = composer.rememberedValue()
                if (counterSlot === empty) {
                    counterSlot = IntHolder(0)
                    composer.updateRememberedValue(counterSlot)
                }
                val counter = counterSlot as IntHolder
                composer.end(false)
                composer.startReplaceGroup(-1746271574)
                // The dismiss action is rebuilt when the isOpen slot reads 256 (changed), when
                // navController is a different instance, or when the isShowDialog slot reads 2048;
                // otherwise the remembered DismissNoticeAction keeps the values it captured
                // earlier.
                val invalid = ((dirty and 0x380) == 256) or composer.changedInstance(navController) or
                    ((dirty and 0x1c00) == 2048)
                var dismissSlot: Any? = composer.rememberedValue()
                if (invalid || dismissSlot === empty) {
                    dismissSlot = DismissNoticeAction(isOpen, navController, isShowDialog)
                    composer.updateRememberedValue(dismissSlot)
                }
                val onDismiss = dismissSlot as Action
                composer.end(false)
                // The content lambda is cached by LambdaCache under a fixed key and captures all
                // seven values, so the dialog body sees the current width, scope, store, callback,
                // flag, controller and counter.
                DialogWindows.dialog(
                    onDismiss,
                    null,
                    LambdaCache.remember(
                        80323732,
                        NoticeDialogContent(screenWidth, scope, store, isShowDialog, isOpen, navController, counter),
                        composer,
                    ),
                    composer,
                    384,
                    2,
                )
            }
            // When a restart scope comes back, the block stored on it lets the runtime re-run this
            // builder with the same arguments and the caller's original changed word rather than
            // the computed dirty word.
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = NoticeDialogRestart(navController, isOpen, isShowDialog, changed)
            }
        }

        /**
         * Renders a full-width column with one or two notice texts chosen from the two strings: a
         * bannedText containing a fixed marker word, compared case-insensitively, wins over the
         * rating; a rating that normalizes to "18+" gets its own message; anything else falls back
         * to the same first message used in the banned case.
         */
        @JvmStatic
        fun restrictedNotice(rating: String, bannedText: String, composer: GroupComposer, changed: Int) {
            val root = ModifierRoot.ROOT
            composer.startRestartGroup(-682397645)
            var dirty: Int
            // As in noticeDialog, ModifierRoot.ROOT fills slot 1 even though it is not a
            // parameter, rating fills slot 2 and bannedText slot 3.
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(root)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(rating)) 32 else 16)
            }
            // The third slot is computed inline; 0x93 keeps bit 0 and the unchanged bit of each of
            // the three slots, and 146 = 2+16+128 means none of them changed.
            if (((if ((changed and 0x180) == 0) dirty or (if (composer.changed(bannedText)) 256 else 128) else dirty)
                    and 0x93) == 146 && composer.isSkipping()
            ) {
                composer.skipToGroupEnd()
            } else {
                val fullWidth = androidx.compose.foundation.layout.c_2.b(root, 1.0f)
                val columnPolicy = ColumnPolicies.columnPolicy(Spacings.TOP, AlignmentSet.START, composer, 0)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocals()
                val resolved = ModifierResolver.resolve(composer, fullWidth)
                val create = NodeSetters.CREATE
                // The node pattern used throughout: on first composition createNode makes a new
                // layout node, on later passes useNode reuses the existing one, and the setters
                // that follow apply measure policy, locals, key hash and modifier to it. Each such
                // start needs a matching node end later on.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(create)
                } else {
                    composer.useNode()
                }
                RuntimeOps.applySetter(NodeSetters.MEASURE_POLICY, composer, columnPolicy)
                RuntimeOps.applySetter(NodeSetters.LOCALS, composer, locals)
                val setKeyHash = NodeSetters.KEY_HASH
                // The key hash is written only when inserting or when the remembered value differs
                // from the current compoundKeyHash, so an unchanged node is not rewritten on every
                // pass.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    GroupShortcuts.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                RuntimeOps.applySetter(NodeSetters.MODIFIER, composer, resolved)
                // Each of the three branches runs inside its own replace group with a distinct
                // key, so switching from one notice to another discards the old branch's slots
                // instead of reusing them.
                if (bannedText.contains("kinopoisk", ignoreCase = true)) {
                    composer.startReplaceGroup(-1899992400)
                    val background = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.a_2.p(root, 0.0f, 30f, 0.0f, 0.0f, 13),
                        ColorOps.fromArgb(Color.rgb(20, 20, 20)),
                        Corners.percent(10),
                    )
                    // The same padding value is shared by both texts of this branch; the first
                    // text's chain starts with 30f in the second argument of the innermost call
                    // and the second text's with 15f.
                    val padding = 10f
                    val padded = androidx.compose.foundation.layout.a_2.l(background, padding)
                    val colorsKey = ThemeLocals.COLORS
                    val textColor = (composer.consume(colorsKey) as ThemePalette).primaryText
                    val weight = Weights.BODY
                    // Both texts read primaryText from the palette consumed through
                    // ThemeLocals.COLORS, use 14 sp, the body weight and TextAlignment(5), and
                    // draw over the same Color.rgb(20, 20, 20) background with
                    // Corners.percent(10).
                    TextViews.text(
                        "\u0414\u043e\u0441\u0442\u0443\u043f \u043e\u0433\u0440\u0430\u043d\u0438\u0447\u0435\u043d \u0432 \u0441\u0432\u044f\u0437\u0438 \u0441 \u043e\u0431\u0440\u0430\u0449\u0435\u043d\u0438\u0435\u043c \u043f\u0440\u0430\u0432\u043e\u043e\u0431\u043b\u0430\u0434\u0430\u0442\u0435\u043b\u044f.",
                        padded, textColor, UiKit.sp(14), weight, 0L, TextAlignment(5), 0L, 0, false, 0, 0, null,
                        composer, 199686, 0, 130512,
                    )
                    TextViews.text(
                        "\u041f\u0440\u043e\u0441\u043c\u043e\u0442\u0440 \u0432 \u0420\u043e\u0441\u0441\u0438\u0439\u0441\u043a\u043e\u0439 \u0424\u0435\u0434\u0435\u0440\u0430\u0446\u0438\u0438 \u0438 \u0432 \u043d\u0435\u043a\u043e\u0442\u043e\u0440\u044b\u0445 \u0441\u0442\u0440\u0430\u043d\u0430\u0445 \u0421\u041d\u0413 \u0434\u043e\u0441\u0442\u0443\u043f\u0435\u043d \u043d\u0430 \u0441\u0442\u0440\u0438\u043c\u0438\u043d\u0433\u043e\u0432\u043e\u043c \u0441\u0435\u0440\u0432\u0438\u0441\u0435 \u041a\u0438\u043d\u043e\u043f\u043e\u0438\u0441\u043a.",
                        androidx.compose.foundation.layout.a_2.l(
                            androidx.compose.foundation.a_2.b(
                                androidx.compose.foundation.layout.a_2.p(root, 0.0f, 15f, 0.0f, 0.0f, 13),
                                ColorOps.fromArgb(Color.rgb(20, 20, 20)),
                                Corners.percent(10),
                            ),
                            padding,
                        ),
                        (composer.consume(colorsKey) as ThemePalette).primaryText, UiKit.sp(14), weight, 0L,
                        TextAlignment(5), 0L, 0, false, 0, 0, null, composer, 199686, 0, 130512,
                    )
                    composer.end(false)
                } else if (AppContentOrchestrator.normalizeRating(rating) == "18+") {
                    composer.startReplaceGroup(-1898579141)
                    val padded = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.a_2.p(root, 0.0f, 30f, 0.0f, 0.0f, 13),
                            ColorOps.fromArgb(Color.rgb(20, 20, 20)),
                            Corners.percent(10),
                        ),
                        10f,
                    )
                    val textColor = (composer.consume(ThemeLocals.COLORS) as ThemePalette).primaryText
                    val weight = Weights.BODY
                    TextViews.text(
                        "\u041d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u043d\u043e \u0432 \u0434\u0430\u043d\u043d\u043e\u0439 \u0432\u0435\u0440\u0441\u0438\u0438 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f!",
                        padded, textColor, UiKit.sp(14), weight, 0L, TextAlignment(5), 0L, 0, false, 0, 0, null,
                        composer, 199686, 0, 130512,
                    )
                    composer.end(false)
                } else {
                    // The fallback branch shows the same string as the first text of the banned
                    // branch, alone, with the 30f chain.
                    composer.startReplaceGroup(-1897912021)
                    val padded = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.a_2.p(root, 0.0f, 30f, 0.0f, 0.0f, 13),
                            ColorOps.fromArgb(Color.rgb(20, 20, 20)),
                            Corners.percent(10),
                        ),
                        10f,
                    )
                    val textColor = (composer.consume(ThemeLocals.COLORS) as ThemePalette).primaryText
                    val weight = Weights.BODY
                    TextViews.text(
                        "\u0414\u043e\u0441\u0442\u0443\u043f \u043e\u0433\u0440\u0430\u043d\u0438\u0447\u0435\u043d \u0432 \u0441\u0432\u044f\u0437\u0438 \u0441 \u043e\u0431\u0440\u0430\u0449\u0435\u043d\u0438\u0435\u043c \u043f\u0440\u0430\u0432\u043e\u043e\u0431\u043b\u0430\u0434\u0430\u0442\u0435\u043b\u044f.",
                        padded, textColor, UiKit.sp(14), weight, 0L, TextAlignment(5), 0L, 0, false, 0, 0, null,
                        composer, 199686, 0, 130512,
                    )
                    composer.end(false)
                }
                // Closes the column node opened above; throughout this file end(true) follows node
                // starts and end(false) closes replace groups.
                composer.end(true)
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = RestrictedNoticeRestart(rating, bannedText, changed)
            }
        }

        /**
         * Shows a lazy column of placeholder rows whose colors are driven by ShimmerEffect. Three
         * color states start at the same packed value and three animatables are seeded from them
         * once; the effect object is re-created only when the animatables list is a different
         * instance, and the size of the view model's items list is passed to runEffect with it.
         */
        @JvmStatic
        fun loadingPlaceholder(
            modifier: UiModifier,
            viewModel: ListPageViewModel,
            composer: GroupComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(73902827)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(viewModel)) 32 else 16)
            }
            // 18 = 2+16: the modifier slot and the view-model slot both unchanged with bit 0
            // clear.
            if ((dirty and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // The collected state's value is read below, so a new items value invalidates this
                // group even though only the list's size is used.
                val itemsState = RuntimeOps.collect(viewModel.items, composer)
                composer.startReplaceGroup(1849434622)
                var colorsSlot: Any? = composer.rememberedValue()
                val empty = SlotMarkers.EMPTY
                if (colorsSlot === empty) {
                    // The colors state is remembered once, so later recompositions keep the same
                    // state object and any values written through it persist rather than resetting
                    // to the three initial colors.
                    colorsSlot = RuntimeOps.stateOf(
                        listOf(
                            ColorBox(ColorOps.fromLong(4280427042L)),
                            ColorBox(ColorOps.fromLong(4280427042L)),
                            ColorBox(ColorOps.fromLong(4280427042L)),
                        ),
                    )
                    composer.updateRememberedValue(colorsSlot)
                }
                val colors = colorsSlot as WritableState
                // The animatables are read through GroupShortcuts.endThenRemembered, and the
                // composer.end(false) after the list is stored closes the group that read belongs
                // to.
                var animatablesSlot: Any? = GroupShortcuts.endThenRemembered(composer, false, 1849434622)
                if (animatablesSlot === empty) {
                    // Each animatable starts at the color at the same index of the state's current
                    // list; indexes 0 to 2 rely on that list holding exactly three ColorBox
                    // entries.
                    animatablesSlot = listOf(
                        ColorAnimation.animatableOf(((colors.value as List<*>)[0] as ColorBox).value),
                        ColorAnimation.animatableOf(((colors.value as List<*>)[1] as ColorBox).value),
                        ColorAnimation.animatableOf(((colors.value as List<*>)[2] as ColorBox).value),
                    )
                    composer.updateRememberedValue(animatablesSlot)
                }
                val animatables = animatablesSlot as List<*>
                composer.end(false)
                // count is null when the items state holds null, so the effect is given null
                // rather than 0 for a missing list.
                val items = itemsState.value as List<*>?
                val count = items?.size
                composer.startReplaceGroup(-1633490746)
                val animatablesChanged = composer.changedInstance(animatables)
                var effectSlot: Any? = composer.rememberedValue()
                if (animatablesChanged || effectSlot === empty) {
                    effectSlot = ShimmerEffect(animatables, colors, null)
                    composer.updateRememberedValue(effectSlot)
                }
                val effect = effectSlot as BiCallback
                composer.end(false)
                RuntimeOps.runEffect(effect, composer, count)
                val spacing = Spacings.spaced(10f)
                composer.startReplaceGroup(-1633490746)
                // (dirty and 0xe) == 4 means the modifier slot was marked changed; either that or
                // a new animatables instance rebuilds the row content.
                val modifierChanged = (dirty and 0xe) == 4
                val contentInvalid = composer.changedInstance(animatables) or modifierChanged
                var contentSlot: Any? = composer.rememberedValue()
                if (contentInvalid || contentSlot === empty) {
                    contentSlot = ListContent(15, modifier, animatables)
                    composer.updateRememberedValue(contentSlot)
                }
                val content = contentSlot as Callback
                composer.end(false)
                // Spacings.spaced(10f) sets the gap between rows, and the remembered ListContent
                // callback supplies the rows themselves.
                LazyViews.lazyColumn(null, null, null, false, spacing, null, null, false, null, content, composer, 24576, 495)
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                // The restart block captures the modifier, view model and original changed word so
                // the runtime can re-run this builder unchanged.
                restartScope.updateBlock = ShimmerRestart(modifier, viewModel, changed, 1)
            }
        }

        /**
         * Shows a centered error layout with a title, a subtitle and three buttons for help, retry
         * and support. Two remembered booleans, both false at first, decide whether the help
         * dialog and the report dialog are composed; the help and support buttons receive actions
         * built on those two states, and the retry button gets a RetryAction over retryItems and
         * the remembered launch scope.
         */
        @JvmStatic
        fun errorScreen(
            modifier: UiModifier,
            reportItems: List<*>?,
            retryItems: List<*>?,
            composer: GroupComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(549224963)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(reportItems)) 32 else 16)
            }
            // flags completes the three slots for modifier, reportItems and retryItems; masked
            // with 0x93 it equals 146 = 2+16+128 only when all three are unchanged.
            val flags =
                if ((changed and 0x180) == 0) dirty or (if (composer.changedInstance(retryItems)) 256 else 128) else dirty
            if ((flags and 0x93) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(1849434622)
                var helpSlot: Any? = composer.rememberedValue()
                val empty = SlotMarkers.EMPTY
                if (helpSlot === empty) {
                    helpSlot = RuntimeOps.stateOf(false)
                    composer.updateRememberedValue(helpSlot)
                }
                val showHelp = helpSlot as WritableState
                var reportSlot: Any? = GroupShortcuts.endThenRemembered(composer, false, 1849434622)
                if (reportSlot === empty) {
                    reportSlot = RuntimeOps.stateOf(false)
                    composer.updateRememberedValue(reportSlot)
                }
                val showReport = reportSlot as WritableState
                composer.end(false)
                var scopeSlot: Any? = composer.rememberedValue()
                if (scopeSlot === empty) {
                    scopeSlot = RuntimeOps.rememberScope(composer)
                    composer.updateRememberedValue(scopeSlot)
                }
                val scope = scopeSlot as LaunchScope
                composer.startReplaceGroup(-475777450)
                // Reading showHelp.value during composition ties this group to that state, so
                // toggling it recomposes the group and adds or removes the help dialog.
                if (showHelp.value as Boolean) {
                    composer.startReplaceGroup(5004770)
                    var dismissSlot: Any? = composer.rememberedValue()
                    if (dismissSlot === empty) {
                        // The dismiss setter is remembered without keys because showHelp is itself
                        // a remembered state whose identity never changes.
                        dismissSlot = StateSetter(showHelp, 13)
                        composer.updateRememberedValue(dismissSlot)
                    }
                    val onDismiss = dismissSlot as Callback
                    composer.end(false)
                    // (flags and 0xe) forwards the modifier's change bits as the dialog's slot 1,
                    // and 0x30 fills slot 2 for the remembered dismiss callback.
                    AppContentOrchestrator.helpDialog(modifier, onDismiss, composer, (flags and 0xe) or 0x30)
                }
                if (StateReads.endThenRead(composer, false, -475773527, showReport) as Boolean) {
                    composer.startReplaceGroup(5004770)
                    var closeSlot: Any? = composer.rememberedValue()
                    if (closeSlot === empty) {
                        closeSlot = StateAction(showReport, 17)
                        composer.updateRememberedValue(closeSlot)
                    }
                    val onClose = closeSlot as Action
                    composer.end(false)
                    // The report dialog gets the modifier bits and reportItems bits copied from
                    // flags, plus 0xc00 filling slot 4 for the remembered close action.
                    SupportViews.reportDialog(
                        modifier, reportItems, null, onClose, composer,
                        (flags and 0xe) or 0xc00 or (flags and 0x70),
                    )
                }
                composer.end(false)
                val filled = modifier.then(androidx.compose.foundation.layout.c_2.c)
                val spacing = 20f
                val padded = androidx.compose.foundation.layout.a_2.l(filled, spacing)
                // The tree below nests a centered box, an outer column spaced by 20, a title
                // column spaced by 5 holding the two labels, and an actions column holding a row
                // spaced by 15; every startReusableNode is paired with one of the later node ends.
                val boxPolicy = BoxPolicies.boxPolicy(AlignmentSet.CENTER, false)
                val boxHash = composer.compoundKeyHash
                val boxLocals = composer.currentLocals()
                val boxModifier = ModifierResolver.resolve(composer, padded)
                val create = NodeSetters.CREATE
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(create)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.MEASURE_POLICY
                RuntimeOps.applySetter(setMeasurePolicy, composer, boxPolicy)
                val setLocals = NodeSetters.LOCALS
                RuntimeOps.applySetter(setLocals, composer, boxLocals)
                val setKeyHash = NodeSetters.KEY_HASH
                if (composer.inserting || composer.rememberedValue() != boxHash) {
                    GroupShortcuts.updateKeyHash(boxHash, composer, boxHash, setKeyHash)
                }
                val setModifier = NodeSetters.MODIFIER
                RuntimeOps.applySetter(setModifier, composer, boxModifier)
                val columnWidth = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                val columnSpacing = Spacings.spaced(spacing)
                val centered = AlignmentSet.CENTER_HORIZONTALLY
                val columnPolicy = ColumnPolicies.columnPolicy(columnSpacing, centered, composer, 54)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentLocals()
                val columnModifier = ModifierResolver.resolve(composer, columnWidth)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(create)
                } else {
                    composer.useNode()
                }
                RuntimeOps.applySetter(setMeasurePolicy, composer, columnPolicy)
                RuntimeOps.applySetter(setLocals, composer, columnLocals)
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    GroupShortcuts.updateKeyHash(columnHash, composer, columnHash, setKeyHash)
                }
                RuntimeOps.applySetter(setModifier, composer, columnModifier)
                val titleWidth = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                val titlePolicy = ColumnPolicies.columnPolicy(Spacings.spaced(5f), centered, composer, 54)
                val titleHash = composer.compoundKeyHash
                val titleLocals = composer.currentLocals()
                val titleModifier = ModifierResolver.resolve(composer, titleWidth)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(create)
                } else {
                    composer.useNode()
                }
                RuntimeOps.applySetter(setMeasurePolicy, composer, titlePolicy)
                RuntimeOps.applySetter(setLocals, composer, titleLocals)
                if (composer.inserting || composer.rememberedValue() != titleHash) {
                    GroupShortcuts.updateKeyHash(titleHash, composer, titleHash, setKeyHash)
                }
                RuntimeOps.applySetter(setModifier, composer, titleModifier)
                val colorsKey = ThemeLocals.COLORS
                val titleColor = (composer.consume(colorsKey) as ThemePalette).primaryText
                val titleSize = UiKit.sp(22)
                val headingWeight = Weights.HEADING
                // The title uses primaryText at 22 sp and the subtitle secondaryText at 16 sp;
                // both use the heading weight and TextAlignment(3).
                TextLabels.label(
                    "\u041f\u0440\u043e\u0438\u0437\u043e\u0448\u043b\u0430 \u043e\u0448\u0438\u0431\u043a\u0430!", null,
                    titleColor, titleSize, headingWeight, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, null, composer,
                    199686, 0, 130514,
                )
                TextLabels.label(
                    "\u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u043a \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u0443 \u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435 \u043f\u043e\u043f\u044b\u0442\u043a\u0443",
                    null, (composer.consume(colorsKey) as ThemePalette).secondaryText, UiKit.sp(16), headingWeight, 0L,
                    TextAlignment(3), 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 130514,
                )
                composer.end(true)
                val actionsWidth = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                val actionsPolicy = ColumnPolicies.columnPolicy(Spacings.TOP, centered, composer, 48)
                val actionsHash = composer.compoundKeyHash
                val actionsLocals = composer.currentLocals()
                val actionsModifier = ModifierResolver.resolve(composer, actionsWidth)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(create)
                } else {
                    composer.useNode()
                }
                RuntimeOps.applySetter(setMeasurePolicy, composer, actionsPolicy)
                RuntimeOps.applySetter(setLocals, composer, actionsLocals)
                if (composer.inserting || composer.rememberedValue() != actionsHash) {
                    GroupShortcuts.updateKeyHash(actionsHash, composer, actionsHash, setKeyHash)
                }
                RuntimeOps.applySetter(setModifier, composer, actionsModifier)
                val rowSpacing = Spacings.spaced(15f)
                val modifierFlags = flags and 0xe
                // buttonFlags is the modifier's change bits in slot 1 with 0x30 filling slot 2,
                // reused for the retry button.
                val buttonFlags = modifierFlags or 0x30
                val rowPolicy = RowPolicies.rowPolicy(rowSpacing, AlignmentSet.TOP, composer, 6)
                val rowHash = composer.compoundKeyHash
                val rowLocals = composer.currentLocals()
                val rowModifier = ModifierResolver.resolve(composer, modifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(create)
                } else {
                    composer.useNode()
                }
                RuntimeOps.applySetter(setMeasurePolicy, composer, rowPolicy)
                RuntimeOps.applySetter(setLocals, composer, rowLocals)
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    GroupShortcuts.updateKeyHash(rowHash, composer, rowHash, setKeyHash)
                }
                RuntimeOps.applySetter(setModifier, composer, rowModifier)
                composer.startReplaceGroup(5004770)
                var helpActionSlot: Any? = composer.rememberedValue()
                if (helpActionSlot === empty) {
                    helpActionSlot = StateAction(showHelp, 18)
                    composer.updateRememberedValue(helpActionSlot)
                }
                val onHelp = helpActionSlot as Action
                composer.end(false)
                // 0x6000030 fills slot 2 and slot 9 (bits 25-27); the ninth argument is the
                // remembered onHelp, while modifierFlags carries the modifier's own change bits in
                // slot 1.
                UiKit.outlinedButton(
                    modifier, "\u041f\u043e\u043c\u043e\u0449\u044c", 0L, null, 0L, null, null, null, onHelp,
                    composer, modifierFlags or 0x6000030, 252,
                )
                composer.startReplaceGroup(-1633490746)
                // The retry action is rebuilt when retryItems or the scope is a different
                // instance, so a new list reaches the button on the next composition.
                val retryInvalid = composer.changedInstance(retryItems) or composer.changedInstance(scope)
                var retrySlot: Any? = composer.rememberedValue()
                if (retryInvalid || retrySlot === empty) {
                    retrySlot = RetryAction(9, retryItems, scope)
                    composer.updateRememberedValue(retrySlot)
                }
                val onRetry = retrySlot as Action
                composer.end(false)
                FilledButtons.filledButton(
                    modifier, "\u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u044c", false, 0L, 0L, null, null,
                    null, onRetry, composer, buttonFlags, 252,
                )
                var reportActionSlot: Any? = GroupShortcuts.endThenRemembered(composer, true, 5004770)
                if (reportActionSlot === empty) {
                    reportActionSlot = StateAction(showReport, 19)
                    composer.updateRememberedValue(reportActionSlot)
                }
                val onReport = reportActionSlot as Action
                composer.end(false)
                ButtonViews.textButton(onReport, null, false, null, null, null, ErrorLambdas.SUPPORT_CONTENT, composer, 805306374, 510)
                // Closes the remaining open nodes in one call; adding or removing a node above
                // means changing this count.
                NodeEnds.endAll(composer, true, true, true)
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                // The restart block keeps the modifier, both lists and the original changed word
                // for the next re-run.
                restartScope.updateBlock = ErrorScreenRestart(modifier, reportItems, retryItems, changed, 5)
            }
        }

        /**
         * Builds a scaffold for the settings page from the view model's collected state and passes
         * content through to ScaffoldContent.
         */
        @JvmStatic
        fun settingsScreen(
            navController: NavigationController,
            settingsPageViewModel: SettingsPageViewModel,
            content: ContentBlock?,
            composer: GroupComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(1047676768)
            // The skip test ORs fresh slot values into changed for navController (4 or 2) and the
            // view model (32 or 16), then compares the masked word with 146.
            if (((changed or (if (composer.changedInstance(navController)) 4 else 2) or
                    (if (composer.changedInstance(settingsPageViewModel)) 32 else 16)) and 0x93) == 146 &&
                composer.isSkipping()
            ) {
                composer.skipToGroupEnd()
            } else {
                // The collected state is captured by the SettingsContent lambda, so changes to it
                // reach the scaffold through that cached lambda.
                val settingsState = RuntimeOps.collect(settingsPageViewModel.state, composer)
                ScaffoldViews.scaffold(
                    null, null,
                    LambdaCache.remember(
                        -1754840837, SettingsContent(navController, settingsPageViewModel, settingsState), composer,
                    ),
                    null, null, 0, 0L, 0L, null,
                    LambdaCache.remember(-908902159, ScaffoldContent(content, 1), composer),
                    composer, 805306752, 507,
                )
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = SettingsRestart(navController, settingsPageViewModel, content, changed, 18)
            }
        }

        /**
         * Lays out a header column: a row whose inner column holds the title and, unless the
         * status is "anons", a badge row with the score, an optional 4K badge and an age-rating
         * badge; a flow row of info sections built from animeInfo follows.
         */
        @JvmStatic
        fun animeHeader(
            animeInfo: AnimeInfo,
            lazyListState: ListScrollState,
            composer: GroupComposer,
            changed: Int,
        ) {
            val root = ModifierRoot.ROOT
            composer.startRestartGroup(-953892959)
            if (((changed or (if (composer.changed(root)) 4 else 2) or
                    (if (composer.changedInstance(animeInfo)) 32 else 16)) and 0x13) == 18 && composer.isSkipping()
            ) {
                composer.skipToGroupEnd()
            } else {
                val top = Spacings.TOP
                val start = AlignmentSet.START
                val outerPolicy = ColumnPolicies.columnPolicy(top, start, composer, 0)
                val outerHash = composer.compoundKeyHash
                val outerLocals = composer.currentLocals()
                val outerModifier = ModifierResolver.resolve(composer, root)
                val create = NodeSetters.CREATE
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(create)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.MEASURE_POLICY
                RuntimeOps.applySetter(setMeasurePolicy, composer, outerPolicy)
                val setLocals = NodeSetters.LOCALS
                RuntimeOps.applySetter(setLocals, composer, outerLocals)
                val setKeyHash = NodeSetters.KEY_HASH
                if (composer.inserting || composer.rememberedValue() != outerHash) {
                    GroupShortcuts.updateKeyHash(outerHash, composer, outerHash, setKeyHash)
                }
                val setModifier = NodeSetters.MODIFIER
                RuntimeOps.applySetter(setModifier, composer, outerModifier)
                val headerWidth = androidx.compose.foundation.layout.c_2.b(root, 1.0f)
                val sidePadding = 20f
                val headerPadded = androidx.compose.foundation.layout.a_2.p(headerWidth, sidePadding, 0.0f, sidePadding, 10f, 2)
                val rowPolicy = RowPolicies.rowPolicy(Spacings.START, AlignmentSet.TOP, composer, 0)
                val rowHash = composer.compoundKeyHash
                val rowLocals = composer.currentLocals()
                val rowModifier = ModifierResolver.resolve(composer, headerPadded)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(create)
                } else {
                    composer.useNode()
                }
                RuntimeOps.applySetter(setMeasurePolicy, composer, rowPolicy)
                RuntimeOps.applySetter(setLocals, composer, rowLocals)
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    GroupShortcuts.updateKeyHash(rowHash, composer, rowHash, setKeyHash)
                }
                RuntimeOps.applySetter(setModifier, composer, rowModifier)
                val gap = 5f
                val titlePolicy = ColumnPolicies.columnPolicy(Spacings.spaced(gap), start, composer, 6)
                val titleHash = composer.compoundKeyHash
                val titleLocals = composer.currentLocals()
                val titleModifier = ModifierResolver.resolve(composer, root)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(create)
                } else {
                    composer.useNode()
                }
                RuntimeOps.applySetter(setMeasurePolicy, composer, titlePolicy)
                RuntimeOps.applySetter(setLocals, composer, titleLocals)
                if (composer.inserting || composer.rememberedValue() != titleHash) {
                    GroupShortcuts.updateKeyHash(titleHash, composer, titleHash, setKeyHash)
                }
                RuntimeOps.applySetter(setModifier, composer, titleModifier)
                // A missing titles object or a null title falls back to the fixed escaped string,
                // so the header always shows some text.
                val title = animeInfo.titles?.title
                    ?: "\u041d\u0430\u0437\u0432\u0430\u043d\u0438\u0435 \u043e\u0442\u0441\u0443\u0442\u0441\u0442\u0432\u0443\u0435\u0442"
                val titleLineHeight = UiKit.sp(35)
                val headingWeight = Weights.HEADING
                TextViews.text(
                    title, null, 0L, UiKit.sp(30), headingWeight, 0L, null, titleLineHeight, 0, false, 0, 0, null,
                    composer, 199680, 6, 130006,
                )
                composer.startReplaceGroup(-819222738)
                // Entries whose status equals "anons" skip the whole badge row; the replace group
                // around it keeps later slot positions stable whether or not the row is shown.
                if (animeInfo.status != "anons") {
                    val centerVertically = AlignmentSet.CENTER_VERTICALLY
                    val badgesPolicy = RowPolicies.rowPolicy(Spacings.spaced(8f), centerVertically, composer, 54)
                    val badgesHash = composer.compoundKeyHash
                    val badgesLocals = composer.currentLocals()
                    val badgesModifier = ModifierResolver.resolve(composer, root)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(create)
                    } else {
                        composer.useNode()
                    }
                    RuntimeOps.applySetter(setMeasurePolicy, composer, badgesPolicy)
                    RuntimeOps.applySetter(setLocals, composer, badgesLocals)
                    if (composer.inserting || composer.rememberedValue() != badgesHash) {
                        GroupShortcuts.updateKeyHash(badgesHash, composer, badgesHash, setKeyHash)
                    }
                    RuntimeOps.applySetter(setModifier, composer, badgesModifier)
                    val colorsKey = ThemeLocals.COLORS
                    // The score badge draws primaryText over the palette's cardBackground with
                    // Corners.rounded(gap), so it shares the 5f value used for its spacing.
                    val scoreBackground = androidx.compose.foundation.a_2.b(
                        root,
                        (composer.consume(colorsKey) as ThemePalette).cardBackground,
                        Corners.rounded(gap),
                    )
                    val verticalPadding = 2f
                    val scoreModifier = androidx.compose.foundation.layout.a_2.m(scoreBackground, gap, verticalPadding)
                    val score = animeInfo.score.toString()
                    val scoreColor = (composer.consume(colorsKey) as ThemePalette).primaryText
                    val badgeWeight = Weights.BADGE
                    val scoreLineHeight = UiKit.sp(16)
                    TextViews.text(
                        score, scoreModifier, scoreColor, UiKit.sp(14), badgeWeight, 0L, TextAlignment(3),
                        scoreLineHeight, 0, false, 0, 0, null, composer, 199680, 6, 129488,
                    )
                    composer.startReplaceGroup(244743019)
                    // The 4K badge reverses the score badge's colors, primaryText behind
                    // badgeText, and lives in its own replace group so toggling has4k does not
                    // shift the rating badge's slots.
                    if (animeInfo.has4k) {
                        val uhdModifier = androidx.compose.foundation.layout.a_2.m(
                            androidx.compose.foundation.a_2.b(
                                root,
                                (composer.consume(colorsKey) as ThemePalette).primaryText,
                                Corners.rounded(gap),
                            ),
                            gap,
                            verticalPadding,
                        )
                        val uhdColor = (composer.consume(colorsKey) as ThemePalette).badgeText
                        val emphasisWeight = Weights.EMPHASIS
                        val uhdLineHeight = UiKit.sp(16)
                        TextViews.text(
                            "4K", uhdModifier, uhdColor, UiKit.sp(14), emphasisWeight, 0L, TextAlignment(3),
                            uhdLineHeight, 0, false, 0, 0, null, composer, 199686, 6, 129488,
                        )
                    }
                    composer.end(false)
                    composer.startReplaceGroup(244770324)
                    val ageRating = animeInfo.ageRating
                    // normalizeRating is called here and again for the text; a rating that
                    // normalizes to "?+" hides the badge entirely.
                    if (AppContentOrchestrator.normalizeRating(ageRating) != "?+") {
                        // The rating badge uses a 1f border in primaryText with the same rounded
                        // shape instead of a filled background.
                        val stroke = BorderStrokes.of(1f, (composer.consume(colorsKey) as ThemePalette).primaryText)
                        val shape = Corners.rounded(gap)
                        val brush = stroke.brush
                        val ratingModifier = androidx.compose.foundation.layout.a_2.m(
                            BorderModifiers.border(root, stroke.width, brush, shape),
                            gap,
                            verticalPadding,
                        )
                        val ratingText = AppContentOrchestrator.normalizeRating(ageRating)
                        val ratingColor = (composer.consume(colorsKey) as ThemePalette).primaryText
                        val emphasisWeight = Weights.EMPHASIS
                        val ratingLineHeight = UiKit.sp(16)
                        TextViews.text(
                            ratingText, ratingModifier, ratingColor, UiKit.sp(14), emphasisWeight, 0L, TextAlignment(3),
                            ratingLineHeight, 0, false, 0, 0, null, composer, 199680, 6, 129488,
                        )
                    }
                    composer.end(false)
                    composer.end(true)
                }
                composer.end(false)
                // The info sections come from a lambda cached under a fixed key and laid out in a
                // flow row after the header row.
                FlowLayouts.flowRow(
                    null, null, null, null, 0, 0,
                    LambdaCache.remember(725095062, AnimeInfoSections(animeInfo, 8), composer),
                    composer, 1572864, 63,
                )
                // Closes the inner column, the row and the outer column opened above.
                NodeEnds.endAll(composer, true, true, true)
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = SharedRestart(animeInfo, changed, 13, lazyListState)
            }
        }

        /**
         * Shows one anime page: a scaffold shifted down by the status bar height, a navigation top
         * bar, and the info content given the anime and a joined string of translation titles.
         */
        @JvmStatic
        fun animeInfoScreen(
            navController: NavigationController,
            animePageViewModel: AnimePageViewModel,
            composer: GroupComposer,
            changed: Int,
        ) {
            val root = ModifierRoot.ROOT
            composer.startRestartGroup(1551647367)
            if (((changed or (if (composer.changedInstance(navController)) 4 else 2) or
                    (if (composer.changedInstance(animePageViewModel)) 256 else 128)) and 0x93) == 146 &&
                composer.isSkipping()
            ) {
                composer.skipToGroupEnd()
            } else {
                val infoState = RuntimeOps.collect(animePageViewModel.animeInfo, composer).value
                // The info state must already be a Success holding an AnimeInfo when this builder
                // runs; any other state fails the cast.
                val animeInfo = (infoState as SuccessState).data as AnimeInfo
                val videosState = RuntimeOps.collect(animePageViewModel.videos, composer)
                val translations: String
                // Translations are read only from a Success videos state: each video's translation
                // title, possibly null, is collected, passed through ListOps.refine and joined by
                // ListOps.joined; every other state shows the fixed escaped fallback.
                if (videosState.value is SuccessState) {
                    val videos = (videosState.value as SuccessState).data as Iterable<*>
                    val titles = videos.map { (it as AnimeVideo).translation?.title }
                    translations = ListOps.joined(ListOps.refine(titles) as Iterable<*>, null, null, null, null, 63)
                } else {
                    translations = "\u041d\u0435\u0442 \u0438\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u0438"
                }
                val viewMap = InsetsRegistry.VIEW_MAP
                val insets = InsetsAccess.current(composer)
                val density = composer.consume(PlatformLocals.DENSITY) as ScreenDensity
                // statusBars.top is read with the consumed density and turned into dp by
                // DensityOps.toDp, so the scaffold starts below the status bar.
                ScaffoldViews.scaffold(
                    androidx.compose.foundation.layout.a_2.p(
                        root, 0.0f, DensityOps.toDp(insets.statusBars.top(density), composer), 0.0f, 0.0f, 13,
                    ),
                    LambdaCache.remember(-316913597, NavigationTopBar(navController, 5), composer),
                    null, null, null, 0, 0L, 0L, null,
                    LambdaCache.remember(1561587800, AnimeInfoContent(animeInfo, translations), composer),
                    composer, 805306416, 508,
                )
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                // The restart block keeps the controller and view model so a re-run collects both
                // flows again.
                restartScope.updateBlock = AnimeScreenRestart(navController, animePageViewModel, changed, 1)
            }
        }

        /**
         * Shows a label above a row in which the value text takes the remaining width and
         * SupportViews.adjustButtons places the primary and secondary actions.
         */
        @JvmStatic
        fun labeledValueRow(
            modifier: UiModifier,
            label: String?,
            value: String,
            onPrimary: Action?,
            onSecondary: Action?,
            composer: GroupComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(-2079276947)
            // Slots: modifier in slot 1 (4 or 2), value in slot 3 (256 or 128), onPrimary in slot
            // 4 (2048 or 1024), onSecondary in slot 5 (16384 or 8192). 9362 = 2+16+128+1024+8192,
            // so skipping needs every slot unchanged, with slot 2's bit taken from changed.
            val dirty = changed or (if (composer.changed(modifier)) 4 else 2) or (if (composer.changed(value)) 256 else 128) or
                (if (composer.changedInstance(onPrimary)) 2048 else 1024) or
                (if (composer.changedInstance(onSecondary)) 16384 else 8192)
            if ((dirty and 0x2493) == 9362 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val fullWidth = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                val gap = 5f
                val columnPolicy = ColumnPolicies.columnPolicy(Spacings.spaced(gap), AlignmentSet.START, composer, 54)
                val columnHash = composer.compoundKeyHash
                val columnLocals = composer.currentLocals()
                val columnModifier = ModifierResolver.resolve(composer, fullWidth)
                val create = NodeSetters.CREATE
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(create)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeSetters.MEASURE_POLICY
                RuntimeOps.applySetter(setMeasurePolicy, composer, columnPolicy)
                val setLocals = NodeSetters.LOCALS
                RuntimeOps.applySetter(setLocals, composer, columnLocals)
                val setKeyHash = NodeSetters.KEY_HASH
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    GroupShortcuts.updateKeyHash(columnHash, composer, columnHash, setKeyHash)
                }
                val setModifier = NodeSetters.MODIFIER
                RuntimeOps.applySetter(setModifier, composer, columnModifier)
                val labelSize = UiKit.sp(16)
                // The label color is a fixed packed value rather than a palette color, unlike the
                // other texts in this file.
                val labelColor = ColorOps.fromLong(4285887861L)
                val headingWeight = Weights.HEADING
                // Shifting by 3 moves every slot down one position: the value slot at 0x380 lands
                // at 0x70, which the ValueText call reads.
                val shifted = dirty shr 3
                TextViews.text(
                    label, null, labelColor, labelSize, headingWeight, 0L, null, 0L, 2, false, 1, 0, null, composer,
                    200070, 3120, 120786,
                )
                val rowWidth = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                val rowPolicy = RowPolicies.rowPolicy(Spacings.spaced(gap), AlignmentSet.CENTER_VERTICALLY, composer, 54)
                val rowHash = composer.compoundKeyHash
                val rowLocals = composer.currentLocals()
                val rowModifier = ModifierResolver.resolve(composer, rowWidth)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(create)
                } else {
                    composer.useNode()
                }
                RuntimeOps.applySetter(setMeasurePolicy, composer, rowPolicy)
                RuntimeOps.applySetter(setLocals, composer, rowLocals)
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    GroupShortcuts.updateKeyHash(rowHash, composer, rowHash, setKeyHash)
                }
                RuntimeOps.applySetter(setModifier, composer, rowModifier)
                if (!(1.0f > 0.0)) {
                    InlineChecks.fail("invalid weight; must be greater than zero")
                }
                // LayoutWeightElement(1.0f, true) gives the value a weight of 1 with fill, so it
                // takes whatever width the buttons leave in the row.
                ValueText.show(shifted and 0x70, composer, value, LayoutWeightElement(1.0f, true))
                // Shifting by 6 moves onPrimary's bits from 0x1c00 to 0x70 and onSecondary's from
                // 0xe000 to 0x380; 6 fills slot 1 of the word passed to adjustButtons.
                val actionFlags = dirty shr 6
                SupportViews.adjustButtons(
                    onPrimary, onSecondary, composer, (actionFlags and 0x380) or ((actionFlags and 0x70) or 6),
                )
                // The two ends close the row and then the column.
                composer.end(true)
                composer.end(true)
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateBlock = LabeledRowRestart(modifier, label, value, onPrimary, onSecondary, changed, 3)
            }
        }

        /**
         * Shows the image file in a dialog with remembered zoom and pan: scale starts at 1.0 and
         * the offset at a packed zero, both states go to ImagePreviewContent, and OffsetEffect is
         * run with the current offset alongside it.
         */
        @JvmStatic
        fun imagePreviewDialog(imageFile: File, onDismissRequest: Action, composer: GroupComposer, changed: Int) {
            composer.startRestartGroup(1005218192)
            if ((((if (composer.changedInstance(imageFile)) 32 else 16) or changed) and 0x93) == 146 &&
                composer.isSkipping()
            ) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(1849434622)
                var scaleSlot: Any? = composer.rememberedValue()
                val empty = SlotMarkers.EMPTY
                if (scaleSlot === empty) {
                    scaleSlot = RuntimeOps.stateOf(1.0f)
                    composer.updateRememberedValue(scaleSlot)
                }
                val scale = scaleSlot as WritableState
                var offsetSlot: Any? = GroupShortcuts.endThenRemembered(composer, false, 1849434622)
                if (offsetSlot === empty) {
                    offsetSlot = RuntimeOps.stateOf(PackedOffset(0L))
                    composer.updateRememberedValue(offsetSlot)
                }
                val offset = offsetSlot as WritableState
                composer.end(false)
                // Reading offset.value here ties this group to the offset, and the fresh
                // PackedOffset is handed to runEffect together with the effect remembered once.
                val packed = (offset.value as PackedOffset).packed
                val offsetKey = PackedOffset(packed)
                composer.startReplaceGroup(5004770)
                var effectSlot: Any? = composer.rememberedValue()
                if (effectSlot === empty) {
                    effectSlot = OffsetEffect(offset, null)
                    composer.updateRememberedValue(effectSlot)
                }
                val offsetEffect = effectSlot as BiCallback
                composer.end(false)
                RuntimeOps.runEffect(offsetEffect, composer, offsetKey)
                composer.startReplaceGroup(5004770)
                var dismissSlot: Any? = composer.rememberedValue()
                if (dismissSlot === empty) {
                    // The dismiss wrapper is built once from the onDismissRequest present on first
                    // composition and reused afterwards.
                    dismissSlot = DismissAction(13, onDismissRequest)
                    composer.updateRememberedValue(dismissSlot)
                }
                val onDismiss = dismissSlot as Action
                composer.end(false)
                // The content lambda captures the raw dismiss callback, the file and both states,
                // so zoom and pan changes made inside it persist across recompositions.
                DialogWindows.dialog(
                    onDismiss,
                    DialogSettings(3),
                    LambdaCache.remember(
                        997280985, ImagePreviewContent(onDismissRequest, imageFile, scale, offset), composer,
                    ),
                    composer,
                    432,
                    0,
                )
            }
            val restartScope = composer.endRestartGroup()
            if (restartScope != null) {
                // The shared restart block keeps the file and dismiss callback for the next
                // re-run.
                restartScope.updateBlock = SharedRestart(imageFile, changed, 9, onDismissRequest)
            }
        }

        // Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied.
        @JvmStatic
        fun checkPermission(context: Context, permission: String): Int {
            // The permission is checked against this process's own pid and uid.
            val pid = android.os.Process.myPid()
            val uid = android.os.Process.myUid()
            var packageName = context.packageName
            // context.checkPermission returns -1 for a denied permission, matching
            // PackageManager.PERMISSION_DENIED; any other result continues, and a permission with
            // no mapped app op counts as granted and returns 0.
            if (context.checkPermission(permission, pid, uid) != -1) {
                val op = AppOpsManager.permissionToOp(permission)
                if (op != null) {
                    // A null package name falls back to the first package registered for this uid;
                    // a uid with no package reports -1.
                    if (packageName == null) {
                        val packagesForUid = context.packageManager.getPackagesForUid(uid)
                        if (packagesForUid == null || packagesForUid.size <= 0) {
                            return -1
                        }
                        packageName = packagesForUid[0]
                    }
                    val currentUid = android.os.Process.myUid()
                    val currentPackage = context.packageName
                    val mode: Int
                    if (currentUid == uid && currentPackage == packageName) {
                        // On API 29 and above with a matching uid and package, the op is checked
                        // with checkOpNoThrow, which does not record the access; a missing
                        // AppOpsManager yields 1, which counts as not allowed. Older levels and
                        // other packages use noteProxyOpNoThrow, which records the access as
                        // proxied.
                        if (Build.VERSION.SDK_INT >= 29) {
                            val appOps = context.getSystemService(AppOpsManager::class.java)
                            val callingUid = Binder.getCallingUid()
                            var result: Int
                            if (appOps == null) {
                                result = 1
                            } else {
                                result = appOps.checkOpNoThrow(op, callingUid, packageName)
                            }
                            // The second check runs only when the first returned 0 (allowed), so a
                            // denial from either check becomes the final mode.
                            if (result == 0) {
                                val opPackage = PackageNames.of(context)
                                result = if (appOps != null) appOps.checkOpNoThrow(op, uid, opPackage) else 1
                            }
                            mode = result
                        } else {
                            mode = context.getSystemService(AppOpsManager::class.java)!!
                                .noteProxyOpNoThrow(op, packageName)
                        }
                    } else {
                        mode = context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
                    }
                    // Any mode other than 0, whether ignored, errored or another value, reports
                    // -2.
                    if (mode != 0) {
                        return -2
                    }
                }
                return 0
            }
            return -1
        }

        // Packs the width into the high and the height into the low 32 bits.
        @JvmStatic
        fun computeSize(width: Int, height: Int, size: TargetSize, scale: ScaleMode, limit: TargetSize): Long {
            var resultWidth = width
            var resultHeight = height
            // TargetSize.ORIGINAL keeps the given width and height; any other size converts each
            // side through toPx, which may produce the Int.MIN_VALUE or Int.MAX_VALUE sentinel.
            if (size != TargetSize.ORIGINAL) {
                resultWidth = toPx(size.width, scale)
                resultHeight = toPx(size.height, scale)
            }
            val maxWidth = limit.width
            // Only a pixel limit clamps, and never a sentinel: a 4000x3000 source with ORIGINAL
            // size and a 1920x1080 pixel limit becomes 1920x1080, while a width of Int.MAX_VALUE
            // passes through untouched.
            if (maxWidth is PixelDimension && resultWidth != Int.MIN_VALUE && resultWidth != Int.MAX_VALUE) {
                val px = maxWidth.px
                if (resultWidth > px) {
                    resultWidth = px
                }
            }
            val maxHeight = limit.height
            if (maxHeight is PixelDimension && resultHeight != Int.MIN_VALUE && resultHeight != Int.MAX_VALUE) {
                val px = maxHeight.px
                if (resultHeight > px) {
                    resultHeight = px
                }
            }
            // Masking the height keeps its sign bits out of the width half: 1920 and 1080 pack to
            // (1920 shl 32) or 1080, and an Int.MIN_VALUE height fills only the low 32 bits.
            return (resultHeight.toLong() and 0xffffffffL) or (resultWidth.toLong() shl 32)
        }

        @JvmStatic
        fun computeMultiplier(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: ScaleMode): Double {
            // The ratios use double division, so a zero source side yields Infinity or NaN instead
            // of throwing.
            val widthPercent = dstWidth.toDouble() / srcWidth
            val heightPercent = dstHeight.toDouble() / srcHeight
            val ordinal = scale.ordinal
            // Ordinal 0 picks the larger ratio and ordinal 1 the smaller: a 200x100 source into
            // 100x100 gives 0.5 and 1.0, so ordinal 0 returns 1.0 and ordinal 1 returns 0.5; any
            // other ordinal throws MissingBranchException.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw MissingBranchException()
                }
                return Math.min(widthPercent, heightPercent)
            }
            return Math.max(widthPercent, heightPercent)
        }

        @JvmStatic
        fun enumEntriesOf(entries: Array<Enum<*>>): EntryList {
            return EntryList(entries)
        }

        /**
         * Dispatches on six fixed escaped category labels, and an unmatched label loads nothing.
         * Every branch asks its view-model call for a page with 10 as the other argument, and any
         * exception is printed and swallowed, so callers never see a failure.
         */
        @JvmStatic
        suspend fun loadCategory(category: String, page: Int, viewModel: CatalogViewModel) {
            when (category) {
                "\u0410\u043d\u043e\u043d\u0441\u044b" -> try {
                    viewModel.loadAnnouncements(10, page)
                } catch (e: Exception) {
                    println(e)
                }
                "\u041b\u0443\u0447\u0448\u0435\u0435" -> try {
                    viewModel.loadBest(10, page)
                } catch (e: Exception) {
                    println(e)
                }
                "\u041e\u043d\u0433\u043e\u0438\u043d\u0433\u0438" -> try {
                    viewModel.loadOngoings(page, 10)
                } catch (e: Exception) {
                    println(e)
                }
                "\u0424\u0438\u043b\u044c\u043c\u044b" -> try {
                    viewModel.loadFilms(10, page)
                } catch (e: Exception) {
                    println(e)
                }
                "\u041f\u043e\u043f\u0443\u043b\u044f\u0440\u043d\u044b\u0435 OVA" -> try {
                    viewModel.loadPopularOva(10, page)
                } catch (e: Exception) {
                    println(e)
                }
                "\u0414\u043e\u0441\u0442\u0443\u043f\u043d\u043e \u0432 4\u041a!" -> try {
                    viewModel.loadUhd(10, page)
                } catch (e: Exception) {
                    println(e)
                }
            }
        }

        /**
         * Walks through any chain of WrapperNode by recursion until a ListNode yields its items;
         * every other node, including one found at the end of a wrapper chain, gives an empty
         * list.
         */
        @JvmStatic
        fun itemsOf(node: Node): List<*> {
            if (node is ListNode) {
                return node.items
            }
            if (node is WrapperNode) {
                return itemsOf(node.inner())
            }
            return emptyList<Any>()
        }

        // Adds the integer pair packed in delta to the float pair packed in packed.
        @JvmStatic
        fun offsetBy(packed: Long, delta: Long): Long {
            // The packed halves are float bits while the delta halves are read as signed ints:
            // packed (1.5f, 2.0f) with delta (3, -1) yields (4.5f, 1.0f), the -1 coming from the
            // low word 0xffffffff converted to Int.
            val x = Float.fromBits((packed shr 32).toInt()) + (delta shr 32).toInt()
            val y = Float.fromBits((packed and 0xffffffffL).toInt()) + (delta and 0xffffffffL).toInt()
            // The y bits are masked so a negative y, whose raw bits sign-extend to a negative
            // long, does not overwrite the x half.
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }

        /**
         * Wraps a node at most once: an existing MarkedNode is returned as is, so repeated calls
         * never nest markers.
         */
        @JvmStatic
        fun marked(node: Node): Node {
            if (node is MarkedNode) {
                return node
            }
            return MarkedNode(node)
        }

        @JvmStatic
        fun roundOffset(packed: Long): Long {
            // Each half is read as float bits and rounded with Math.round, which rounds halves
            // upward: 1.5f becomes 2 and -1.5f becomes -1. The result packs plain ints, not float
            // bits, with x high and y masked into the low half.
            val roundedX = Math.round(Float.fromBits((packed shr 32).toInt()))
            return (Math.round(Float.fromBits((packed and 0xffffffffL).toInt())).toLong() and 0xffffffffL) or
                (roundedX.toLong() shl 32)
        }
    }
}
