/*
 * Draws a rounded-rectangle background behind a text range in an Android Layout. Each call builds
 * a RoundedRectBackground and passes it an eight-value corner radius array with each rectangle.
 * Kind 0 draws the start line, any full-width middle lines and the end line as separate
 * rectangles. Every other kind draws a single rectangle.
 */
package ui.text

import android.graphics.Canvas
import android.text.Layout
import app.drawing.RoundedRectBackground
import app.style.FillStyle
import app.style.StrokeStyle
import app.view.HostView
import navigation.NavigationHost

class ParagraphBackgroundRenderer(
    private val view: HostView,
    private val resolver: NavigationHost,
    private val kind: Int,
) : ParagraphSpanBase() {

    override fun drawBackground(
        canvas: Canvas,
        layout: Layout,
        startLine: Int,
        endLine: Int,
        startX: Int,
        endX: Int,
        fillStyle: FillStyle,
        strokeStyle: StrokeStyle,
    ) {
        when (kind) {
            0 -> {
                // Multi-line range: rounded corners on the start and end lines, none on middle lines
                val startDir = layout.getParagraphDirection(startLine)

                // In right-to-left paragraphs the start piece runs from startX to the line's left
                // edge; otherwise it runs to the right edge.
                val startRight = if (startDir == Layout.DIR_RIGHT_TO_LEFT) {
                    layout.getLineLeft(startLine).toInt()
                } else {
                    layout.getLineRight(startLine).toInt()
                }
                val sBottom = lineBottom(layout, startLine)
                val sTop = lineTop(layout, startLine)
                val rrb = RoundedRectBackground(
                    view.resources.displayMetrics,
                    fillStyle, strokeStyle, canvas, resolver,
                )
                // When radii is null, both arrays stay all zero and every piece has square
                // corners.
                val cornerRadii = rrb.radii

                // Start line: rounded left corners
                val radii = FloatArray(8)
                // Keeps the corner pairs at indices 0-1 and 6-7 and zeroes indices 2-5.
                cornerRadii?.let { r2 ->
                    radii[0] = r2[0]; radii[1] = r2[1]; radii[2] = 0f; radii[3] = 0f
                    radii[4] = 0f; radii[5] = 0f; radii[6] = r2[6]; radii[7] = r2[7]
                }
                rrb.drawRect(radii, startX.toFloat(), sTop.toFloat(), startRight.toFloat(), sBottom.toFloat())

                // Middle lines: full line width, no rounding
                for (l in startLine + 1 until endLine) {
                    val mTop = lineTop(layout, l)
                    val mBottom = lineBottom(layout, l)
                    val mLeft = layout.getLineLeft(l).toInt()
                    val mRight = layout.getLineRight(l).toInt()
                    rrb.drawRect(FloatArray(8), mLeft.toFloat(), mTop.toFloat(), mRight.toFloat(), mBottom.toFloat())
                }

                // End line: rounded right corners
                val endLeft = if (startDir == Layout.DIR_RIGHT_TO_LEFT) {
                    layout.getLineRight(endLine).toInt()
                } else {
                    layout.getLineLeft(endLine).toInt()
                }
                val eBottom = lineBottom(layout, endLine)
                val eTop = lineTop(layout, endLine)
                val endRadii = FloatArray(8)
                // Keeps indices 2-5 and zeroes the pairs at 0-1 and 6-7, the opposite of the start
                // line.
                cornerRadii?.let { r3 ->
                    endRadii[0] = 0f; endRadii[1] = 0f; endRadii[2] = r3[2]; endRadii[3] = r3[3]
                    endRadii[4] = r3[4]; endRadii[5] = r3[5]; endRadii[6] = 0f; endRadii[7] = 0f
                }
                rrb.drawRect(endRadii, endLeft.toFloat(), eTop.toFloat(), endX.toFloat(), eBottom.toFloat())
            }
            else -> {
                // Single line: one rect between the two offsets
                val left = lineTop(layout, startLine)
                val right = lineBottom(layout, startLine)
                // Ordering the offsets keeps the width positive when startX exceeds endX: startX
                // 120 and endX 40 give a rectangle from 40 to 120.
                val sideLeft = minOf(startX, endX)
                val sideRight = maxOf(startX, endX)
                val rrb = RoundedRectBackground(
                    view.resources.displayMetrics,
                    fillStyle, strokeStyle, canvas, resolver,
                )
                // This single rectangle uses the unmodified radii, so all four corners take their
                // configured rounding.
                rrb.drawRect(rrb.radii, sideLeft.toFloat(), left.toFloat(), sideRight.toFloat(), right.toFloat())
            }
        }
    }
}
