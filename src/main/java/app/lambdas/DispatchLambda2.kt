/*
 * Runs one of thirty bodies chosen by kind, each reading its two captured values from p1 and p2
 * and the call argument. The bodies cover drag and scroll deltas, listener registration that
 * returns a DisposeAction, placement passes, input-session teardown, key handling, text clipping
 * and regex bookkeeping. Each call runs only the branch for kind, and the result is either Unit, a
 * Boolean, or an object built from the captured values.
 */
package app.lambdas

import android.content.Context
import android.view.Choreographer
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import animation.AnimatedFloat
import channels.ChannelResults
import channels.MessageChannel
import collection.ObjectVector
import composable.ComposableBlock
import connection.ConnectionHandle
import datastore.UpdateMessage
import editing.EditorView
import effects.DisposeAction
import effects.InsetsHolder
import focus.FocusController
import geometry.PackedOffset
import gestures.TouchDispatchState
import graphics.GraphicsScope
import holders.KeyedStateHolder
import java.util.concurrent.CancellationException
import keys.KeyEvents
import keys.KeyInput
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import layout.Placeable
import layout.PlacementScope
import lifecycle.LifecycleState
import mapping.ItemMapper
import platform.AdvancedComposeRectangle3
import platform.ConfigurationCallbacks
import platform.FrameTask
import platform.InputOwner
import platform.InputSession
import platform.SetContentLambda
import platform.SoftwareKeyboard
import platform.TextClipboard
import platform.TrimMemoryCallbacks
import platform.UiDispatcher
import platform.UiFrameClock
import platform.ViewTreeOwners
import pointer.DispatchState
import pointer.TouchFilter
import ranges.RangeUtils
import refs.WeakEntry
import regex.MatchedText
import runtime.ValueState
import saveable.SaveableHolder
import saveable.StateRegistry
import selection.CopyTask
import selection.Selection
import selection.SelectionManager
import selection.SelectionRegistry
import tasks.AnimateTask
import tasks.PlaceItemsLambda
import text.LayoutResult
import text.StyledText
import text.TextSpan
import textfield.DelegateLambda
import textfield.HandleState
import textfield.InlineContent
import textfield.PathShape
import textfield.TextDelegate
import textfield.TextFieldState
import textfield.TextFieldUtils
import units.PackedPosition
import updates.UpdateQueue
import viewcompat.ViewAnimations
import viewcompat.ViewInsets

