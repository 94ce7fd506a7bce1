package app.text.style

import material.EnumOrdinals
import pools.ObjectPool

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.LineBackgroundSpan

import java.util.LinkedList
import kotlin.math.roundToInt

/**
 * A CharacterStyle that shifts the baseline of its text to align it vertically within each line it covers.
 * Implements `android.text.style.LineBackgroundSpan` to learn the bounds of those lines.
 */
class VerticalAlignSpan internal constructor(
    /**
     * Overrides the textSize of a paint; the original size is left when textSize is not positive.
     */
    private val textSize: Int,
    /**
     * The vertical alignment within the line.
     */
    internal val alignment: Int,
    /**
     * Gives the layout the span's text is drawn with.
     */
    internal val layoutRef: LayoutReference,
) : CharacterStyle(), LineBackgroundSpan {
    // A temp object to avoid allocation in updateDrawState().
    private val fontMetrics = Paint.FontMetricsInt()

    /**
     * Passes line bounds from [drawBackground] to [updateDrawState];
     * each entry packs (top, bottom) relative to the baseline into an [IntArray] of size 2.
     */
    private val lineQueue: LinkedList<IntArray> = LinkedList()

    /*
    Since CharacterStyle doesn't provide access to the current line,
    we have to implement `drawBackground` to know this information.
     */
    override fun drawBackground(
        c: Canvas, p: Paint, left: Int, right: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, lineNumber: Int
    ) {
        // pending is set by updateDrawState, so the first line background after text was drawn
        // starts a fresh queue.
        if (pending) {
            // A new drawing pass has started; drop entries left over from the previous one.
            lineQueue.clear()
        }
        pending = false

        // Span bounds can only be read from Spanned text; for other text no line is queued.
        if (text !is Spanned) return
        val spanStart = text.getSpanStart(this)
        // Only lines that overlap this span are queued.
        if (!(start < text.getSpanEnd(this) && spanStart < end))
            return
        val layout = layoutRef.get()
        val isLastLine = lineNumber == layout.lineCount - 1
        // The added line spacing is excluded from the bottom, except on the last line.
        val headerPadding = if (isLastLine) 0 else layout.spacingAdd.roundToInt()
        // Arrays come from the shared pool when one is free and are returned in updateDrawState
        // once read.
        val packed = pool.acquire() as IntArray? ?: IntArray(2)
        // Both values are offsets from the baseline: top is negative or zero, bottom positive, so
        // they apply to any line position.
        packed[0] = top - baseline
        packed[1] = bottom - baseline - headerPadding
        lineQueue.add(packed)
    }

    // Set once drawing of the text has started, so the next line background starts a fresh queue.
    private var pending = false

    /**
     * Consumes one queued line per call in FIFO order; with an empty queue the paint is left
     * unchanged.
     */
    override fun updateDrawState(ds: TextPaint) {
        pending = true
        if (lineQueue.isEmpty()) return
        val packed = lineQueue.remove()
        val top = packed[0]
        val bottom = packed[1]
        pool.release(packed)
        // Set before reading font metrics, because ascent and descent are measured at this size.
        if (textSize > 0) ds.textSize = textSize.toFloat() // Update 1st: if we change this, follows will be affected

        ds.getFontMetricsInt(fontMetrics)
        // Only ordinals 0, 1 and 3 shift the baseline; any other value leaves it as it is.
        when (EnumOrdinals.ordinal(alignment)) {
            0 /* top */ -> ds.baselineShift += top - fontMetrics.ascent
            // Example: top -30, bottom 10, ascent -20, descent 5 gives -10 - (-7) = -3; Int
            // division truncates toward zero.
            1 /* center */ -> ds.baselineShift += (top + bottom) / 2 - (fontMetrics.ascent + fontMetrics.descent) / 2
            3 /* bottom */ -> ds.baselineShift += bottom - fontMetrics.descent
        }
    }

    /**
     * The pool is shared by every instance of this span, so arrays move between spans.
     */
    companion object {
        // Recycles the arrays queued by drawBackground().
        private val pool = ObjectPool(16)
    }
}
