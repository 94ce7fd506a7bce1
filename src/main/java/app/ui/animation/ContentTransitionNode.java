/*
 * Layout modifier node that animates a child's size, offsets and graphics layer while an
 * enter/exit transition runs. Each measure first keeps or clears a frozen alignment:
 * resolveAlignment supplies it once per transition, and it is dropped once the transition settles.
 * A lookahead pass records the child's size in lastSize. A visible main pass builds alpha, scale
 * and transform-origin values plus a size and two offset animations, all targeting that lookahead
 * size. A pass that is not visible places the child unchanged. onReset clears lastSize, so the
 * next pass targets the child's own measured size.
 */
package app.ui.animation;

import androidx.compose.animation.AnimationModifierKt;

import app.function.Action0;

import geometry.ConstraintsHelper;
import geometry.LayoutDirection;
import geometry.PackedOffset;
import geometry.PackedSize;

import lambdas.IndexedLambda;

import layout.MeasureResult;
import layout.MeasureScope;
import layout.Measurable;
import layout.Placeable;

import maps.EmptyMap;

import modifier.Alignment;
import modifier.Alignments;

import motion.AnimatedValue;
import motion.DeferredAnimation;
import motion.StateTransition;

import placing.PlaceBlock;

public final class ContentTransitionNode extends IntrinsicSizeNode {
    /**
     * Packed size from the last lookahead pass, with width in the high 32 bits and height in the
     * low 32. It holds InvalidSize until a lookahead runs, and again after onReset.
     */
    public long lastSize;
    /**
     * Alignment frozen for the running transition. It is null while settled and is resolved lazily
     * on the first measure of a new transition.
     */
    public Alignment alignment;
    /**
     * NodeSpecLambda tags 0 and 1 are passed as the spec for the size animation and for the extra
     * offset animation respectively.
     */
    public final NodeSpecLambda enterSpec;
    public final NodeSpecLambda exitSpec;
    /**
     * In measure, enterAnimation drives the size, exitAnimation a slide offset, and scaleAnimation
     * an offset added to the alignment offset. Any of them may be null, and then it contributes
     * nothing.
     */
    public DeferredAnimation enterAnimation;
    public DeferredAnimation exitAnimation;
    public DeferredAnimation scaleAnimation;
    public EnterTransition enterData;
    public ExitTransition exitData;
    public EnterExitAnimations animations;
    public StateTransition transition;
    /**
     * Queried on every main pass. When it returns false, the child is placed at its measured size
     * with no animation.
     */
    public Action0 visibleProvider;

    public ContentTransitionNode(StateTransition transition, DeferredAnimation enterAnimation, DeferredAnimation exitAnimation, DeferredAnimation scaleAnimation, EnterTransition enterData, ExitTransition exitData, Action0 visibleProvider, EnterExitAnimations animations) {
        this.lastSize = AnimationModifierKt.InvalidSize;
        this.transition = transition;
        this.enterAnimation = enterAnimation;
        this.exitAnimation = exitAnimation;
        this.scaleAnimation = scaleAnimation;
        this.enterData = enterData;
        this.exitData = exitData;
        this.visibleProvider = visibleProvider;
        this.animations = animations;

        ConstraintsHelper.create(0, 0, 15);
        this.enterSpec = new NodeSpecLambda(this, 0);
        this.exitSpec = new NodeSpecLambda(this, 1);
    }

    @Override
    public final void onReset() {
        this.lastSize = AnimationModifierKt.InvalidSize;
    }

    /**
     * Picks the size-change alignment of the side that is currently appearing, falling back to the other side.
     */
    public final Alignment resolveAlignment() {
        // The node counts as entering only when the segment runs from PreEnter to Visible. Any
        // other segment looks at the exit side first.
        boolean entering = this.transition.getSegment().isTransition(EnterExitState.PreEnter, EnterExitState.Visible);
        ChangeSize change;
        Alignment changeAlignment;
        if (entering) {
            change = this.enterData.data.changeSize;
            if (change != null) {
                changeAlignment = change.alignment;
                if (changeAlignment != null) {
                    return changeAlignment;
                }
            }

            // Fallback to the other side's ChangeSize alignment, which may itself be null.
            change = this.exitData.data.changeSize;
            if (change != null) {
                return change.alignment;
            } else {
                return null;
            }
        } else {
            change = this.exitData.data.changeSize;
            if (change != null) {
                changeAlignment = change.alignment;
                if (changeAlignment != null) {
                    return changeAlignment;
                }
            }

            // Fallback to the enter side when the exit side has no ChangeSize alignment.
            change = this.enterData.data.changeSize;
            if (change != null) {
                return change.alignment;
            } else {
                return null;
            }
        }
    }

    @Override
    public final MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
        // When the current state equals the target state, the transition has settled and the
        // alignment is dropped so the next transition resolves a fresh one. While a transition
        // runs, the first alignment it resolved is kept.
        if (this.transition.transitionState.getCurrentState() == this.transition.targetState.getValue()) {
            this.alignment = null;
        } else if (this.alignment == null) {
            Alignment resolved = this.resolveAlignment();
            if (resolved == null) {
                // When neither side supplies an alignment, Alignments.defaultAlignment is used, so
                // alignment is never null during a transition.
                resolved = Alignments.defaultAlignment;
            }

            this.alignment = resolved;
        }

