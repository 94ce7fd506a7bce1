/*
 * Two String extensions for display text: one strips square-bracket markup, the other maps a
 * status code to a label.
 */
package app.ui.screens

        /**
         * Null or empty input gives an empty string. For example "[[a]] b [c] ]" becomes "a b c ".
         */
        fun String?.stripBrackets(): String {
            if (this != null && length != 0) {
                // At each position the alternatives are tried in order, so [[...]] matches before
                // [...]. Group 1 is empty for the other forms, so group 2 or, for a lone bracket,
                // an empty string replaces the match.
                return Regex("\\[\\[([^\\]]*)\\]\\]|\\[([^\\]]*)\\]|\\[|\\]").replace(this) { match ->
                    // Keeps the text inside [[...]] or [...] and drops lone brackets.
                    match.groupValues[1].ifEmpty { match.groupValues[2] }
                }
            }
            return ""
        }

        /**
         * Maps a status code to its Russian label; any other code, including different letter
         * case, shows the unknown label.
         */
        fun String.statusLabel(): String =
            when (this) {
                "released" -> "Вышел"
                "ongoing" -> "Выходит"
                "anons" -> "Анонс"
                else -> "Неизвестно"
            }

