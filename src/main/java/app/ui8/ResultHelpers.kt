/*
 * Gathers static helpers of two kinds. Plain functions cover buffer reading, file copying, integer
 * code conversions, index checks, charset encoding, reading serialized byte arrays, packed corner
 * radii, dimension resolution and future wiring. Composable functions drive a Composer directly.
 * Each one opens a restart group and builds a dirty mask from the caller's changed bits and
 * per-parameter change checks. It then either skips to the group end or emits, and finally stores
 * a restart lambda on the scope that endRestartGroup returns. Remembered values are detected as
 * new by comparing the slot with ComposerConstants.empty. contentBox feeds contentView, and
 * dialogHost feeds observeDialogLifecycles.
 */
package app.ui8

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import anime.AnimeInfo
import animation.AnimationSpecs
import animation.FloatAnimations
import badges.RatingBadges
import bindings.ResolvedBlock
import brushes.Gradients
import buffers.Source
import cards.CardRestartLambda
import collections.ListHelpers
import common.ListRestartLambda
import common.NavigatorRestartLambda
import common.Outlined
import compat.ContextChecks
import composables.ComposableLambda
import composables.LambdaFactory
import composeutil.GroupOutlines
import content.ContentDefaults
import content.ContentHolder
import content.ContentKeys
import content.ContentModel
import content.ContentState
import content.ContentViews
import content.LoadedState
import contracts.ActivityContract
import coroutines.CoroutineScope
import dimens.TextUnits
import dismissals.DismissLambda
import divmappings.UnitMappings
import divs.DivBlock
import divs.DivDimension
import divs.DivUnit
import drawing.DrawRestartLambda
import errors.NoBranchMatchedException
import expand.ExpandToggleLambda
import expressions.ExpressionResolver
import fonts.FontWeight
import futures.Completer
import futures.ResolvableFuture
import futures.Resolver
import futures.SafeFuture
import geometry.CornerRadii
import gestures.ContentModifierRestartLambda
import gestures.PointerHandler
import graphics.Color
import graphics.Shapes
import hosts.MessageHostContent
import icons.IconViews
import icons.TextViews
import imageviews.AsyncImages
import imaging.RequestBuilder
import imaging.RequestOptions
import input.PointerInputs
import interaction.InteractionSource
import invites.InviteRestartLambda
import launch.RequestPermissionEffect
import launchers.LauncherHelpers
import lifecycle.LifecycleState
import links.UriOpener
import markers.MarkerBadges
import material.ColorLocals
import material.ColorScheme
import material.ContentBoxRestartLambda
import material.DialogContentLambda
import material.Labels
import material.MaterialHelpers
import material.MessageHostState
import material.ScreenScaffold
import measure.ContentRestartLambda
import menuitems.ModeMenuContent
import menus.DropdownMenus
import navcompose.DialogDestination
import navcompose.DialogNavigator
import navcompose.DialogTransitionEffect
import navigate.OpenAnimeLambda
import navigation.BackStackEntry
import navigation.NavController
import nodes.NodeCallbacks
import observers.LifecycleObserverEffect
import overlays.GradientRestartLambda
import permissions.PermissionResultLambda
import platform.DensityLocals
import platform.InspectionLocals
import progress.ProgressViews
import progress.UriTrigger
import prompts.PromptRestartLambda
import app.ui10.PainterResources
import results.Failure
import runtime.Composer
import runtime.ComposerConstants
import runtime.MutableState
import runtime.RuntimeHelpers
import screens.ScanScreenContent
import selectors.SelectorRestartLambda
import shapes.RoundedShapes
import shared.SharedOutlines
import sharing.ShareLinkContent
import snapshots.StateList
import streams.StreamUtils
import styledtext.SpanStyle
import styledtext.StyledTextBuilder
import support.RequestFactory
import support.TextDecorations
import taps.TapLambda
import toggles.CloseDialogLambda
import toggles.ToggleLambda
import transitions.VisibilityTransitions
import ui.Alignments
import ui.Modifier
import ui.ModifierCompanion
import ui.ModifierMaterializer
import units.Density
import updates.UpdateDialogContent
import vectors.ArrowIcons
import viewmodels.AuthUserViewModel
import widgets.Converters
import widgets.Dialogs
import widgets.ModifierClips
import widgets.Rotations
import widgets.SaveableHelpers
import widgets.ScreenRestartLambda
import widgets.UnitConversions
import work.RequestCompat
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder

