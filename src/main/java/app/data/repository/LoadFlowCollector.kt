/*
 * When passed into a transaction run, returns whatever the tracker's findInvalidatedTables yields
 * for that transaction.
 */
package app.data.repository

import transactions.ActiveTransaction

class LoadFlowCollector(@JvmField val tracker: TableChangeTracker) : suspend (ActiveTransaction) -> Any? {

    override suspend fun invoke(transaction: ActiveTransaction): Any? {
        return tracker.findInvalidatedTables(transaction)
    }
}
