/*
 * Holds three kinds of helpers: composable rows and buttons (copy link, voiceover selector, sort
 * mode, setting row, navigation button, owner and saveable-state providers), queries over a t9 div
 * tree (type name, container test, transition search, active item), and utilities for packed
 * floats, byte buffers, charsets, interpolators, a content-URI work limit, scroll constraints and
 * perspective grid sampling. The composable functions share one flow. Each folds per-argument
 * checks into a dirty bitmask and calls composer.N() when the mask shows nothing changed and
 * composer.x() agrees. Lambdas and state are kept in slots that are filled only when they hold the
 * Z.k_2.a marker. Each ends by storing a restart object with its arguments on the scope from
 * composer.r().
 */
package app.anime.ui

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.media3.exoplayer.ExoPlayer
import androidx.work.impl.WorkDatabase
import buttoncontent.NavButtonContent
import buttons.ExpandButtonContent
import callbacks.TextInputCallback
import clicks.SortModeClick
import clipboard.CopyLinkAction
import content.PlayerRelease
import content.PlayerViewFactory
import content.TranslationList
import destinations.NavTarget
import java.io.File
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder
import java.util.Collections
import labels.LinkLabel
import navigation.NavButtonClick
import navigation.NavButtonRestart
import recompose.VoiceoverRestart
import restart.StringArgRestart
import settings.SettingClick
import settingsrows.SettingRowRestart
import sorting.SortMode
import sorting.SortRowRestart
import t9.A4_2
import t9.kh
import t9.lh
import toggles.ToggleState
import translations.TranslationController
import v8.I_2

/**
 * Base for view binding. Each typed onBind* method forwards to onBindView by default, so a
 * subclass that overrides only onBindView handles all four view types. Overriding a typed method
 * replaces that path alone. onAttachView and onBindView do nothing by default.
 */
abstract class UiHelpers {
    open fun onAttachView(view: View?) {}

    /**
     * An override that does not call onBindView stops the shared handler from running for v8.k_2
     * views. The same holds for the three typed siblings below.
     */
    open fun onBindBlockView(view: v8.k_2) = onBindView(view)

    open fun onBindPanelView(view: v8.z_2) = onBindView(view)

    open fun onBindItemView(view: v8.A_2) = onBindView(view)

    open fun onBindWidgetView(view: I_2) = onBindView(view)

    /**
     * Common sink for all four typed bind calls. It is empty, so a subclass that overrides nothing
     * binds nothing.
     */
    open fun onBindView(view: v8.o_2) {}