class ResultHelpers {
    companion object {
        const val EMPTY_MASK: Int = 0
        const val EMPTY_FLAGS: Int = 0

        /**
         * Lets block read the first buffered segment without copying. It wraps head.data from pos
         * to limit in a ByteBuffer, runs block, then skips as many bytes as the ByteBuffer's
         * position advanced. Example: pos 10 and limit 50, block reads 8 bytes, position becomes
         * 18, delta is 8 and 8 bytes are skipped. Only the head segment is exposed, so block sees
         * at most limit minus pos bytes even when more data is buffered.
         */
        @JvmStatic
        fun consumeBuffer(source: Source, block: (ByteBuffer) -> Unit) {
            val buf = source.buffer()
            // At least one byte must already be buffered; an exhausted buffer throws before block
            // is ever called.
            if (buf.exhausted()) throw IllegalArgumentException("Buffer is empty")
            val head = buf.head!!
            val pos = head.pos
            val limit = head.limit
            val buffer = ByteBuffer.wrap(head.data, pos, limit - pos)
            block(buffer)
            // ByteBuffer.wrap with an offset starts the position at that offset, not zero, so
            // subtracting pos gives the count of bytes block consumed.
            val newPos = buffer.position()
            val delta = newPos - pos
            // A zero delta leaves the source untouched. A negative delta, or one larger than
            // head.size(), throws IllegalStateException before anything is skipped, so the buffer
            // is never advanced by an impossible count.
            if (delta != 0) {
                val bytesRead = when {
                    delta < 0 -> throw IllegalStateException("Returned negative read bytes count")
                    delta > head.size() -> throw IllegalStateException("Returned too many bytes")
                    else -> delta
                }
                buf.skip(bytesRead)
            }
        }

        /**
         * Copies the content behind imageUri into a new file in directory, named by
         * Outlined.concat from a fixed prefix, a .png suffix and the current millisecond time, and
         * returns that file. No decoding happens here; the stream goes straight to
         * StreamUtils.copy. Returns null without creating a file when the content resolver gives
         * no stream. Two calls in the same millisecond build the same name, and FileOutputStream
         * then overwrites the earlier file.
         */
        @JvmStatic
        fun saveProfileImage(context: Context, imageUri: Uri, directory: File): File? {
            val input = context.contentResolver.openInputStream(imageUri) ?: return null
            val ts = System.currentTimeMillis()
            val file = File(directory, Outlined.concat("profile_image_", ".png", ts))
            val output = FileOutputStream(file)
            StreamUtils.copy(input, output)
            input.close()
            output.close()
            return file
        }

        /**
         * Validates state through SharedOutlines.checkEnum, then maps the ordinal from
         * MaterialHelpers.ordinalOf onto the same integer for 0 through 5. Example: ordinal 3
         * returns 3. Any other ordinal throws NoBranchMatchedException.
         */
        @JvmStatic
        fun toWorkStateValue(state: Int): Int {
            SharedOutlines.checkEnum(state, "state")
            return when (MaterialHelpers.ordinalOf(state)) {
                0 -> 0
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                else -> throw NoBranchMatchedException()
            }
        }

        /**
         * Rethrows the stored exception when the value is a Failure; any other value, null
         * included, passes without effect. wrapException builds the Failure this looks for.
         */
        @JvmStatic
        fun throwIfFailed(any: Any?) {
            if (any is Failure) throw any.exception
        }

        /**
         * Pairs a DivBlock with the resolver that will evaluate its expressions; the last two
         * ResolvedBlock arguments are left null.
         */
        @JvmStatic
        fun bindResolver(source: DivBlock, resolver: ExpressionResolver): ResolvedBlock {
            return ResolvedBlock(source, resolver, null, null)
        }

        /**
         * Reads two length-prefixed int arrays after the object stream header, each an int count
         * followed by that many ints, and passes them to RequestFactory.fromIntArrays with the
         * second array first. Example: 2, 10, 20, 1, 5 gives arr1 [10, 20] and arr2 [5], so the
         * call receives [5] then [10, 20]. On API levels below 28, or with empty input, nothing is
         * read and RequestCompat(null) is returned.
         */
        @JvmStatic
        fun deserializeIntPairs(bytes: ByteArray): RequestCompat {
            if (Build.VERSION.SDK_INT >= 28 && bytes.isNotEmpty()) {
                // use closes both streams even when reading throws. A truncated stream makes
                // readInt throw EOFException, a negative count makes IntArray throw, and neither
                // is caught here.
                ByteArrayInputStream(bytes).use { bais ->
                    ObjectInputStream(bais).use { ois ->
                        val size1 = ois.readInt()
                        val arr1 = IntArray(size1) { ois.readInt() }
                        val size2 = ois.readInt()
                        val arr2 = IntArray(size2) { ois.readInt() }
                        return RequestFactory.fromIntArrays(arr2, arr1)
                    }
                }
            }
            return RequestCompat(null)
        }

        @JvmStatic
        fun getCharsetName(charset: Charset): String {
            return charset.name()
        }

        /**
         * Encodes the characters from start until end with the encoder's charset. Strings go
         * through String.toByteArray, and the whole string is used without a substring copy when
         * the range covers it. Other CharSequences go through encoder.encode, which follows the
         * encoder's configured error actions. The String path only borrows encoder.charset(), so
         * unmappable characters there get the charset's replacement bytes instead.
         */
        @JvmStatic
        fun encodeToBytes(encoder: CharsetEncoder, input: CharSequence, start: Int, end: Int): ByteArray {
            if (input is String) {
                return if (start == 0 && end == input.length) {
                    input.toByteArray(encoder.charset())
                } else {
                    val substring = input.substring(start, end) as String
                    substring.toByteArray(encoder.charset())
                }
            }
            // CharBuffer.wrap takes start and end indices, not a length, matching the
            // substring(start, end) bounds of the String branch.
            val byteBuffer = encoder.encode(CharBuffer.wrap(input, start, end))
            // The backing array is returned as-is only when it starts at offset 0 and holds
            // exactly the encoded bytes. Encoders usually allocate spare capacity, so 5 encoded
            // bytes in an 8-byte array take the copy path into a right-sized array.
            if (byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0 && byteBuffer.array().size == byteBuffer.remaining()) {
                return byteBuffer.array()
            }
            val destination = ByteArray(byteBuffer.remaining())
            byteBuffer.get(destination)
            return destination
        }

        /**
         * Wires a completer to its future before handing it to the resolver. The completer gets a
         * fresh ResolvableFuture for cancellation, a back-reference to the SafeFuture wrapping it,
         * and the resolver's class as its default tag. A non-null value returned by
         * attachCompleter replaces that tag. An Exception thrown by attachCompleter is stored in
         * the future's delegate, so callers see the failure through the returned future instead of
         * a throw.
         */
        @JvmStatic
        fun startWorker(builder: Resolver): SafeFuture {
            val workerBuilder = Completer()
            workerBuilder.cancellationFuture = ResolvableFuture()
            val future = SafeFuture(workerBuilder)
            // future is assigned before attachCompleter runs, so the resolver receives a completer
            // that already refers to its future.
            workerBuilder.future = future
            workerBuilder.tag = builder.javaClass
            try {
                val worker = builder.attachCompleter(workerBuilder)
                if (worker != null) {
                    workerBuilder.tag = worker
                }
            } catch (e: Exception) {
                future.delegate.setException(e)
            }
            return future
        }

        /**
         * Accepts 0 until size, meaning index must name an existing element. Example: size 3
         * allows 0, 1 and 2, while 3 or -1 throws. With size 0, every index throws.
         */
        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Like checkIndex but also allows index equal to size, the position just after the last
         * element. Example: size 3 accepts 3 and rejects 4.
         */
        @JvmStatic
        fun checkPosition(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Validates the half-open range fromIndex until toIndex. Bounds are checked first, so a
         * range that is both out of bounds and reversed reports IndexOutOfBoundsException. Example
         * with size 5: 2 to 2 is a valid empty range, 3 to 1 throws IllegalArgumentException, and
         * -1 to 7 throws IndexOutOfBoundsException.
         */
        @JvmStatic
        fun checkRange(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /**
         * Boxes a throwable so it can travel in the same Any? slot as a success value;
         * throwIfFailed undoes this.
         */
        @JvmStatic
        fun wrapException(exception: Throwable): Failure {
            return Failure(exception)
        }

        /**
         * Shifts codes up by one: 0 to 4 become 1 to 5. Code 5 becomes 6 only on API 30 and above;
         * on older levels it throws like an unknown code. Example: 2 returns 3, while 5 on API 29
         * throws IllegalArgumentException.
         */
        @JvmStatic
        fun toNetworkType(workerNetworkType: Int): Int {
            return when (workerNetworkType) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> if (Build.VERSION.SDK_INT >= 30) 6 else throw IllegalArgumentException("Could not convert $workerNetworkType to NetworkType")
                else -> throw IllegalArgumentException("Could not convert $workerNetworkType to NetworkType")
            }
        }

        /**
         * Same plus-one shift for 0 to 5, giving 1 to 6. Negatives and anything above 5 throw
         * IllegalArgumentException.
         */
        @JvmStatic
        fun toWorkState(workerState: Int): Int {
            return when (workerState) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                else -> throw IllegalArgumentException("Could not convert $workerState to State")
            }
        }

        /**
         * Only two codes are accepted: 0 becomes 1 and 1 becomes 2. Every other value throws.
         */
        @JvmStatic
        fun toBackoffPolicy(workerBackoffPolicy: Int): Int {
            return when (workerBackoffPolicy) {
                0 -> 1
                1 -> 2
                else -> throw IllegalArgumentException("Could not convert $workerBackoffPolicy to BackoffPolicy")
            }
        }

        /**
         * Same two-code mapping as toBackoffPolicy: 0 becomes 1, 1 becomes 2, and anything else
         * throws.
         */
        @JvmStatic
        fun toOutOfQuotaPolicy(workerOutOfQuotaPolicy: Int): Int {
            return when (workerOutOfQuotaPolicy) {
                0 -> 1
                1 -> 2
                else -> throw IllegalArgumentException("Could not convert $workerOutOfQuotaPolicy to OutOfQuotaPolicy")
            }
        }

        /**
         * Splits cornerRadius into its high and low 32-bit halves as float bit patterns, repacks
         * them into one long, and uses that long for all four corner radii. The four float
         * arguments pass through in order. Float.fromBits followed by toRawBits keeps every bit,
         * so each corner receives a value equal to cornerRadius.
         */
        @JvmStatic
        fun createCornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float, cornerRadius: Long): CornerRadii {
            val floatTL = Float.fromBits((cornerRadius shr 32).toInt())
            val floatTR = Float.fromBits((cornerRadius and 0xFFFFFFFFL).toInt())
            val packedValueTL = floatTL.toRawBits().toLong()
            val packedValueTR = floatTR.toRawBits().toLong()
            // The low word must be masked because toLong sign-extends. Without the mask, a
            // negative bit pattern such as that of -1f would fill the high word with ones and
            // overwrite the top-left half.
            val packedValue = (packedValueTL shl 32) or (packedValueTR and 0xFFFFFFFFL)
            return CornerRadii(topLeft, topRight, bottomRight, bottomLeft, packedValue, packedValue, packedValue, packedValue)
        }

