/*
 * Growable list of Long values backed by a LongArray whose first size slots are live. The kind
 * field sets how add works: kind 0 keeps each value once, while other kinds append every value.
 * The contains and remove methods scan linearly, remove shifts later entries left, and get checks
 * its index against size.
 */
package app.util.collections

import kotlin.math.max

class LongList {
    var kind = 0
    var size = 0
    var elements = LongArray(0)

    // Kind 1 starts with room for 32 elements; other kinds start empty and grow on their first add.
    constructor(kind: Int, primitiveType: Byte) {
        this.kind = kind
        if (kind == 1) {
            this.elements = LongArray(32)
        }
    }

    constructor(size: Int) {
        kind = 1
        elements = LongArray(size)
    }

    // Kind 0 stores each value once; any other kind appends every value.
    fun add(index: Long) {
        when (kind) {
            0 -> {
                if (!this.contains(index)) {
                    val indexSize = this.size
                    var elements = this.elements
                    // Capacity grows to at least one more slot, doubling where possible: starting
                    // at 0 it becomes 1, then 2, then 4.
                    if (indexSize >= elements.size) {
                        elements =
                            elements.copyOf(max(indexSize + 1, this.elements.size * 2))
                        this.elements = elements
                    }
                    elements[indexSize] = index
                    if (indexSize >= this.size) {
                        this.size = indexSize + 1
                    }
                }
            }

            else -> {
                val indexSize = this.size
                val elements = this.elements
                if (indexSize == elements.size) {
                    this.elements = elements.copyOf(newSize = indexSize * 2)
                }
                this.elements[this.size++] = index
            }
        }
    }

    fun addAll(items: LongArray) {
        // New capacity is the larger of double the old capacity and the needed size: capacity 4,
        // size 3 and 6 new items give finalSize 9, which beats 8.
        val finalSize = this.size + items.size
        if (finalSize > this.elements.size) {
            this.elements = this.elements.copyOf(
                newSize = max(
                    this.elements.size * 2,
                    finalSize
                )
            )
        }
        items.copyInto(
            destination = this.elements,
            destinationOffset = this.size
        )
        this.size = finalSize
    }

    operator fun contains(element: Long): Boolean {
        // Only slots below size are checked, so values left past size after remove are not found.
        for (i in 0..<this.size) {
            if (this.elements[i] == element) return true
        }
        return false
    }

    operator fun get(index: Int): Long {
        if (index < 0 || index >= this.size) {
            throw IndexOutOfBoundsException("Invalid index ${index}, size is ${this.size}")
        }
        return this.elements[index]
    }

    /**
     * Only the first match is removed; later entries move left one place, and the old last slot
     * stays in the array past size.
     */
    fun remove(element: Long) {
        for (i in 0..<this.size) {
            if (element == this.elements[i]) {
                for (j in i..<this.size - 1) {
                    this.elements[j] = this.elements[j + 1]
                }
                this.size--
                return
            }
        }
    }
}
