/*
 * Holds the outcome of a failed image load: the optional painter to show, plus the ImageError it
 * came from. Equality and hashing use both fields, so two results match only when painter and
 * error both match.
 */
package app.image

import androidx.compose.ui.graphics.painter.Painter
import app.request.ImageError

internal class ErrorResult(
    private val painter: Painter?,
    private val result: ImageError
) : ImageResult {

    override fun getPainter(): Painter? = painter

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResult) return false

        if (painter != other.painter) return false
        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        // A null painter adds 0, so with no painter the hash is just the error's hash: 31 * 0 + h
        // = h.
        var result1 = painter?.hashCode() ?: 0
        result1 = 31 * result1 + result.hashCode()
        return result1
    }

    override fun toString(): String {
        return "Error(painter=$painter, result=$result)"
    }
}
