/*
 * Holds the outcome of a successful image load: the non-null painter to show and the ImageSuccess
 * it came from. Two results are equal only when both the painter and the success match, and the
 * hash mixes the same two values.
 */
package app.image

import androidx.compose.ui.graphics.painter.Painter
import app.request.ImageSuccess

internal class SuccessResult(
    private val painter: Painter,
    private val result: ImageSuccess
) : ImageResult {

    override fun getPainter(): Painter = painter

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessResult) return false

        if (painter != other.painter) return false
        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        // The painter is never null here, so its hash is used directly: 31 * painter hash +
        // success hash.
        var result1 = painter.hashCode()
        result1 = 31 * result1 + result.hashCode()
        return result1
    }

    override fun toString(): String {
        return "Success(painter=$painter, result=$result)"
    }
}
