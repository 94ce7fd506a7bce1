/*
 * Span that sets one Typeface on the paint for both drawing and measuring text.
 */
package text

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan(

    private val typeface: Typeface,

    private val mode: Int
) : MetricAffectingSpan() {

    override fun updateDrawState(ds: TextPaint) {
        when (mode) {
            0 -> ds.typeface = typeface
            else -> ds.typeface = this.typeface
        }
    }

    /**
     * Measuring with the same typeface used for drawing keeps laid-out widths equal to the drawn
     * glyph widths.
     */
    override fun updateMeasureState(paint: TextPaint) {
        when (mode) {
            0 -> paint.typeface = typeface
            else -> paint.typeface = this.typeface
        }
    }
}
