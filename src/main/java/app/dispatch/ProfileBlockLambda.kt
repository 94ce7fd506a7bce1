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
 * One shared Compose lambda body for several screens; kind picks which block is drawn, and state
 * must hold the value type that block casts to (Boolean, String, UiState or FieldState). A wrong
 * pairing of kind and state fails with a ClassCastException at composition, not at construction.
 */
class ProfileBlockLambda(
    val state: MutableState<*>,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The third argument is accepted and dropped, so both constructors build the same object.
     */
    constructor(state: MutableState<*>, kind: Int, ignored: Boolean) : this(state, kind)

    /**
     * Draws the profile title with a 10dp top pad and a 10dp spacer below it. The title is
     * force-unwrapped, so a null state or a null title throws a NullPointerException instead of
     * drawing an empty line.
     */
    private fun renderTitle(scope: Any?, composer: Any?, changed: Any?): Any? {
        val lazyScope = scope as LazyItemScope
        val composerObj = composer as Composer
        val intValue = (changed as Number).toInt()
        // Bit 0x10 set with bit 0x01 clear means the caller reports no changed inputs. Only then,
        // and only when the composer allows skipping, is the whole group skipped; any other flag
        // value redraws.
        if ((intValue and 0x11) == 16 && composerObj.skipping) {
            composerObj.skipToGroupEnd()
        } else {
            val f = 10f
            val b = Modifier
            val s = b.padding(top = f.dp)
            val value = state.value as UiState?
            val e1: String?
            if (value != null) {
                e1 = value.title
            } else {
                e1 = null
            }
            val d = FontWeight.Normal
            val x = (18).sp
            ButtonComponent(
                e1!!, s, (composerObj.consume(LocalThemeColors) as ThemeColors).textColor, x, d, 0L, null, 0L,
                0, false, 0, 0, null, composerObj, 199680, 0, 131024,
            )
            // The spacer comes after the text so the gap sits under the title, not above it.
            LayoutSpacing.spacer(composerObj, b.height(f.dp))
        }
        return Unit
    }

    /**
     * A non-empty state shows "Сохранить" in the main text color; an empty string shows "Закрыть"
     * in the secondary color. A null state is not equal to "" and so counts as non-empty.
     */
    private fun renderSaveButton(scope: Any?, composer: Any?, changed: Any?): Any? {
        val buttonScope = scope as RowScope
        val composerObj = composer as Composer
        val intValue = (changed as Number).toInt()
        if ((intValue and 0x11) == 16 && composerObj.skipping) {
            composerObj.skipToGroupEnd()
        } else {
            val c1 = state
            val s = if (!(c1.value == "")) "Сохранить"
                    else "Закрыть"
            val q: Long
            // Each color branch runs in its own replaceable group with a fixed key, so switching
            // between the branches replaces that slot instead of reusing the other branch's stored
            // data.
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
     * p1 is the scope of the hosting layout, p2 the Composer and p3 the packed changed flags. The
     * cast for p1 depends on kind, so each kind must only be passed to a layout that supplies the
     * scope it expects.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // Friend button row. state must hold a Boolean: false shows the add icon and
                // "Добавить", true shows the other icon and "В друзьях".
                val buttonScope = p1 as RowScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val l = Alignment.CenterVertically
                    val g = Arrangement.spacedBy(10.dp)
                    val b = Modifier
                    val w0 = RowLayout(g, l, composer, 54)
                    val i1 = composer.compoundKeyHash
                    val i0 = composer.currentCompositionLocalMap
                    val s = composer.materialize(b)
                    val b1 = ComposeUiNode.Constructor
                    // The node must be opened, then created or reused, then given its measure
                    // policy, locals, key hash and modifier, in that order, before any children
                    // are emitted. endNode must close it after the last child.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(b1)
                    } else {
                        composer.useNode()
                    }
                    ComposeNodeBuilder.set(ComposeUiNode.SetMeasurePolicy, composer, w0)
                    ComposeNodeBuilder.set(ComposeUiNode.SetResolvedCompositionLocals, composer, i0)
                    val j1 = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written on first insert or when it differs from the stored
                    // one, so an unchanged hash costs nothing on recomposition.
                    if (composer.inserting || composer.rememberedValue() != i1) {
                        SharedUtils.applyKeyHash(i1, composer, i1, j1)
                    }
                    ComposeNodeBuilder.set(ComposeUiNode.SetModifier, composer, s)
                    val s1 = b.size(20.dp)
                    val c2 = state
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
                    ButtonComponent(
                        if (!(c2.value as Boolean)) "Добавить"
                        else "В друзьях",
                        null, 0L, 0L, null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 0, 0, 131070,
                    )
                    composer.endNode()
                }
                return Unit
            }
            // Kinds 1, 3 and 4 draw the same toggle row from a Boolean state. The kind number only
            // tells the call sites apart; the output is identical.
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
            2 -> {
                // Sample form inside a flow row. state must hold a String, which becomes the text
                // of the field.
                val flowScope = p1 as FlowRowScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val c1 = state
                    val value = c1.value as String
                    composer.startReplaceableGroup(5004770)
                    // The change handler is created once and stored in the slot table, so each
                    // recomposition passes the same instance and the field is not seen as changed.
                    var o3 = composer.rememberedValue()
                    val a = Composer.Empty
                    if (o3 == a) {
                        o3 = ClickHandler(c1, 9)
                        composer.updateRememberedValue(o3)
                    }
                    val c = o3 as Function1<String, Unit>
                    composer.endReplaceableGroup()
                    PasswordField.render(Modifier, value, c, "Example TextField", "", 1, null, composer, 224640)
                    composer.startReplaceableGroup(1849434622)
                    var o4 = composer.rememberedValue()
                    if (o4 == a) {
                        // The three button handlers are each kept in their own group, under the
                        // same key, so each call site holds its own stored instance.
                        o4 = Action0(21)
                        composer.updateRememberedValue(o4)
                    }
                    val a1 = o4 as Function0<Unit>
                    composer.endReplaceableGroup()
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
                    ProgressIndicator.render(null, 0L, 0.0f, 0L, 0, composer, 0, 31)
                    BoxLayout.render(null, 0L, 0L, composer, 0)
                }
                return Unit
            }
            5 -> {
                val lazyScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                // Records whether the item scope changed when the caller did not say so.
                val dirty = if ((intValue and 6) == 0) intValue or (if (composer.changed(lazyScope)) 4 else 2) else intValue
                // Mask 0x13 checks the scope bits and the force bit. 18 (0x12) means the scope is
                // the same and no forced redraw is asked, so the group may be skipped.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val c1 = state
                    // Code field. When visible is false nothing is emitted, so the lazy item takes
                    // no space. animateItem makes the item animate when it appears, disappears or
                    // moves.
                    if ((c1.value as FieldState).visible) {
                        val s = with(lazyScope) { Modifier.fillMaxWidth().animateItem() }
                        val b = (c1.value as FieldState).text
                        composer.startReplaceableGroup(5004770)
                        var o3 = composer.rememberedValue()
                        if (o3 == Composer.Empty) {
                            // The handler is remembered once per item. Its second argument tells
                            // the code field (14) apart from the email (15) and name (16) fields.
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
            // Email field, built the same way as kind 5. The single argument passed as 6, where
            // the other fields pass 1, is the only difference besides the labels.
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
            // Name field, built the same way as kind 5.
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
            // Level badge on a full-width panel. The level is force-unwrapped, so a null UiState
            // or a null level throws a NullPointerException. The text and the shadow both take
            // their color from that level.
            8 -> {
                val lazyScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val s = Modifier.fillMaxWidth().background(
                        Color((composer.consume(LocalThemeColors) as ThemeColors).panelColor.toULong()),
                        RectangleShape,
                    )
                    val j = BoxMeasure(Alignment.TopStart, false)
                    val i1 = composer.compoundKeyHash
                    val i0 = composer.currentCompositionLocalMap
                    val s1 = composer.materialize(s)
                    val b = ComposeUiNode.Constructor
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(b)
                    } else {
                        composer.useNode()
                    }
                    ComposeNodeBuilder.set(ComposeUiNode.SetMeasurePolicy, composer, j)
                    ComposeNodeBuilder.set(ComposeUiNode.SetResolvedCompositionLocals, composer, i0)
                    val j1 = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != i1) {
                        SharedUtils.applyKeyHash(i1, composer, i1, j1)
                    }
                    ComposeNodeBuilder.set(ComposeUiNode.SetModifier, composer, s1)
                    val c2 = state
                    val value = c2.value as UiState?
                    var integer: Int? = null
                    // On a null state this gives the text "null", but the force-unwrap further on
                    // throws before it is ever drawn.
                    val text = (value?.level).toString()
                    val value1 = c2.value as UiState?
                    val i2: Int?
                    if (value1 != null) {
                        i2 = value1.level
                    } else {
                        i2 = null
                    }
                    val l = LevelColors.forLevel(i2!!)
                    val x = (170).sp
                    val value2 = c2.value as UiState?
                    if (value2 != null) {
                        integer = value2.level
                    }
                    val l1 = LevelColors.forLevel(integer!!)
                    // Packed zero offset.
                    val l2 = 0L
                    // The shadow uses the level color, with no offset and a blur of 350, so it
                    // glows evenly around the number.
                    val j_1 = TextShadow(l1, l2, 350f)
                    val m = TextStyleData(0L, 0L, null, 0L, j_1, 0, 0L, 16769023)
                    ButtonComponent(text, null, l, x, FontWeight.Bold, 0L, null, 0L, 0, false, 0, 0, m, composer, 199680, 0, 65490)
                    composer.endNode()
                }
                return Unit
            }
            // Limits and rewards list. Each limit reads the level again and treats a null state or
            // a null level as 0. A level of 0 or less, or a level above the top band, shows a
            // limit of 0.
            9 -> {
                val lazyScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val b = Modifier
                    val s = b.fillMaxWidth().padding(horizontal = 10.dp)
                    val y = ColumnLayout(Arrangement.spacedBy(20.dp), Alignment.Start, composer, 6)
                    val i1 = composer.compoundKeyHash
                    val i0 = composer.currentCompositionLocalMap
                    val s1 = composer.materialize(s)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(ComposeUiNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    ComposeNodeBuilder.set(ComposeUiNode.SetMeasurePolicy, composer, y)
                    ComposeNodeBuilder.set(ComposeUiNode.SetResolvedCompositionLocals, composer, i0)
                    if (composer.inserting || composer.rememberedValue() != i1) {
                        SharedUtils.applyKeyHash(i1, composer, i1, ComposeUiNode.SetCompositeKeyHash)
                    }
                    ComposeNodeBuilder.set(ComposeUiNode.SetModifier, composer, s1)
                    val q = DividerComponent.colors(composer).textColor
                    val x = (16).sp
                    val e1 = FontWeight.Medium
                    ButtonComponent("Ваши лимиты:", null, q, x, e1, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026)
                    val c2 = state
                    val value = c2.value as UiState?
                    var i2 = 0
                    val intValue1: Int
                    val i3: Int? = value?.level
                    intValue1 = if (value != null && i3 != null) i3 else 0
                    val value1 = c2.value as UiState?
                    val booleanValue: Boolean = if (value1 != null && value1.boosted != null) value1.boosted!! else false
                    // Every limit is doubled while the boosted flag is set.
                    val i4 = if (booleanValue) 2 else 1
                    val s2 = PlayerParams.format(
                        if (intValue1 <= 0) 0
                        else if (intValue1 < 10) i4 * 2
                        else if (intValue1 < 20) i4 * 3
                        else if (intValue1 < 30) i4 * 4
                        else if (intValue1 < 40) i4 * 5
                        else if (intValue1 < 50) i4 * 6
                        else if (intValue1 < 60) i4 * 7
                        else if (intValue1 < 70) i4 * 8
                        else if (intValue1 < 80) i4 * 9
                        else if (intValue1 < 90) i4 * 10
                        else 0,
                        " - ",
                        " комментариев в день"
                    )
                    val b2 = ColorFactory.withAlpha(0.8f, DividerComponent.colors(composer).textColor)
                    val x1 = (14).sp
                    val d = FontWeight.Normal
                    ButtonComponent(s2, null, b2, x1, d, 0L, null, (14).sp, 0, false, 0, 0, null, composer, 199680, 6, 130002)
                    val value2 = c2.value as UiState?
                    var intValue2 = 0
                    val i5: Int? = value2?.level
                    intValue2 = if (value2 != null && i5 != null) i5 else 0
                    val value3 = c2.value as UiState?
                    val booleanValue1 = if (value3 != null && value3.boosted != null) value3.boosted!! else false
                    var i6 = if (booleanValue1) 2 else 1
                    // The same bands as the comment limit, written as branches: levels 1–9 leave
                    // the base of 1 or 2 as it is, each further band of 10 multiplies it, and 90
                    // or more gives 0.
                    if (intValue2 <= 0) {
                        i6 = 0
                    } else if (intValue2 >= 10) {
                        if (intValue2 < 20) {
                            i6 *= 2
                        } else if (intValue2 < 30) {
                            i6 *= 3
                        } else if (intValue2 < 40) {
                            i6 *= 4
                        } else if (intValue2 < 50) {
                            i6 *= 5
                        } else if (intValue2 < 60) {
                            i6 *= 6
                        } else if (intValue2 < 70) {
                            i6 *= 7
                        } else if (intValue2 < 80) {
                            i6 *= 8
                        } else if (intValue2 < 90) {
                            i6 *= 9
                        } else {
                            i6 = 0
                        }
                    }
                    ButtonComponent(PlayerParams.format(i6, " - ",
                        " подборок в день"),
                        null, ColorFactory.withAlpha(0.8f, DividerComponent.colors(composer).textColor), (14).sp, d, 0L, null, (14).sp, 0, false, 0, 0,
                        null, composer, 199680, 6, 130002)
                    val value4 = c2.value as UiState?
                    var intValue3 = 0
                    val i7: Int? = value4?.level
                    intValue3 = if (value4 != null && i7 != null) i7 else 0
                    val value5 = c2.value as UiState?
                    val booleanValue2 = if (value5 != null && value5.boosted != null) value5.boosted!! else false
                    val i8 = if (booleanValue2) 2 else 1
                    // Saved collections per day rise by 20 for each band of 10 levels. Example:
                    // level 45 without boost shows 100.
                    ButtonComponent(PlayerParams.format(
                        if (intValue3 <= 0) 0
                        else if (intValue3 < 10) i8 * 20
                        else if (intValue3 < 20) i8 * 40
                        else if (intValue3 < 30) i8 * 60
                        else if (intValue3 < 40) i8 * 80
                        else if (intValue3 < 50) i8 * 100
                        else if (intValue3 < 60) i8 * 120
                        else if (intValue3 < 70) i8 * 140
                        else if (intValue3 < 80) i8 * 160
                        else if (intValue3 < 90) i8 * 180
                        else 0,
                        " - ",
                        " сохраненных подборок в день"),
                        null, ColorFactory.withAlpha(0.8f, DividerComponent.colors(composer).textColor), (14).sp, d, 0L, null, (14).sp, 0, false, 0, 0,
                        null, composer, 199680, 6, 130002)
                    val value6 = c2.value as UiState?
                    var intValue4 = 0
                    val i9: Int? = value6?.level
                    intValue4 = if (value6 != null && i9 != null) i9 else 0
                    val value7 = c2.value as UiState?
                    val booleanValue3 = if (value7 != null && value7.boosted != null) value7.boosted!! else false
                    val i10 = if (booleanValue3) 2 else 1
                    // The folder limit only covers levels under 40. Example: level 35 with boost
                    // shows 200; level 40 or more shows 0.
                    ButtonComponent(PlayerParams.format(
                        if (intValue4 <= 0) 0
                        else if (intValue4 < 10) i10 * 10
                        else if (intValue4 < 20) i10 * 20
                        else if (intValue4 < 30) i10 * 50
                        else if (intValue4 < 40) i10 * 100
                        else 0,
                        " - ", " папок"),
                        null, ColorFactory.withAlpha(0.8f, DividerComponent.colors(composer).textColor),
                        (14).sp, d, 0L, null, (14).sp, 0, false, 0, 0, null, composer, 199680, 6, 130002)
                    val value8 = c2.value as UiState?
                    var intValue5 = 0
                    val i11: Int? = value8?.level
                    intValue5 = if (value8 != null && i11 != null) i11 else 0
                    val value9 = c2.value as UiState?
                    val booleanValue4 = if (value9 != null && value9.boosted != null) value9.boosted!! else false
                    val i12 = if (booleanValue4) 2 else 1
                    // This limit uses bands of 5 between levels 10 and 30. Example: level 12 shows
                    // 100, or 200 with boost.
                    ButtonComponent(PlayerParams.format(
                        if (intValue5 <= 0) 0
                        else if (intValue5 < 10) i12 * 50
                        else if (intValue5 < 15) i12 * 100
                        else if (intValue5 < 20) i12 * 150
                        else if (intValue5 < 25) i12 * 200
                        else if (intValue5 < 30) i12 * 300
                        else if (intValue5 < 40) i12 * 500
                        else 0, " - ",
                        " аниме в каждой папке"),
                        null, ColorFactory.withAlpha(0.8f, DividerComponent.colors(composer).textColor), (14).sp, d, 0L, null, (14).sp, 0, false, 0, 0,
                        null, composer, 199680, 6, 130002)
                    val value10 = c2.value as UiState?
                    var intValue6 = 0
                    val i13: Int? = value10?.level
                    intValue6 = if (value10 != null && i13 != null) i13 else 0
                    val value11 = c2.value as UiState?
                    val booleanValue5 = if (value11 != null && value11.boosted != null) value11.boosted!! else false
                    val i14 = if (booleanValue5) 2 else 1
                    // i2 stays 0 unless the level is between 1 and 89. Example: level 90 keeps i2
                    // at 0, and the row shows 0.
                    if (intValue6 > 0) {
                        if (intValue6 < 10) {
                            i2 = i14 * 5
                        } else if (intValue6 < 20) {
                            i2 = i14 * 10
                        } else if (intValue6 < 30) {
                            i2 = i14 * 15
                        } else if (intValue6 < 40) {
                            i2 = i14 * 20
                        } else if (intValue6 < 50) {
                            i2 = i14 * 25
                        } else if (intValue6 < 60) {
                            i2 = i14 * 30
                        } else if (intValue6 < 70) {
                            i2 = i14 * 35
                        } else if (intValue6 < 80) {
                            i2 = i14 * 40
                        } else if (intValue6 < 90) {
                            i2 = i14 * 45
                        }
                    }
                    ButtonComponent(PlayerParams.format(i2, " - ",
                        " отмеченных моментов в день"),
                        null, ColorFactory.withAlpha(0.8f, DividerComponent.colors(composer).textColor), (14).sp, d, 0L, null, (14).sp, 0, false, 0, 0,
                        null, composer, 199680, 6, 130002)
                    ButtonComponent("Уровни и награды:",
                        null, DividerComponent.colors(composer).textColor, (16).sp, e1, 0L, null, 0L, 0, false, 0, 0, null, composer, 199686, 0,
                        131026)
                    // Each reward row is keyed by the level it unlocks at. Rows with only two
                    // lines pass null for the other two.
                    DetailScreenKt.levelRewards(b, 1,
                        "Возможность оставлять до 2 комментариев к аниме в день",
                        "Возможность оставлять до 1 реакции на эпизод в день",
                        null, null, composer, 224688)
                    DetailScreenKt.levelRewards(b, 3,
                        "Возможность оставлять до 1 комментария к профилям в день",
                        "Возможность оставлять до 3 реакций на эпизод в день",
                        null, null, composer, 224688)
                    DetailScreenKt.levelRewards(b, 5,
                        "Возможность добавить до 1 видео с YouTube в свой профиль (в разработке)",
                        "Возможность оставлять до 5 реакций на эпизод в день",
                        null, null, composer, 224688)
                    DetailScreenKt.levelRewards(b, 10,
                        "Возможность добавить до 1 видео с YouTube в свой профиль (в разработке)",
                        "Возможность оставлять до 5 реакций на эпизод в день",
                        "Возможность добавить до 2 видео с YouTube в свой профиль (в разработке)",
                        "Возможность оставлять до 10 реакций на эпизод в день",
                        composer, 224688)
                    DetailScreenKt.levelRewards(b, 20,
                        "Возможность оставлять до 4 комментариев к аниме в день",
                        "Возможность оставлять до 3 комментариев к профилям в день",
                        "Возможность добавить до 3 видео с YouTube в свой профиль (в разработке)",
                        "Возможность оставлять до 20 реакций на эпизод в день",
                        composer, 224688)
                    DetailScreenKt.levelRewards(b, 30,
                        "Возможность оставлять до 5 комментариев к аниме в день",
                        "Возможность оставлять до 4 комментариев к профилям в день",
                        "Возможность добавить до 4 видео с YouTube в свой профиль (в разработке)",
                        "Возможность оставлять до 30 реакций на эпизод в день",
                        composer, 224688)
                    DetailScreenKt.levelRewards(b, 40,
                        "Возможность оставлять до 6 комментариев к аниме в день",
                        "Возможность оставлять до 5 комментариев к профилям в день",
                        "Возможность добавить до 5 видео с YouTube в свой профиль (в разработке)",
                        "Возможность оставлять до 40 реакций на эпизод в день",
                        composer, 224688)
                    DetailScreenKt.levelRewards(b, 50,
                        "Возможность оставлять до 7 комментариев к аниме в день",
                        "Возможность оставлять до 6 комментариев к профилям в день",
                        "Возможность добавить до 6 видео с YouTube в свой профиль (в разработке)",
                        "Возможность оставлять до 50 реакций на эпизод в день",
                        composer, 224688)
                    DetailScreenKt.levelRewards(b, 60,
                        "Возможность оставлять до 8 комментариев к аниме в день",
                        "Возможность оставлять до 7 комментариев к профилям в день",
                        "Возможность добавить до 7 видео с YouTube в свой профиль (в разработке)",
                        "Возможность оставлять до 60 реакций на эпизод в день",
                        composer, 224688)
                    DetailScreenKt.levelRewards(b, 70,
                        "Возможность оставлять до 9 комментариев к аниме в день",
                        "Возможность оставлять до 8 комментариев к профилям в день",
                        "Возможность добавить до 8 видео с YouTube в свой профиль (в разработке)",
                        "Возможность оставлять до 70 реакций на эпизод в день",
                        composer, 224688)
                    DetailScreenKt.levelRewards(b, 80,
                        "Возможность оставлять до 10 комментариев к аниме в день",
                        "Возможность оставлять до 10 комментариев к профилям в день",
                        "Возможность добавить до 10 видео с YouTube в свой профиль (в разработке)",
                        "Возможность оставлять до 80 реакций на эпизод в день",
                        composer, 224688)
                    composer.endNode()
                }
                return Unit
            }
            10 -> {
                val p0 = p1 as PaddingValues
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                // Scaffold body. The padding given by the scaffold is tracked like the item scope
                // in kinds 5–7, so a change in insets forces a redraw.
                val dirty = if ((intValue and 6) == 0) intValue or (if (composer.changed(p0)) 4 else 2) else intValue
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val b = Modifier
                    val s = Modifier.fillMaxSize().background(
                        Color((composer.consume(LocalThemeColors) as ThemeColors).accentColor.toULong()),
                        RectangleShape,
                    )
                    val j = BoxMeasure(Alignment.TopCenter, false)
                    val i1 = composer.compoundKeyHash
                    val i0 = composer.currentCompositionLocalMap
                    val s1 = composer.materialize(s)
                    val b1 = ComposeUiNode.Constructor
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(b1)
                    } else {
                        composer.useNode()
                    }
                    ComposeNodeBuilder.set(ComposeUiNode.SetMeasurePolicy, composer, j)
                    ComposeNodeBuilder.set(ComposeUiNode.SetResolvedCompositionLocals, composer, i0)
                    val j1 = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != i1) {
                        SharedUtils.applyKeyHash(i1, composer, i1, j1)
                    }
                    ComposeNodeBuilder.set(ComposeUiNode.SetModifier, composer, s1)
                    // The list sits in its own group so that showing or hiding it when state turns
                    // null or non-null replaces just this slot.
                    composer.startReplaceableGroup(-1322961135)
                    val c2 = state
                    if (c2.value != null) {
                        val s2 = b.fillMaxWidth()
                        val o3 = Alignment.CenterHorizontally
                        val g = Arrangement.spacedBy(30.dp)
                        // The top padding adds 25dp to the scaffold's top inset so the first item
                        // clears the top bar.
                        val q0 = PaddingValues(0.dp, p0.calculateTopPadding() + 25.dp, 0.dp, 0.dp)
                        composer.startReplaceableGroup(-1633490746)
                        // The list content is rebuilt whenever the modifier or the state holder
                        // changes, not only the first time.
                        val z = composer.changed(b) or composer.changed(c2)
                        var o4 = composer.rememberedValue()
                        if (z || o4 == Composer.Empty) {
                            o4 = SettingCallback(c2)
                            composer.updateRememberedValue(o4)
                        }
                        val c = o4 as Function1<LazyListScope, Unit>
                        composer.endReplaceableGroup()
                        ScaffoldKt.lazyList(s2, null, q0, false, g, o3, null, false, null, c, composer, 221184, 458)
                    }
                    composer.endReplaceableGroup()
                    composer.endNode()
                }
                return Unit
            }
            11 -> return renderTitle(p1, p2, p3)
            12 -> return renderSaveButton(p1, p2, p3)
            else -> {
                val buttonScope = p1 as RowScope
                val composer = p2 as Composer
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val c1 = state
                    val s = if (!(c1.value == "")) "Войти"
                            else "Закрыть"
                    val q: Long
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