    companion object {
        /** Converts an unsigned 64-bit value to a double. */
        @JvmStatic
        fun longToDouble(j: Long): Double = (j ushr 11).toDouble() * 2048 + (j and 2047)

        /**
         * Builds a full-width text field over the fixed modifier l0.p_2.b with an empty text
         * value. copyLink reaches the field only through the LinkLabel content and the
         * CopyLinkAction content; CopyLinkAction also receives the clipboard and Context read
         * below. The modifier is not a parameter, yet it still takes part in the dirty check.
         */
        @JvmStatic
        fun copyLinkButton(copyLink: String, composer: Z.o_2, changed: Int) {
            val modifier = l0.p_2.b
            composer.V(-1476815425)
            // Skip test: under mask 0x13 the value 18 means modifier gave 2, copyLink gave 16, and
            // bit 1 is clear. For example, changed = 0 with both composer.g calls false gives 2 |
            // 16 = 18. Even then composer.N() runs only if composer.x() also returns true.
            if (((changed or (if (composer.g(modifier)) 4 else 2) or (if (composer.g(copyLink)) 32 else 16)) and 0x13) == 18 && composer.x()) {
                composer.N()
            } else {
                // Both locals are read on every pass through this branch, so the CopyLinkAction
                // built below always captures the current clipboard and Context.
                val clipboard = composer.k(L0.v0_2.e) as L0.s0_2
                val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                val fullWidth = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                val horizontal = 10f
                val vertical = 5f
                // Padding is passed in the order 10, 5, 10, 5: the horizontal value on the first
                // and third sides, the vertical value on the second and fourth.
                val padded = androidx.compose.foundation.layout.a_2.k(fullWidth, E.q0_2(horizontal, vertical, horizontal, vertical))
                val shape = L.g_2.a(100)
                val borderColor = s0.G_2.d(4281677109L)
                val transparent = s0.q_2.j
                val colors = R.F1_2.e(0L, borderColor, s0.q_2.f, transparent, transparent, transparent, composer, 2096915)
                composer.T(1849434622)
                var onValueChangeSlot = composer.H()
                // composer.H() returns the stored slot value. Only when that value is the marker
                // Z.k_2.a is a new TextInputCallback created and stored with e0, so one instance
                // serves every later pass. The T and p(false) calls around it bracket this slot.
                if (onValueChangeSlot === Z.k_2.a) {
                    onValueChangeSlot = TextInputCallback(7)
                    composer.e0(onValueChangeSlot)
                }
                val onValueChange = onValueChangeSlot as Ea.c_2
                composer.p(false)
                R.T1_2.a("", onValueChange, padded, false, null, null, h0.d_2.e(1751374372, LinkLabel(copyLink, 9), composer), null,
                        h0.d_2.e(-1640672346, CopyLinkAction(clipboard, copyLink, context), composer), null, null, null, true, 0, 0, shape, colors, composer,
                        817892406, 24576, 245104)
            }
            // Runs on both the skip and the draw path. When composer.r() returns a scope, it gets
            // a StringArgRestart carrying copyLink and the caller's changed. A null scope stores
            // nothing.
            val scope = composer.r()
            if (scope != null) {
                scope.d = StringArgRestart(copyLink, changed, 0)
            }
        }

        /**
         * Emits a column with three parts. The first is a title text. The second is a row holding
         * the value box and an expand button. The third is a translation list whose visibility
         * follows the expanded flag, through androidx.compose.animation.b_2.c with enter and exit
         * specs built from 250. The expanded flag and a coroutine scope live in slots, so they
         * persist across reruns.
         */
        @JvmStatic
        fun voiceoverSelector(modifier: l0.s_2, value: String, translations: List<*>, controller: TranslationController?, composer: Z.o_2, changed: Int) {
            composer.V(-157020054)
            // Each argument owns a bit pair: modifier 2/4, value 128/256, translations 1024/2048,
            // controller 8192/16384. The higher bit is chosen when the composer check returns
            // true. composer.g checks modifier and value; composer.i checks the list and the
            // controller.
            val dirty = changed or (if (composer.g(modifier)) 4 else 2) or (if (composer.g(value)) 256 else 128) or (if (composer.i(translations)) 2048 else 1024) or
                    (if (composer.i(controller)) 16384 else 8192)
            // Mask 0x2493 also covers bit 16, which no check here sets, so the skip path needs
            // that bit from the caller's changed. With it, all-unchanged results give 2 + 16 + 128
            // + 1024 + 8192 = 9362.
            if ((dirty and 0x2493) == 9362 && composer.x()) {
                composer.N()
            } else {
                var scopeSlot = composer.H()
                val empty = Z.k_2.a
                if (scopeSlot === empty) {
                    // The coroutine scope is made once from Z.b_2.m(composer) and reused on later
                    // passes. TranslationList receives it below.
                    scopeSlot = Z.b_2.m(composer)
                    composer.e0(scopeSlot)
                }
                val coroutineScope = scopeSlot as Qa.E_2
                composer.T(1849434622)
                var expandedSlot = composer.H()
                if (expandedSlot === empty) {
                    // expanded starts false on the first pass. It keeps its value across passes
                    // because the slot is filled only while empty.
                    expandedSlot = Z.b_2.t(false)
                    composer.e0(expandedSlot)
                }
                val expanded = expandedSlot as Z.X_2
                composer.p(false)
                val columnModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                val spacing = 5f
                // Column children are spaced by 5 and aligned by l0.c_2.n. The steps down to
                // setModifier create or reuse the layout node and apply the measure policy, the
                // locals and the materialized modifier, in that order.
                val columnPolicy = E.w_2.a(E.j_2.g(spacing), l0.c_2.n, composer, 6)
                val columnKey = composer.P
                val columnLocals = composer.m()
                val columnMaterialized = l0.a_2.c(composer, columnModifier)
                val factory = K0.j_2.b
                composer.X()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                val setPolicy = K0.j_2.g
                Z.b_2.x(setPolicy, composer, columnPolicy)
                val setLocals = K0.j_2.f
                Z.b_2.x(setLocals, composer, columnLocals)
                val setKeyHash = K0.j_2.j
                // The key hash is written only when composer.O is set or the stored slot differs
                // from columnKey, so an unchanged node skips the write.
                if (composer.O || composer.H() != columnKey) {
                    ub.d_2.n(columnKey, composer, columnKey, setKeyHash)
                }
                val setModifier = K0.j_2.d
                Z.b_2.x(setModifier, composer, columnMaterialized)
                val titleSize = p8.n_2.x(16)
                val titleColor = s0.G_2.d(4285887861L)
                val medium = Z0.k_2.e
                // Shifting right by 3 moves value's bit pair from 128/256 to 16/32. After masking
                // with 0x70 below, a dirty value holding 256 gives 32 to ValueBox.content.
                val valueFlags = dirty shr 3
                W.V2_2.b("\u041e\u0437\u0432\u0443\u0447\u043a\u0430", null, titleColor, titleSize, medium, 0L, null, 0L, 2, false, 1, 0, null,
                        composer, 200070, 3120, 120786)
                val rowModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                val rowPolicy = E.u0_2.a(E.j_2.g(spacing), l0.c_2.l, composer, 54)
                val rowKey = composer.P
                val rowLocals = composer.m()
                val rowMaterialized = l0.a_2.c(composer, rowModifier)
                composer.X()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                Z.b_2.x(setPolicy, composer, rowPolicy)
                Z.b_2.x(setLocals, composer, rowLocals)
                if (composer.O || composer.H() != rowKey) {
                    ub.d_2.n(rowKey, composer, rowKey, setKeyHash)
                }
                Z.b_2.x(setModifier, composer, rowMaterialized)
                val base = l0.p_2.b
                if (!(1.0f > 0.0)) {
                    F.a_2.a("invalid weight; must be greater than zero")
                }
                // The value box gets weight 1 with fill true, so it takes the row's spare width
                // and the expand button keeps its own size. 35 is passed for both of the first two
                // size arguments.
                val weight = LayoutWeightElement(1.0f, true)
                val minSize = 35f
                ValueBox.content(valueFlags and 0x70, composer, value, androidx.compose.foundation.layout.c_2.n(weight, minSize, minSize, 0.0f, 12))
                composer.T(5004770)
                var toggleSlot = composer.H()
                // ToggleState wraps the expanded state and is created once. The button below calls
                // it as onToggle.
                if (toggleSlot === empty) {
                    toggleSlot = ToggleState(expanded, 27)
                    composer.e0(toggleSlot)
                }
                val onToggle = toggleSlot as Ea.a_2
                composer.p(false)
                R.O_2.a(onToggle, androidx.compose.foundation.a_2.b(ff.m_2.k(base, L.g_2.a), s0.q_2.f, s0.G_2.a), false,
                        h0.d_2.e(-1706670880, ExpandButtonContent(modifier, 1), composer), composer, 24582, 12)
                // Closes the row. The animated list is emitted after it, still inside the column.
                composer.p(true)
                // expanded.value is cast to Boolean to drive visibility. The list content receives
                // modifier, translations, the stored coroutine scope and controller.
                androidx.compose.animation.b_2.c(expanded.value as Boolean, null, w.z_2.c(x.e_2.s(250, 0, null, 6), 2),
                        w.z_2.d(x.e_2.s(250, 0, null, 6), 2), null,
                        h0.d_2.e(793014200, TranslationList(modifier, translations, coroutineScope, controller, 7), composer), composer, 1600518, 18)
                // Closes the column opened at the top of this branch.
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = VoiceoverRestart(modifier, value, translations, controller, changed, 16)
            }
        }

        /**
         * Provides three composition-local values, all built from entry (through c2.a_2.a,
         * Z1.a_2.a and AndroidCompositionLocals_androidKt.e), around content. content is wrapped
         * together with stateHolder in an A.Y_2.
         */
        @JvmStatic
        fun provideOwners(entry: v3.k_2?, stateHolder: i0.g_2?, content: h0.c_2?, composer: Z.o_2, changed: Int) {
            composer.V(-1579360880)
            // Only entry and stateHolder are checked. Mask 0x93 must equal 146 = 2 + 16 + 128, so
            // the 128 bit for content has to come from the caller's changed.
            if ((((if (composer.i(entry)) 4 else 2) or changed or (if (composer.i(stateHolder)) 32 else 16)) and 0x93) == 146 && composer.x()) {
                composer.N()
            } else {
                Z.b_2.b(arrayOf<Z.m0_2>(c2.a_2.a.a(entry), Z1.a_2.a.a(entry), AndroidCompositionLocals_androidKt.e.a(entry)),
                        h0.d_2.e(-52928304, A.Y_2(23, stateHolder, content), composer), composer, 56)
            }
            val scope = composer.r()
            if (scope != null) {
                // A.c1_2 receives all three arguments plus changed.
                scope.d = A.c1_2(entry, stateHolder, content, changed, 8)
            }
        }

        /** Packs two floats into one long, the first in the high 32 bits. */
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            // toRawBits keeps NaN payloads bit for bit, so Float.fromBits on either half later
            // returns exactly the same pattern.
            val high = first.toRawBits().toLong()
            // The 0xffffffffL mask stops sign extension. The raw bits of second = -1.0f are
            // 0xBF800000, and a plain toLong would fill the upper 32 bits and overwrite first.
            // After masking, packFloats(1f, -1f) is 0x3F800000BF800000.
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        /**
         * Draws a clickable full-width row with an icon and a label. The icon is flipped when the
         * mode key is reverseBottom. The label is the result of Na.k_2.U0(10, title) with a period
         * appended. A click runs SortModeClick with onChangeCurrentMode and this sortMode.
         */
        @JvmStatic
        fun sortModeRow(modifier: l0.s_2, sortMode: SortMode, onChangeCurrentMode: Ea.c_2, composer: Z.o_2, changed: Int) {
            composer.V(-270203721)
            val dirty = changed or (if (composer.g(modifier)) 4 else 2) or (if (composer.g(sortMode)) 32 else 16) or
                    (if (composer.i(onChangeCurrentMode)) 256 else 128)
            // Under mask 0x93 the value 146 = 2 (modifier) + 16 (sortMode) + 128 (callback): all
            // three checks returned false and the caller's bit 1 is clear.
            if ((dirty and 0x93) == 146 && composer.x()) {
                composer.N()
            } else {
                var scopeSlot = composer.H()
                val empty = Z.k_2.a
                if (scopeSlot === empty) {
                    scopeSlot = Z.b_2.m(composer)
                    composer.e0(scopeSlot)
                }
                val coroutineScope = scopeSlot as Qa.E_2
                // String equals is case-sensitive. Any other key, including a differently cased
                // one, leaves the icon unchanged.
                val reversed = sortMode.key.equals("reverseBottom")
                var iconModifier: l0.s_2 = l0.p_2.b
                if (reversed) {
                    // p0 gets 1.0f and -1.0f. It is applied to the plain l0.p_2.b base, not to the
                    // row modifier, so only the icon is affected.
                    iconModifier = app.ui.screens.G_2.p0(iconModifier, 1.0f, -1.0f)
                }
                val rowBase = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                composer.T(-1633490746)
                // The stored click is rebuilt when sortMode's pair reads 32 or the callback's pair
                // reads 256, meaning composer.g or composer.i reported true. Otherwise the earlier
                // SortModeClick, holding the earlier mode and callback, is reused.
                val invalid = (if ((dirty and 0x70) == 32) 1 else 0) or (if ((dirty and 0x380) == 256) 1 else 0)
                var clickSlot = composer.H()
                if (invalid != 0 || clickSlot === empty) {
                    clickSlot = SortModeClick(18, onChangeCurrentMode, sortMode)
                    composer.e0(clickSlot)
                }
                val onClick = clickSlot as Ea.a_2
                composer.p(false)
                val clickable = androidx.compose.foundation.a_2.e(rowBase, null, onClick, 7)
                val padding = 10f
                // The same value 10 serves as the row's padding and as its item spacing.
                val padded = androidx.compose.foundation.layout.a_2.l(clickable, padding)
                val centerVertically = l0.c_2.l
                val rowPolicy = E.u0_2.a(E.j_2.g(padding), centerVertically, composer, 54)
                val rowKey = composer.P
                val rowLocals = composer.m()
                val rowMaterialized = l0.a_2.c(composer, padded)
                val factory = K0.j_2.b
                composer.X()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                Z.b_2.x(K0.j_2.g, composer, rowPolicy)
                Z.b_2.x(K0.j_2.f, composer, rowLocals)
                val setKeyHash = K0.j_2.j
                if (composer.O || composer.H() != rowKey) {
                    ub.d_2.n(rowKey, composer, rowKey, setKeyHash)
                }
                Z.b_2.x(K0.j_2.d, composer, rowMaterialized)
                val painter = x5.e_2.E(2131230832, 0, composer)
                val colorSchemeLocal = W.O_2.a
                // Icon tint and label color both come from field q of the W.M_2 read through
                // W.O_2.a, so they always match.
                W.j0_2.a(painter, null, iconModifier, (composer.k(colorSchemeLocal) as W.M_2).q, composer, 48, 0)
                val label = Na.k_2.U0(10, sortMode.title) + "."
                val color = (composer.k(colorSchemeLocal) as W.M_2).q
                val medium = Z0.k_2.e
                R.f2_2.b(label, null, color, p8.n_2.x(18), medium, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026)
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = SortRowRestart(modifier, sortMode, onChangeCurrentMode, changed, 1)
            }
        }

        /**
         * Draws a rounded clickable row. A weighted column on the left holds the title and a fixed
         * label; currentValue follows as the row's last child. A click runs SettingClick built
         * from target, context, navigates, navController and the two callbacks.
         */
        @JvmStatic
        fun settingRow(navController: v3.z_2, title: String?, navigates: Boolean, target: String?, changeType: Ea.c_2, isShowDialog: Ea.c_2,
                currentValue: String?, composer: Z.o_2, changed: Int) {
            val base = l0.p_2.b
            composer.V(-867817489)
            // Only base, navController, navigates and currentValue are checked, using bit pairs
            // 2/4, 16/32, 1024/2048 and 4194304/8388608. title, target, changeType and
            // isShowDialog add no bits here.
            val dirty = changed or (if (composer.g(base)) 4 else 2) or (if (composer.i(navController)) 32 else 16) or (if (composer.h(navigates)) 2048 else 1024) or
                    (if (composer.g(currentValue)) 8388608 else 4194304)
            // Mask 0x492493 must equal 4793490 = 2 + 16 + 128 + 1024 + 8192 + 65536 + 524288 +
            // 4194304. The 128, 8192, 65536 and 524288 bits exist only if the caller set them in
            // changed.
            if ((0x492493 and dirty) == 4793490 && composer.x()) {
                composer.N()
            } else {
                val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                val corner = 20f
                // Corner value 20 sets the shape here and later also serves as the first padding
                // argument.
                val rowBase = androidx.compose.foundation.layout.c_2.b(ff.m_2.k(base, L.g_2.c(corner)), 1.0f)
                composer.T(-1224400529)
                // Kotlin's Boolean or evaluates all three operands, so both composer.i calls run
                // every time. The click is rebuilt when the context or navController check is
                // true, or when navigates' pair reads 2048.
                val invalid = composer.i(context) or ((dirty and 0x1c00) == 2048) or composer.i(navController)
                var clickSlot = composer.H()
                if (invalid || clickSlot === Z.k_2.a) {
                    val click = SettingClick(target, context, navigates, navController, changeType, isShowDialog)
                    composer.e0(click)
                    clickSlot = click
                }
                val onClick = clickSlot as Ea.a_2
                composer.p(false)
                // Padding 20 and 15 is applied outside the clickable. The row then spaces children
                // with E.j_2.f and aligns them with l0.c_2.l.
                val padded = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.a_2.e(rowBase, null, onClick, 7),
                        corner, 15f)
                val centerVertically = l0.c_2.l
                val rowPolicy = E.u0_2.a(E.j_2.f, centerVertically, composer, 54)
                val rowKey = composer.P
                val rowLocals = composer.m()
                val rowMaterialized = l0.a_2.c(composer, padded)
                val factory = K0.j_2.b
                composer.X()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                val setPolicy = K0.j_2.g
                Z.b_2.x(setPolicy, composer, rowPolicy)
                val setLocals = K0.j_2.f
                Z.b_2.x(setLocals, composer, rowLocals)
                val setKeyHash = K0.j_2.j
                if (composer.O || composer.H() != rowKey) {
                    ub.d_2.n(rowKey, composer, rowKey, setKeyHash)
                }
                val setModifier = K0.j_2.d
                Z.b_2.x(setModifier, composer, rowMaterialized)
                if (!(1.0f > 0.0)) {
                    F.a_2.a("invalid weight; must be greater than zero")
                }
                val weight = LayoutWeightElement(1.0f, true)
                // The inner column uses only the weight modifier, with weight 1 and fill true, for
                // the title and the label.
                val columnPolicy = E.w_2.a(E.j_2.c, l0.c_2.n, composer, 0)
                val columnKey = composer.P
                val columnLocals = composer.m()
                val columnMaterialized = l0.a_2.c(composer, weight)
                composer.X()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                Z.b_2.x(setPolicy, composer, columnPolicy)
                Z.b_2.x(setLocals, composer, columnLocals)
                if (composer.O || composer.H() != columnKey) {
                    ub.d_2.n(columnKey, composer, columnKey, setKeyHash)
                }
                Z.b_2.x(setModifier, composer, columnMaterialized)
                val colorSchemeLocal = W.O_2.a
                val titleColor = (composer.k(colorSchemeLocal) as W.M_2).q
                val medium = Z0.k_2.e
                W.V2_2.b(title, null, titleColor, p8.n_2.x(16), medium, 0L, k_2(5), 0L, 0, false, 0, 0, null, composer, 199686, 0, 130514)
                val labelColor = (composer.k(colorSchemeLocal) as W.M_2).A
                val normal = Z0.k_2.d
                val labelSize = p8.n_2.x(14)
                val lineHeight = p8.n_2.x(14)
                // Fixed label text uses field A of the color scheme, size 14, line height 14 and
                // normal weight.
                W.V2_2.b("\u0422\u0435\u043a\u0443\u0449\u0435\u0435 \u0437\u043d\u0430\u0447\u0435\u043d\u0438\u0435: ",
                        null, labelColor, labelSize, normal, 0L, k_2(5), lineHeight, 0, false, 0, 0, null, composer, 199686, 6, 129490)
                // Closes the column. currentValue is emitted next, as a sibling of the column in
                // the row.
                composer.p(true)
                W.V2_2.b(currentValue, null, (composer.k(colorSchemeLocal) as W.M_2).q, p8.n_2.x(16), medium, 0L, k_2(5), 0L, 0, false, 0, 0, null, composer,
                        ((dirty shr 21) and 0xe) or 0x30c00, 0, 130514)
                composer.p(true)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = SettingRowRestart(navController, title, navigates, target, changeType, isShowDialog, currentValue, changed)
            }
        }

