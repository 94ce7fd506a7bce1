package app.api

import app.anime.source.AnimeReaction
import app.anime.source.ReactionRequest
import app.anime.source.GetVideosFromBrilaDorSource
import app.backend.ActualBackendDomain
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

/**
 * Handles Kodik-related video retrieval and user reactions.
 */
class KodikApi(private val config: ActualBackendDomain, private val client: HttpClient) {

    /**
     * Retrieves additional video sources for an episode.
     *
     * @param token Authentication token.
     * @param animeId The ID of the anime.
     * @param episode The episode number.
     * @param voice The translation filter.
     * @param alt Whether to request the alternative source.
     *
     * @return A [Result] with the list of video sources, or the exception on failure.
     */
    suspend fun getAdditionalVideos(
        token: String,
        animeId: Long,
        episode: Int,
        voice: String,
        alt: Boolean
    ): Result<List<GetVideosFromBrilaDorSource>> {
        return try {
            Result.success(
                client.request {
                    // The anime ID and episode are placed in the path, while the translation
                    // filter travels as a query parameter.
                    url("${config.domain}kodik/additional/$animeId/$episode")
                    header(HttpHeaders.Authorization, "Bearer $token")
                    parameter("translation", voice)
                    // The alt parameter is added only when true; when false it is left out
                    // entirely rather than sent as "false".
                    if (alt) parameter("alt", true)
                }.body<List<GetVideosFromBrilaDorSource>>()
            )
        } catch (e: Exception) {
            // Any exception, including a failed request or a body that will not decode as a list,
            // becomes a failure Result instead of propagating.
            Result.failure(e)
        }
    }

    /**
     * Retrieves the user's reaction for a specific episode.
     *
     * @param episode Episode number.
     * @param animeId The ID of the anime.
     * @param token Authentication token.
     *
     * @return The [AnimeReaction] response.
     */
    suspend fun getMyReaction(episode: Int, animeId: Long, token: String): AnimeReaction {
        // Unlike getAdditionalVideos, this call lets exceptions propagate, so callers must catch
        // them themselves.
        return client.request {
            url("${config.domain}kodik/reactions/my")
            header(HttpHeaders.Authorization, "Bearer $token")
            parameter("anime_id", animeId)
            parameter("episode", episode)
        }.body()
    }

    /**
     * Sends a user reaction for an episode.
     *
     * @param token Authentication token.
     * @param body The reaction request data.
     *
     * @return The [AnimeReaction] response.
     */
    suspend fun setReaction(token: String, body: ReactionRequest): AnimeReaction {
        return client.request {
            url("${config.domain}kodik/reactions")
            header(HttpHeaders.Authorization, "Bearer $token")
            // The body is sent as JSON, so the client needs a content-negotiation serializer for
            // ReactionRequest for setBody to work.
            contentType(ContentType.Application.Json)
            setBody(body)
            method = HttpMethod.Post
        }.body()
    }
}
