/*
 * Declares the offline episode table's access: getAll streams the whole table, while the other
 * calls suspend while they write.
 */
package offline

import app.offline.OfflineAnimeEntity
import kotlinx.coroutines.flow.Flow

/**
 * Reads and writes the downloaded episodes in offline_anime_table.
 */
interface OfflineDao {
    fun getAll(): Flow<List<OfflineAnimeEntity>>

    suspend fun upsert(anime: OfflineAnimeEntity)

    suspend fun delete(anime: OfflineAnimeEntity)

    suspend fun clearAnimes()
}