        /**
         * Draws a button with a 20-corner shape and colors taken from scheme fields a and b. Its
         * content is NavButtonContent(target) and its click runs NavButtonClick(navController,
         * target).
         */
        @JvmStatic
        fun navigationButton(navController: v3.z_2, target: NavTarget?, composer: Z.o_2, changed: Int) {
            val base = l0.p_2.b
            composer.V(-775164315)
            var dirty: Int
            // Each argument is checked only when its bit group in changed is zero. A caller that
            // already filled the 6, 0x30 or 0x180 group passes those bits through unchanged.
            if ((changed and 6) == 0) {
                dirty = (if (composer.g(base)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.i(navController)) 32 else 16)
            }
            // Same test as sortModeRow: 146 under mask 0x93 requires all three groups to report
            // unchanged and bit 1 to be clear.
            if (((if ((changed and 0x180) == 0) dirty or (if (composer.i(target)) 256 else 128) else dirty) and 0x93) == 146 && composer.x()) {
                composer.N()
            } else {
                composer.T(-1633490746)
                // The click is rebuilt when either check returns true. The checks call composer.i
                // directly instead of reading dirty, so they run even when the caller supplied the
                // bit groups.
                val invalid = composer.i(navController) or composer.i(target)
                var clickSlot = composer.H()
                if (invalid || clickSlot === Z.k_2.a) {
                    clickSlot = NavButtonClick(navController, target, 3)
                    composer.e0(clickSlot)
                }
                val onClick = clickSlot as Ea.a_2
                composer.p(false)
                val shape = L.g_2.c(20f)
                val contentPadding = W.o_2.a
                val colorSchemeLocal = W.O_2.a
                W.a1_2.b(onClick, null, false, shape, W.o_2.a((composer.k(colorSchemeLocal) as W.M_2).a, (composer.k(colorSchemeLocal) as W.M_2).b, composer), null, null, null,
                        h0.d_2.e(695779445, NavButtonContent(target, 7), composer), composer, 805306368, 486)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = NavButtonRestart(navController, target, changed, 1)
            }
        }

