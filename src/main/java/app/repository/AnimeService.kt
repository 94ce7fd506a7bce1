/*
 * Wraps the offline DAO so callers can observe the saved episodes as a flow and save or delete
 * one.
 */
package app.repository

import app.offline.OfflineAnimeEntity
import kotlinx.coroutines.flow.Flow
import offline.OfflineDao

/**
 * The downloaded episodes in offline_anime_table, read and removed through the offline DAO.
 */
class AnimeService(val anime: OfflineDao) {
    fun animeFlow(): Flow<List<OfflineAnimeEntity>> = anime.getAll()

    suspend fun deleteOfflineAnime(anime: OfflineAnimeEntity) {
        this.anime.delete(anime)
    }

    suspend fun save(anime: OfflineAnimeEntity) {
        // An upsert inserts a new record or replaces the one with the same primary key.
        this.anime.upsert(anime)
    }
}
