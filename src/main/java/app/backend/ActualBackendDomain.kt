/*
 * Holds a single backend domain string as an immutable value type.
 */
package app.backend

data class ActualBackendDomain(
    val domain: String
)
