/*
 * Acts as a two-argument function with one of two behaviours picked by mode. Mode 0, from the
 * two-argument constructor, renders the photo list with the given items and composer. Any other
 * mode, from the list-only constructor, searches a character sequence at or after a start index
 * for the earliest occurrence of any item string.
 */
package app.gallery.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.photos.PhotoList

class DelimitedRangeSearch private constructor(
    val mode: Int,
    val items: List<*>
) : (Any?, Any?) -> Any? {

    constructor(items: List<*>) : this(1, items)

    // The int argument only selects the photo list mode; its value is not used.
    constructor(items: List<*>, unused: Int) : this(0, items)

    override fun invoke(first: Any?, second: Any?): Any? {
        when (mode) {
            0 -> {
                PhotoList(items, first as Composer, updateChangedFlags(7))
                // Rendering yields no value, so Unit is returned.
                return Unit
            }
            else -> {
                val sequence = first as CharSequence
                val startIndex = second as Int

                // With several items, each index is scanned in turn, and at each index the first
                // listed item that matches wins. For example, items ["ab","a"] in "xab" from 0
                // give index 1 and length 2.
                val match: Pair<Int, String>? = if (items.size == 1) {
                    val single = items.single() as String
                    val index = sequence.indexOf(single, startIndex, ignoreCase = false)
                    if (index >= 0) index to single else null
                } else {
                    // A negative start becomes 0. A start past the end gives an empty range and so
                    // null.
                    val indices = startIndex.coerceAtLeast(0)..sequence.length
                    if (sequence is String) {
                        indices.firstNotNullOfOrNull { index ->
                            (items.firstOrNull { (it as String).regionMatches(0, sequence, index, it.length, false) } as String?)
                                ?.let { index to it }
                        }
                    } else {
                        indices.firstNotNullOfOrNull { index ->
                            (items.firstOrNull { (it as String).regionMatches(0, sequence, index, it.length, false) } as String?)
                                ?.let { index to it }
                        }
                    }
                }

                // Start index of the delimiter paired with its length
                return match?.let { it.first to it.second.length }
            }
        }
    }
}
