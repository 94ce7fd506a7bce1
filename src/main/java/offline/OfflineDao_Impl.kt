/*
 * Implements OfflineDao with hand-written SQL over Room's driver API. Writes run through
 * performSuspending on a writable connection inside a transaction, so a failure rolls back. getAll
 * is a flow that Room re-queries whenever offline_anime_table is written, including by these
 * writes. Upsert and update share bindEntity, so its twelve bindings must follow the column lists
 * of both statements.
 */
package offline

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.offline.OfflineAnimeEntity
import kotlinx.coroutines.flow.Flow

/**
 * OfflineDao over the offline database's connections, written the way Room generates it.
 */
class OfflineDao_Impl(private val __db: RoomDatabase) : OfflineDao {
    /**
     * Room's upsert runs the insert first and, when it fails on the unique key, runs the update
     * for the same entity.
     */
    private val __upsertAdapterOfOfflineAnimeEntity: EntityUpsertAdapter<OfflineAnimeEntity> = EntityUpsertAdapter(
        object : EntityInsertAdapter<OfflineAnimeEntity>() {
            // nullif(?, 0) stores a zero id as NULL, so the table supplies the id, while any other
            // id is inserted as given. Example: id 0 adds a new row; id 7 inserts row 7, or
            // updates it if row 7 already exists.
            override fun createQuery(): String =
                "INSERT INTO `offline_anime_table` (`id`,`animeId`,`animeTitle`,`srcUri`,`picture`,`episode`,`translation`,`downloadPercentage`,`status`,`uniqueDownloadManagerId`,`uniqueWorkManagerUUID`,`diskSize`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: OfflineAnimeEntity) {
                bindEntity(statement, entity)
            }
        },
        object : EntityDeleteOrUpdateAdapter<OfflineAnimeEntity>() {
            override fun createQuery(): String =
                "UPDATE `offline_anime_table` SET `id` = ?,`animeId` = ?,`animeTitle` = ?,`srcUri` = ?,`picture` = ?,`episode` = ?,`translation` = ?,`downloadPercentage` = ?,`status` = ?,`uniqueDownloadManagerId` = ?,`uniqueWorkManagerUUID` = ?,`diskSize` = ? WHERE `id` = ?"

            override fun bind(statement: SQLiteStatement, entity: OfflineAnimeEntity) {
                bindEntity(statement, entity)
                // Index 13 is the WHERE id and repeats index 1, so an upsert never changes the id
                // of the row it updates.
                statement.bindLong(13, entity.id.toLong())
            }
        }
    )

    private val __deleteAdapterOfOfflineAnimeEntity: EntityDeleteOrUpdateAdapter<OfflineAnimeEntity> =
        object : EntityDeleteOrUpdateAdapter<OfflineAnimeEntity>() {
            // Only the id is matched; an id with no row deletes nothing and raises no error.
            override fun createQuery(): String = "DELETE FROM `offline_anime_table` WHERE `id` = ?"

            override fun bind(statement: SQLiteStatement, entity: OfflineAnimeEntity) {
                statement.bindLong(1, entity.id.toLong())
            }
        }

    /**
     * Indices 1 to 12 follow the column order of both statements; Int fields are widened to long.
     */
    private fun bindEntity(statement: SQLiteStatement, entity: OfflineAnimeEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.animeId)
        statement.bindText(3, entity.animeTitle)
        statement.bindText(4, entity.srcUri)
        statement.bindText(5, entity.picture)
        statement.bindLong(6, entity.episode.toLong())
        statement.bindText(7, entity.translation)
        statement.bindLong(8, entity.downloadPercentage.toLong())
        statement.bindText(9, entity.status)
        statement.bindLong(10, entity.uniqueDownloadManagerId)
        statement.bindText(11, entity.uniqueWorkManagerUUID)
        statement.bindLong(12, entity.diskSize)
    }

    override fun getAll(): Flow<List<OfflineAnimeEntity>> {
        val _sql = "SELECT * FROM offline_anime_table"
        // false runs the query outside a transaction; the table name tells Room which writes
        // trigger a fresh list.
        return createFlow(__db, false, arrayOf("offline_anime_table")) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                // Columns are looked up by name, so SELECT * works in any column order; a missing
                // column throws.
                val _id = getColumnIndexOrThrow(_stmt, "id")
                val _animeId = getColumnIndexOrThrow(_stmt, "animeId")
                val _animeTitle = getColumnIndexOrThrow(_stmt, "animeTitle")
                val _srcUri = getColumnIndexOrThrow(_stmt, "srcUri")
                val _picture = getColumnIndexOrThrow(_stmt, "picture")
                val _episode = getColumnIndexOrThrow(_stmt, "episode")
                val _translation = getColumnIndexOrThrow(_stmt, "translation")
                val _downloadPercentage = getColumnIndexOrThrow(_stmt, "downloadPercentage")
                val _status = getColumnIndexOrThrow(_stmt, "status")
                val _uniqueDownloadManagerId = getColumnIndexOrThrow(_stmt, "uniqueDownloadManagerId")
                val _uniqueWorkManagerUUID = getColumnIndexOrThrow(_stmt, "uniqueWorkManagerUUID")
                val _diskSize = getColumnIndexOrThrow(_stmt, "diskSize")
                val _result = mutableListOf<OfflineAnimeEntity>()
                // Each step yields one row; an empty table gives an empty list.
                while (_stmt.step()) {
                    // Arguments follow the entity constructor's order; id, episode and
                    // downloadPercentage are read as long and narrowed to Int.
                    _result.add(
                        OfflineAnimeEntity(
                            _stmt.getLong(_id).toInt(),
                            _stmt.getLong(_animeId),
                            _stmt.getText(_animeTitle),
                            _stmt.getText(_srcUri),
                            _stmt.getText(_picture),
                            _stmt.getLong(_episode).toInt(),
                            _stmt.getText(_translation),
                            _stmt.getLong(_downloadPercentage).toInt(),
                            _stmt.getText(_status),
                            _stmt.getLong(_uniqueDownloadManagerId),
                            _stmt.getText(_uniqueWorkManagerUUID),
                            _stmt.getLong(_diskSize)
                        )
                    )
                }
                _result
            } finally {
                // Closing in finally frees the statement even when reading a row throws.
                _stmt.close()
            }
        }
    }

    override suspend fun upsert(anime: OfflineAnimeEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __upsertAdapterOfOfflineAnimeEntity.upsert(_connection, anime)
    }

    override suspend fun delete(anime: OfflineAnimeEntity): Unit = performSuspending(__db, false, true) { _connection ->
        __deleteAdapterOfOfflineAnimeEntity.handle(_connection, anime)
        // The affected row count from handle is dropped.
        Unit
    }

    override suspend fun clearAnimes() {
        val _sql = "DELETE FROM offline_anime_table"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                // One step executes the DELETE; with no WHERE it removes every row, and open
                // getAll flows then emit an empty list.
                _stmt.step()
                Unit
            } finally {
                _stmt.close()
            }
        }
    }
}
