/*
 * Fetches video data for an anime: the episode list by id, and the playable sources for one
 * episode. Only the player lookup is guarded, while the episode-list call lets exceptions reach
 * the caller.
 */
package app.api

import app.backend.ActualBackendDomain
import app.videos.GetAnimeVideos
import app.videos.GetVideoForAnimePlayer
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter

class VideosService(private val config: ActualBackendDomain, private val client: HttpClient) {

    suspend fun getAnimeVideos(id: Long): List<GetAnimeVideos> {
        val response = client.get(config.domain + "videos/episodes/${id}")
        return response.body()
    }

    // Request errors are returned as a failed Result instead of being thrown.
    suspend fun getVideoForAnimePlayer(token: String, episode: Int, id: Long, translation: String, source: String): Result<List<GetVideoForAnimePlayer>> {
        try {
            // Id and episode form the path, so id 7 and episode 3 give videos/sources/7/3, while
            // translation and source go out as query parameters.
            val response = client.get(config.domain + "videos/sources/$id/$episode") {
                header("Authorization", "Bearer $token")
                parameter("translation", translation)
                parameter("source", source)
            }
            // The body is read inside the try, so decoding errors also end up as a failed Result.
            return Result.success(response.body<List<GetVideoForAnimePlayer>>())
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

}
