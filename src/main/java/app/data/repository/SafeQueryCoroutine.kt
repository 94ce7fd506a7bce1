/*
 * Runs the tracker's lookup through LoadFlowCollector in an IMMEDIATE transaction on the leased
 * connection and returns its result as a set; an SQLException yields an empty set instead of
 * propagating.
 */
package app.data.repository

import android.database.SQLException

class SafeQueryCoroutine(@JvmField val tracker: TableChangeTracker) : suspend (LeasedConnection) -> Any? {

    override suspend fun invoke(connection: LeasedConnection): Any? {
        // Nothing is checked while the connection is already inside a transaction.
        if (connection.isInTransaction()) {
            return emptySet<Any?>()
        }
        return try {
            connection.runInTransaction(TransactionMode.IMMEDIATE, LoadFlowCollector(tracker)) as Set<*>
        } catch (e: SQLException) {
            emptySet<Any?>()
        }
    }
}
