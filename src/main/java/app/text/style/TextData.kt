/*
 * Bundles a text string with its font, weight, line height and color settings.
 */
package app.text.style

import typography.FontSizeUnit
import typography.FontWeightStyle

data class TextData(
    val text: String,
    val fontSize: Int,
    val fontSizeValue: Int,
    val fontSizeUnit: FontSizeUnit,
    val fontFamily: String?,
    val fontWeight: FontWeightStyle?,
    val fontWeightValue: Int?,
    val lineHeight: Int?,
    val textColor: Int
) {
    /**
     * Computed once from text when built, so copy() recomputes it for the new text.
     */
    val textLength = text.length
}
