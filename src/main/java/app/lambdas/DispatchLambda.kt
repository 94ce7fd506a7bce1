/*
 * Packs many unrelated one-argument callbacks into one function class that switches on kind. Kinds
 * 0 to 28 each have their own branch, and any other kind falls to a default. Each branch casts
 * both the argument and the captured object to the types it expects. So a kind paired with the
 * wrong captured value fails with ClassCastException only when invoke runs. Branches cover pointer
 * handling, scrolling and paging, alignment-line collection, teardown, semantics, drawing and
 * cache invalidation. Many branches mutate state held by the captured object.
 */
package app.lambdas

import android.os.CancellationSignal

import androidx.recyclerview.widget.RecyclerView

import channels.SignalChannel
import checks.Checks
import app.episodes.ui.OffsetDragLambda
import drawing.PaintScope
import geometry.SizePacked
import graphics.Canvas
import graphics.Matrix
import handles.DisposeAction
import handles.FloatProvider
import handles.ListenerRegistration
import handles.ObserverRegistration
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt
import layer.GraphicsLayer
import layout.AlignmentLine
import layout.LayoutCoordinates
import layout.LayoutOwners
import lazy.EpisodeList
import lazy.ItemContentTypes
import lazy.LayoutSnapshot
import node.AlignmentLinesCollector
import node.AlignmentLinesOwner
import observers.ObserverIterator
import observers.ObserverList
import pager.PagerScrollHandler
import platform.FrameScheduler
import platform.LayerDrawer
import platform.SessionRegistry
import platform.ViewLayerHolder
import pointer.DrawScope
import pointer.PointerAwaiter
import pointer.PointerChanges
import requests.RequestHandler
import saveable.ValuePredicate
import selection.HandleInfo
import selection.HandleKeys
import selection.HandlePositionSource
import selection.SelectionAnchor
import semantics.RoleHolder
import semantics.SemanticsReceiver
import semantics.SemanticsSetters
import session.SessionEntry
import session.SessionEvent
import store.FailedState
import store.StoreConnection
import store.StoreRunner
import text.Action
import text.HandleKind
import text.ScrollerPosition
import units.Density
import variables.Variable
import watchers.VariableWatcher

class DispatchLambda : Lambda<Any?>, Function1<Any?, Any?> {
  /**
   * Selects the branch in invoke and is fixed at construction.
   */
  val kind: Int
  /**
   * The single object the chosen branch casts and acts on; it may be null only where that branch
   * allows it.
   */
  val captured: Any?

  constructor(handler: PagerScrollHandler, context: PagerDragContext) : super(1) {
    this.kind = 13
    this.captured = handler
  }

  /**
   * The caller must pair kind with a captured value of the exact type that branch casts to.
   */
  constructor(captured: Any?, kind: Int) : super(1) {
    this.kind = kind
    this.captured = captured
  }

