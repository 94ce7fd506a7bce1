/*
 * Splits a value's text into lines and writes each one to a builder as "prefix: line" ended by
 * CRLF, so that any line-ending style comes out uniform.
 */
package textformat

abstract class LinePrefixer private constructor() {

    companion object {
        /**
         * `\r\n` is listed first, so that a CRLF pair is matched as one break rather than as two.
         */
        @JvmField
        val LINE_BREAK_PATTERN = Regex("\r\n|\r|\n")

        /**
         * Appends every line of [str]'s text to [sb] as "prefix: line" followed by CRLF.
         * A null [str] appends nothing.
         */
        @JvmStatic
        fun appendPrefixed(sb: StringBuilder, prefix: String, str: Any?) {
            if (str == null) return

            val text = str.toString()
            val matcher = LINE_BREAK_PATTERN.toPattern().matcher(text)
            // A text with no break becomes one line, and an empty string still gives one line,
            // "prefix: ". Tracing "a\r\nb\n": the loop adds "a", then "b", and the final substring
            // adds "", so three prefixed lines are appended.
            val lines = if (!matcher.find()) {
                listOf(text)
            } else {
                val ret = ArrayList<String>(10)
                var start = 0
                do {
                    ret.add(text.substring(start, matcher.start()))
                    start = matcher.end()
                } while (matcher.find())

                ret.add(text.substring(start))
                ret
            }

            for (line in lines) {
                sb.append("$prefix: $line\r\n")
            }
        }
    }

}
