/*
 * Compares values by their Comparable ordering, ascending or descending, with two shared instances
 * that reversed switches between.
 */
package app.util.sort

import java.util.Comparator

// sortOrder 0 compares in natural order, any other value in reverse order
class AscDescComparator(val sortOrder: Int) : Comparator<Any> {

    companion object {

        val ASCENDING = AscDescComparator(0)

        val DESCENDING = AscDescComparator(1)
    }

    override fun compare(o1: Any, o2: Any): Int = when (sortOrder) {
        // Throws ClassCastException if the first argument is not Comparable.
        0 -> (o1 as Comparable<Any>).compareTo(o2)

        else -> (o2 as Comparable<Any>).compareTo(o1)
    }

    /**
     * Returns a shared instance, so ASCENDING.reversed() is DESCENDING itself.
     */
    override fun reversed(): Comparator<Any> = when (sortOrder) {
        0 -> DESCENDING

        else -> ASCENDING
    }
}
