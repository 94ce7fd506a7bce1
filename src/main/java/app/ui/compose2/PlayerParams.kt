/*
 * Joins prefix, number and suffix into a limit-row label, adding no separators of its own.
 */
package app.ui.compose2

/**
 * Text of one limit row: prefix, value and suffix, e.g. " - 4 комментариев в день".
 */
object PlayerParams {
    fun format(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
}
