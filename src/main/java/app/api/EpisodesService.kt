/*
 * Wraps the backend's episode endpoints in suspend calls over an injected Ktor HttpClient,
 * building every URL by appending a relative path to config.domain. Most methods decode the
 * response body into api.models types. The saves-related calls and saveEpisode add a Bearer
 * Authorization header built from the caller's token, while episode lists, translations, popular
 * and last-released need none. getEpisodeSave and getSavesContinue return the body read as
 * HttpResponse instead of a model. The class holds no state between calls beyond its config and
 * client.
 */
package app.api

import api.models.episodes.AnimeEpisodes
import api.models.episodes.AnimeEpisodesTranslation
import api.models.episodes.GetEpisodesSaves
import api.models.episodes.GetEpisodesSavesHistory
import api.models.episodes.RecentReleasedEpisode
import api.models.requests.SaveEpisodeRequest
import app.backend.ActualBackendDomain
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * config.domain is joined to each path with no separator, so it needs a trailing slash: a domain
 * ending in "/" plus "episodes/last" gives a valid URL.
 */
class EpisodesService(
    val config: ActualBackendDomain,
    val httpClient: HttpClient
) {
    suspend fun getEpisodeSave(id: Int, token: String): HttpResponse {
        // Issues a DELETE, not a GET, to the save with this id, authorized by the bearer token.
        val res = httpClient.delete {
            url("${config.domain}episodes/saves/$id")
            header("Authorization", "Bearer $token")
        }
        return res.body<HttpResponse>()
    }

    suspend fun getEpisodes(
        id: Long, slug: String
    ): List<AnimeEpisodes> {
        val response = httpClient.get {
            // The slug comes before the numeric id in the path.
            url("${config.domain}episodes/$slug/$id")
        }

        return response.body<List<AnimeEpisodes>>()
    }

    suspend fun getTranslations(id: Long): List<AnimeEpisodesTranslation> {
        val response = httpClient.get {
            url("${config.domain}episodes/translations/anime/$id")
        }

        return response.body<List<AnimeEpisodesTranslation>>()
    }

    suspend fun getAnimeSaves(id: Long, token: String): List<GetEpisodesSaves> {
        return httpClient.get {
            url(
                "${config.domain}episodes/saves/anime/$id"
            )
            header("Authorization", "Bearer $token")
        }.body<List<GetEpisodesSaves>>()
    }

    suspend fun getSavesContinue(
        size: Int,
        token: String
    ): HttpResponse = httpClient.get {
        url("${config.domain}episodes/saves/continue")
        header("Authorization", "Bearer $token")
        // Page is fixed at 0, so only the first size entries are ever requested.
        parameter("page", 0)
        parameter("size", size)
    }.body<HttpResponse>()

    suspend fun getSavesHistory(token: String, page: Int, size: Int, stat: Boolean): GetEpisodesSavesHistory = httpClient.get {
        url("${config.domain}episodes/saves/history")
        parameter("page", page)
        parameter("size", size)
        // stat is sent as a query flag alongside the paging values.
        parameter("stat", stat)
        header("Authorization", "Bearer $token")
    }.body<GetEpisodesSavesHistory>()

    suspend fun getPopular(days: Int): List<Long> {
        return httpClient.get {
            url("${config.domain}episodes/saves/popular")
            parameter("days", days)
        }.body<List<Long>>()
    }

    suspend fun getLastReleased(
        page: Int,
        size: Int
    ): List<RecentReleasedEpisode> = httpClient.get {
        url("${config.domain}episodes/last")
        parameter("page", page)
        parameter("size", size)
    }.body<List<RecentReleasedEpisode>>()

    /**
     * The request body is serialized as JSON per the content type, and the reply is neither read
     * nor returned.
     */
    suspend fun saveEpisode(token: String, body: SaveEpisodeRequest) {
        httpClient.post {
            url("${config.domain}episodes/saves/save")
            header("Authorization", "Bearer $token")
            contentType(ContentType.Application.Json)
            setBody(body)
        }
    }
}
