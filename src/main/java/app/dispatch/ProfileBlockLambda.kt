/*
 * Supplies many small Compose content blocks from one function object, choosing which block to
 * draw from the integer kind given at construction. Each call receives a layout scope, the active
 * Composer and a changed-bit mask, and it either skips the group or emits UI that reads the shared
 * MutableState. That one state holds a different type per kind: a Boolean, a String, a form field
 * state or a response UI state. The caller must pair each kind with a state of the matching type,
 * because every branch casts state.value directly. Kinds 11 and 12 go to private helpers, and
 * every kind not listed falls through to the sign-in or close label.
 */
package app.dispatch

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions2.ClickHandler
import app.component.BoxLayout
import app.component.BoxMeasure
import app.component.ButtonComponent
import R.ButtonKt
import app.component.ColumnLayout
import app.component.ComposeNodeBuilder
import app.component.DividerComponent
import app.component.EmptyStateMarker
import app.component.Icon
import app.component.LayoutSpacing
import app.component.PainterResources
import app.component.PasswordField
import app.component.ProgressIndicator
import app.component.RowLayout
import app.component.ScaffoldKt
import app.component.TextStyleData
import app.di.SharedUtils
import app.player.ui.SettingCallback
import app.ui.compose2.ColorFactory
import app.ui.compose2.LevelColors
import app.ui.compose2.LocalThemeColors
import app.ui.compose2.PlayerParams
import app.ui.compose2.TextShadow
import app.ui.compose2.ThemeColors
import app.ui.compose2.ToggleItem
import app.api.HandleResponse.HandleUiState as UiState
import app.ui.forms.FieldState
import app.ui.screens2.DetailScreenKt

/**
 * The three parameters of invoke are the scope receiver, the Composer and the changed flags, in
 * that order. The return value is always Unit, so callers use it for its side effects on the
 * composition.
 */
