/*
 * Callback that, given a connection, hands the record to one of the owner's three adapters, chosen
 * by kind.
 */
package app.db.connection

import N3.a_2
import entity.DatabaseRecord

class ConnectionCallback(
    private val owner: LibraryFolderContent,
    private val callback: DatabaseRecord,
    private val kind: Int,
) : (a_2) -> Unit {
    override fun invoke(connection: a_2) {
        // 0 selects the update adapter, 1 the delete adapter, and any other value the insert
        // adapter.
        when (kind) {
            0 -> owner.updateAdapter.e(connection, callback)
            1 -> owner.deleteAdapter.e(connection, callback)
            else -> owner.insertAdapter.f(connection, callback)
        }
    }
}
