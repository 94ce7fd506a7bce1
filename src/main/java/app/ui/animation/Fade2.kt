/*
 * Fade with alpha fixed at 0, whose equality, hash and text form vary only with animationSpec.
 */
package app.ui.animation

class Fade2(
    private val animationSpec: x.B_2<*>
) {
    override fun toString(): String {
        return "Fade(alpha=" + 0.0f + ", animationSpec=" + animationSpec + ')'
    }

    /**
     * Float.hashCode(0.0f) is 0, so the result equals animationSpec.hashCode().
     */
    override fun hashCode(): Int {
        return animationSpec.hashCode() +
                java.lang.Float.hashCode(0.0f) * 31.toInt()
    }

    override fun equals(other: Any?): Boolean {
        return if (this !== other) {
            other is Fade2 && 0.0f.compareTo(0.0f) == 0 &&
                    animationSpec == other.animationSpec
        } else {
            true
        }
    }
}