        /**
         * True only when the top-left radius has equal high and low halves and the other three
         * corners hold exactly the same long. Example: both halves carrying the bits of 6f on
         * every corner gives true. Halves of 6f and 4f fail at the first check, before the corners
         * are compared.
         */
        @JvmStatic
        fun isUniformCornerRadius(corners: CornerRadii): Boolean {
            val topLeft = corners.topLeftRadius
            if (topLeft ushr 32 != (topLeft and 0xFFFFFFFFL)) {
                return false
            }
            if (topLeft != corners.topRightRadius || topLeft != corners.bottomRightRadius || topLeft != corners.bottomLeftRadius) {
                return false
            }
            return true
        }

        /**
         * Evaluates the unit expression, looks its ordinal up in UnitMappings.unitSwitchMap, and
         * picks a case. Case 1 converts the value through dpToPx with metrics, case 2 through
         * spToPx, and case 3 returns the raw number. Any other case returns the raw value too, or
         * 0 when there is no value expression. A null dimension therefore yields 0f. Example:
         * value 12 with case 3 returns 12.0f.
         */
        @JvmStatic
        fun resolveDimension(dimension: DivDimension?, expressionResolver: ExpressionResolver, metrics: DisplayMetrics): Float {
            val unitExpression = dimension?.unit
            val unit = if (unitExpression != null) unitExpression.evaluate(expressionResolver) as DivUnit else null
            // Case index from the compiler-generated mapping of the unit enum
            val mapping = if (unit == null) -1 else UnitMappings.unitSwitchMap[unit.ordinal]
            return when (mapping) {
                // The non-null assertion holds here because a mapped case needs an evaluated unit,
                // and the unit is evaluated only when dimension was non-null.
                1 -> UnitConversions.dpToPx(dimension!!.value.evaluate(expressionResolver) as Number, metrics)
                2 -> UnitConversions.spToPx(dimension!!.value.evaluate(expressionResolver) as Number, metrics)
                3 -> (dimension!!.value.evaluate(expressionResolver) as Number).toDouble().toFloat()
                else -> {
                    val valueExpression = dimension?.value
                    if (valueExpression != null) {
                        (valueExpression.evaluate(expressionResolver) as Number).toDouble().toFloat()
                    } else {
                        0.0f
                    }
                }
            }
        }

