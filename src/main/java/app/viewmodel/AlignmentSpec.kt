/*
 * Holds fixed Color values for the dark and light themes, plus an unspecified colour used before
 * one is chosen.
 */
package app.viewmodel

import androidx.compose.ui.graphics.Color

/**
 * Starting colours of the anime page: one for each night mode, and the one used before init picks.
 */
object AlignmentSpec {
    val darkThemeValue = Color.Black
    val lightThemeValue = Color.White
    val initialValue = Color.Unspecified
}