  override fun invoke(p: Any?): Any? {
    when (kind) {
      0 -> {
        val drawScope = p as DrawScope
        (this.captured as Action).invoke()
        return Unit
      }
      1 -> {
        val drawScope = p as DrawScope
        // the upper 32 bits of the packed delta hold the horizontal component
        val f = Float.fromBits((PointerChanges.positionDelta(drawScope, false) shr 32).toInt())
        (this.captured as OffsetDragLambda).invoke(drawScope, f)
        // The change is consumed only after the callback has received the horizontal delta.
        drawScope.consume()
        return Unit
      }
      2 -> {
        val drawScope = p as DrawScope
        val holder = this.captured as PointerCallbackHolder
        // The handler's result must be a Boolean, or the cast throws.
        return (holder.handler as Function1<Any?, Any?>).invoke(drawScope) as Boolean
      }
      3 -> {
        val it = p as LayoutCoordinates
        val viewport = this.captured as ViewportNode
        val node = viewport.contentInView
        node.focusedCoordinates = it
        // A scroll is launched only while focus is being tracked, the focused bounds are known,
        // and they fall outside the container size.
        if (node.trackingFocus) {
          val bounds = node.focusedBounds()
          if (bounds != null) {
            if (!node.isVisible(bounds, node.containerSize)) {
              node.scrollPending = true
              node.launchScroll()
            }
          }
        }
        // Cleared on every call, so only the first call after tracking is turned on can trigger a
        // scroll.
        node.trackingFocus = false
        return Unit
      }
      4 -> {
        val it = (p as SizePacked).packedValue
        val mapper = this.captured as OffsetMapper
        // Maps the unpacked value using the mapper's scale and origin, then rewraps the packed
        // result.
        val mapped = OffsetMapper.mapOffset(mapper, mapper.scale, it, mapper.origin)
        return SizePacked(mapped)
      }
      5 -> {
        val it = (p as SizePacked).packedValue
        val tapHandler = this.captured as TapHandler
        tapHandler.onTap.invoke(SizePacked(it))
        // Reports the tap as handled in every case once onTap returns.
        return true
      }
      6 -> {
        val it = p as Throwable
        val awaiter = this.captured as PointerAwaiter
        val continuation = awaiter.continuation
        continuation?.cancel(it)
        // Clearing the field makes later calls skip the cancel, since the null-safe call does
        // nothing.
        awaiter.continuation = null
        return Unit
      }
      7 -> {
        val it = p as RecyclerView
        val pool = this.captured as RecyclerView.RecycledViewPool
        it.setRecycledViewPool(pool)
        return Unit
      }
      8 -> {
        // A fractional Number is truncated toward zero, so 2.9 selects index 2.
        val intIndex = (p as Number).toInt()
        val contentTypes = this.captured as ItemContentTypes
        val contentType = contentTypes.contentTypeAt(intIndex, contentTypes.itemSource)
        return contentType
      }
      9 -> {
        // The incoming value is negated here, and every return negates it back.
        val delta = -(p as Number).toFloat()
        val state = this.captured as EpisodeList
        // If the list cannot move in that direction, it returns -0.0f and nothing is consumed or
        // recorded.
        if ((delta < 0.0f && !state.canScrollBackward()) || (delta > 0.0f && !state.canScrollForward())) {
          return -0.0f
        }
        val absDelta = Math.abs(state.pendingScroll)
        // Pending scroll is expected to be under half a pixel on entry; otherwise an error is
        // reported but the method carries on.
        if (!(absDelta <= 0.5f)) {
          Checks.reportError("entered drag with non-zero pending scroll")
        }
        state.pendingScroll += delta
        if (Math.abs(state.pendingScroll) > 0.5f) {
          val pendingScroll = state.pendingScroll
          val intScroll = Math.round(pendingScroll)
          // Moves of at least half a pixel are rounded. For example, a pending value of -10.4
          // becomes a shift of -10.
          val prepend = !state.reversed
          var contentPrevious = (state.layoutState.value as LayoutSnapshot).shiftedBy(intScroll, prepend)
          // When a secondary layout exists, it must also accept the shift. If it cannot, the fast
          // path is abandoned and a full remeasure happens instead.
          if (contentPrevious != null) {
            val secondary = state.secondaryLayout
            if (secondary != null) {
              val contentNext = secondary.shiftedBy(intScroll, true)
              if (contentNext != null) {
                state.secondaryLayout = contentNext
              } else {
                contentPrevious = null
              }
            }
          }
          if (contentPrevious != null) {
            state.applyMeasureResult(contentPrevious, state.reversed, true)
            val unit = Unit
            // Writing Unit to the trigger requests a new measure pass alongside the applied
            // snapshot.
            state.remeasureTrigger.value = unit
            // The amount reported is how far pendingScroll changed while the shift was applied.
            state.notifyScrolled(pendingScroll - state.pendingScroll, contentPrevious)
          } else {
            state.remeasurement?.forceRemeasure()
            state.notifyScrolled(pendingScroll - state.pendingScroll, state.currentLayout())
          }
        }
        // If more than half a pixel is still pending, only part of the delta was used. For
        // example, with delta -10 and leftover -3, diff is -7 and 7 is returned, and the leftover
        // is dropped.
        if (!(Math.abs(state.pendingScroll) <= 0.5f)) {
          val diff = delta - state.pendingScroll
          state.pendingScroll = 0.0f
          return -diff
        }
        // The whole input was consumed, so the original value is returned.
        return -delta
      }
      10 -> {
        // The argument is ignored; this returns a new DisposeAction over the registration with tag
        // 0.
        val contentType = DisposeAction(this.captured as ListenerRegistration, 0)
        return contentType
      }
      11 -> {
        val contentType = DisposeAction(this.captured as ObserverRegistration, 2)
        return contentType
      }
      12 -> {
        val result = (this.captured as ValuePredicate?)?.test(p)
        // A null predicate, or a null test result, counts as true.
        val condition = result ?: true
        return condition
      }
      13 -> {
        val deltaScale = (p as Number).toFloat()
        val value = this.captured as PagerScrollHandler

        val pageSize = value.pagerState.pageSize()
        val pagerState = value.pagerState
        // A page size of zero gives zero steps and avoids division. For example, a delta of 240
        // with a page size of 100 gives 2.4, which rounds to 2 pages.
        val steps = (if (pageSize != 0) deltaScale / pagerState.pageSize() else 0.0f).roundToInt()
        val targetPage = pagerState.coercedPage(pagerState.currentPage() + steps)
        pagerState.scrollTarget.setPage(targetPage)
        return Unit
      }
      14 -> {
        val it = p as AlignmentLinesOwner

        // Unplaced owners add nothing; dirty alignment lines are recomputed by laying out children
        // before they are read.
        if (it.isPlaced()) {
          if (it.alignmentLines().dirty) {
            it.layoutChildren()
          }
          val collector = this.captured as AlignmentLinesCollector
          val entries = it.alignmentLines().linesMap.entries.iterator()
          while (entries.hasNext()) {
            val entry = entries.next() as Map.Entry<*, *>
            val index = (entry.value as Number).toInt()
            // Each line stored on the owner is added at the inner coordinator's position.
            AlignmentLinesCollector.addAlignmentLine(collector, entry.key as AlignmentLine, index, it.innerCoordinator())
          }
          // walk up the coordinator chain until the collector's own owner is reached
          var next = it.innerCoordinator().wrapped!!
          while (next != (collector.owner as AlignmentLinesOwner).innerCoordinator()) {
            for (key in collector.linesFor(next).keys) {
              val position = collector.positionOf(next, key)
              AlignmentLinesCollector.addAlignmentLine(collector, key, position, next)
            }
            // The !! throws if the chain ends before the collector owner's coordinator is reached.
            next = next.wrapped!!
          }
        }
        return Unit
      }
      15 -> {
        val it = p as Throwable?
        val runner = this.captured as StoreRunner
        // A failure is recorded only for a non-null cause. A null cause means normal completion.
        if (it != null) {
          runner.state.update(FailedState(it))
        }
        // The connection is closed only when isInitialized reports true, whether or not a failure
        // arrived.
        if (runner.connection.isInitialized()) {
          (runner.connection.value as StoreConnection).close()
        }
        return Unit
      }
      16 -> {
        val contentType = DisposeAction(this.captured as ViewLayerHolder, 3)
        return contentType
      }
      17 -> {
        val channel = this.captured as SignalChannel
        val requested = FrameScheduler.frameRequested
        // Only the call that flips the shared flag from false to true offers a signal. While the
        // flag stays true, later calls send nothing.
        val firstRequest = requested.compareAndSet(false, true)
        val unit = Unit
        if (firstRequest) {
          channel.offer(unit)
        }
        return unit
      }
      18 -> {
        val result = p as PaintScope
        val canvas = result.drawContext().canvas()

        val style = (this.captured as LayerDrawer).drawBlock
        // With no draw block set, nothing is drawn.
        if (style != null) {
          val layer = result.drawContext().graphicsLayer as GraphicsLayer
          style.invoke(canvas, layer)
        }
        return Unit
      }
      19 -> {
        val entry = p as SessionEntry
        val handler = entry.handler
        if (handler != null) {
          // The handler is released once and then nulled, so a repeated call does not release it
          // again.
          entry.release(handler)
          entry.handler = null
        }
        val registry = this.captured as SessionRegistry
        val sessions = registry.sessions
        val content = sessions.content
        val size = sessions.size
        // position of this entry in the registry, or -1 if absent
        var index = -1
        var i = 0
        while (i < size) {
          // Equality is used and the first match wins.
          if (content[i] == entry) {
            index = i
            break
          }
          i++
        }
        val remaining = registry.sessions
        if (index >= 0) {
          remaining.removeAt(index)
        }
        // onEmpty runs whenever the list ends up empty, even if this entry was not found in it.
        if (remaining.size == 0) {
          registry.onEmpty.invoke()
        }
        return Unit
      }
      20 -> {
        val it = p as Canvas
        val cb = this.captured as Function2<Any?, Any?, Any?>
        // The second callback argument is always null here.
        cb.invoke(it, null)
        return Unit
      }
      21 -> {
        val it = p as SemanticsReceiver
        val value = this.captured as HandlePositionSource

        val q = value.position()
        // Publishes a cursor handle at the source's current position with a middle anchor.
        val info = HandleInfo(HandleKind.Cursor, q, SelectionAnchor.Middle, true)
        val key = HandleKeys.handleInfo
        it.set(key, info)

        return Unit
      }
      22 -> {
        val it = p as Matrix
        val coordinates = this.captured as LayoutCoordinates
        // A detached node leaves the matrix unchanged.
        if (coordinates.isAttached()) {
          val owner = LayoutOwners.ownerOf(coordinates)
          owner.transformToScreen(coordinates, it.values)
        }
        return Unit
      }
      23 -> {
        val it = (p as Number).toFloat()
        val position = this.captured as ScrollerPosition
        val offset = position.offset
        val target = offset.read() + it
        val maximum = position.maximum
        val limit = maximum.read()
        // Clamps so the offset stays within 0 and the maximum. For example, offset 80, maximum 100
        // and input 30 give 20, and the offset ends at 100. Input -90 gives -80, and the offset
        // ends at 0.
        val clamped = if (target > limit) {
          maximum.read() - offset.read()
        } else if (target < 0.0f) {
          -offset.read()
        } else {
          it
        }
        val newValue = offset.read() + clamped
        offset.write(newValue)
        // Returns the amount actually applied, not the amount requested.
        return clamped
      }
      24 -> {
        val it = p as SessionEvent
        (this.captured as RequestHandler).handle(it)
        return Unit
      }
      25 -> {
        val it = p as Throwable?
        if (it != null) {
          (this.captured as CancellationSignal).cancel()
        }
        return Unit
      }
      26 -> {
        val it = p as SemanticsReceiver
        val style = this.captured as RoleHolder
        val role = style.role
        // Applies whatever role the holder currently holds.
        SemanticsSetters.applyRole(it, role)
        return Unit
      }
      27 -> {
        val it = p as MutableList<Any?>
        val style = this.captured as FloatProvider
        val value = style.invoke() as Float
        // Appends the provider's current value; the result must be a Float, or the cast throws.
        it.add(value)
        return true
      }
      28 -> {
        val it = p as Variable
        val style = this.captured as VariableWatcher
        val styleId = it.name()
        val styleSet = style.dependents[styleId] as Set<String>?
        val bundleList = styleSet?.toList()

        bundleList?.let { keys ->
          for (key in keys) {
            // Each dependent's cache entry is evicted before its observers run.
            style.cache.remove(key)
            val observers = style.observers[key] as ObserverList?
            if (observers != null) {
              val iterator = ObserverIterator(observers)
              while (iterator.hasNext()) {
                val recoveryHandler = iterator.next() as Function0<*>
                recoveryHandler.invoke()
              }
            }
          }
        }
        return Unit
      }
      else -> {
        // Any kind outside 0 to 28 lands here. The argument must be a Number but its value is not
        // used, so the result depends only on the captured density.
        p as Number
        val density = this.captured as Density
        return density.dpToPx(0x38)
      }
    }
  }
}
