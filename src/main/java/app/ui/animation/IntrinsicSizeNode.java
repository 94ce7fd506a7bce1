/*
 * Base layout modifier node whose four intrinsic measurements pass straight through to the wrapped
 * measurable. The methods are final, so subclasses that animate their size in measure still report
 * the child's unmodified intrinsic sizes.
 */
package app.ui.animation;

import layout.Measurable;

import modifier.ModifierNode;

import nodes.IntrinsicMeasureScope;
import nodes.LayoutModifierNode;

public abstract class IntrinsicSizeNode extends ModifierNode implements LayoutModifierNode {
    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope scope, Measurable measurable, int size) {
        return measurable.minIntrinsicWidth(size);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope scope, Measurable measurable, int size) {
        return measurable.minIntrinsicHeight(size);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, Measurable measurable, int size) {
        return measurable.maxIntrinsicWidth(size);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, Measurable measurable, int size) {
        return measurable.maxIntrinsicHeight(size);
    }
}
