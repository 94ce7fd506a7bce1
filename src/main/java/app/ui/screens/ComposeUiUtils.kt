package app.ui.screens

import activity.ManagedLauncher
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.FoundationModifiers
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.Paddings
import androidx.compose.foundation.layout.Sizes
import androidx.compose.ui.platform.LocalContext
import autofill.AutofillBridge
import autofilltypes.ContentDataType
import autofilltypes.ContentType
import autofilltypes.ContentTypes
import checks.Preconditions
import coil.ImageLoader
import collection.MutableObjectList
import collection.ScatterMap
import colorspace.ColorSpaces
import components.CommonComponents
import composablelambda.ComposableLambda
import composablelambda.ComposableLambdas
import composeshortcuts.ComposeShortcuts
import composesteps.ComposerSteps
import consumer.Consumer
import contexthelpers.ContextHelper
import contextcompat.ContextCompat
import coroutines.CoroutineScope
import density.Density
import dpconvert.DensityConversions
import editpage.ChipTypeSelectorRestart
import editpage.EditPageLambdas
import editpage.SelectTypeAction
import editpage.TypeChipLabel
import extras.EmptyCreationExtras
import font.FontWeight
import graphics.Brush
import graphics.ColorFactory
import graphics.ComposeColor
import graphics.LinearGradient
import graphics.Shape
import graphics.SolidColor
import handlercompat.HandlerApi28
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.InvocationTargetException
import java.util.Arrays
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import koincompose.KoinScopes
import koinviewmodel.ViewModelResolver
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.RowPolicies
import layout.Spacers
import layout.WindowInsetsHolder
import layout.WindowInsetsHolders
import lazylist.LazyListStates
import lazylist.StructureBoundsCallback
import lambdas.SwitchLambda
import lifecycle.HasDefaultViewModelProviderFactory
import lists.ListContent
import loadstate.LoadState
import material.MaterialText
import material3.Chips
import material3.ColorScheme
import material3.ColorSchemes
import material3.FilterChipDefaults
import material3.Material3Text
import material3.Scaffolds
import material3.SnackbarHostState
import navigation.NavHostController
import node.ComposeUiNodes
import node.LayoutNode
import node.NodeCoordinator
import permissions.PermissionResult
import platformui.Locals
import platformui.RoleClassNames
import profile.ProfileContent
import profile.ProfileRestart
import profileeffects.LoadExtrasEffect
import profileeffects.LoadProfileEffect
import reflectcompat.ThrowableReflection
import refresh.PullRefresh
import restarts.ScreenRestart
import resultcontracts.ActivityContracts
import runtime.Composer
import runtime.Composers
import runtime.Effects
import runtime.MutableState
import saveable.SaveableHolder
import saveable.SaveableRegistries
import saveable.SaveableStateRegistry
import saveable.SaveableUpdate
import saveable.Savers
import saver.Saver
import scaffold.NavControllerSlot
import scaffold.SnackbarSlot
import screencontent.ScreenContent
import sdkcompat.SdkVersion
import semantics.Role
import semantics.SemanticsActions
import semantics.SemanticsProperties
import semantics.SemanticsPropertyKey
import settings.SettingRowRestart
import settingsrow.EmojiRowClick
import shape.RoundedCorners
import state.ToggleableState
import style.TextAlign
import subtitle.CuesWithTiming
import subtitle.OutputOptions
import subtitle.Subtitle
import text.AnnotatedString
import text.TextStyle
import textdiff.TextDiff
import textunit.TextUnits
import ui.Alignments
import ui.ComposedModifier
import ui.Modifier
import ui.ModifierCompanion
import vector.VectorList
import viewmodels.AmNyamPageViewModel
import viewmodels.AuthUserViewModel
import viewmodels.AuthViewModel
import viewmodels.CameraViewModel
import app.viewmodel.EditPageViewModel
import viewmodels.ProfileExtrasViewModel
import viewmodels.ProfilePageViewModel
import viewmodelcompose.LocalOwners
import widgets.Widgets

object ComposeUiUtils {
    const val INDEX_ZERO = 0
    const val OFFSET_ZERO = 0

    @JvmStatic
    fun writeHeader(
        parcel: Parcel,
        fieldId: Int,
        sizeWidget: Int,
    ) {
        // Field id in the low 16 bits, payload size in the high 16 bits. Example: id 3 with an
        // 8-byte long gives 0x00080003. Ids and sizes must fit in 16 bits.
        parcel.writeInt(fieldId or (sizeWidget shl 16))
    }

    @JvmStatic
    fun beginObjectHeader(
        fieldId: Int,
        parcel: Parcel,
    ): Int {
        // All ones in the high half marks a header whose real size follows in the next int, not in
        // the header itself.
        parcel.writeInt((0xffff0000.toInt() or fieldId) or 0)
        // Placeholder for the payload length, overwritten by finishObjectHeader once the payload
        // is written.
        parcel.writeInt(0)
        // The returned position is just past the placeholder. finishObjectHeader relies on the
        // placeholder being the 4 bytes before it.
        return parcel.dataPosition()
    }

    @JvmStatic
    fun finishObjectHeader(
        start: Int,
        parcel: Parcel,
    ) {
        val end = parcel.dataPosition()
        // Rewinds onto the placeholder int. Example: start 100 and end 140 write 40 at position
        // 96, then the cursor returns to 140.
        parcel.setDataPosition(start - 4)
        parcel.writeInt(end - start)
        parcel.setDataPosition(end)
    }

    // ── Writers ───────────────────────────────────────────────────────────────

    @JvmStatic
    fun writeBundleField(
        parcel: Parcel,
        index: Int,
        value: Bundle?,
        writeIfNull: Boolean,
    ) {
        if (value == null) {
            if (writeIfNull) writeHeader(parcel, index, 0)
        } else {
            val s = beginObjectHeader(index, parcel)
            parcel.writeBundle(value)
            finishObjectHeader(s, parcel)
        }
    }

    @JvmStatic
    fun writeStringField(
        parcel: Parcel,
        index: Int,
        value: String?,
        writeIfNull: Boolean,
    ) {
        if (value == null) {
            if (writeIfNull) writeHeader(parcel, index, 0)
        } else {
            val s = beginObjectHeader(index, parcel)
            parcel.writeString(value)
            finishObjectHeader(s, parcel)
        }
    }

    @JvmStatic
    fun writeParcelableField(
        parcel: Parcel,
        index: Int,
        value: Parcelable?,
        flags: Int,
        writeIfNull: Boolean,
    ) {
        if (value == null) {
            if (writeIfNull) writeHeader(parcel, index, 0)
        } else {
            val s = beginObjectHeader(index, parcel)
            value.writeToParcel(parcel, flags)
            finishObjectHeader(s, parcel)
        }
    }

    @JvmStatic
    fun writeLongField(
        parcel: Parcel,
        index: Int,
        value: Long?,
    ) {
        // Fixed-size fields write nothing at all for null. A reader sees the field as absent
        // rather than as a zero-size entry.
        if (value == null) return
        writeHeader(parcel, index, 8)
        parcel.writeLong(value)
    }

    @JvmStatic
    fun writeParcelableArrayField(
        parcel: Parcel,
        index: Int,
        value: Array<Parcelable?>?,
        flags: Int,
    ) {
        if (value == null) return
        val s = beginObjectHeader(index, parcel)
        val len = value.size
        parcel.writeInt(len)
        for (i in INDEX_ZERO until len) {
            val tmp = value[i]
            if (tmp == null) {
                parcel.writeInt(INDEX_ZERO)
            } else {
                // Each element is preceded by an int. 0 means null. For a non-null element, the 1
                // written here is replaced by the element's byte length once it has been written.
                val lp = parcel.dataPosition()
                parcel.writeInt(1)
                val v = parcel.dataPosition()
                tmp.writeToParcel(parcel, flags)
                val e = parcel.dataPosition()
                parcel.setDataPosition(lp)
                // Back-patches the element length so a reader can skip the element without parsing
                // it.
                parcel.writeInt(e - v)
                parcel.setDataPosition(e)
            }
        }
        finishObjectHeader(s, parcel)
    }

