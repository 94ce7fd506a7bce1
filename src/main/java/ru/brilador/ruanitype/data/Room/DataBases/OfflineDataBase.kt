/*
 * Declares the offline episode database and its DAO accessor.
 */
package ru.brilador.ruanitype.data.Room.DataBases

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import offline.OfflineDao

/**
 * Downloaded episodes (offline_anime_table); Room builds OfflineDataBase_Impl for it.
 */
abstract class OfflineDataBase : RoomDatabase() {
    abstract fun offlineDao(): OfflineDao

    override fun clearAllTables() {
        // Deletes every row of the one table and leaves the schema; false says it has no foreign
        // keys.
        performClear(false, "offline_anime_table")
    }

    // Lets the open delegate start the invalidation tracker once the file is open.
    fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }
}
