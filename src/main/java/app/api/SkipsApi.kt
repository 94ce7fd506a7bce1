package app.api

import app.models.GetSkipsAnimeMoments
import app.backend.ActualBackendDomain
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.url

/**
 * Handles searching for OP/ED skip moments.
 */
class SkipsApi(private val config: ActualBackendDomain, private val client: HttpClient) {

    /**
     * Searches for OP/ED "skip" moments for a specific episode.
     *
     * @param idShikimori The ID of the anime.
     * @param episode The episode number.
     *
     * @return A list of [GetSkipsAnimeMoments] objects.
     */
    suspend fun findSkips(idShikimori: Long, episode: Int): List<GetSkipsAnimeMoments> {
        // No Authorization header is sent, so this is a plain GET with no token; an empty list is
        // a valid result.
        return client.request { url("${config.domain}skips/find/$idShikimori/$episode") }.body()
    }

}