        /**
         * Obtains a w3.a_2 view model from the current store owner and points its d at stateHolder
         * through a WeakReference. It then calls stateHolder.d with the view model's c as the
         * first argument, together with content and remapped flags.
         */
        @JvmStatic
        fun provideSaveableState(stateHolder: i0.g_2, content: h0.c_2?, composer: Z.o_2, changed: Int) {
            composer.V(1211832233)
            var dirty: Int
            // As in navigationButton, each argument is checked only when the caller left its bit
            // group empty.
            if ((changed and 6) == 0) {
                dirty = (if (composer.i(stateHolder)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.i(content)) 32 else 16)
            }
            // Under mask 0x13 the value 18 = 2 + 16: both groups unchanged and bit 1 clear.
            if ((dirty and 0x13) == 18 && composer.x()) {
                composer.N()
            } else {
                composer.U(1729797275)
                val owner = c2.a_2.a(composer)
                // A null owner ends the call with IllegalStateException, so this must run where
                // c2.a_2.a(composer) returns an owner.
                if (owner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                // Owners that are Y1.k_2 supply their own defaultViewModelCreationExtras. Any
                // other owner gets b2.a_2.b.
                val extras = if (owner is Y1.k_2) owner.defaultViewModelCreationExtras else b2.a_2.b
                val viewModel = x4.g_2.w(owner, w3.a_2::class, null, extras)
                composer.p(false)
                val idViewModel = viewModel as w3.a_2
                // Reassigned on every pass through this branch, so d always refers to the latest
                // stateHolder. WeakReference does not by itself keep the holder reachable.
                idViewModel.d = WeakReference(stateHolder)
                // stateHolder's bits move from the 0–2 group to 0x380 by shl 6, while content's
                // bits stay at 0x70. For example, dirty = 18 gives (1152 and 896) or 16 = 144.
                stateHolder.d(idViewModel.c, content, composer, ((dirty shl 6) and 0x380) or (dirty and 0x70))
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = H.L_2(stateHolder, changed, 10, content)
            }
        }

        /** Keeps reading main-pass pointer events until one of the matching types has every change up and unconsumed, then returns its first change. */
        @JvmStatic
        suspend fun awaitRelease(scope: E0.L_2): E0.u_2 {
            // The only exit is the return. Events that fail the bit test, or that contain any
            // change failing the per-change test, are dropped, and the next Main-pass event is
            // awaited.
            while (true) {
                val event = scope.c(E0.n_2.Main) as E0.m_2
                // Only events whose c has bit 0x2 or bit 0x40 set are examined.
                if ((event.c and 0x42) != 0) {
                    val changes = event.a as List<*>
                    var allReleased = true
                    for (index in 0 until changes.size) {
                        val change = changes[index] as E0.u_2
                        // A change fails when b() is true, h is true or d is false. One failure
                        // breaks the loop, and the whole event is skipped.
                        if (change.b() || change.h || !change.d) {
                            allReleased = false
                            break
                        }
                    }
                    if (allReleased) {
                        // Only the first change is returned, not the whole list.
                        return changes[0] as E0.u_2
                    }
                }
            }
        }

        /**
         * Counts the requests in the continuation whose b.j.a() is true. When that count is
         * non-zero, it adds the number already stored in workspec and throws
         * IllegalArgumentException if the sum exceeds configuration.j.
         */
        @JvmStatic
        fun checkContentUriTriggerLimit(workDatabase: WorkDatabase, configuration: Y3.a_2, continuation: Z3.p_2?) {
            // pending starts with the single continuation. Each pass reads one entry through
            // qa.s_2.a0 and counts the requests in its d.
            val pending = qa.n_2.M(arrayOf(continuation))
            var enqueuedCount = 0
            var newCount = 0
            while (!pending.isEmpty()) {
                val work = (qa.s_2.a0(pending) as Z3.p_2).d as Iterable<*>
                var matching: Int
                // An empty collection counts 0 without iterating. Otherwise each matching request
                // adds 1, and qa.n_2.O() is called if the counter turns negative.
                if (work is Collection<*> && work.isEmpty()) {
                    matching = 0
                } else {
                    matching = 0
                    for (request in work) {
                        if ((request as Y3.y_2).b.j.a() && ++matching < 0) {
                            qa.n_2.O()
                        }
                    }
                }
                newCount += matching
            }
            // When no new request matches, the database is never queried.
            if (newCount != 0) {
                val dao = workDatabase.B()
                // Counts stored rows with a non-empty content_uri_triggers column whose state is
                // not 2, 3 or 5.
                val query = E3.P_2.c(0,
                        "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)")
                val database = dao.a
                database.b()
                val cursor: Cursor = Z3.u_2.C(database, query)
                // The finally block closes the cursor and calls query.l() even if moveToFirst or
                // getInt throws. With no row, enqueuedCount stays 0.
                try {
                    if (cursor.moveToFirst()) {
                        enqueuedCount = cursor.getInt(0)
                    }
                } finally {
                    cursor.close()
                    query.l()
                }
                val limit = configuration.j
                // The comparison is strictly greater. With limit 8, 6 enqueued plus 2 new gives 8
                // and passes; 6 plus 3 gives 9 and throws.
                if (enqueuedCount + newCount > limit) {
                    throw IllegalArgumentException(W.O1_2.b(h6.j_2.p("Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: ",
                            limit, ";\nalready enqueued count: ", enqueuedCount, ";\ncurrent enqueue operation count: "), newCount,
                            ".\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed."))
                }
            }
        }

        /**
         * Only one axis is checked. Vertical tests the value from h1.a_2.g; any other orientation,
         * including null, tests h1.a_2.h. A result of Int.MAX_VALUE calls D.a_2.c with the message
         * for that axis.
         */
        @JvmStatic
        fun checkScrollConstraints(constraints: Long, orientation: A.O0_2?) {
            if (orientation == A.O0_2.Vertical) {
                if (h1.a_2.g(constraints) == Int.MAX_VALUE) {
                    D.a_2.c("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
                    return
                }
            } else if (h1.a_2.h(constraints) == Int.MAX_VALUE) {
                D.a_2.c("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
                return
            }
        }

        /**
         * The branch follows the runtime type, so a String passed as Any still becomes an h9.d_2.
         * Every other value becomes the base h9.b_2.
         */
        @JvmStatic
        fun wrapValue(value: Any): h9.b_2 {
            if (value is String) {
                return h9.d_2(value)
            }
            return h9.b_2(value)
        }

        /** Whether the div or any of its nested items declares a transition. */
        @JvmStatic
        fun hasTransitions(div: t9.q0_2, resolver: h9.h_2): Boolean {
            // A non-null w(), B() or A() on the div's base returns true at once, without visiting
            // any children.
            val base = div.d()
            if (base.w() == null && base.B() == null && base.A() == null) {
                // For t9.Z_2, items are produced by R7.g_2.p from div.c and the resolver. Each
                // P8.a_2 item is checked with its own item.b as resolver, not with the one passed
                // in.
                if (div is t9.Z_2) {
                    val items = R7.g_2.p(div.c, resolver) as Iterable<*>
                    // Iterables that are not collections are always walked. An empty collection
                    // falls through to return false.
                    if (items !is Collection<*> || !items.isEmpty()) {
                        val iterator = items.iterator()
                        var item: P8.a_2
                        do {
                            if (!iterator.hasNext()) {
                                return false
                            }
                            item = iterator.next() as P8.a_2
                        } while (!hasTransitions(item.a, item.b))
                        return true
                    }
                } else {
                    // Apart from Z_2 and d0_2, every known type returns false without looking at
                    // children. This includes b0_2, h0_2, n0_2 and l0_2, which isContainer
                    // accepts. An unknown type throws O9.e_2.
                    if (div !is t9.d0_2) {
                        if (div is t9.o0_2) {
                            return false
                        }
                        if (div is t9.e0_2) {
                            return false
                        }
                        if (div is t9.c0_2) {
                            return false
                        }
                        if (div is t9.j0_2) {
                            return false
                        }
                        if (div is t9.f0_2) {
                            return false
                        }
                        if (div is t9.l0_2) {
                            return false
                        }
                        if (div is t9.b0_2) {
                            return false
                        }
                        if (div is t9.h0_2) {
                            return false
                        }
                        if (div is t9.n0_2) {
                            return false
                        }
                        if (div is t9.a0_2) {
                            return false
                        }
                        if (div is t9.i0_2) {
                            return false
                        }
                        if (div is t9.k0_2) {
                            return false
                        }
                        if (div is t9.p0_2) {
                            return false
                        }
                        if (div is t9.g0_2) {
                            return false
                        }
                        if (div !is t9.m0_2) {
                            throw O9.e_2()
                        }
                        return false
                    }
                    // t9.d0_2 children come from R7.g_2.I(div.c) without the resolver. Each child
                    // is then checked with the caller's resolver.
                    val items = R7.g_2.I(div.c) as Iterable<*>
                    if (items !is Collection<*> || !items.isEmpty()) {
                        val iterator = items.iterator()
                        do {
                            if (!iterator.hasNext()) {
                                return false
                            }
                        } while (!hasTransitions(iterator.next() as t9.q0_2, resolver))
                        return true
                    }
                }
                return false
            }
            return true
        }

        /** Copies the source's buffered segments into a new buffer. */
        @JvmStatic
        fun snapshotBuffer(source: cb.i): cb.a_2 {
            // The copy is built from the segments of the buffer returned by source.q(). An empty
            // buffer (d == 0) yields an empty copy with no segments.
            val buffer = source.q()
            val copy = cb.a_2()
            if (buffer.d == 0L) {
                return copy
            }
            val head = buffer.b!!
            // The head's copy becomes both first and last segment. Each later segment copy is
            // attached after the current tail with d() and becomes the new tail, following f links
            // until null.
            val first = head.e()
            copy.b = first
            copy.c = first
            var segment = head.f
            while (segment != null) {
                val tail = copy.c!!
                val segmentCopy = segment.e()
                tail.d(segmentCopy)
                copy.c = segmentCopy
                segment = segment.f
            }
            // The byte count is set only after every segment has been linked, so it matches the
            // copied chain.
            copy.d = buffer.d
            return copy
        }

        @JvmStatic
        fun decodeAll(decoder: CharsetDecoder, input: cb.i): String {
            // The Long size is clamped to the Int range for the StringBuilder capacity. For
            // example, 12 buffered bytes give a capacity of 12.
            val capacity = Math.min(Int.MAX_VALUE.toLong(), input.q().d).toInt()
            val builder = StringBuilder(capacity)
            val charset: Charset = decoder.charset()
            // When the decoder's charset equals Na.a_2.a, cb.j_2.e(input) supplies the text
            // directly. For any other charset, all bytes are read with cb.j_2.d(input, -1) and
            // passed to the String constructor with the decoder's charset, so the decoder object
            // itself performs no decoding on that path.
            if (charset.equals(Na.a_2.a)) {
                builder.append(cb.j_2.e(input) as CharSequence)
            } else {
                bufferedSize(input)
                val bytes = cb.j_2.d(input, -1)
                val defaults = db.a_2.c
                val decodeCharset: Charset = decoder.charset()
                builder.append(String(bytes, decodeCharset) as CharSequence)
            }
            return builder.toString()
        }

        @JvmStatic
        fun encodeInto(encoder: CharsetEncoder, buffer: cb.a_2, input: CharSequence, start: Int, end: Int) {
            // start >= end writes nothing. Otherwise each pass encodes from index to end with
            // g0.c_2.r, writes every returned byte to buffer, and moves index forward by that byte
            // count until it reaches end.
            var index = start
            if (index < end) {
                do {
                    val bytes = g0.c_2.r(encoder, input, index, end)
                    buffer.p(bytes.size, bytes)
                    val length = bytes.size
                    if (length < 0) {
                        throw IllegalStateException("Check failed.")
                    }
                    index += length
                } while (index < end)
            }
        }

        @JvmStatic
        fun toInterpolator(curve: A4_2): Interpolator {
            // Maps by ordinal: 0 gives LinearInterpolator; 1, 2, 3 and 4 give S7.c_2(0, ...) with
            // f, d, g and e; 5 gives the no-argument S7.c_2(). Any other ordinal throws O9.e_2, so
            // an added A4_2 constant needs its own case.
            val ordinal = curve.ordinal
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                if (ordinal != 5) {
                                    throw O9.e_2()
                                }
                                return S7.c_2()
                            }
                            return S7.c_2(0, S7.c_2.e)
                        }
                        return S7.c_2(0, S7.c_2.g)
                    }
                    return S7.c_2(0, S7.c_2.d)
                }
                return S7.c_2(0, S7.c_2.f)
            }
            return LinearInterpolator()
        }

        /** Halves both floats packed in the value. */
        @JvmStatic
        fun halve(packed: Long): Long {
            // shr 32 followed by toInt yields the high word, and toInt alone keeps the low 32
            // bits. For example, halving packFloats(4f, 2f) gives the same long as packFloats(2f,
            // 1f); a NaN half stays NaN.
            val first = Float.fromBits((packed shr 32).toInt()) / 2.0f
            val second = Float.fromBits((packed and 0xffffffffL).toInt()) / 2.0f
            // Repacked exactly as in packFloats, with the low word masked against sign extension.
            val high = first.toRawBits().toLong()
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        /** Returns the item whose id matches the resolved selection, or the first item. */
        @JvmStatic
        fun selectActiveItem(container: lh, resolver: h9.h_2): kh? {
            // y supplies the items and j the optional selection. When j is set,
            // selection.a(resolver) is evaluated again for every item compared.
            val items = container.y
            val selection = container.j
            if (selection != null) {
                val iterator = (items as Iterable<*>).iterator()
                var found: Any? = null
                // The scan stops at the first item whose d equals the resolved value. Running out
                // of items sets found to null.
                do {
                    if (!iterator.hasNext()) {
                        found = null
                        break
                    }
                    found = iterator.next()
                } while (!(found as kh).d.equals(selection.a(resolver)))
                // A null match falls through to the fallback below, as does a null selection.
                val match = found as kh?
                if (match != null) {
                    return match
                }
            }
            // The fallback goes through qa.m_2.m0(items). An empty item list with no selection
            // reaches it directly.
            return qa.m_2.m0(items) as kh?
        }

        @JvmStatic
        fun bufferedSize(source: cb.i): Long {
            return source.q().d
        }

        /**
         * Maps each known t9 div type to a fixed lowercase name, for example t9.Z_2 to "container"
         * and t9.d0_2 to "grid". The checks run in order and the first match wins. A type outside
         * the list throws O9.e_2.
         */
        @JvmStatic
        fun typeName(div: t9.q0_2): String {
            if (div is t9.o0_2) {
                return "text"
            }
            if (div is t9.e0_2) {
                return "image"
            }
            if (div is t9.c0_2) {
                return "gif"
            }
            if (div is t9.j0_2) {
                return "separator"
            }
            if (div is t9.f0_2) {
                return "indicator"
            }
            if (div is t9.k0_2) {
                return "slider"
            }
            if (div is t9.g0_2) {
                return "input"
            }
            if (div is t9.p0_2) {
                return "video"
            }
            if (div is t9.Z_2) {
                return "container"
            }
            if (div is t9.d0_2) {
                return "grid"
            }
            if (div is t9.l0_2) {
                return "state"
            }
            if (div is t9.b0_2) {
                return "gallery"
            }
            if (div is t9.h0_2) {
                return "pager"
            }
            if (div is t9.n0_2) {
                return "tabs"
            }
            if (div is t9.a0_2) {
                return "custom"
            }
            if (div is t9.i0_2) {
                return "select"
            }
            if (div !is t9.m0_2) {
                throw O9.e_2()
            }
            return "switch"
        }

        /**
         * Returns true for the six types that typeName calls container, grid, gallery, pager, tabs
         * and state. Returns false for text, image, gif, separator, indicator, slider, input,
         * custom, select, video and switch. Any other type throws O9.e_2. hasTransitions descends
         * only into container and grid, not into the other four.
         */
        @JvmStatic
        fun isContainer(div: t9.q0_2): Boolean {
            if (div is t9.o0_2) {
                return false
            }
            if (div is t9.e0_2) {
                return false
            }
            if (div is t9.c0_2) {
                return false
            }
            if (div is t9.j0_2) {
                return false
            }
            if (div is t9.f0_2) {
                return false
            }
            if (div is t9.k0_2) {
                return false
            }
            if (div is t9.g0_2) {
                return false
            }
            if (div is t9.a0_2) {
                return false
            }
            if (div is t9.i0_2) {
                return false
            }
            if (div is t9.p0_2) {
                return false
            }
            if (div is t9.m0_2) {
                return false
            }
            if (div is t9.Z_2) {
                return true
            }
            if (div is t9.d0_2) {
                return true
            }
            if (div is t9.b0_2) {
                return true
            }
            if (div is t9.h0_2) {
                return true
            }
            if (div is t9.n0_2) {
                return true
            }
            if (div !is t9.l0_2) {
                throw O9.e_2()
            }
            return true
        }

        /** Multiplies the color's alpha by the factor when it is below one. */
        @JvmStatic
        fun applyAlpha(alpha: Float, color: Long): Long {
            // NaN and any factor of 1 or more return the color unchanged. Zero and negative
            // factors still go through s0.q_2.b. For example, factor 0.5 with a read alpha of 0.8
            // passes 0.4.
            if (!alpha.isNaN() && !(alpha >= 1.0f)) {
                return s0.q_2.b(s0.q_2.d(color) * alpha, color)
            }
            return color
        }

        /** Samples the image through the perspective transform into a grid of the given size. */
        @JvmStatic
        @Throws(k7.h_2::class)
        fun sampleGrid(image: q7.b_2, dimensionX: Int, dimensionY: Int, transform: q7.f_2): q7.b_2 {
            // Zero or negative dimensions throw k7.h_2 before anything is allocated.
            if (dimensionX <= 0 || dimensionY <= 0) {
                throw k7.h_2.a()
            }
            val bits = q7.b_2(dimensionX, dimensionY)
            // points holds one row as x,y pairs, so 2 * dimensionX floats. For example, dimensionX
            // = 3 gives six floats at (0.5, y+0.5), (1.5, y+0.5), (2.5, y+0.5), the centers of the
            // three cells.
            val max = dimensionX * 2
            val points = FloatArray(max)
            for (y in 0 until dimensionY) {
                val rowValue = y + 0.5f
                for (x in 0 until max step 2) {
                    points[x] = (x / 2) + 0.5f
                    points[x + 1] = rowValue
                }
                val last = max - 1
                // Each pair is mapped projectively: x' = (a*px + d*py + g) / (c*px + f*py + i) and
                // y' = (b*px + e*py + h) / the same denominator. index stops before last, so index
                // + 1 always stays in range.
                for (index in 0 until last step 2) {
                    val px = points[index]
                    val next = index + 1
                    val py = points[next]
                    val cx = transform.c * px
                    val denominator = transform.f * py + cx + transform.i
                    val ax = transform.a * px
                    points[index] = (transform.d * py + ax + transform.g) / denominator
                    val bx = transform.b * px
                    points[next] = (transform.e * py + bx + transform.h) / denominator
                }
                val width = image.b
                val height = image.c
                // Nudge points just outside the image back onto its border, from the start.
                var nudged = 1
                // toInt truncates toward zero. A point at -0.7 becomes 0 with no nudge, -1.3
                // becomes -1 and is moved to 0, and -2.1 throws. With width 100, 100.4 becomes 100
                // and is moved to 99, while 101.2 throws.
                var offset = 0
                // The scan stops at the first pair that needed no change on either axis. Pairs
                // after it are covered only by the reverse scan and the final read.
                while (offset < last && nudged != 0) {
                    val px = points[offset].toInt()
                    val yIndex = offset + 1
                    val py = points[yIndex].toInt()
                    if (px < -1 || px > width || py < -1 || py > height) {
                        throw k7.h_2.a()
                    }
                    if (px == -1) {
                        points[offset] = 0.0f
                        nudged = 1
                    } else if (px != width) {
                        // Clearing the flag for x can be undone by the y checks that follow, so a
                        // pair stops the scan only when both axes were already in range.
                        nudged = 0
                    } else {
                        points[offset] = (width - 1).toFloat()
                        nudged = 1
                    }
                    if (py == -1) {
                        points[yIndex] = 0.0f
                        nudged = 1
                    } else if (py == height) {
                        points[yIndex] = (height - 1).toFloat()
                        nudged = 1
                    }
                    offset += 2
                }
                // And again from the end.
                var nudgedBack = 1
                var backOffset = max - 2
                // Same rules walking back from the last pair, so points that leave the image near
                // the end of the row are also caught.
                while (backOffset >= 0 && nudgedBack != 0) {
                    val px = points[backOffset].toInt()
                    val yIndex = backOffset + 1
                    val py = points[yIndex].toInt()
                    if (px < -1 || px > width || py < -1 || py > height) {
                        throw k7.h_2.a()
                    }
                    if (px == -1) {
                        points[backOffset] = 0.0f
                        nudgedBack = 1
                    } else if (px != width) {
                        nudgedBack = 0
                    } else {
                        points[backOffset] = (width - 1).toFloat()
                        nudgedBack = 1
                    }
                    if (py == -1) {
                        points[yIndex] = 0.0f
                        nudgedBack = 1
                    } else if (py == height) {
                        points[yIndex] = (height - 1).toFloat()
                        nudgedBack = 1
                    }
                    backOffset -= 2
                }
                // Each sample for which image.b returns true sets cell (x / 2, y) in the result.
                // An out-of-bounds read becomes k7.h_2, like the other failures.
                for (x in 0 until max step 2) {
                    try {
                        if (image.b(points[x].toInt(), points[x + 1].toInt())) {
                            bits.i(x / 2, y)
                        }
                    } catch (e: ArrayIndexOutOfBoundsException) {
                        throw k7.h_2.a()
                    }
                }
            }
            // Returns a dimensionX by dimensionY matrix filled one row at a time, with points
            // reused for every row.
            return bits
        }
    }
}