    @JvmStatic
    fun writeIntField(
        parcel: Parcel,
        index: Int,
        value: Int?,
    ) {
        if (value == null) return
        writeHeader(parcel, index, 4)
        parcel.writeInt(value)
    }

    @JvmStatic
    fun writeDoubleField(
        parcel: Parcel,
        index: Int,
        value: Double?,
    ) {
        if (value == null) return
        writeHeader(parcel, index, 8)
        parcel.writeDouble(value)
    }

    @JvmStatic
    fun writeByteArrayField(
        parcel: Parcel,
        index: Int,
        value: ByteArray?,
        writeIfNull: Boolean,
    ) {
        if (value == null) {
            if (writeIfNull) writeHeader(parcel, index, 0)
        } else {
            val s = beginObjectHeader(index, parcel)
            parcel.writeByteArray(value)
            finishObjectHeader(s, parcel)
        }
    }

    @JvmStatic
    fun writeStringListField(
        parcel: Parcel,
        index: Int,
        value: List<String>?,
    ) {
        if (value == null) return
        val s = beginObjectHeader(index, parcel)
        parcel.writeStringList(value)
        finishObjectHeader(s, parcel)
    }

    @JvmStatic
    fun writeIntArrayField(
        parcel: Parcel,
        index: Int,
        value: IntArray?,
        writeIfNull: Boolean,
    ) {
        if (value == null) {
            if (writeIfNull) writeHeader(parcel, index, 0)
        } else {
            val s = beginObjectHeader(index, parcel)
            parcel.writeIntArray(value)
            finishObjectHeader(s, parcel)
        }
    }

    @JvmStatic
    fun writeBooleanField(
        parcel: Parcel,
        index: Int,
        value: Boolean?,
    ) {
        if (value == null) return
        writeHeader(parcel, index, 4)
        // Booleans take a full 4-byte int, 1 or 0, to match the size in the header.
        parcel.writeInt(if (value) 1 else 0)
    }

    @JvmStatic
    fun writeParcelableListField(
        parcel: Parcel,
        index: Int,
        value: List<Parcelable?>?,
        writeIfNull: Boolean,
    ) {
        if (value == null) {
            if (writeIfNull) writeHeader(parcel, index, 0)
        } else {
            val s = beginObjectHeader(index, parcel)
            val len = value.size
            parcel.writeInt(len)
            for (i in INDEX_ZERO until len) {
                val tmp = value[i]
                if (tmp == null) {
                    parcel.writeInt(INDEX_ZERO)
                } else {
                    val lp = parcel.dataPosition()
                    parcel.writeInt(1)
                    val v = parcel.dataPosition()
                    // List elements are always written with flags 0, unlike the array writer,
                    // which passes the caller's flags.
                    tmp.writeToParcel(parcel, INDEX_ZERO)
                    val e = parcel.dataPosition()
                    parcel.setDataPosition(lp)
                    parcel.writeInt(e - v)
                    parcel.setDataPosition(e)
                }
            }
            finishObjectHeader(s, parcel)
        }
    }

    @JvmStatic
    fun writeBinderField(
        parcel: Parcel,
        index: Int,
        value: IBinder?,
    ) {
        if (value == null) return
        val s = beginObjectHeader(index, parcel)
        parcel.writeStrongBinder(value)
        finishObjectHeader(s, parcel)
    }

    // ── printStackTrace ───────────────────────────────────────────────────────
    @JvmStatic
    fun Throwable.stackTraceToString(): String {
        val stringWriter = StringWriter()
        val printWriter = PrintWriter(stringWriter)
        printStackTrace(printWriter)
        printWriter.flush()
        return stringWriter.toString()
    }

    @JvmStatic
    fun emitRangeSlices(
        subtitle: Subtitle,
        options: OutputOptions,
        emit: Consumer<CuesWithTiming>,
    ) {
        // Equals Long.MIN_VALUE + 1. A start time equal to it means no start was given, so
        // emission begins at the first event and no slice is split.
        val nullChildPos: Long = -9223372036854775807L
        val childPos = options.startTimeUs
        var index = INDEX_ZERO
        var insertAt: Int
        if (childPos == nullChildPos) {
            insertAt = INDEX_ZERO
        } else {
            // Gives the first event strictly after the start. -1 means none, which then maps to
            // the event count so the main loop emits nothing.
            insertAt = subtitle.getNextEventTimeIndex(childPos)
            if (insertAt == -1) {
                insertAt = subtitle.getEventTimeCount()
            }
            // If an event sits exactly on the start time, begin at that event. Then no partial
            // slice is needed for it.
            if (insertAt > INDEX_ZERO && subtitle.getEventTime(insertAt - 1) == childPos) {
                insertAt--
            }
        }
        var splitFirst = false
        // If the start falls inside a non-empty cue, only the part from the start to the next
        // event is emitted first. Example: events at 0, 1000 and 2000 with start 1500 emit (1500,
        // 500) here.
        if (childPos != nullChildPos && insertAt < subtitle.getEventTimeCount()) {
            val operator = subtitle.getCues(childPos)
            val start = subtitle.getEventTime(insertAt)
            if (!operator.isEmpty()) {
                val length = options.startTimeUs
                if (length < start) {
                    emit.accept(CuesWithTiming(length, start - length, operator))
                    splitFirst = true
                }
            }
        }
        for (position in insertAt until subtitle.getEventTimeCount()) {
            emitRangeAt(subtitle, position, emit)
        }
        // With outputAllCues, the ranges before the start are emitted after the ones from the
        // start onward. So output order is not chronological.
        if (options.outputAllCues) {
            if (splitFirst) {
                // Step back to the event whose range was split. That range's head is emitted
                // separately below instead of in the loop.
                insertAt--
            }
            while (index < insertAt) {
                emitRangeAt(subtitle, index, emit)
                index++
            }
            if (splitFirst) {
                val operator = subtitle.getCues(childPos)
                val position = subtitle.getEventTime(insertAt)
                // Emits the head of the split range. Continuing the example: position 1000, length
                // 1500 − 1000 = 500.
                val length = childPos - subtitle.getEventTime(insertAt)
                emit.accept(CuesWithTiming(position, length, operator))
            }
        }
    }

    @JvmStatic
    fun emitRangeAt(
        subtitle: Subtitle,
        index: Int,
        emit: Consumer<CuesWithTiming>,
    ) {
        val eventTime = subtitle.getEventTime(index)
        val cues = subtitle.getCues(eventTime)
        if (!cues.isEmpty()) {
            // A non-empty cue at the last event has no following event to end it, so it is
            // rejected rather than given a length.
            if (index == subtitle.getEventTimeCount() - 1) {
                throw IllegalStateException()
            }
            val length = subtitle.getEventTime(index + 1) - subtitle.getEventTime(index)
            // Ranges of zero or negative length, from repeated event times, are dropped.
            if (length > 0L) {
                emit.accept(CuesWithTiming(eventTime, length, cues))
            }
        }
    }