        /**
         * Emits a collapsible panel: a clickable box holding a column with a header row (icon,
         * label, rotating arrow) and a section that shows the invite link while expanded. One
         * remembered MutableState holds the expanded flag. It sets the arrow's target angle (0 or
         * 180), picks 50 or 150 for the container modifier chain, and drives the expand and shrink
         * transitions. A lambda built from that flag sits in the box's modifier chain.
         */
        @JvmStatic
        fun watchTogetherInvite(roomId: Long, hubId: String, currentDomain: String, composer: Composer, changed: Int) {
            val modifier = ModifierCompanion.instance
            composer.startRestartGroup(-316221674)
            // Each parameter adds 4, 32, 256 or 2048 when its check reports a change, or 2, 16,
            // 128 or 1024 when it does not. Mask 0x493 keeps bit 0 and the four lower bits; 1170
            // means all four are set and bit 0 is clear, and only then, while skipping, is the
            // body skipped. Example: a new roomId adds 32 instead of 16, so the body runs unless
            // the caller's changed already carries 16.
            if (((changed or (if (composer.changed(modifier)) 4 else 2) or (if (composer.changedLong(roomId)) 32 else 16) or
                    (if (composer.changed(hubId)) 256 else 128) or (if (composer.changed(currentDomain)) 2048 else 1024)) and 0x493) == 1170 &&
                composer.isSkipping()
            ) {
                composer.skipToGroupEnd()
            } else {
                // Built on every run of the body from the three parameters, so a change to any of
                // them hands ShareLinkContent a new link.
                val inviteLink = "https://" + currentDomain + "/watch_together/" + roomId + "?hub=" + hubId
                composer.startReplaceGroup(1849434622)
                // First composition finds the empty sentinel and stores a MutableState starting at
                // false; later runs reuse the same state, so a toggle survives recomposition.
                var expandedValue = composer.rememberedValue()
                val empty = ComposerConstants.empty
                if (expandedValue === empty) {
                    expandedValue = RuntimeHelpers.mutableStateOf(false)
                    composer.updateRememberedValue(expandedValue)
                }
                val expanded = expandedValue as MutableState
                composer.endGroup(false)
                // The angle animates toward 180 when expanded and 0 otherwise over a 250 ms tween.
                // Reading rotation.value only at the arrow icon ties just that icon to the
                // animation.
                val rotation = FloatAnimations.animateFloat(
                    if (expanded.value as Boolean) 180.0f else 0.0f,
                    AnimationSpecs.tween(250, 0, null, 6), "rotation", composer, 3120, 20
                )
                // 15 serves as both the clip corner radius and the first of the two values (15,
                // 10) applied at the end of the modifier chain.
                val spacing = 15f
                val containerModifier = androidx.compose.animation.c_2.a(
                    androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.c_2.b(ModifierClips.clip(modifier, RoundedShapes.withRadius(spacing)), 1.0f),
                        if (expanded.value as Boolean) 150f else 50f
                    )
                )
                composer.startReplaceGroup(1849434622)
                val sourceValue = composer.rememberedValue()
                val interactionSource = (if (sourceValue === empty) GroupOutlines.newInteractionSource(composer) else sourceValue) as InteractionSource
                // ToggleLambda is created once, capturing expanded, and goes into the modifier
                // chain with interactionSource, so each click handler created later refers to the
                // same state.
                var toggleValue = GroupOutlines.restartGroup(composer, false, 5004770)
                if (toggleValue === empty) {
                    toggleValue = ToggleLambda(expanded, 28)
                    composer.updateRememberedValue(toggleValue)
                }
                val onToggle = toggleValue as () -> Unit
                composer.endGroup(false)
                val clickableModifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.a_2.d(containerModifier, interactionSource, null, false, null, onToggle, 28),
                        Color.withAlpha(0.5f, Color.black), Shapes.rectangle
                    ),
                    spacing, 10f
                )
                // Outer box node
                val boxPolicy = Boxes.boxMeasurePolicy(Alignments.topStart, false)
                // Node emission order, repeated for the column and row: capture the compound key
                // hash and local map, materialize the modifier, start a reusable node, and create
                // it on insertion or reuse it otherwise. Then apply the measure policy, locals,
                // key hash and modifier setters. Each node is closed by endGroup(true): the row
                // after the arrow, then the column and box after the animated section.
                val boxKeyHash = composer.compoundKeyHash
                val boxLocals = composer.currentLocalMap()
                val boxModifier = ModifierMaterializer.materialize(composer, clickableModifier)
                val nodeFactory = NodeCallbacks.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = NodeCallbacks.setMeasurePolicy
                RuntimeHelpers.applySetter(setMeasurePolicy, composer, boxPolicy)
                val setLocalMap = NodeCallbacks.setLocalMap
                RuntimeHelpers.applySetter(setLocalMap, composer, boxLocals)
                val setKeyHash = NodeCallbacks.setCompositeKeyHash
                // The key hash setter runs only on insertion or when the stored hash differs, so
                // unchanged recompositions skip that setter.
                if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                    GroupOutlines.updateKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                val setModifier = NodeCallbacks.setModifier
                RuntimeHelpers.applySetter(setModifier, composer, boxModifier)
                // Column node
                val columnPolicy = Columns.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
                val columnKeyHash = composer.compoundKeyHash
                val columnLocals = composer.currentLocalMap()
                // The column gets the bare modifier, so clipping, background and click handling
                // stay on the outer box only.
                val columnModifier = ModifierMaterializer.materialize(composer, modifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                RuntimeHelpers.applySetter(setMeasurePolicy, composer, columnPolicy)
                RuntimeHelpers.applySetter(setLocalMap, composer, columnLocals)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    GroupOutlines.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                RuntimeHelpers.applySetter(setModifier, composer, columnModifier)
                // Header row node
                val rowModifierBase = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                val rowPolicy = Rows.rowMeasurePolicy(Arrangements.start, Alignments.centerVertically, composer, 54)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentLocalMap()
                val rowModifier = ModifierMaterializer.materialize(composer, rowModifierBase)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                RuntimeHelpers.applySetter(setMeasurePolicy, composer, rowPolicy)
                RuntimeHelpers.applySetter(setLocalMap, composer, rowLocals)
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    GroupOutlines.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                RuntimeHelpers.applySetter(setModifier, composer, rowModifier)
                val addUsersPainter = PainterResources.painterResource(2131231153, 0, composer)
                // One white value is shared by the add-users icon, the label and the arrow, so all
                // three stay the same colour.
                val white = Color.white
                IconViews.iconPainter(addUsersPainter, "addUsers", null, white, composer, 3120, 4)
                TextViews.text(
                    "\u041f\u0440\u0438\u0433\u043b\u0430\u0441\u0438\u0442\u044c \u0443\u0447\u0430\u0441\u0442\u043d\u0438\u043a\u043e\u0432",
                    null, white, TextUnits.sp(16), FontWeight.bold, 0L, null, 0L, 2, false, 1, 0, null, null, composer, 200070, 3120, 120786
                )
                // The rotation is read inside the header row, so the animated angle reaches only
                // the arrow's modifier.
                val arrowModifier = Rotations.rotate((rotation.value as Number).toFloat())
                IconViews.iconVector(ArrowIcons.arrowDown(), "unwrapBlock", arrowModifier, white, composer, 0)
                // Closes the header row; the animated link section that follows is its sibling
                // inside the column.
                composer.endGroup(true)
                // Both transitions use 500 ms tweens, twice the arrow's 250 ms. The remembered
                // lambda wraps ShareLinkContent with the link built above.
                androidx.compose.animation.b_2.c(
                    expanded.value as Boolean, null,
                    VisibilityTransitions.expandIn(AnimationSpecs.tween(500, 0, null, 6), 2),
                    VisibilityTransitions.shrinkOut(AnimationSpecs.tween(500, 0, null, 6), 2), null,
                    LambdaFactory.rememberLambda(1486643650, ShareLinkContent(inviteLink), composer), composer, 1600518, 18
                )
                composer.endGroup(true)
                composer.endGroup(true)
            }
            // When a scope comes back, its block becomes an InviteRestartLambda holding changed
            // and the three parameters. The modifier is always ModifierCompanion.instance, so it
            // is not stored.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = InviteRestartLambda(changed, roomId, hubId, currentDomain)
            }
        }

        /**
         * Emits a spacer whose modifier chain combines modifier with onDraw. Slots the caller left
         * unset are filled from change checks. shouldExecute then gets bit 0 and whether the mask
         * 0x13 differs from 18, which means both parameters reported no change (2 and 16).
         */
        @JvmStatic
        fun drawCanvas(modifier: Modifier, onDraw: (Any?) -> Unit, composer: Composer, changed: Int) {
            composer.startRestartGroup(-932836462)
            // When the caller already set bits 1 to 2, those bits are trusted; otherwise
            // composer.changed(modifier) decides between 4 and 2.
            var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onDraw)) 32 else 16)
            }
            if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                Spacers.spacer(composer, androidx.compose.ui.draw.a_2.a(modifier, onDraw))
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda receives the caller's changed, not the dirty mask computed
                // here.
                scope.block = DrawRestartLambda(modifier, changed, 12, onDraw)
            }
        }

        /**
         * Shows holder's content only once its state is a LoadedState. The loaded data is
         * converted through Converters.convert into a ContentModel that is remembered and rebuilt
         * when the state value changes. When executing, the modifier parameter is replaced by
         * ModifierCompanion.instance; only the skip path keeps the caller's value for the restart
         * lambda.
         */
        @JvmStatic
        fun contentView(holder: ContentHolder, onDismiss: () -> Unit, modifier: Modifier?, onEvent: (Any?) -> Unit, composer: Composer, changed: Int) {
            composer.startRestartGroup(645832757)
            val dirtyBase = if ((changed and 6) == 0) (if (composer.changed(holder)) 4 else 2) or changed else changed
            // The modifier slot is filled with 0x180 without any change check, and onEvent takes
            // the slot worth 1024 or 2048.
            var dirty = (if ((changed and 0x30) == 0) dirtyBase or (if (composer.changedInstance(onDismiss)) 32 else 16) else dirtyBase) or 0x180
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(onEvent)) 2048 else 1024)
            }
            var currentModifier = modifier
            // The body is skipped only when bit 0 is clear and the 2, 16, 128 and 1024 bits are
            // all set, which gives 1170 under 0x493.
            if (composer.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                currentModifier = ModifierCompanion.instance
                val value = holder.state.value as ContentState
                // The early exit calls endRestartGroup itself and returns, so the shared
                // endRestartGroup at the bottom never runs twice for one group.
                if (value !is LoadedState) {
                    // Nothing to show until the content is loaded
                    val scope = composer.endRestartGroup()
                    if (scope != null) {
                        scope.block = ContentRestartLambda(holder, onDismiss, onEvent, changed)
                        return
                    }
                    return
                }
                // composer.changed both records the state value and reports whether it differs.
                // Example: a new LoadedState with new data rebuilds the model, while recomposing
                // with the same LoadedState reuses the cached one.
                val valueChanged = composer.changed(value)
                var model = composer.rememberedValue()
                if (valueChanged || model === ComposerConstants.empty) {
                    model = ContentModel(Converters.convert(value.data))
                    composer.updateRememberedValue(model)
                }
                // Mask 0x1ff0 keeps bits 4 through 12, covering the onDismiss slot, the modifier
                // slot filled above and the onEvent slot. Holder's bits 1 to 3 are dropped because
                // the model stands in for holder in this call.
                ContentViews.show(model as ContentModel, onDismiss, onEvent, composer, dirty and 0x1ff0)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ContentModifierRestartLambda(holder, onDismiss, currentModifier, onEvent, changed)
            }
        }

        /**
         * Wraps contentView in a box. When enabled, a remembered TapLambda built from the tap
         * action and holder is installed as pointer input under ContentKeys.gestureKey; otherwise
         * the box gets the bare modifier. The caller's content runs inside the box first, then
         * contentView. Defaults bit 0x10 makes enabled true and bit 0x20 makes onTap
         * ContentDefaults.emptyAction; both substitutions happen only on the executing path.
         */
        @JvmStatic
        fun contentBox(
            holder: ContentHolder, onDismiss: () -> Unit, onEvent: (Any?) -> Unit, modifier: ModifierCompanion, enabled: Boolean,
            onTap: () -> Unit, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int
        ) {
            composer.startRestartGroup(1969259374)
            var dirty = if ((changed and 6) == 0) (if (composer.changed(holder)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(onDismiss)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(onEvent)) 256 else 128)
            }
            // The modifier slot 0xc00 is filled without a check. When enabled is defaulted, 0x6c00
            // also sets both bits of enabled's slot (8192 and 16384) without calling
            // changedBoolean.
            var flags = dirty or 0xc00
            val enabledDefault = defaults and 0x10
            if (enabledDefault != 0) {
                flags = dirty or 0x6c00
            } else if ((changed and 0x6000) == 0) {
                flags = flags or (if (composer.changedBoolean(enabled)) 16384 else 8192)
            }
            val onTapDefault = defaults and 0x20
            var currentOnTap = onTap
            if (onTapDefault != 0) {
                // A defaulted onTap likewise gets both bits of its slot, 0x30000, without a change
                // check.
                flags = flags or 0x30000
            } else if ((0x30000 and changed) == 0) {
                flags = flags or (if (composer.changedInstance(onTap)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                flags = flags or (if (composer.changedInstance(content)) 1048576 else 524288)
            }
            val currentModifier: ModifierCompanion
            var isEnabled = enabled
            // 0x92493 keeps bit 0 and the lower bit of each of the seven slots (bits 1, 4, 7, 10,
            // 13, 16, 19). 599186 is that mask minus bit 0, so the body is skipped only when every
            // slot has its lower bit set and bit 0 is clear.
            if (composer.shouldExecute(flags and 1, (0x92493 and flags) != 599186)) {
                currentModifier = ModifierCompanion.instance
                if (enabledDefault != 0) {
                    isEnabled = true
                }
                if (onTapDefault != 0) {
                    currentOnTap = ContentDefaults.emptyAction
                }
                val boxModifierBase: Modifier
                if (isEnabled) {
                    composer.startReplaceGroup(1021907653)
                    // TapLambda is rebuilt when onTap's slot holds exactly 131072 or holder's slot
                    // holds exactly 4, meaning a checked change. Example: a defaulted onTap gives
                    // 0x30000 in that slot, which is not 131072, so the old lambda stays unless
                    // holder changed.
                    val keysChanged = (if ((0x70000 and flags) == 131072) 1 else 0) or (if ((flags and 0xe) == 4) 1 else 0)
                    var tapValue = composer.rememberedValue()
                    if (keysChanged != 0 || tapValue === ComposerConstants.empty) {
                        tapValue = TapLambda(24, currentOnTap, holder)
                        composer.updateRememberedValue(tapValue)
                    }
                    val onTapEvent = tapValue as (Any?) -> Unit
                    boxModifierBase = PointerInputs.pointerInput(currentModifier, ContentKeys.gestureKey, PointerHandler(1, onTapEvent))
                    composer.endGroup(false)
                } else {
                    // The disabled branch opens and closes an empty replace group with its own
                    // key, so each value of isEnabled has a distinct group at this position.
                    composer.startReplaceGroup(1022064513)
                    composer.endGroup(false)
                    boxModifierBase = currentModifier
                }
                val boxPolicy = Boxes.boxMeasurePolicy(Alignments.topStart, true)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, boxModifierBase)
                val nodeFactory = NodeCallbacks.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                RuntimeHelpers.applySetter(NodeCallbacks.setMeasurePolicy, composer, boxPolicy)
                RuntimeHelpers.applySetter(NodeCallbacks.setLocalMap, composer, locals)
                val setKeyHash = NodeCallbacks.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    GroupOutlines.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                RuntimeHelpers.applySetter(NodeCallbacks.setModifier, composer, materialized)
                // Shifting right by 18 and masking with 0xe moves content's slot (bits 19 to 20)
                // down to bits 1 to 2, its position as the lambda's only parameter.
                content.invoke(composer, flags shr 18 and 0xe)
                // 0x7e keeps the holder and onDismiss slots at bits 1 to 6. Shifting left by 3 and
                // masking with 0x1c00 moves onEvent from bits 7 to 8 up to bits 10 to 11, where
                // contentView reads onEvent. The modifier is passed as null, and contentView fills
                // that slot itself.
                contentView(holder, onDismiss, null, onEvent, composer, (flags and 0x7e) or ((flags shl 3) and 0x1c00))
                composer.endGroup(true)
            } else {
                composer.skipToGroupEnd()
                // On the skip path the caller's modifier, enabled and onTap are kept unchanged for
                // the restart lambda.
                currentModifier = modifier
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ContentBoxRestartLambda(holder, onDismiss, onEvent, currentModifier, isEnabled, currentOnTap, content, changed, defaults)
            }
        }

        /**
         * Emits two boxes in sequence that share one modifier value, each with a vertical gradient
         * starting transparent. The first uses three stops (transparent, background, background)
         * and the second two (transparent, background), with the background read from the consumed
         * ColorScheme.
         */
        @JvmStatic
        fun gradientOverlay(changed: Int, composer: Composer) {
            val modifier = ModifierCompanion.instance
            composer.startRestartGroup(1458584754)
            // Masking with 3 checks bit 0 and the lower bit 2 only; a modifier reported as changed
            // sets 4, leaves bit 1 clear unless the caller supplied it, and so the body runs.
            if (((if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed) and 3) == 2 &&
                composer.isSkipping()
            ) {
                composer.skipToGroupEnd()
            } else {
                val shortColors = arrayOfNulls<Color>(2)
                val longColors = arrayOfNulls<Color>(3)
                val transparent = Color.transparent
                longColors[0] = Color(transparent)
                val colorsLocal = ColorLocals.colorScheme
                val backgroundMiddle = (composer.consume(colorsLocal) as ColorScheme).background
                longColors[1] = Color(backgroundMiddle)
                val backgroundEnd = (composer.consume(colorsLocal) as ColorScheme).background
                longColors[2] = Color(backgroundEnd)
                val longList = ListHelpers.asListOf(longColors)
                val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.c
                Boxes.box(androidx.compose.foundation.a_2.a(fillMaxSize, Gradients.vertical(longList, 0.0f, 8)), composer, 0)
                shortColors[0] = Color(transparent)
                val backgroundShort = (composer.consume(colorsLocal) as ColorScheme).background
                shortColors[1] = Color(backgroundShort)
                Boxes.box(androidx.compose.foundation.a_2.a(fillMaxSize, Gradients.vertical(ListHelpers.asListOf(shortColors), 0.0f, 14)), composer, 0)
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // Only changed is stored, because the modifier is always
                // ModifierCompanion.instance.
                scope.block = GradientRestartLambda(changed)
            }
        }

        /**
         * Shows one dialog per visible back stack entry. Visible entries form a remembered
         * StateList rebuilt whenever the collected back stack differs, keeping entries at STARTED
         * or above unless inspection mode is on. A second StateList, dialogEntries, is created
         * once and shared by every dialog's content lambda and by the transition effect. That
         * effect is launched keyed on the current transitions set and dialogEntries.
         */
        @JvmStatic
        fun dialogHost(navigator: DialogNavigator, composer: Composer, changed: Int) {
            composer.startRestartGroup(294589392)
            // Navigator's bits are OR-ed in without first checking whether the caller's changed
            // already supplied them.
            val dirty = changed or (if (composer.changed(navigator)) 4 else 2)
            // The body runs unless bit 0 is clear, bit 1 is set and the composer is skipping.
            if ((dirty and 3) != 2 || !composer.isSkipping()) {
                val stateHolder = SaveableHelpers.rememberStateHolder(composer)
                val backStackState = RuntimeHelpers.collectAsState(navigator.state().backStack, composer)
                val backStack = backStackState.value as List<*>
                val inspectionMode = composer.consume(InspectionLocals.inspectionMode) as Boolean
                val backStackChanged = composer.changed(backStack)
                var visibleValue = composer.rememberedValue()
                val empty = ComposerConstants.empty
                // The filter runs only on first composition or when the back stack list differs,
                // and each run puts a new StateList in the slot instead of editing the old one.
                if (backStackChanged || visibleValue === empty) {
                    val visibleList = StateList<Any?>()
                    visibleValue = visibleList
                    // Only entries that are at least started are shown, unless in inspection mode
                    val started = ArrayList<Any?>()
                    for (item in backStack) {
                        val entry = item as BackStackEntry
                        if (inspectionMode || entry.lifecycle.currentState >= LifecycleState.STARTED) {
                            started.add(item)
                        }
                    }
                    visibleList.addAll(started)
                    composer.updateRememberedValue(visibleValue)
                }
                val visibleEntries = visibleValue as StateList<Any?>
                // Passes the full back stack, not the filtered list, so every entry gets a
                // lifecycle effect, including entries not yet shown.
                observeDialogLifecycles(visibleEntries, backStackState.value as Collection<*>, composer, 0)
                val transitionsState = RuntimeHelpers.collectAsState(navigator.state().transitionsInProgress, composer)
                var dialogsValue = composer.rememberedValue()
                if (dialogsValue === empty) {
                    dialogsValue = StateList<Any?>()
                    composer.updateRememberedValue(dialogsValue)
                }
                val dialogEntries = dialogsValue as StateList<Any?>
                composer.startReplaceGroup(1361037007)
                // Dialogs are emitted in back stack order inside one replace group. Each iteration
                // remembers its own dismiss lambda in slot order, so the slot layout follows the
                // number of visible entries.
                val iterator = visibleEntries.listIterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next() as BackStackEntry
                    val destination = entry.destination as DialogDestination
                    var navigatorChanged = true
                    // navigatorChanged stays true only when the navigator slot reads exactly 4.
                    // Combined with a changed entry instance, either condition creates a new
                    // DismissLambda.
                    if ((dirty and 0xe) != 4) {
                        navigatorChanged = false
                    }
                    val dismissChanged = navigatorChanged or composer.changedInstance(entry)
                    var dismissValue = composer.rememberedValue()
                    if (dismissChanged || dismissValue === empty) {
                        dismissValue = DismissLambda(4, navigator, entry)
                        composer.updateRememberedValue(dismissValue)
                    }
                    val onDismiss = dismissValue as () -> Unit
                    val dialogContent = LambdaFactory.rememberLambda(
                        1129586364, DialogContentLambda(entry, navigator, stateHolder, dialogEntries, destination, 3), composer
                    )
                    Dialogs.dialog(onDismiss, destination.properties, dialogContent, composer, 384, 0)
                }
                composer.endGroup(false)
                val transitions = transitionsState.value as Set<*>
                // The effect object is recreated when the collected state object differs or the
                // navigator slot reads 4; otherwise the remembered one is reused.
                val effectChanged = composer.changed(transitionsState) or ((dirty and 0xe) == 4)
                var effectValue = composer.rememberedValue()
                if (effectChanged || effectValue === empty) {
                    effectValue = DialogTransitionEffect(transitionsState, navigator, dialogEntries, null)
                    composer.updateRememberedValue(effectValue)
                }
                RuntimeHelpers.launchedEffectPair(transitions, dialogEntries, effectValue as (Any?, Any?) -> Any?, composer)
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = NavigatorRestartLambda(navigator, changed, 28)
            }
        }

        /**
         * Registers, for each back stack entry, a disposable effect keyed on that entry's
         * lifecycle. Its body is a LifecycleObserverEffect capturing the visible list, the entry
         * and inspection mode. The effect object is remembered per entry and recreated when
         * inspection mode, the list instance or the entry instance changes.
         */
        @JvmStatic
        fun observeDialogLifecycles(entries: StateList<Any?>, backStack: Collection<*>, composer: Composer, changed: Int) {
            composer.startRestartGroup(1537894851)
            // entries contributes 4 or 2 and backStack 32 or 16. Under 0x13, a value of 18 means
            // both reported no change and bit 0 is clear.
            if ((((if (composer.changedInstance(entries)) 4 else 2) or changed or (if (composer.changedInstance(backStack)) 32 else 16)) and 0x13) == 18 &&
                composer.isSkipping()
            ) {
                composer.skipToGroupEnd()
            } else {
                val inspectionMode = composer.consume(InspectionLocals.inspectionMode) as Boolean
                for (item in backStack) {
                    val entry = item as BackStackEntry
                    val lifecycle = entry.lifecycle
                    // Kotlin's or on Booleans does not short-circuit, so all three changed calls
                    // run on every iteration and each entry uses the same number of slots.
                    val keysChanged = composer.changedBoolean(inspectionMode) or composer.changedInstance(entries) or composer.changedInstance(entry)
                    var effect = composer.rememberedValue()
                    if (keysChanged || effect === ComposerConstants.empty) {
                        effect = LifecycleObserverEffect(entries, entry, inspectionMode)
                        composer.updateRememberedValue(effect)
                    }
                    RuntimeHelpers.disposableEffect(lifecycle, effect as (Any?) -> Any?, composer)
                }
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = ListRestartLambda(entries, changed, 22, backStack)
            }
        }

        /**
         * Builds a camera-dependent scan screen from remembered state: a coroutine scope, a
         * message host state, a camera permission flag seeded from checkSelfPermission, and
         * loading and scanned flags. It also sets up a launcher whose result lambda captures the
         * permission flag. While the flag is false, a launched RequestPermissionEffect holds the
         * launcher, and while loading is true, a progress overlay is drawn. All of this state goes
         * to ScanScreenContent inside the scaffold.
         */
        @JvmStatic
        fun cameraAuthScreen(changed: Int, composer: Composer, authUserViewModel: AuthUserViewModel, navController: NavController) {
            composer.startRestartGroup(-864283213)
            // Parameters use the 16/32 and 128/256 slots. Mask 0x93 must equal 146, which is 2, 16
            // and 128, so bit 1 can only come from the caller's changed because no check here sets
            // it.
            if ((((if (composer.changedInstance(authUserViewModel)) 32 else 16) or changed or (if (composer.changedInstance(navController)) 256 else 128)) and 0x93) == 146 &&
                composer.isSkipping()
            ) {
                composer.skipToGroupEnd()
            } else {
                val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
                var scopeValue = composer.rememberedValue()
                val empty = ComposerConstants.empty
                if (scopeValue === empty) {
                    scopeValue = RuntimeHelpers.rememberScope(composer)
                    composer.updateRememberedValue(scopeValue)
                }
                val coroutineScope = scopeValue as CoroutineScope
                composer.startReplaceGroup(1849434622)
                var hostValue = composer.rememberedValue()
                if (hostValue === empty) {
                    hostValue = MessageHostState()
                    composer.updateRememberedValue(hostValue)
                }
                val messageHost = hostValue as MessageHostState
                var permissionValue = GroupOutlines.restartGroup(composer, false, 1849434622)
                if (permissionValue === empty) {
                    // Compared with 0, the platform's granted code. The initial value is computed
                    // only when the slot is still empty.
                    permissionValue = RuntimeHelpers.mutableStateOf(ContextChecks.checkSelfPermission(context, "android.permission.CAMERA") == 0)
                    composer.updateRememberedValue(permissionValue)
                }
                val hasCameraPermission = permissionValue as MutableState
                composer.endGroup(false)
                val contract = ActivityContract(3)
                composer.startReplaceGroup(5004770)
                var resultValue = composer.rememberedValue()
                if (resultValue === empty) {
                    resultValue = PermissionResultLambda(hasCameraPermission, 18)
                    composer.updateRememberedValue(resultValue)
                }
                val onResult = resultValue as (Any?) -> Unit
                composer.endGroup(false)
                val launcher = LauncherHelpers.rememberLauncher(contract, onResult, composer, 48)
                composer.startReplaceGroup(1849434622)
                var loadingValue = composer.rememberedValue()
                if (loadingValue === empty) {
                    loadingValue = RuntimeHelpers.mutableStateOf(false)
                    composer.updateRememberedValue(loadingValue)
                }
                val isLoading = loadingValue as MutableState
                var scannedValue = GroupOutlines.restartGroup(composer, false, 1849434622)
                if (scannedValue === empty) {
                    scannedValue = RuntimeHelpers.mutableStateOf(false)
                    composer.updateRememberedValue(scannedValue)
                }
                val codeScanned = scannedValue as MutableState
                // Ask for the camera permission while it is not granted
                if (!(Outlined.endAndReadInGroup(composer, false, -1647451939, hasCameraPermission) as Boolean)) {
                    val effectKey = true
                    composer.startReplaceGroup(5004770)
                    val launcherChanged = composer.changedInstance(launcher)
                    var requestValue = composer.rememberedValue()
                    if (launcherChanged || requestValue === empty) {
                        requestValue = RequestPermissionEffect(launcher, null)
                        composer.updateRememberedValue(requestValue)
                    }
                    val requestEffect = requestValue as (Any?, Any?) -> Any?
                    composer.endGroup(false)
                    RuntimeHelpers.launchedEffect(requestEffect, composer, effectKey)
                }
                // The overlay is shown only while isLoading is true; the same MutableState is also
                // passed to ScanScreenContent.
                if (Outlined.endAndReadInGroup(composer, false, -1647447399, isLoading) as Boolean) {
                    ProgressViews.progressOverlay(null, false, null, null, composer, 6, 30)
                }
                composer.endGroup(false)
                ScreenScaffold.scaffold(
                    null, null, null, LambdaFactory.rememberLambda(1673412013, MessageHostContent(messageHost, 10), composer), null, 0, 0L, 0L, null,
                    LambdaFactory.rememberLambda(
                        1064129540,
                        ScanScreenContent(coroutineScope, authUserViewModel, navController, launcher, hasCameraPermission, codeScanned, isLoading, messageHost),
                        composer
                    ),
                    composer, 805309440, 503
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The restart lambda keeps the caller's changed together with both parameters.
                scope.block = ScreenRestartLambda(changed, authUserViewModel, navController)
            }
        }

        /**
         * Shows a dropdown over modifier with the theme surface colour behind it. Its toggle is a
         * remembered ExpandToggleLambda built from changeExpanded and the current expanded value.
         * ModeMenuContent receives listItems, modifier and onChangeCurrentMode for the menu body.
         */
        @JvmStatic
        fun modeSelector(
            modifier: Modifier, listItems: List<*>, expanded: Boolean, onChangeCurrentMode: (Any?) -> Unit,
            changeExpanded: (Boolean) -> Unit, composer: Composer, changed: Int
        ) {
            composer.startRestartGroup(-56112769)
            // modifier and changeExpanded are never checked. Mask 0x2493 against 9362 needs bits 1
            // and 13 to come from the caller's changed, plus the 16, 128 and 1024 bits from the
            // checks, with bit 0 clear.
            val dirty = changed or (if (composer.changedInstance(listItems)) 32 else 16) or (if (composer.changedBoolean(expanded)) 256 else 128) or
                (if (composer.changedInstance(onChangeCurrentMode)) 2048 else 1024)
            if ((dirty and 0x2493) == 9362 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val backgroundModifier = androidx.compose.foundation.a_2.b(
                    modifier, (composer.consume(ColorLocals.colorScheme) as ColorScheme).surface, Shapes.rectangle
                )
                composer.startReplaceGroup(-1633490746)
                // True exactly when expanded's slot holds only 256. Example: false turning true
                // gives 256 and a new lambda capturing true, while an unchanged value gives 128
                // and keeps the old lambda.
                val expandedChanged = if ((dirty and 0x380) == 256) 1 else 0
                var toggleValue = composer.rememberedValue()
                if (expandedChanged != 0 || toggleValue === ComposerConstants.empty) {
                    toggleValue = ExpandToggleLambda(9, changeExpanded, expanded)
                    composer.updateRememberedValue(toggleValue)
                }
                val onToggle = toggleValue as () -> Unit
                composer.endGroup(false)
                // Shifting right by 3 and masking with 0x70 moves expanded's slot from bits 7 to 9
                // down to bits 4 to 6, the dropdown's second parameter; 0xc00 fills a later slot
                // without a check.
                DropdownMenus.dropdown(
                    backgroundModifier, expanded, onToggle,
                    LambdaFactory.rememberLambda(-72862580, ModeMenuContent(listItems, modifier, onChangeCurrentMode, 17), composer),
                    composer, (dirty shr 3 and 0x70) or 0xc00
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = SelectorRestartLambda(modifier, listItems, expanded, onChangeCurrentMode, changeExpanded, changed)
            }
        }

        /**
         * Shows a dialog whose body is a styled message built in four segments. Plain segments use
         * the theme text colour, and the two link segments are underlined in the primary colour
         * with a URL annotation around their text. The content also gets the screen width in dp,
         * isShowDialog, a remembered coroutine scope and a UriOpener for the current context. The
         * close action is a remembered CloseDialogLambda.
         */
        @JvmStatic
        fun outdatedVersionDialog(isShowDialog: (Boolean) -> Unit, composer: Composer, changed: Int) {
            composer.startRestartGroup(-941358818)
            // The single parameter has no change check. Mask 0x13 against 18 needs bits 1 and 4
            // from the caller's changed and bit 0 clear.
            if ((changed and 0x13) == 18 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                var scopeValue = composer.rememberedValue()
                val empty = ComposerConstants.empty
                if (scopeValue === empty) {
                    scopeValue = RuntimeHelpers.rememberScope(composer)
                    composer.updateRememberedValue(scopeValue)
                }
                val coroutineScope = scopeValue as CoroutineScope
                val uriOpener = UriOpener(composer.consume(AndroidCompositionLocals_androidKt.b) as Context)
                val colorsLocal = ColorLocals.colorScheme
                val linkColor = (composer.consume(colorsLocal) as ColorScheme).primary
                val screenWidth = (composer.consume(AndroidCompositionLocals_androidKt.a) as Configuration).screenWidthDp.toFloat()
                composer.startReplaceGroup(1592288074)
                val builder = StyledTextBuilder()
                val introStyle = builder.pushStyle(
                    SpanStyle((composer.consume(colorsLocal) as ColorScheme).textColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534)
                )
                // Each pushStyle is popped in a finally block, so an exception from append cannot
                // leave a style open on the builder.
                try {
                    builder.append("\u0412\u044b \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u0435\u0442\u0435 \u0443\u0441\u0442\u0430\u0440\u0435\u0432\u0448\u0443\u044e \u0432\u0435\u0440\u0441\u0438\u044e \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f! \u0412 \u0441\u0442\u0430\u0440\u044b\u0445 \u0432\u0435\u0440\u0441\u0438\u044f\u0445 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f \u043c\u043e\u0433\u0443\u0442 \u043d\u0430\u0431\u043b\u044e\u0434\u0430\u0442\u044c\u0441\u044f \u043f\u0435\u0440\u0435\u0431\u043e\u0438 \u0432 \u0440\u0430\u0431\u043e\u0442\u0435. \u0414\u043b\u044f \u043e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u044f \u043d\u0430 \u043d\u043e\u0432\u0443\u044e \u0432\u0440\u0435\u0441\u0438\u044e \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f - \u043f\u0435\u0440\u0435\u0439\u0434\u0438\u0442\u0435 \u0432 ")
                } finally {
                    builder.pop(introStyle)
                }
                val underline = TextDecorations.underline
                val storeStyle = builder.pushStyle(
                    SpanStyle(linkColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, underline, null, 61438)
                )
                try {
                    // popLast closes the URL annotation opened just before it, inside the style's
                    // try, so the annotation covers only the link text.
                    builder.pushUrl("https://play.google.com/store/apps/details?id=org.example.viewer")
                    builder.append("Google Play")
                    builder.popLast()
                } finally {
                    builder.pop(storeStyle)
                }
                val middleStyle = builder.pushStyle(
                    SpanStyle((composer.consume(colorsLocal) as ColorScheme).textColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534)
                )
                try {
                    builder.append(" \u0438\u043b\u0438 \u0441\u043a\u0430\u0447\u0430\u0439\u0442\u0435 APK ")
                } finally {
                    builder.pop(middleStyle)
                }
                val channelStyle = builder.pushStyle(
                    SpanStyle(linkColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, underline, null, 61438)
                )
                try {
                    builder.pushUrl("https://t.me/example_channel")
                    builder.append("\u0441 \u043d\u0430\u0448\u0435\u0433\u043e \u0442\u0435\u043b\u0435\u0433\u0440\u0430\u043c \u043a\u0430\u043d\u0430\u043b\u0430")
                    builder.popLast()
                } finally {
                    builder.pop(channelStyle)
                }
                // The message is built inside a replace group and is not remembered, so it is
                // rebuilt on every run of the body.
                val message = builder.build()
                composer.endGroup(false)
                composer.startReplaceGroup(5004770)
                var closeValue = composer.rememberedValue()
                // The empty sentinel is the only condition for creating the lambda, so it is built
                // on first composition only.
                if (closeValue === empty) {
                    closeValue = CloseDialogLambda(17, isShowDialog)
                    composer.updateRememberedValue(closeValue)
                }
                val onClose = closeValue as () -> Unit
                composer.endGroup(false)
                Dialogs.dialog(
                    onClose, null,
                    LambdaFactory.rememberLambda(-954496601, UpdateDialogContent(screenWidth, message, isShowDialog, coroutineScope, uriOpener), composer),
                    composer, 384, 2
                )
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.block = PromptRestartLambda(changed, 3, isShowDialog)
            }
        }

        /**
         * Reads a serialized set of triggers. After the object stream header comes an int count,
         * then that many pairs of a UTF string parsed as a Uri and a boolean. Each pair becomes a
         * UriTrigger with the boolean first, and LinkedHashSet keeps stream order. Empty input
         * returns an empty set without opening a stream. Example: count 2 with (A, true) and (B,
         * false) yields two triggers in that order.
         */
        @JvmStatic
        fun readContentUriTriggers(bytes: ByteArray): LinkedHashSet<UriTrigger> {
            val triggers = LinkedHashSet<UriTrigger>()
            if (bytes.isNotEmpty()) {
                ByteArrayInputStream(bytes).use { stream ->
                    try {
                        ObjectInputStream(stream).use { input ->
                            val count = input.readInt()
                            for (index in 0 until count) {
                                val uri = Uri.parse(input.readUTF())
                                val readBoolean = input.readBoolean()
                                triggers.add(UriTrigger(readBoolean, uri))
                            }
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            return triggers
        }

        /**
         * Divides px by the density read from DensityLocals inside its own replace group. The Int
         * is promoted to Float, so fractions are kept: 300 px at density 2.0 gives 150, and 3 px
         * gives 1.5.
         */
        @JvmStatic
        fun pxToDp(px: Int, composer: Composer): Float {
            composer.startReplaceGroup(1362731960)
            val dp = px / (composer.consume(DensityLocals.density) as Density).density()
            composer.endGroup(false)
            return dp
        }
    }
}
