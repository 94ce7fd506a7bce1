/*
 * Supplies string values on demand: kind 0 yields a fresh random UUID string per call, and every
 * other kind yields null.
 */
package app.common

import java.util.UUID

class RandomUuidSupplier(private val kind: Int) : () -> String? {
    override fun invoke(): String? =
        when (kind) {
            0 -> UUID.randomUUID().toString()
            1 -> null
            else -> null
        }

    companion object {
        val RANDOM_UUID = RandomUuidSupplier(0)
        val EMPTY_FIRST = RandomUuidSupplier(1)
        val EMPTY_SECOND = RandomUuidSupplier(2)
    }
}