        Placeable placeable;
        EmptyMap emptyMap = EmptyMap.INSTANCE;
        if (scope.isLookingAhead()) {
            placeable = measurable.measure(constraints);
            // Width goes into the high 32 bits and height into the low 32. For example, width 100
            // and height 40 give 100L << 32 | 40.
            this.lastSize = placeable.height & 4294967295L | (long) placeable.width << 32;
            return scope.layout(placeable.width, placeable.height, emptyMap, new PlaceBlock(placeable, 13));
        } else if (((Boolean) this.visibleProvider.invoke()).booleanValue()) {
            // Alpha, scale and transform-origin values come from the shared EnterExitAnimations.
            // Each one is null when its DeferredAnimation is absent.
            EnterExitAnimations current = this.animations;
            DeferredAnimation alphaAnim = current.alphaAnimation;
            EnterTransition enter = current.enter;
            ExitTransition exit = current.exit;
            AnimatedValue alphaValue;
            if (alphaAnim != null) {
                alphaValue = alphaAnim.animate(new TransitionSpecLambda(enter, exit, 0), new TransitionSpecLambda(enter, exit, 1));
            } else {
                alphaValue = null;
            }

            DeferredAnimation scaleAnim = current.scaleAnimation;
            AnimatedValue scaleValue;
            if (scaleAnim != null) {
                scaleValue = scaleAnim.animate(new TransitionSpecLambda(enter, exit, 2), new TransitionSpecLambda(enter, exit, 3));
            } else {
                scaleValue = null;
            }

            if (current.transition.transitionState.getCurrentState() == EnterExitState.PreEnter) {
                TransitionData exitTransitionData = exit.data;
            } else {
                TransitionData exitTransitionData = exit.data;
            }

            DeferredAnimation originAnim = current.originAnimation;
            AnimatedValue originValue;
            if (originAnim != null) {
                originValue = originAnim.animate(TransitionLambdas.transformOriginSpec, new IndexedLambda(null, enter, exit, 6));
            } else {
                originValue = null;
            }

            // Tag 5 bundles the three animated values, any of which may be null, into the block
            // that configures the graphics layer.
            IndexedLambda layerBlock = new IndexedLambda(alphaValue, scaleValue, originValue, 5);
            placeable = measurable.measure(constraints);
            long measuredSize = (long) placeable.width << 32 | placeable.height & 4294967295L;
            long targetSize;
            // The animations target the size recorded by lookahead when one exists, and otherwise
            // the size just measured.
            if (!PackedSize.isSame(this.lastSize, AnimationModifierKt.InvalidSize)) {
                targetSize = this.lastSize;
            } else {
                targetSize = measuredSize;
            }

            DeferredAnimation sizeAnim = this.enterAnimation;
            AnimatedValue sizeValue;
            if (sizeAnim != null) {
                SizeTargetLambda sizeTarget = new SizeTargetLambda(this, targetSize, 0);
                sizeValue = sizeAnim.animate(this.enterSpec, sizeTarget);
            } else {
                sizeValue = null;
            }

            // The displayed size is the animated size when there is one, else the measured size,
            // clamped to the incoming constraints in both cases.
            long currentSize = ConstraintsHelper.constrain(constraints, sizeValue != null ? ((PackedSize) sizeValue.getValue()).packedValue : measuredSize);

            DeferredAnimation slideAnim = this.exitAnimation;
            // A missing slide animation yields the zero offset 0L.
            long slideOffset = slideAnim != null ? ((PackedOffset) slideAnim.animate(TransitionLambdas.offsetSpec, new SizeTargetLambda(this, targetSize, 1)).getValue()).packedValue : 0L;

            DeferredAnimation extraAnim = this.scaleAnimation;
            long extraOffset;
            if (extraAnim != null) {
                SizeTargetLambda offsetTarget = new SizeTargetLambda(this, targetSize, 2);
                extraOffset = ((PackedOffset) extraAnim.animate(this.exitSpec, offsetTarget).getValue()).packedValue;
            } else {
                extraOffset = 0L;
            }

            Alignment currentAlignment = this.alignment;
            // The offset is the alignment of targetSize within currentSize, laid out left to
            // right, plus extraOffset. With no alignment, only extraOffset applies.
            long offset = PackedOffset.plus(currentAlignment != null ? currentAlignment.align(targetSize, currentSize, LayoutDirection.Ltr) : 0L, extraOffset);
            // The layout reports the animated size by unpacking the width from the high 32 bits
            // and the height from the low 32.
            return scope.layout((int) (currentSize >> 32), (int) (currentSize & 4294967295L), emptyMap, new LayerPlacementBlock(placeable, offset, slideOffset, layerBlock, 0));
        } else {
            // Not visible: the child is measured and placed at its own size.
            placeable = measurable.measure(constraints);
            return scope.layout(placeable.width, placeable.height, emptyMap, new PlaceBlock(placeable, 14));
        }
    }
}
