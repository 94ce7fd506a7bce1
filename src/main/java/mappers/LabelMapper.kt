/*
 * Turns list items into display text, choosing the conversion once by kind.
 */
package mappers

import anime.models.Genre
import anime.models.Studio

/** The label joined into an info row: 3 a genre's name, 4 a studio's name. */
class LabelMapper(private val kind: Int) : (Any?) -> CharSequence {
    /**
     * Kinds 3 and 4 throw ClassCastException for any other item type.
     */
    override fun invoke(item: Any?): CharSequence = when (kind) {
        3 -> (item as Genre).name
        4 -> (item as Studio).name
        else -> item.toString()
    }
}