/** One-argument lambda shared by many call sites; [kind] selects which body runs. */
class DispatchLambda2(
    val kind: Int,
    val p1: Any?,
    val p2: Any?,
) : Function1<Any?, Any?> {

    /**
     * Fixes kind 6, so the lambda raises maxExtent to the largest value measure returns across a
     * RecyclerView's children.
     */
    constructor(maxExtent: Ref.IntRef, measure: (RecyclerView.LayoutManager, View) -> Number) : this(6, maxExtent, measure)

    /**
     * Every branch casts p1, p2 and input to the types its kind expects, so pairing a kind with
     * other values fails with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> { ((p1 as RequestQueue).requests as ObjectVector<Any?>).remove(p2 as Request); Unit }
        // Negates the packed velocity when reverseDirection is set, then keeps the low 32 bits if
        // the orientation is vertical and the high 32 bits otherwise, and reads them as a Float
        // for onDrag.
        1 -> run { val v = (input as PackedVelocity).packedValue; val viewModel = p2 as AuthViewModel; val scaled = PackedOffset.times(if (viewModel.reverseDirection) -1f else 1f, v); (p1 as DragHandler).onDrag(Float.fromBits((if (viewModel.orientation == Orientation.Vertical) scaled and 0xffffffffL else scaled shr 32).toInt())); Unit }
        // The orientation only picks the last argument to copyWith, and the copied offset is
        // dispatched with 1 as the first argument.
        2 -> { val v = (input as PackedVelocity).packedValue; val d = p2 as DragController; (p1 as ScrollDispatcher).dispatch(1, if (d.orientation == Orientation.Horizontal) PackedOffset.copyWith(v, 0f, 1) else PackedOffset.copyWith(v, 0f, 2)); Unit }
        // Pending is read and reset to zero before the callback runs, so each accumulated delta is
        // handed on once, and a callback that adds more starts from zero.
        3 -> { val accumulator = p1 as DeltaAccumulator; val pending = accumulator.pending; accumulator.pending = 0f; (p2 as (Float) -> Any?).invoke(pending); Unit }
        // attachCount counts users: the insets listener, the attach-state listener and the
        // animation callback are installed only when the count is zero, and every call raises it
        // and returns a DisposeAction for the same holder and view.
        4 -> run { val view = p1 as InsetsHolder; val target = p2 as View; if (view.attachCount == 0) { val handler = view.insetsListener; ViewInsets.setInsetsListener(target, handler); if (target.isAttachedToWindow) { target.requestApplyInsets() }; target.addOnAttachStateChangeListener(handler); ViewAnimations.setAnimationCallback(target, handler) }; view.attachCount += 1; DisposeAction(0, view, target) }
        // Only ACTION_DOWN (actionMasked 0) records whether the filter accepted the gesture; later
        // events are still passed to the filter, but its answer is ignored.
        5 -> { val event = input as MotionEvent; val handler = p2 as TouchFilter; if (event.actionMasked == 0) { (p1 as TouchDispatchState).state = if (handler.onTouchEvent.invoke(event) as Boolean) DispatchState.Dispatching else DispatchState.NotDispatching } else { handler.onTouchEvent.invoke(event) }; Unit }
        // getChildAt runs before the layoutManager check, so a child with no layout manager is
        // skipped without looping forever. maxExtent keeps its starting value as a floor: from 0
        // with children measuring 40, 120 and 80 it ends at 120.
        6 -> { val rv = input as RecyclerView; var index = 0; while (index < rv.childCount) { val child = rv.getChildAt(index++) ?: throw IndexOutOfBoundsException(); val lm = rv.layoutManager ?: continue; val maxExtent = p1 as Ref.IntRef; maxExtent.element = maxOf(maxExtent.element, (p2 as (RecyclerView.LayoutManager, View) -> Number).invoke(lm, child).toInt()) }; Unit }
        // Builds a holder from the registry, the restored map and the saveable holder.
        7 -> { val restored = input as Map<*, *>; KeyedStateHolder(p1 as StateRegistry, restored, p2 as SaveableHolder) }
        // Removing the key from composedKeys comes first, and the returned DisposeAction keeps the
        // holder and the key.
        8 -> { val holder = p1 as KeyedStateHolder; holder.composedKeys.remove(p2); DisposeAction(1, holder, p2) }
        // Each call launches a separate coroutine that animates toward the given number converted
        // to Float.
        9 -> { val value = (input as Number).toFloat(); (p1 as CoroutineScope).launch(block = AnimateTask(p2 as AnimatedFloat, value, null) as suspend CoroutineScope.() -> Unit); Unit }
        // placementActive is true only while the items in the list are placed. The state value is
        // read afterwards and discarded.
        10 -> { val container = input as PlacementScope; val list = p2 as ArrayList<*>; val lambda = PlaceItemsLambda(list, 5); container.placementActive = true; lambda.invoke(container); container.placementActive = false; (p1 as ValueState<*>).value; Unit }
        // The close callback runs first, then the channel is closed with the throwable. Messages
        // still queued are drained until tryReceive yields nothing, and each one's ack fails with
        // the throwable, or with a CancellationException when the throwable is null.
        11 -> { val throwable = input as Throwable?; (p1 as CloseCallback).invoke(throwable); val store = p2 as UpdateQueue; (store.channel as MessageChannel).close(false, throwable); while (true) { val c = ChannelResults.valueOrNull((store.channel as MessageChannel).tryReceive()) ?: break; (c as UpdateMessage).ack.completeExceptionally(throwable ?: CancellationException("DataStore scope was cancelled before updateData could complete")) }; Unit }
        // Callbacks are registered on the application context, not on ctx itself, and the
        // DisposeAction keeps both values.
        12 -> { val ctx = p1 as Context; val callbacks = p2 as ConfigurationCallbacks; ctx.applicationContext.registerComponentCallbacks(callbacks); DisposeAction(2, ctx, callbacks) }
        // Same pattern as kind 12 with trim-memory callbacks, tagged 3 in the DisposeAction.
        13 -> run { val ctx = p1 as Context; val callbacks = p2 as TrimMemoryCallbacks; ctx.applicationContext.registerComponentCallbacks(callbacks); DisposeAction(3, ctx, callbacks) }
        // The session wraps the editor view and a lambda tied to the input owner.
        14 -> { val owner = p2 as InputOwner; val lambda = OwnerLambda(owner, 14); InputSession(p1 as EditorView, lambda) }
        // Under the session lock, the session is marked disposed and each request whose weak
        // reference and target both survive is released and cleared; the request list is then
        // emptied. The owner's shared state is reset after the lock is released.
        15 -> { val owner = p1 as InputSession; synchronized(owner.lock) { owner.disposed = true; val s = owner.requests; val items = s.content; val size = s.size; for (i in 0 until size) { val ref = (items[i] as WeakEntry<*>).get() as ConnectionHandle? ?: continue; val g = ref.target ?: continue; ref.release(g); ref.target = null }; owner.requests.clear() }; val shared = (p2 as InputOwner).sessionState; shared.current.set(null); shared.pending.cancel(); Unit }
        // Removal is done under the dispatcher's lock, the same lock that guards frameCallbacks.
        16 -> { val owner = p1 as UiDispatcher; val callback = p2 as FrameTask; synchronized(owner.lock) { owner.frameCallbacks.remove(callback) }; Unit }
        17 -> { ((p1 as UiFrameClock).choreographer as Choreographer).removeFrameCallback(p2 as FrameTask); Unit }
        // Disposed instances ignore the call. The first call only stores the content and adds the
        // observer. Later calls set the content at once, but only when the lifecycle is at least
        // CREATED.
        18 -> { val lifecycleOwner = input as ViewTreeOwners; val impl = p1 as AdvancedComposeRectangle3; if (!impl.disposed) { val lifecycle = lifecycleOwner.lifecycleOwner.lifecycle; val content = p2 as ComposableBlock; impl.lastContent = content; if (impl.addedLifecycle == null) { impl.addedLifecycle = lifecycle; lifecycle.addObserver(impl) } else if (lifecycle.currentState.compareTo(LifecycleState.CREATED) >= 0) { val setContent = SetContentLambda(impl, content, 1); val composable = ComposableBlock(-2000640158, setContent, true); impl.original.setContent(composable) } }; Unit }
        // Without a layout result the position is dropped, and the callback is not called.
        19 -> { val position = (input as PackedOffset).packedValue; val layoutResult = (p1 as ValueState<*>).value as LayoutResult?; if (layoutResult != null) { val offset = layoutResult.paragraphs.offsetForPosition(position); (p2 as (Any?) -> Any?).invoke(offset) }; Unit }
        // Returns true, marking the key as handled, only for the back key with event type 1 while
        // the handles are in selection state; the selection is cleared then.
        20 -> { val keyEvent = (input as KeyInput).nativeEvent; val state = p1 as TextFieldState; if (state.handleState() == HandleState.Selection && keyEvent.keyCode == KeyEvent.KEYCODE_BACK && KeyEvents.type(keyEvent) == 1) { (p2 as SelectionManager).deselect(null); true } else { false } }
        // When resolvePlacements returns null nothing is placed. A pair without a position
        // supplier is placed at packed position 0L.
        21 -> run { val container = input as PlacementScope; val provider = (p2 as InlineContent).measured as () -> Any?; val flat = TextFieldUtils.resolvePlacements(p1 as List<*>, provider); if (flat != null) { for (i in 0 until flat.size) { val pair = flat[i] as Pair<*, *>; val position = pair.second as (() -> Any?)?; PlacementScope.place(container, pair.first as Placeable, if (position != null) (position.invoke() as PackedPosition).packedValue else 0L) } }; Unit }
        // Only events that pass every device and source check are handled. Keys 19 to 22 move
        // focus and return what moveFocus returns, key 23 shows the keyboard and returns true, and
        // every other event returns false.
        22 -> run { val event = (input as KeyInput).nativeEvent; val dev = event.device; if (dev != null && dev.supportsSource(513) && !dev.isVirtual && KeyEvents.type(event) == 2 && event.source != 257) { val navController = p1 as FocusController; if (TextFieldUtils.isKey(19, event)) { navController.moveFocus(5) } else if (TextFieldUtils.isKey(20, event)) { navController.moveFocus(6) } else if (TextFieldUtils.isKey(21, event)) { navController.moveFocus(3) } else if (TextFieldUtils.isKey(22, event)) { navController.moveFocus(4) } else if (TextFieldUtils.isKey(23, event)) { ((p2 as TextFieldState).keyboard as SoftwareKeyboard?)?.show(); true } else false } else false }
        // The call argument is unused; every call yields a fresh DisposeAction with tag 4.
        23 -> { DisposeAction(4, p1, p2) }
        // The packed (left, top) offset has both sign bits flipped, which negates it before translating the path.
        24 -> run { val scope = input as GraphicsScope; val delegate = p1 as TextDelegate; val layoutResult = if (DelegateLambda(delegate, 2).invoke() as Boolean) delegate.layoutState.value as LayoutResult? else null; val span = if (layoutResult != null) TextDelegate.visibleSpan(p2 as TextSpan, layoutResult) else null; val path = if (layoutResult != null && span != null) { val start = span.start; val end = span.end; val g = layoutResult.pathForRange(start, end); val atStart = layoutResult.boundingBox(start); val last = end - 1; val atEnd = layoutResult.boundingBox(last); val paragraphs = layoutResult.paragraphs; val leftX = if (paragraphs.lineForOffset(start) == paragraphs.lineForOffset(last)) minOf(atEnd.left, atStart.left) else 0f; g.translate(((atStart.top.toRawBits().toLong() and 0xffffffffL) or (leftX.toRawBits().toLong() shl 32)) xor (Long.MIN_VALUE or 0x80000000L)); g } else null; if (path != null) { scope.setShape(PathShape(path)); scope.setClip(true) }; Unit }
        // Pairs from p1 use stored positions and are placed before those from p2, whose positions
        // come from suppliers or default to 0L. A null list is skipped.
        25 -> { val container = input as PlacementScope; run { val pairsA = p1 as ArrayList<*>?; if (pairsA != null) for (i in 0 until pairsA.size) { val pair = pairsA[i] as Pair<*, *>; PlacementScope.place(container, pair.first as Placeable, (pair.second as PackedPosition).packedValue) } }; run { val pairsA = p2 as ArrayList<*>?; if (pairsA != null) for (i in 0 until pairsA.size) { val pair = pairsA[i] as Pair<*, *>; val position = pair.second as (() -> Any?)?; PlacementScope.place(container, pair.first as Placeable, if (position != null) (position.invoke() as PackedPosition).packedValue else 0L) } }; Unit }
        // The -1 sentinel makes only the first match record its start. Every match overwrites p2
        // with one past its range's last element. Returning the empty string deletes each match.
        26 -> { val matcher = input as MatchedText; val ref = p1 as Ref.IntRef; if (ref.element == -1) { ref.element = RangeUtils.until(matcher.matcher.start(), matcher.matcher.end()).first }; val range = RangeUtils.until(matcher.matcher.start(), matcher.matcher.end()); val nextStart = range.last + 1; (p2 as Ref.IntRef).element = nextStart; "" }
        // The index must lie in the list's bounds, or the list access throws before the mapper
        // runs.
        27 -> { val index = (input as Number).toInt(); val list = p2 as List<*>; (p1 as ItemMapper).invoke(list[index]) }
        // UNDISPATCHED starts the copy on the calling thread and runs it until its first
        // suspension.
        28 -> run { val text = input as StyledText; (p1 as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED, block = CopyTask(p2 as TextClipboard, text, null) as suspend CoroutineScope.() -> Unit); Unit }
        else -> { val value = input as Selection; (p1 as SelectionRegistry).update(value); (p2 as (Selection) -> Any?).invoke(value); Unit }
    }
}
