/*
 * Mutable pair of an animation wrapper and the packed size it started from. anim is compared with
 * equals and startSize with PackedSize.isSame.
 */
package app.ui.animation;

import geometry.PackedSize;

import motion.ItemWrapper;

public final class AnimData {
    /**
     * startSize is not final because SizeAnimationNode overwrites it with the animation's current
     * value before it relaunches the animation.
     */
    public long startSize;
    public final ItemWrapper anim;

    public AnimData(ItemWrapper anim, long startSize) {
        this.anim = anim;
        this.startSize = startSize;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AnimData) {
                AnimData animData = (AnimData) other;
                if (this.anim.equals(animData.anim) && PackedSize.isSame(this.startSize, animData.startSize)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 × anim hash + startSize hash.
        return Long.hashCode(this.startSize) + (this.anim.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "AnimData(anim=" + this.anim + ", startSize=" + PackedSize.format(this.startSize) + ")";
    }
}
