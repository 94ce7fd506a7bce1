/*
 * Holds a static helper that turns a rating code into an age label; @JvmStatic lets Java callers
 * use it without INSTANCE.
 */
package app.ui.screens

object ScreenComposables {
    /**
     * The age label of a Shikimori rating code ("g", "pg", "pg_13", "r", "r_plus", "rx"); unknown
     * codes give "".
     */
    @JvmStatic
    fun toAgeRatingLabel(rating: String?): String = when (rating) {
        "g" -> "0+"
        "pg" -> "6+"
        "pg_13" -> "12+"
        "r" -> "16+"
        "r_plus", "rx" -> "18+"
        else -> ""
    }
}