    @JvmStatic
    fun PaddedLazyList(
        changed: Int,
        composer: Composer,
    ) {
        val modifier = ModifierCompanion.INSTANCE
        composer.startRestartGroup(115553974)
        // Skips only when no parameter is reported changed and the composer allows skipping.
        if ((changed and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val listModifier = Sizes.fillMaxWidth(modifier, 1.0f)
            val horizontalPadding = 15f
            val contentPadding = Paddings.paddingValues(horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10)
            composer.startReplaceGroup(5004770)
            var content = composer.rememberedValue()
            // The list content lambda is created once and kept across recompositions.
            if (content === Composers.EMPTY) {
                content = ListContent(2)
                composer.updateRememberedValue(content)
            }
            val listContent = content as Function1<*, *>
            composer.end(false)
            CommonComponents.lazyColumn(
                listModifier, null, contentPadding, null, null, null, false, null, listContent, composer, 384, 506,
            )
        }
        composer.endRestartGroup()?.block = SwitchLambda(changed, 11)
    }

    @JvmStatic
    fun DiscordLoginScreen(
        navController: NavHostController,
        authViewModel: AuthViewModel,
        actualDomain: String,
        composer: Composer,
        changed: Int,
    ) {
        composer.startRestartGroup(-304170801)
        // Each parameter reports changed or unchanged through its own bits. The group skips only
        // when all three are unchanged and skipping is allowed.
        if (((changed or (if (composer.changedInstance(navController)) 32 else 16) or
                (if (composer.changedInstance(authViewModel)) 256 else 128) or
                (if (composer.changed(actualDomain)) 2048 else 1024)) and 0x493) == 1170 &&
            composer.isSkipping()
        ) {
            composer.skipToGroupEnd()
        } else {
            var scopeValue = composer.rememberedValue()
            val empty = Composers.EMPTY
            if (scopeValue === empty) {
                scopeValue = Effects.createCompositionCoroutineScope(composer)
                composer.updateRememberedValue(scopeValue)
            }
            val scope = scopeValue as CoroutineScope
            // The redirect host comes from actualDomain, so the login flow returns to whichever
            // domain the caller passes.
            val authUrl = "https://discord.com/oauth2/authorize?client_id=YOUR_DISCORD_CLIENT_ID&redirect_uri=https://" +
                actualDomain + "/auth/discord/go&response_type=token&scope=identify"
            composer.startReplaceGroup(1849434622)
            var pageVisibleValue = composer.rememberedValue()
            if (pageVisibleValue === empty) {
                // Page visibility starts true. Loading and the snackbar host start cleared and
                // survive recomposition.
                pageVisibleValue = Effects.mutableStateOf(true)
                composer.updateRememberedValue(pageVisibleValue)
            }
            val pageVisible = pageVisibleValue as MutableState<Boolean>
            var loadingValue = ComposerSteps.nextRememberedValue(composer, false, 1849434622)
            if (loadingValue === empty) {
                loadingValue = Effects.mutableStateOf(false)
                composer.updateRememberedValue(loadingValue)
            }
            val isLoading = loadingValue as MutableState<Boolean>
            var snackbarValue = ComposerSteps.nextRememberedValue(composer, false, 1849434622)
            if (snackbarValue === empty) {
                snackbarValue = SnackbarHostState()
                composer.updateRememberedValue(snackbarValue)
            }
            val snackbarHostState = snackbarValue as SnackbarHostState
            // The loading indicator is composed before the scaffold whenever isLoading is true.
            if (ComposeShortcuts.stateValueInGroup(composer, false, -250345651, isLoading) as Boolean) {
                CommonComponents.loadingIndicator(null, false, null, null, composer, 6, 30)
            }
            composer.end(false)
            Scaffolds.scaffold(
                null,
                null,
                null,
                ComposableLambdas.rememberComposableLambda(-948404971, SnackbarSlot(snackbarHostState, 8), composer),
                null,
                0,
                0L,
                0L,
                null,
                ComposableLambdas.rememberComposableLambda(
                    3982622,
                    ScreenContent(scope, navController, authViewModel, authUrl, snackbarHostState, pageVisible, isLoading),
                    composer,
                ),
                composer,
                805309440,
                503,
            )
        }
        composer.endRestartGroup()?.block = ScreenRestart(navController, authViewModel, actualDomain, changed, 15)
    }

    @JvmStatic
    fun CrossfadeBoolean(
        navController: NavHostController,
        selected: Boolean,
        actualDomain: String,
        changeType: (Boolean) -> Unit,
        isShowDialog: (Boolean) -> Unit,
        emoji: String?,
        authUserViewModel: AuthUserViewModel,
        composer: Composer,
        changed: Int,
    ) {
        val modifier = ModifierCompanion.INSTANCE
        composer.startRestartGroup(-1068011812)
        val dirtyFirst = changed or (if (composer.changed(modifier)) 4 else 2) or
            (if (composer.changedInstance(navController)) 32 else 16) or
            (if (composer.changed(selected)) 256 else 128) or
            (if (composer.changed(actualDomain)) 16384 else 8192) or
            (if (composer.changed(emoji)) 8388608 else 4194304)
        val dirty = (if (composer.changedInstance(authUserViewModel)) 67108864 else 33554432) or dirtyFirst
        if ((0x2492493 and dirty) == 38347922 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val corner = 20f
            val rowModifier = Sizes.fillMaxWidth(Clips.clip(modifier, RoundedCorners.ofSize(corner)), 1.0f)
            composer.startReplaceGroup(-1224400529)
            // The click handler is rebuilt when selected changes or navController is a different
            // instance. Otherwise the remembered handler is reused.
            val invalid = ((dirty and 0x380) == 256) or composer.changedInstance(navController)
            var clickValue = composer.rememberedValue()
            if (invalid || clickValue === Composers.EMPTY) {
                clickValue = EmojiRowClick(selected, navController, changeType, isShowDialog, 1)
                composer.updateRememberedValue(clickValue)
            }
            val onClick = clickValue as Function0<*>
            composer.end(false)
            val paddedModifier = Paddings.paddingSymmetric(FoundationModifiers.clickable(rowModifier, null, onClick, 7), corner, 15)
            val centerVertically = Alignments.CENTER_VERTICALLY
            val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.SPACE_BETWEEN, centerVertically, composer, 54)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap()
            val rowMaterialized = ComposedModifier.materialize(composer, paddedModifier)
            val factory = ComposeUiNodes.CONSTRUCTOR
            // A layout node is created only while inserting. On later passes the existing node is
            // reused, and only changed policy, locals, key hash and modifier are applied.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNodes.SET_MEASURE_POLICY
            Effects.updateNode(setMeasurePolicy, composer, rowPolicy)
            val setLocals = ComposeUiNodes.SET_RESOLVED_COMPOSITION_LOCALS
            Effects.updateNode(setLocals, composer, rowLocals)
            val setKeyHash = ComposeUiNodes.SET_COMPOSITE_KEY_HASH
            // The composite key hash is written only on insertion or when it differs from the
            // stored one.
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                ComposerSteps.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNodes.SET_MODIFIER
            Effects.updateNode(setModifier, composer, rowMaterialized)
            // Inlined from the weight modifier's argument check.
            if (!(1.0f > 0.0)) {
                Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
            }
            val element = LayoutWeightElement(1.0f, true)
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, Alignments.START, composer, 0)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap()
            val columnMaterialized = ComposedModifier.materialize(composer, element)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Effects.updateNode(setMeasurePolicy, composer, columnPolicy)
            Effects.updateNode(setLocals, composer, columnLocals)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                ComposerSteps.updateCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            Effects.updateNode(setModifier, composer, columnMaterialized)
            val colorSchemeLocal = ColorSchemes.LOCAL
            val titleColor = (composer.consume(colorSchemeLocal) as ColorScheme).onSurface
            val boldWeight = FontWeight.BOLD
            Material3Text.text(
                "Эмодзи", null, titleColor, TextUnits.sp(16), boldWeight, 0L, TextAlign(5), 0L, 0, false,
                0, 0, null, composer, 199686, 0, 130514,
            )
            val color = ComposeColor.copyAlpha(0.7f, (composer.consume(colorSchemeLocal) as ColorScheme).onSurface)
            val mediumWeight = FontWeight.MEDIUM
            val fontSize = TextUnits.sp(14)
            val lineHeight = TextUnits.sp(14)
            Material3Text.text(
                "Текущее значение: ", null, color, fontSize, mediumWeight, 0L, TextAlign(5), lineHeight, 0, false,
                0, 0, null, composer, 199686, 6, 129490,
            )
            // Closes the column node. The matching end below closes the row.
            composer.end(true)
            val emojiColor = (composer.consume(colorSchemeLocal) as ColorScheme).onSurface
            val emojiSize = TextUnits.sp(16)
            Widgets.emojiField(
                25.0f,
                emoji,
                true,
                TextStyle(emojiColor, emojiSize, boldWeight, 0L, null, 5, 0L, 16744440),
                authUserViewModel.emojis,
                actualDomain,
                composer,
                ((dirty shr 15) and 0x380) or 0xc36 or ((dirty shl 6) and 0x380000),
                0,
            )
            composer.end(true)
        }
        composer.endRestartGroup()?.block =
            SettingRowRestart(navController, selected, actualDomain, changeType, isShowDialog, emoji, authUserViewModel, changed)
    }

    @JvmStatic
    fun ChipTypeSelector(
        editPageViewModel: EditPageViewModel,
        authUserViewModel: AuthUserViewModel,
        selectedType: Int,
        snackbarHostState: SnackbarHostState,
        composer: Composer,
        changed: Int,
    ) {
        val modifier = ModifierCompanion.INSTANCE
        composer.startRestartGroup(-1739541074)
        if (((changed or (if (composer.changed(modifier)) 4 else 2) or
                (if (composer.changedInstance(editPageViewModel)) 32 else 16) or
                (if (composer.changed(selectedType)) 2048 else 1024)) and 0x2413) == 9234 &&
            composer.isSkipping()
        ) {
            composer.skipToGroupEnd()
        } else {
            val context = composer.consume(LocalContext) as Context
            val contextHelper = ContextHelper(context)
            var scopeValue = composer.rememberedValue()
            val empty = Composers.EMPTY
            if (scopeValue === empty) {
                scopeValue = Effects.createCompositionCoroutineScope(composer)
                composer.updateRememberedValue(scopeValue)
            }
            val scope = scopeValue as CoroutineScope
            val centerVertically = Alignments.CENTER_VERTICALLY
            val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spacedBy(10), centerVertically, composer, 54)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap()
            val rowMaterialized = ComposedModifier.materialize(composer, modifier)
            val factory = ComposeUiNodes.CONSTRUCTOR
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Effects.updateNode(ComposeUiNodes.SET_MEASURE_POLICY, composer, rowPolicy)
            Effects.updateNode(ComposeUiNodes.SET_RESOLVED_COMPOSITION_LOCALS, composer, rowLocals)
            val setKeyHash = ComposeUiNodes.SET_COMPOSITE_KEY_HASH
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                ComposerSteps.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            Effects.updateNode(ComposeUiNodes.SET_MODIFIER, composer, rowMaterialized)
            // Type 2 is the first chip and type 1 the second. Any other value leaves both chips
            // unselected.
            val firstSelected = selectedType == 2
            val chipHeight = FilterChipDefaults.HEIGHT
            val firstSelectedColor = ComposeShortcuts.rgba(93, 183, 222, 0.3f)
            val transparent = ComposeColor.TRANSPARENT
            val firstColors = FilterChipDefaults.colors(transparent, firstSelectedColor, composer)
            val firstShape = RoundedCorners.ofPercent(20)
            val borderWidth = 1f
            val firstBorder = BorderStrokes.create(
                borderWidth,
                if (selectedType == 2) ColorFactory.fromArgb(Color.rgb(93, 183, 222)) else ComposeShortcuts.rgba(93, 183, 222, 0.5f),
            )
            val noIcon: ComposableLambda? = null
            val firstIcon = if (selectedType == 2) EditPageLambdas.SELECTED_ICON_TYPE_TWO else null
            composer.startReplaceGroup(-1224400529)
            val firstInvalid = composer.changedInstance(scope) or composer.changedInstance(editPageViewModel) or
                composer.changedInstance(contextHelper)
            var firstClickValue = composer.rememberedValue()
            if (firstInvalid || firstClickValue === empty) {
                // Each chip's action is tagged 0 or 1, and the remembered action is rebuilt if the
                // scope, view model or context helper instance changes.
                val action = SelectTypeAction(scope, editPageViewModel, contextHelper, snackbarHostState, 0)
                composer.updateRememberedValue(action)
                firstClickValue = action
            }
            val firstClick = firstClickValue as Function0<*>
            composer.end(false)
            Chips.filterChip(
                firstSelected,
                firstClick,
                ComposableLambdas.rememberComposableLambda(-1078108745, TypeChipLabel(selectedType, 0), composer),
                null,
                false,
                firstIcon,
                firstShape,
                firstColors,
                null,
                firstBorder,
                composer,
                384,
            )
            val secondSelected = selectedType == 1
            val secondColors = FilterChipDefaults.colors(transparent, ComposeShortcuts.rgba(221, 93, 210, 0.3f), composer)
            val secondShape = RoundedCorners.ofPercent(20)
            val secondBorder = BorderStrokes.create(
                borderWidth,
                if (selectedType == 1) ColorFactory.fromArgb(Color.rgb(221, 93, 210)) else ComposeShortcuts.rgba(221, 93, 210, 0.5f),
            )
            val secondIcon = if (selectedType == 1) EditPageLambdas.SELECTED_ICON_TYPE_ONE else noIcon
            composer.startReplaceGroup(-1224400529)
            val secondInvalid = composer.changedInstance(scope) or composer.changedInstance(editPageViewModel) or
                composer.changedInstance(contextHelper)
            var secondClickValue = composer.rememberedValue()
            if (secondInvalid || secondClickValue === empty) {
                val action = SelectTypeAction(scope, editPageViewModel, contextHelper, snackbarHostState, 1)
                composer.updateRememberedValue(action)
                secondClickValue = action
            }
            val secondClick = secondClickValue as Function0<*>
            composer.end(false)
            Chips.filterChip(
                secondSelected,
                secondClick,
                ComposableLambdas.rememberComposableLambda(205527008, TypeChipLabel(selectedType, 1), composer),
                null,
                false,
                secondIcon,
                secondShape,
                secondColors,
                null,
                secondBorder,
                composer,
                384,
            )
            composer.end(true)
        }
        composer.endRestartGroup()?.block =
            ChipTypeSelectorRestart(editPageViewModel, authUserViewModel, selectedType, snackbarHostState, changed, 0)
    }

    // Packs two floats into one long: the first in the high 32 bits, the second in the low 32 bits.
    @JvmStatic
    fun packFloats(
        first: Float,
        second: Float,
    ): Long {
        // The second value is masked to 32 bits so that a negative float's sign extension cannot
        // spill into the high half. Example: 1f and 2f pack to 0x3F80000040000000.
        val high = first.toRawBits().toLong()
        return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
    }

    @JvmStatic
    fun ProfileScreen(
        navController: NavHostController,
        authUserViewModel: AuthUserViewModel,
        profilePageViewModel: ProfilePageViewModel,
        extrasViewModel: ProfileExtrasViewModel?,
        composer: Composer,
        changed: Int,
    ) {
        val modifier = ModifierCompanion.INSTANCE
        composer.startRestartGroup(-1790389605)
        var resolvedExtras: ProfileExtrasViewModel?
        if (((changed or (if (composer.changedInstance(navController)) 4 else 2) or
                (if (composer.changedInstance(authUserViewModel)) 256 else 128) or
                (if (composer.changedInstance(profilePageViewModel)) 2048 else 1024) or 0x2000) and 0x2493) == 9362 &&
            composer.isSkipping()
        ) {
            composer.skipToGroupEnd()
            resolvedExtras = extrasViewModel
        } else {
            composer.startDefaults()
            // Bit 1 of changed with valid defaults means the defaulted view model from the
            // previous pass is reused instead of being resolved again.
            if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd()
                resolvedExtras = extrasViewModel
            } else {
                composer.startReplaceableGroup(1890788296)
                // Resolving the view model requires a view model store owner in composition.
                // Without one this throws.
                val owner = LocalOwners.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val koinScope = KoinScopes.current(owner, composer)
                composer.startReplaceableGroup(1729797275)
                // Owners that provide default creation extras pass them on. Other owners get empty
                // extras.
                val creationExtras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.getDefaultViewModelCreationExtras()
                } else {
                    EmptyCreationExtras.INSTANCE
                }
                val resolved = ViewModelResolver.resolve(ProfileExtrasViewModel::class.java, owner, koinScope, creationExtras, composer)
                composer.end(false)
                composer.end(false)
                resolvedExtras = resolved as ProfileExtrasViewModel
            }
            composer.endDefaults()
            val userFlow = authUserViewModel.userFlow
            val user = Effects.collectAsState(userFlow, composer)
            // Both states collect the same flow.
            val currentUser = Effects.collectAsState(userFlow, composer)
            composer.startReplaceGroup(1849434622)
            var refreshingValue = composer.rememberedValue()
            val empty = Composers.EMPTY
            if (refreshingValue === empty) {
                refreshingValue = Effects.mutableStateOf(false)
                composer.updateRememberedValue(refreshingValue)
            }
            val refreshing = refreshingValue as MutableState<Boolean>
            composer.end(false)
            val refreshState = PullRefresh.rememberState(refreshing.value, composer)
            var scopeValue = composer.rememberedValue()
            if (scopeValue === empty) {
                scopeValue = Effects.createCompositionCoroutineScope(composer)
                composer.updateRememberedValue(scopeValue)
            }
            val scope = scopeValue as CoroutineScope
            val listState = LazyListStates.remember(composer)
            composer.startReplaceGroup(1849434622)
            var snackbarValue = composer.rememberedValue()
            if (snackbarValue === empty) {
                snackbarValue = SnackbarHostState()
                composer.updateRememberedValue(snackbarValue)
            }
            val snackbarHostState = snackbarValue as SnackbarHostState
            composer.end(false)
            val profileData = Effects.collectAsState(profilePageViewModel.profileData, composer)
            val loadState = Effects.collectAsState(profilePageViewModel.loadState, composer)
            val extraData = Effects.collectAsState(profilePageViewModel.extraData, composer)
            val extrasState = Effects.collectAsState(resolvedExtras!!.extrasState, composer)
            composer.startReplaceGroup(-1224400529)
            val profileInvalid = composer.changedInstance(profilePageViewModel) or composer.changed(user) or
                composer.changed(loadState) or composer.changed(currentUser)
            var profileEffectValue = composer.rememberedValue()
            if (profileInvalid || profileEffectValue === empty) {
                profileEffectValue = LoadProfileEffect(profilePageViewModel, user, loadState, currentUser, null)
                composer.updateRememberedValue(profileEffectValue)
            }
            val profileEffect = profileEffectValue as Function2<*, *, *>
            composer.end(false)
            // Keyed on Unit, so the load runs once while the screen stays in composition. A
            // rebuilt lambda does not restart it.
            Effects.launchedEffect(profileEffect, composer, Unit)
            val loadStateValue = loadState.value as LoadState
            composer.startReplaceGroup(-1746271574)
            val extrasInvalid = composer.changed(loadState) or composer.changed(extrasState) or
                composer.changedInstance(resolvedExtras)
            var extrasEffectValue = composer.rememberedValue()
            if (extrasInvalid || extrasEffectValue === empty) {
                extrasEffectValue = LoadExtrasEffect(resolvedExtras, loadState, extrasState, null)
                composer.updateRememberedValue(extrasEffectValue)
            }
            val extrasEffect = extrasEffectValue as Function2<*, *, *>
            composer.end(false)
            // Keyed on the current load state, so the extras effect restarts each time the load
            // state changes.
            Effects.launchedEffect(extrasEffect, composer, loadStateValue)
            val holders = WindowInsetsHolder.holders
            val insets = WindowInsetsHolders.current(composer)
            val density = composer.consume(Locals.DENSITY) as Density
            // Only the top edge is padded, by the status bar inset converted to dp.
            Scaffolds.scaffold(
                Paddings.paddingEdges(
                    modifier,
                    0.0f,
                    DensityConversions.toDp(insets.statusBars.getTop(density), composer),
                    0.0f,
                    0.0f,
                    13,
                ),
                ComposableLambdas.rememberComposableLambda(-27069857, NavControllerSlot(navController, 14), composer),
                null,
                ComposableLambdas.rememberComposableLambda(875850721, SnackbarSlot(snackbarHostState, 15), composer),
                null,
                0,
                0L,
                0L,
                null,
                ComposableLambdas.rememberComposableLambda(
                    1062937450,
                    ProfileContent(
                        refreshState, scope, currentUser, profilePageViewModel, authUserViewModel, user, refreshing,
                        listState, profilePageViewModel.events, profileData, navController, loadState, extraData,
                        extrasState, resolvedExtras, snackbarHostState,
                    ),
                    composer,
                ),
                composer,
                805309488,
                500,
            )
        }
        composer.endRestartGroup()?.block =
            ProfileRestart(navController, authUserViewModel, profilePageViewModel, resolvedExtras, changed)
    }

    @JvmStatic
    fun CameraScreen(
        modifier: ModifierCompanion?,
        navController: NavHostController,
        viewModel: CameraViewModel?,
        composer: Composer,
        changed: Int,
    ) {
        composer.startRestartGroup(2001348128)
        var resolvedModifier: ModifierCompanion?
        var resolvedViewModel: CameraViewModel?
        if (((changed or 6 or (if (composer.changedInstance(navController)) 32 else 16) or 0x80) and 0x93) == 146 &&
            composer.isSkipping()
        ) {
            composer.skipToGroupEnd()
            resolvedModifier = modifier
            resolvedViewModel = viewModel
        } else {
            composer.startDefaults()
            val cameraViewModel: CameraViewModel?
            if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd()
                resolvedModifier = modifier
                cameraViewModel = viewModel
            } else {
                // Without a caller-supplied modifier, the plain Modifier companion is used.
                resolvedModifier = ModifierCompanion.INSTANCE
                composer.startReplaceableGroup(1890788296)
                val owner = LocalOwners.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val koinScope = KoinScopes.current(owner, composer)
                composer.startReplaceableGroup(1729797275)
                val creationExtras = if (owner is HasDefaultViewModelProviderFactory) {
                    owner.getDefaultViewModelCreationExtras()
                } else {
                    EmptyCreationExtras.INSTANCE
                }
                val resolved = ViewModelResolver.resolve(CameraViewModel::class.java, owner, koinScope, creationExtras, composer)
                composer.end(false)
                composer.end(false)
                cameraViewModel = resolved as CameraViewModel
            }
            composer.endDefaults()
            val context = composer.consume(LocalContext) as Context
            composer.startReplaceGroup(1849434622)
            var snackbarValue = composer.rememberedValue()
            val empty = Composers.EMPTY
            if (snackbarValue === empty) {
                snackbarValue = SnackbarHostState()
                composer.updateRememberedValue(snackbarValue)
            }
            val snackbarHostState = snackbarValue as SnackbarHostState
            composer.end(false)
            var scopeValue = composer.rememberedValue()
            if (scopeValue === empty) {
                scopeValue = Effects.createCompositionCoroutineScope(composer)
                composer.updateRememberedValue(scopeValue)
            }
            val scope = scopeValue as CoroutineScope
            composer.startReplaceGroup(1849434622)
            var permissionValue = composer.rememberedValue()
            if (permissionValue === empty) {
                // The initial permission flag comes from the current grant. 0 is
                // PERMISSION_GRANTED.
                permissionValue = Effects.mutableStateOf(
                    ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0,
                )
                composer.updateRememberedValue(permissionValue)
            }
            val hasPermission = permissionValue as MutableState<Boolean>
            composer.end(false)
            val contract = ActivityContracts(3)
            composer.startReplaceGroup(5004770)
            var resultValue = composer.rememberedValue()
            if (resultValue === empty) {
                resultValue = PermissionResult(hasPermission, 11)
                composer.updateRememberedValue(resultValue)
            }
            val onResult = resultValue as Function1<*, *>
            composer.end(false)
            val launcher: ManagedLauncher = Widgets.rememberLauncher(contract, onResult, composer, 48)
            composer.startReplaceGroup(1849434622)
            var sheetValue = composer.rememberedValue()
            if (sheetValue === empty) {
                sheetValue = Effects.mutableStateOf(false)
                composer.updateRememberedValue(sheetValue)
            }
            val sheetVisible = sheetValue as MutableState<Boolean>
            var loadingValue = ComposerSteps.nextRememberedValue(composer, false, 1849434622)
            if (loadingValue === empty) {
                loadingValue = Effects.mutableStateOf(false)
                composer.updateRememberedValue(loadingValue)
            }
            val isLoading = loadingValue as MutableState<Boolean>
            composer.end(false)
            val scanState = Effects.collectAsState(cameraViewModel!!.scanState, composer)
            composer.startReplaceGroup(-849765142)
            // The permission request effect runs only while permission is missing, with a constant
            // key, so it starts once per entry into this branch.
            if (!hasPermission.value) {
                val key = true
                composer.startReplaceGroup(5004770)
                val launcherChanged = composer.changedInstance(launcher)
                var requestValue = composer.rememberedValue()
                if (launcherChanged || requestValue === empty) {
                    requestValue = CameraPermissionEffect(launcher, null)
                    composer.updateRememberedValue(requestValue)
                }
                val requestEffect = requestValue as Function2<*, *, *>
                composer.end(false)
                Effects.launchedEffect(requestEffect, composer, key)
            }
            composer.end(false)
            val scanStateValue = scanState.value as LoadState
            composer.startReplaceGroup(-1224400529)
            val scanInvalid = composer.changed(scanState) or composer.changedInstance(scope)
            var scanEffectValue = composer.rememberedValue()
            if (scanInvalid || scanEffectValue === empty) {
                val effect = ScanStateEffect(scope, scanState, snackbarHostState, isLoading, null)
                composer.updateRememberedValue(effect)
                scanEffectValue = effect
            }
            val scanEffect = scanEffectValue as Function2<*, *, *>
            composer.end(false)
            // Keyed on the scan state value, so the effect restarts whenever the scan state
            // changes.
            Effects.launchedEffect(scanEffect, composer, scanStateValue)
            composer.startReplaceGroup(-849738360)
            // The loading indicator is composed outside the scaffold, before it.
            if (isLoading.value) {
                CommonComponents.loadingIndicator(null, false, null, null, composer, 6, 30)
            }
            composer.end(false)
            resolvedViewModel = cameraViewModel
            Scaffolds.scaffold(
                null,
                null,
                null,
                ComposableLambdas.rememberComposableLambda(1242097690, SnackbarSlot(snackbarHostState, 5), composer),
                null,
                0,
                0L,
                0L,
                null,
                ComposableLambdas.rememberComposableLambda(
                    -1608301199,
                    ScreenContent(navController, launcher, resolvedModifier, cameraViewModel, hasPermission, sheetVisible, isLoading, 5),
                    composer,
                ),
                composer,
                805309440,
                503,
            )
        }
        composer.endRestartGroup()?.block = ScreenRestart(resolvedModifier, navController, resolvedViewModel, changed, 13)
    }

    // Sets the span, first removing any span of the same class with the same range and flags.
    @JvmStatic
    fun setSpanReplacing(
        builder: SpannableStringBuilder,
        span: Any,
        start: Int,
        end: Int,
    ) {
        // Only spans of the new span's class with exactly the same range and flags are removed.
        // Overlapping spans with other ranges stay.
        for (existing in builder.getSpans(start, end, span.javaClass)) {
            if (builder.getSpanStart(existing) == start && builder.getSpanEnd(existing) == end &&
                builder.getSpanFlags(existing) == 33
            ) {
                builder.removeSpan(existing)
            }
        }
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. This is the same flag matched above, so repeated
        // calls never stack duplicate spans.
        builder.setSpan(span, start, end, 33)
    }

    @JvmStatic
    fun addSuppressedCompat(
        throwable: Throwable,
        exception: Throwable,
    ) {
        // Throwable.addSuppressed rejects self-suppression, so a throwable is never added to
        // itself.
        if (throwable !== exception) {
            val sdkVersion = SdkVersion.version
            // addSuppressed is public from API 19. Older versions go through reflection, and
            // nothing is recorded if the method is unavailable. A null version takes the direct
            // call.
            if (sdkVersion != null && sdkVersion < 19) {
                val method = ThrowableReflection.addSuppressed
                if (method != null) {
                    method.invoke(throwable, exception)
                    return
                }
            } else {
                throwable.addSuppressed(exception)
            }
        }
    }

    @JvmStatic
    fun borderColor(
        width: Float,
        color: Long,
        modifier: Modifier,
        shape: Shape,
    ): Modifier = borderBrush(modifier, width, SolidColor(color), shape)

    @JvmStatic
    fun borderBrush(
        modifier: Modifier,
        width: Float,
        brush: Brush,
        shape: Shape,
    ): Modifier = modifier.then(BorderModifierNodeElement(width, brush, shape))

    // Finds the common prefix and suffix of both strings; the result holds the start of the
    // differing region and its length in the right and in the left string.
    @JvmStatic
    fun diff(
        left: String,
        right: String,
    ): TextDiff {
        // The rest of the algorithm needs the shorter string as left, so longer-left input is run
        // swapped and the two lengths are put back in caller order.
        if (left.length > right.length) {
            val swapped = diff(right, left)
            val leftLength = swapped.leftLength
            val rightLength = swapped.rightLength
            val start = swapped.start
            return TextDiff(start, leftLength, rightLength)
        }
        var rightEnd = right.length - 1
        val lengthDelta = right.length - left.length
        var start = 0
        // The prefix scan stops before the last char of right. At least one char is left for the
        // suffix scan, so the prefix and suffix never overlap in right.
        while (start < rightEnd && start < left.length && left[start] == right[start]) {
            start++
        }
        // Walks both strings backward from their ends in step. leftEnd trails rightEnd by the
        // length difference, and the walk stops at the prefix end.
        while (true) {
            val leftEnd = rightEnd - lengthDelta
            if (leftEnd < start || left[leftEnd] != right[rightEnd]) {
                break
            }
            rightEnd--
        }
        rightEnd++
        val changedLength = rightEnd - start
        // Example: "abc" vs "abXYc" gives start 2, right length 2 and left length 0. Two equal
        // strings give lengths 0 and 0.
        return TextDiff(start, changedLength, changedLength - lengthDelta)
    }

    @JvmStatic
    fun parseHexColor(hex: String): Long {
        var cleaned = hex.removePrefix("#").replace("-", "").trim()
        when (cleaned.length) {
            // Short form: each digit is doubled and the color made opaque. Example: "#1a2" becomes
            // "FF11AA22".
            3 -> cleaned = "FF" + cleaned[0].toString().repeat(2) + cleaned[1].toString().repeat(2) +
                cleaned[2].toString().repeat(2)
            6 -> cleaned = "FF" + cleaned
            // Seven digits are accepted only if they begin with F. A leading 0 is added, so
            // "F123456" has alpha 0x0F.
            7 -> {
                if (!cleaned.startsWith("F", true)) {
                    throw IllegalArgumentException("Invalid HEX color code")
                }
                cleaned = "0" + cleaned
            }
            // Eight digits are read as AARRGGBB as given.
            8 -> {}
            else -> throw IllegalArgumentException("Invalid HEX color code length")
        }
        // Non-hex characters throw NumberFormatException here. Only '#' and '-' are stripped
        // beforehand.
        val parsed = cleaned.toLong(16)
        return ColorFactory.fromComponents(
            ((parsed shr 16) and 0xffL) / 255.0f,
            ((parsed shr 8) and 0xffL) / 255.0f,
            (parsed and 0xffL) / 255.0f,
            ((parsed shr 24) and 0xffL) / 255.0f,
            ColorSpaces.SRGB,
        )
    }

    @JvmStatic
    fun createAsyncHandler(looper: Looper): Handler {
        // Handler.createAsync is public from API 28. Below that, the hidden three-argument
        // constructor with async = true is reached by reflection.
        if (Build.VERSION.SDK_INT >= 28) {
            return HandlerApi28.createAsync(looper)
        }
        // If reflection cannot reach the constructor, a plain synchronous Handler is returned and
        // a warning is logged.
        try {
            return Handler::class.java
                .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                .newInstance(looper, null, true)
        } catch (e: IllegalAccessException) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
            return Handler(looper)
        } catch (e: InstantiationException) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
            return Handler(looper)
        } catch (e: NoSuchMethodException) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
            return Handler(looper)
        } catch (e: InvocationTargetException) {
            // An exception thrown by the constructor itself is rethrown unwrapped when it is
            // unchecked. Otherwise it is wrapped in a RuntimeException.
            val cause = e.cause
            if (cause is RuntimeException) {
                throw cause
            }
            if (cause is Error) {
                throw cause
            }
            throw RuntimeException(cause)
        }
    }

    /**
     * A single element folds by applying the operation once to the initial value.
     */
    @JvmStatic
    fun <R> fold(
        element: CoroutineContext.Element,
        initial: R,
        operation: (R, CoroutineContext.Element) -> R,
    ): R = operation.invoke(initial, element)

    @JvmStatic
    fun formatFileSize(bytes: Long): String {
        val units = arrayOf("байт", "КБ", "МБ", "ГБ", "ТБ")
        var size = bytes.toDouble()
        var unitIndex = 0
        // Divides by 1024 at most four times, so anything from 1024 TB upward stays in ТБ.
        // Negative sizes stay in bytes.
        while (size >= 1024.0 && unitIndex < 4) {
            size /= 1024.toDouble()
            unitIndex++
        }
        // Always two decimals. Example: 1536 gives "1.50 КБ". The default locale decides the
        // decimal separator.
        return String.format("%.2f %s", size, units[unitIndex])
    }

    @JvmStatic
    fun unsupportedSaveMessage(value: Any?): String =
        "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."

    @JvmStatic
    fun get(
        element: CoroutineContext.Element,
        key: CoroutineContext.Key<*>,
    ): CoroutineContext.Element? {
        // An element is its own single-entry context, so lookup matches only its own key.
        if (element.key == key) {
            return element
        }
        return null
    }

    // Interpolates both packed float halves of two longs.
    @JvmStatic
    fun lerpPacked(
        start: Long,
        stop: Long,
        fraction: Float,
    ): Long {
        // The high half is read with a signed shift. Only its low 32 bits reach toInt, so the sign
        // bits are dropped.
        val first = UiHelpers.lerp(Float.fromBits((start shr 32).toInt()), Float.fromBits((stop shr 32).toInt()), fraction)
        val second = UiHelpers.lerp(
            Float.fromBits((start and 0xffffffffL).toInt()),
            Float.fromBits((stop and 0xffffffffL).toInt()),
            fraction,
        )
        return (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)
    }

    /**
     * Removing the element's own key leaves an empty context. Any other key leaves the element
     * unchanged.
     */
    @JvmStatic
    fun minusKey(
        element: CoroutineContext.Element,
        key: CoroutineContext.Key<*>,
    ): CoroutineContext = if (element.key == key) EmptyCoroutineContext else element

    @JvmStatic
    fun plus(
        element: CoroutineContext.Element,
        context: CoroutineContext,
    ): CoroutineContext {
        // Adding to an empty context yields the element alone. Otherwise the context is folded
        // with this element as the starting value.
        if (context === EmptyCoroutineContext) {
            return element
        }
        return context.fold(
            element as CoroutineContext,
            SwitchLambda(13) as (CoroutineContext, CoroutineContext.Element) -> CoroutineContext,
        )
    }

    // Fills an autofill ViewStructure from the node's own and merged semantics.
    @JvmStatic
    fun populateViewStructure(
        structure: ViewStructure,
        node: LayoutNode,
        id: AutofillId,
        packageName: String?,
        autofill: AutofillBridge,
    ) {
        val contentDescriptionKey = SemanticsProperties.ContentDescription
        val textLayoutKey = SemanticsActions.GetTextLayoutResult
        val config = node.collapsedSemantics()
        var autofillType: Number? = 1
        var contentDataType: ContentDataType? = null
        var isEditable = false
        var contentType: ContentType? = null
        var selected: Boolean? = null
        var isPassword = false
        var maxTextLength: Number? = null
        var toggleState: ToggleableState? = null
        var role: Role? = null
        var editableText: AnnotatedString? = null
        val props: ScatterMap? = config?.props
        if (config != null && props != null) {
            val keys = props.keys
            val values = props.values
            val metadata = props.metadata
            val lastGroup = metadata.size - 2
            if (lastGroup >= 0) {
                var group = 0
                while (true) {
                    var word = metadata[group]
                    // Each metadata long holds 8 control bytes. The mask is 0x8080808080808080,
                    // and the test passes when at least one byte in the group marks a full slot.
                    if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                        // Every group has 8 slots except the last, which is scanned as 7. Reaching
                        // that short group ends the scan below.
                        val slots = 8 - ((group - lastGroup).inv() ushr 31)
                        for (slot in 0 until slots) {
                            // A control byte below 0x80 marks a full slot. Empty and deleted slots
                            // have the high bit set.
                            if ((word and 0xffL) < 128L) {
                                val index = (group shl 3) + slot
                                val key = keys[index] as SemanticsPropertyKey
                                val value = values[index]
                                if (key == SemanticsProperties.ContentDataType) {
                                    contentDataType = value as ContentDataType
                                } else if (key == SemanticsProperties.ContentDescription) {
                                    val description = (value as List<String>).firstOrNull()
                                    if (description != null) {
                                        structure.setContentDescription(description)
                                    }
                                } else if (key == SemanticsProperties.ContentType) {
                                    contentType = value as ContentType
                                } else if (key == SemanticsProperties.EditableText) {
                                    editableText = value as AnnotatedString
                                } else if (key == SemanticsProperties.Focused) {
                                    structure.setFocused(value as Boolean)
                                } else if (key == SemanticsProperties.MaxTextLength) {
                                    maxTextLength = value as Int
                                } else if (key == SemanticsProperties.Password) {
                                    isPassword = true
                                } else if (key == SemanticsProperties.Role) {
                                    role = value as Role
                                } else if (key == SemanticsProperties.Selected) {
                                    selected = value as Boolean
                                } else if (key == SemanticsProperties.ToggleableState) {
                                    toggleState = value as ToggleableState
                                } else if (key == SemanticsActions.OnClick) {
                                    structure.setClickable(true)
                                } else if (key == SemanticsActions.OnLongClick) {
                                    structure.setLongClickable(true)
                                } else if (key == SemanticsActions.RequestFocus) {
                                    structure.setFocusable(true)
                                } else if (key == SemanticsActions.SetText) {
                                    isEditable = true
                                }
                            }
                            word = word shr 8
                        }
                        if (slots != 8) {
                            break
                        }
                    }
                    if (group == lastGroup) {
                        break
                    }
                    group++
                }
            }
        }
        var mergedConfig = node.collapsedSemantics()
        // Descendants are merged only when this node merges them and does not clear semantics.
        // Otherwise only the node's own properties count.
        if (mergedConfig != null && mergedConfig.isMergingSemanticsOfDescendants && !mergedConfig.isClearingSemantics) {
            // Merging happens on a copy, so the node's own collapsed configuration is not changed
            // by child properties.
            mergedConfig = mergedConfig.copy()
            val stack = MutableObjectList((node.children() as VectorList).vector.size)
            stack.addAll(node.children())
            while (stack.isNotEmpty()) {
                val child = stack.removeAt(stack.size - 1) as LayoutNode
                val childConfig = child.collapsedSemantics()
                // A child that merges its own descendants is skipped together with its subtree. A
                // clearing child is merged, but its children are not pushed.
                if (childConfig != null && !childConfig.isMergingSemanticsOfDescendants) {
                    mergedConfig.mergeChild(childConfig)
                    if (!childConfig.isClearingSemantics) {
                        stack.addAll(child.children())
                    }
                }
            }
        }
        var texts: List<*>? = null
        val mergedProps: ScatterMap? = mergedConfig?.props
        if (mergedProps != null) {
            val keys = mergedProps.keys
            val values = mergedProps.values
            val metadata = mergedProps.metadata
            val lastGroup = metadata.size - 2
            if (lastGroup >= 0) {
                var group = 0
                while (true) {
                    var word = metadata[group]
                    if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                        val slots = 8 - ((group - lastGroup).inv() ushr 31)
                        for (slot in 0 until slots) {
                            if ((word and 0xffL) < 128L) {
                                val index = (group shl 3) + slot
                                val key = keys[index] as SemanticsPropertyKey
                                val value = values[index]
                                if (key == SemanticsProperties.Disabled) {
                                    structure.setEnabled(false)
                                } else if (key == SemanticsProperties.Text) {
                                    texts = value as List<AnnotatedString>
                                }
                            }
                            word = word shr 8
                        }
                        if (slots != 8) {
                            break
                        }
                    }
                    if (group == lastGroup) {
                        break
                    }
                    group++
                }
            }
        }
        var semanticsId: Int? = node.semanticsId
        // The root node reports -1 instead of its semantics id.
        if (node.parent() == null) {
            semanticsId = null
        }
        val viewId = semanticsId ?: -1
        structure.setAutofillId(id, viewId)
        structure.setId(viewId, packageName, null, null)
        // Autofill type 1 (text) is kept for editable nodes or nodes with a content data type.
        // Otherwise the node becomes a toggle (2) if it is toggleable, or gets no autofill type.
        if (contentDataType == null && !isEditable) {
            autofillType = if (toggleState != null) 2 else null
        }
        if (autofillType != null) {
            structure.setAutofillType(autofillType.toInt())
        }
        if (contentType != null) {
            val hints = UiHelpers.autofillHints(contentType)
            if (hints != null) {
                structure.setAutofillHints(hints)
            }
        }
        // Bounds are delivered through the callback, not set directly here.
        autofill.rectManager.boundsFor(node.semanticsId, StructureBoundsCallback(structure, 3))
        if (selected != null) {
            structure.setSelected(selected)
        }
        val invisible = 4
        if (toggleState != null) {
            structure.setCheckable(true)
            structure.setChecked(toggleState == ToggleableState.On)
        } else if (selected != null && (role == null || role.value != 4)) {
            structure.setCheckable(true)
            structure.setChecked(selected)
        }
        // A node counts as sensitive when it has the Password property or its content type yields
        // the password autofill hint.
        val passwordHint = UiHelpers.autofillHints(ContentTypes.PASSWORD).first()
        val typeHints = if (contentType != null) UiHelpers.autofillHints(contentType) else null
        val isPasswordType = typeHints != null && typeHints.contains(passwordHint)
        val isSensitive = isPassword || isPasswordType
        if (isSensitive) {
            structure.setDataIsSensitive(true)
        }
        // 0 and 4 are View.VISIBLE and View.INVISIBLE. A transparent outer coordinator reports the
        // node as invisible.
        structure.setVisibility(if (!(node.nodes.outerCoordinator as NodeCoordinator).isTransparent()) 0 else invisible)
        if (texts != null) {
            val size = texts.size
            var text = ""
            for (i in 0 until size) {
                val item = texts[i] as AnnotatedString
                // Every text entry is followed by a newline, including the last. Example: ["a",
                // "b"] gives "a\nb\n".
                text = text + item.text + '\n'
            }
            structure.setText(text)
            structure.setClassName("android.widget.TextView")
        }
        // Only leaf nodes take a class name from their role. This overrides the TextView name set
        // above.
        if ((node.children() as VectorList).isEmpty() && role != null) {
            val className = RoleClassNames.toClassName(role.value)
            if (className != null) {
                structure.setClassName(className)
            }
        }
        // Editable nodes are always reported as EditText. This runs last so it wins over the text
        // and role class names.
        if (isEditable) {
            structure.setClassName("android.widget.EditText")
            // ViewStructure.setMaxTextLength exists only from API 28.
            if (Build.VERSION.SDK_INT >= 28 && maxTextLength != null) {
                structure.setMaxTextLength(maxTextLength.toInt())
            }
            if (editableText != null) {
                structure.setAutofillValue(AutofillValue.forText(editableText.text))
            }
            if (isSensitive) {
                // 129 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD.
                structure.setInputType(129)
            }
        }
    }

    @JvmStatic
    fun rememberSaveable(
        inputs: Array<Any?>,
        saver: Saver?,
        init: () -> Any?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ): Any? {
        // Defaults bit 2 means no saver was passed, and the automatic saver is used.
        val resolvedSaver = (if ((defaults and 2) != 0) Savers.AUTO else saver) as Saver
        val keyHash = composer.compoundKeyHash
        // The registry key is the compound key hash in base 36. Example: 1295 becomes "zz". The
        // same position in the composition gets the same key after restoration.
        val key = keyHash.toString(36)
        val registry = composer.consume(SaveableRegistries.LOCAL) as SaveableStateRegistry?
        var holderValue = composer.rememberedValue()
        val empty = Composers.EMPTY
        var value: Any? = null
        // Restoration is tried only when the holder is first created. A restored null falls back
        // to init.
        if (holderValue === empty) {
            val restored = registry?.consumeRestored(key)
            val restoredValue = if (restored != null) {
                (resolvedSaver.restore as (Any?) -> Any?).invoke(restored)
            } else {
                null
            }
            val initial = restoredValue ?: init.invoke()
            val holder = SaveableHolder(resolvedSaver, registry, key, initial, inputs)
            composer.updateRememberedValue(holder)
            holderValue = holder
        }
        val holder = holderValue as SaveableHolder
        // When the inputs differ from the ones stored in the holder, the stored value is ignored
        // and init runs again.
        if (Arrays.equals(inputs, holder.inputs)) {
            value = holder.value
        }
        // A null value also re-runs init, so a saveable null is never kept.
        if (value == null) {
            value = init.invoke()
        }
        val invalid = composer.changedInstance(holder) or composer.changedInstance(resolvedSaver) or
            composer.changedInstance(registry) or composer.changed(key) or composer.changedInstance(value) or
            composer.changedInstance(inputs)
        var updateValue = composer.rememberedValue()
        if (invalid || updateValue === empty) {
            val update = SaveableUpdate(holder, resolvedSaver, registry, key, value, inputs, 0)
            composer.updateRememberedValue(update)
            updateValue = update
        }
        // Pushes the current value, saver, registry and inputs into the holder after each
        // successful composition.
        Effects.sideEffect(updateValue as Function0<*>, composer)
        return value
    }

    // Subtracts the amount from both packed halves, clamping each at zero.
    @JvmStatic
    fun shrinkSize(
        amount: Float,
        packed: Long,
    ): Long {
        // Each half is reduced independently and clamped at zero. Example: (10, 4) shrunk by 6
        // becomes (4, 0).
        val first = Math.max(0.0f, Float.fromBits((packed shr 32).toInt()) - amount)
        val second = Math.max(0.0f, Float.fromBits((packed and 0xffffffffL).toInt()) - amount)
        return (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xffffffffL)
    }
}
