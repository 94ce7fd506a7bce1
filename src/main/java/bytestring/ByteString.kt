/*
 * Declares a comparable byte-string type that caches its hash code in a mutable field, together
 * with a shared table of lowercase hexadecimal digit characters.
 */
package bytestring

import java.util.Arrays

class ByteString : Comparable<ByteString> {

    // Cached hash code; 0 means not computed yet.
    @JvmField
    var hash: Int = 0

    override fun compareTo(other: ByteString): Int {
        if (other !== this) {
            throw NullPointerException()
        }
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        return if (other is ByteString) {
            throw NullPointerException()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        val h = hash
        if (h == 0) {
            val sum = Arrays.hashCode(null as ByteArray?)
            hash = sum
            return sum
        } else {
            return h
        }
    }

    override fun toString(): String {
        throw NullPointerException()
    }

    companion object {
        /**
         * Sixteen characters in which index n holds the lowercase hex digit for the value n, for
         * example index 10 gives 'a' and index 15 gives 'f'.
         */
        @JvmField
        val HEX_DIGITS = "0123456789abcdef".toCharArray()
    }
}
