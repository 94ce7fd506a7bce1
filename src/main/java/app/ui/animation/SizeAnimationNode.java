/*
 * Layout modifier node that animates its reported size toward the child's lookahead size. A
 * lookahead pass records the constraints and the child's size as anchorSize. A main pass measures
 * the child with the lookahead constraints when there are any, keeps an AnimData in snapshot
 * state, and launches a TransitionAwaitAction coroutine to retarget the animation when the anchor
 * moves. The reported size is the animation's current value clamped to the constraints. onReset
 * forgets the anchor and lookahead, and onDetach clears the animation state.
 */
package app.ui.animation;

import androidx.compose.animation.AnimationModifierKt;

import geometry.ConstraintsHelper;
import geometry.PackedSize;

import layout.MeasureResult;
import layout.MeasureScope;
import layout.Measurable;
import layout.Placeable;

import maps.EmptyMap;

import motion.ItemWrapper;
import motion.SpringAnimationSpec;
import motion.VectorConverters;

import runtime.RememberHelper;
import runtime.SnapshotState;

import scopes.CoroutineBuilders;

public final class SizeAnimationNode extends IntrinsicSizeNode {
    public final SnapshotState animState;
    /**
     * Becomes true once a lookahead pass has run. Only onReset clears it.
     */
    public boolean hasLookahead;
    public long anchorSize;
    public SpringAnimationSpec spec;
    public long lookaheadConstraints = ConstraintsHelper.create(0, 0, 15);

    public SizeAnimationNode(SpringAnimationSpec spec) {
        anchorSize = AnimationModifierKt.InvalidSize;
        this.spec = spec;
        // Holds the current AnimData. It is null before the first main pass and after detach.
        this.animState = RememberHelper.mutableStateOf((AnimData) null);
    }

    @Override
    public final void onReset() {
        anchorSize = AnimationModifierKt.InvalidSize;
        hasLookahead = false;
    }

    @Override
    public final void onDetach() {
        animState.setValue((AnimData) null);
    }

    @Override
    public final MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
        final Placeable placeable;
        if (scope.isLookingAhead()) {
            lookaheadConstraints = constraints;
            hasLookahead = true;
            placeable = measurable.measure(constraints);
        } else {
            // Once a lookahead has run, the main pass reuses the lookahead constraints, so the
            // child keeps its target size while this node animates its own.
            long childConstraints = hasLookahead ? lookaheadConstraints : constraints;
            placeable = measurable.measure(childConstraints);
        }

        long size = (long)placeable.width << 32 | placeable.height & 0xFFFFFFFFL;
        long lSize = size;
        if (scope.isLookingAhead()) {
            anchorSize = size;
        } else {
            // With no recorded anchor, the target falls back to the child's own measured size.
            long anchor = !PackedSize.isSame(anchorSize, AnimationModifierKt.InvalidSize) ? anchorSize : size;
            SnapshotState mutationdatastate = animState;
            AnimData animData = (AnimData) mutationdatastate.getValue();
            if (animData != null) {
                final ItemWrapper anim = animData.anim;
                // the animation has stopped away from the anchor
                boolean changed = false;
                if (!PackedSize.isSame(anchor, ((PackedSize) anim.getValue()).packedValue) && !((Boolean) anim.isRunning.getValue()).booleanValue()) {
                    changed = true;
                }
                // The animation is retargeted when its target differs from the anchor or when it
                // has stalled elsewhere. startSize records its current value before the coroutine
                // restarts it.
                if (!PackedSize.isSame(anchor, ((PackedSize) anim.targetValue.getValue()).packedValue) || changed) {
                    animData.startSize = ((PackedSize) anim.getValue()).packedValue;
                    CoroutineBuilders.launch(this.getCoroutineScope(), null, null, new TransitionAwaitAction(animData, anchor, this, null), 3);
                }
            } else {
                // On the first main pass, the animation starts at the anchor. The third
                // ItemWrapper argument packs width 1 and height 1.
                animData = new AnimData(new ItemWrapper(new PackedSize(anchor), VectorConverters.sizeConverter, new PackedSize((long) 1L << 32 | 1L & 0xFFFFFFFFL), 8), anchor);
            }

            // Stored on every main pass so that a newly created AnimData becomes visible in state.
            mutationdatastate.setValue(animData);
            long animatedSize = ((PackedSize) animData.anim.getValue()).packedValue;
            // The reported size is the animated value clamped to the constraints, not the child's
            // measured size.
            lSize = ConstraintsHelper.constrain(constraints, animatedSize);
        }

        int width = (int)(lSize >> 32);
        int height = (int)(lSize & 0xFFFFFFFFL);
        // PlacementBlock receives both the child's measured size and the reported width and
        // height.
        PlacementBlock placementBlock = new PlacementBlock(this, size, width, height, scope, placeable);
        return scope.layout(width, height, EmptyMap.INSTANCE, placementBlock);
    }
}