class ProfileBlockLambda(
    val state: MutableState<*>,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The Boolean parameter is accepted but dropped; the object behaves exactly like one built
     * with the two-argument constructor.
     */
    constructor(state: MutableState<*>, kind: Int, ignored: Boolean) : this(state, kind)

    /**
     * Draws a title from the UiState held in state, followed by a fixed spacer. The state must
     * hold a non-null UiState whose title is non-null, otherwise the !! below throws a
     * NullPointerException.
     */
    private fun renderTitle(scope: Any?, composer: Any?, changed: Any?): Any? {
        val lazyScope = scope as LazyItemScope
        val composerObj = composer as Composer
        val intValue = (changed as Number).toInt()
        // Skips only when bit 0 is clear and bit 4 is set and the composer allows skipping. For
        // example, changed = 16 gives 16 and 0x11 = 16, so it can skip, while changed = 17 gives
        // 17 and always renders.
        if ((intValue and 0x11) == 16 && composerObj.skipping) {
            composerObj.skipToGroupEnd()
        } else {
            val f = 10f
            val b = Modifier
            val s = b.padding(top = f.dp)
            // A null state produces a null title, which fails at the !! on the next call instead
            // of rendering an empty title.
            val value = state.value as UiState?
            val e1: String?
            if (value != null) {
                e1 = value.title
            } else {
                e1 = null
            }
            val d = FontWeight.Normal
            val x = (18).sp
            // The text colour comes from the current LocalThemeColors, so the title follows
            // whatever theme the surrounding composition provides.
            ButtonComponent(
                e1!!, s, (composerObj.consume(LocalThemeColors) as ThemeColors).textColor, x, d, 0L, null, 0L,
                0, false, 0, 0, null, composerObj, 199680, 0, 131024,
            )
            // The spacer reuses the same 10 dp value as the top padding, so the space above and
            // below the title stays equal.
            LayoutSpacing.spacer(composerObj, b.height(f.dp))
        }
        return Unit
    }

    /**
     * Draws the label of a save or close action from the state's value, with a theme colour chosen
     * to match the label.
     */
    private fun renderSaveButton(scope: Any?, composer: Any?, changed: Any?): Any? {
        val buttonScope = scope as RowScope
        val composerObj = composer as Composer
        val intValue = (changed as Number).toInt()
        if ((intValue and 0x11) == 16 && composerObj.skipping) {
            composerObj.skipToGroupEnd()
        } else {
            val c1 = state
            // The comparison is against the empty string only. For example, "" gives the close
            // label, while "abc", null or any non-String value gives the save label.
            val s = if (!(c1.value == "")) "Сохранить"
                    else "Закрыть"
            val q: Long
            // Each branch sits in its own replaceable group with its own key. This lets the
            // composer swap the slot contents cleanly when the value flips between empty and
            // non-empty.
            if (!(c1.value == "")) {
                composerObj.startReplaceableGroup(796916852)
                q = (composerObj.consume(LocalThemeColors) as ThemeColors).textColor
                composerObj.endReplaceableGroup()
            } else {
                composerObj.startReplaceableGroup(796989423)
                q = (composerObj.consume(LocalThemeColors) as ThemeColors).secondaryTextColor
                composerObj.endReplaceableGroup()
            }
            ButtonComponent(s, null, q, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composerObj, 0, 0, 131066)
        }
        return Unit
    }

    /**
     * Reads kind on every call, so one instance always draws the same block. The meaning of p1
     * depends on the kind: RowScope, LazyItemScope or FlowRowScope.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val buttonScope = p1 as RowScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                // Uses the same skip rule as the helpers: bit 4 set with bit 0 clear, while the
                // composer is skipping.
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val l = Alignment.CenterVertically
                    val g = Arrangement.spacedBy(10.dp)
                    val b = Modifier
                    // Builds the row measure policy from the 10 dp spacing and vertical centring.
                    // The node set-up below then attaches this policy to a new or reused layout
                    // node.
                    val w0 = RowLayout(g, l, composer, 54)
                    val i1 = composer.compoundKeyHash
                    val i0 = composer.currentCompositionLocalMap
                    // Materializes the modifier against this composer before the node starts, so
                    // the node receives a resolved modifier.
                    val s = composer.materialize(b)
                    val b1 = ComposeUiNode.Constructor
                    // startNode must come before createNode or useNode, and endNode below must
                    // close it. Otherwise the composer's node stack is left unbalanced.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(b1)
                    } else {
                        composer.useNode()
                    }
                    ComposeNodeBuilder.set(ComposeUiNode.SetMeasurePolicy, composer, w0)
                    ComposeNodeBuilder.set(ComposeUiNode.SetResolvedCompositionLocals, composer, i0)
                    val j1 = ComposeUiNode.SetCompositeKeyHash
                    // Writes the compound key hash only on first insertion, or when the remembered
                    // hash differs from the current one. This avoids a write on every
                    // recomposition.
                    if (composer.inserting || composer.rememberedValue() != i1) {
                        SharedUtils.applyKeyHash(i1, composer, i1, j1)
                    }
                    ComposeNodeBuilder.set(ComposeUiNode.SetModifier, composer, s)
                    val s1 = b.size(20.dp)
                    val c2 = state
                    // Both the icon resource and the label below are chosen from the same Boolean
                    // state, so they always switch together; a non-Boolean or null value fails the
                    // cast.
                    Icon(
                        PainterResources.painter(
                            if (!(c2.value as Boolean)) 2131231152 else 2131230847, 0, composer
                        ),
                        null,
                        s1,
                        (composer.consume(LocalThemeColors) as ThemeColors).accentColor,
                        composer,
                        48,
                        0,
                    )
                    // False shows the add label ("Добавить"); true shows the already-friends label
                    // ("В друзьях").
                    ButtonComponent(
                        if (!(c2.value as Boolean)) "Добавить"
                        else "В друзьях",
                        null, 0L, 0L, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                    // Closes the node opened above; the icon and the text are emitted as its
                    // children.
                    composer.endNode()
                }
                return Unit
            }
            // Kinds 1, 3 and 4 share one body: a toggle whose checked value is the Boolean state,
            // tinted with the theme's indicator colour.
            1, 3, 4 -> {
                val lazyScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val booleanValue = state.value as Boolean
                    val a = (composer.consume(LocalThemeColors) as ThemeColors).indicatorColor
                    ToggleItem(Modifier, booleanValue, a, composer, 24960)
                }
                return Unit
            }
            // Renders a flow-row set of a text field, three buttons, a progress indicator and a
            // box. All of them use fixed labels or default arguments, apart from the field text
            // taken from the String state.
            2 -> {
                val flowScope = p1 as FlowRowScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val c1 = state
                    val value = c1.value as String
                    composer.startReplaceableGroup(5004770)
                    // On the first composition, rememberedValue returns Composer.Empty, so the
                    // handler is created once and stored. Later recompositions reuse the same
                    // instance instead of allocating a new callback.
                    var o3 = composer.rememberedValue()
                    val a = Composer.Empty
                    if (o3 == a) {
                        o3 = ClickHandler(c1, 9)
                        composer.updateRememberedValue(o3)
                    }
                    val c = o3 as Function1<String, Unit>
                    composer.endReplaceableGroup()
                    PasswordField.render(Modifier, value, c, "Example TextField", "", 1, null, composer, 224640)
                    // All three button callbacks use the same group key but open separate groups
                    // in sequence. Each remembered Action0 therefore keeps its own slot position.
                    composer.startReplaceableGroup(1849434622)
                    var o4 = composer.rememberedValue()
                    if (o4 == a) {
                        o4 = Action0(21)
                        composer.updateRememberedValue(o4)
                    }
                    val a1 = o4 as Function0<Unit>
                    composer.endReplaceableGroup()
                    // Each of the three buttons gets its own remembered callback instance, even
                    // though all three are built as Action0(21).
                    DividerComponent.primaryButton(a1, null, false, null, null, null, null, null, EmptyStateMarker.primaryButtonContent, composer, 805306374, 510)
                    composer.startReplaceableGroup(1849434622)
                    var o5 = composer.rememberedValue()
                    if (o5 == a) {
                        o5 = Action0(21)
                        composer.updateRememberedValue(o5)
                    }
                    val a2 = o5 as Function0<Unit>
                    composer.endReplaceableGroup()
                    DividerComponent.secondaryButton(a2, null, false, null, null, null, EmptyStateMarker.secondaryButtonContent, composer, 805306374, 510)
                    composer.startReplaceableGroup(1849434622)
                    var o6 = composer.rememberedValue()
                    if (o6 == a) {
                        o6 = Action0(21)
                        composer.updateRememberedValue(o6)
                    }
                    val a3 = o6 as Function0<Unit>
                    composer.endReplaceableGroup()
                    ButtonKt.render(a3, null, false, null, null, composer, 100663302)
                    // These two calls pass only default arguments, so they do not depend on state.
                    ProgressIndicator.render(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                    BoxLayout.render(null, 0L, 0L, composer, 0)
                }
                return Unit
            }
            // Kinds 5, 6 and 7 share one shape: a text field that appears only while
            // FieldState.visible is true. They differ only in the callback code, the label, the
            // placeholder and the integer passed after the placeholder.
            5 -> {
                val lazyScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                // Records whether the item scope changed when the caller did not say so.
                val dirty = if ((intValue and 6) == 0) intValue or (if (composer.changed(lazyScope)) 4 else 2) else intValue
                // If the caller left bits 1 and 2 at zero, dirty gets 4 when the item scope
                // changed and 2 when it did not. For example, 16 with an unchanged scope becomes
                // 18, and 18 and 0x13 = 18, so it may skip; with a changed scope it becomes 20,
                // and 20 and 0x13 = 16, so it renders.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val c1 = state
                    // When visible is false, nothing is emitted for this item, so the lazy list
                    // item takes no height.
                    if ((c1.value as FieldState).visible) {
                        // animateItem must be called inside the LazyItemScope, which is why the
                        // modifier is built with that scope as receiver.
                        val s = with(lazyScope) { Modifier.fillMaxWidth().animateItem() }
                        val b = (c1.value as FieldState).text
                        composer.startReplaceableGroup(5004770)
                        // The SettingCallback is remembered so the field keeps the same update
                        // lambda across recompositions; it is built around the whole state, not
                        // around the current text.
                        var o3 = composer.rememberedValue()
                        if (o3 == Composer.Empty) {
                            o3 = SettingCallback(c1, 14)
                            composer.updateRememberedValue(o3)
                        }
                        val c = o3 as Function1<String, Unit>
                        composer.endReplaceableGroup()
                        PasswordField.render(s, b, c, "Код",
                            "Введите код", 1, null, composer,
                            224640)
                    }
                }
                return Unit
            }
            // Same visibility-gated field as kind 5, labelled for email ("Почта"), passing 6 where
            // the other two field kinds pass 1.
            6 -> {
                val lazyScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                val dirty = if ((intValue and 6) == 0) intValue or (if (composer.changed(lazyScope)) 4 else 2) else intValue
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val c1 = state
                    if ((c1.value as FieldState).visible) {
                        val s = with(lazyScope) { Modifier.fillMaxWidth().animateItem() }
                        val b = (c1.value as FieldState).text
                        composer.startReplaceableGroup(5004770)
                        var o3 = composer.rememberedValue()
                        if (o3 == Composer.Empty) {
                            o3 = SettingCallback(c1, 15)
                            composer.updateRememberedValue(o3)
                        }
                        val c = o3 as Function1<String, Unit>
                        composer.endReplaceableGroup()
                        PasswordField.render(s, b, c, "Почта",
                            "Введите Email", 6, null, composer, 224640)
                    }
                }
                return Unit
            }
            // Same visibility-gated field as kind 5, labelled for a name ("Имя"), with callback
            // code 16.
            7 -> {
                val lazyScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                val dirty = if ((intValue and 6) == 0) intValue or (if (composer.changed(lazyScope)) 4 else 2) else intValue
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val c1 = state
                    if ((c1.value as FieldState).visible) {
                        val s = with(lazyScope) { Modifier.fillMaxWidth().animateItem() }
                        val b = (c1.value as FieldState).text
                        composer.startReplaceableGroup(5004770)
                        var o3 = composer.rememberedValue()
                        if (o3 == Composer.Empty) {
                            o3 = SettingCallback(c1, 16)
                            composer.updateRememberedValue(o3)
                        }
                        val c = o3 as Function1<String, Unit>
                        composer.endReplaceableGroup()
                        PasswordField.render(s, b, c, "Имя",
                            "Введите имя", 1, null, composer,
                            224640)
                    }
                }
                return Unit
            }
            // Kinds 11 and 12 go to helpers whose bodies follow the same skip-then-render pattern
            // as the inline kinds.
            11 -> return renderTitle(p1, p2, p3)
            12 -> return renderSaveButton(p1, p2, p3)
            else -> {
                // Every kind not matched above, including 8, 9 and 10, lands here and treats p1 as
                // a RowScope.
                val buttonScope = p1 as RowScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val c1 = state
                    // As in renderSaveButton, only an empty-string state shows the close label
                    // ("Закрыть"); any other value shows the sign-in label ("Войти").
                    val s = if (!(c1.value == "")) "Войти"
                            else "Закрыть"
                    val q: Long
                    // These group keys differ from the ones in renderSaveButton, so the composer
                    // keeps the two blocks' branch slots distinct.
                    if (!(c1.value == "")) {
                        composer.startReplaceableGroup(-120174296)
                        q = (composer.consume(LocalThemeColors) as ThemeColors).textColor
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-120077917)
                        q = (composer.consume(LocalThemeColors) as ThemeColors).secondaryTextColor
                        composer.endReplaceableGroup()
                    }
                    ButtonComponent(s, null, q, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066)
                }
                return Unit
            }
        }
    }
}
