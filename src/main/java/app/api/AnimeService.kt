/*
 * Wraps the backend's anime endpoints in suspend functions over a shared Ktor HttpClient. Each
 * call builds its URL by appending a relative path to config.domain, adds query parameters or a
 * bearer token, and converts the response body to the function's return type. The calls need no
 * particular order and share no state beyond the injected config and client.
 */
package app.api

import app.backend.ActualBackendDomain
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.put
import io.ktor.client.statement.HttpResponse
import anime.models.GetAnimeInfo
import anime.models.GetAnimeRates
import anime.models.GetMyAnimeRate
import app.api2.PutAnimeRate

class AnimeService(
    private val config: ActualBackendDomain,
    private val httpClient: HttpClient
) {
    suspend fun getAnimeInfoByIds(ids: String): List<GetAnimeInfo> {
        // The path is appended with no separator, so config.domain must end in a slash; ids goes
        // out unchanged as one query value.
        val response: HttpResponse = httpClient.get(config.domain + "anime/ids") {
            parameter("ids", ids)
        }
        return response.body()
    }

    suspend fun getAnimeRates(id: Long): GetAnimeRates {
        val response: HttpResponse = httpClient.get(config.domain + "anime/rates/anime/$id")
        return response.body()
    }

    suspend fun getMyRateById(id: Int, token: String): List<Int> {
        // bearerAuth sends token as an Authorization: Bearer header, as every per-user rate call
        // here does.
        val response: HttpResponse = httpClient.get(config.domain + "anime/rates/my/rate/$id") {
            bearerAuth(token)
        }
        return response.body()
    }

    suspend fun getFilteredAnimes(
        size: Int, page: Int, scoreStart: String, status: String, kind: String
    ): HttpResponse {
        val response: HttpResponse = httpClient.get(config.domain + "anime/filter") {
            parameter("size", size)
            parameter("page", page)
            parameter("score_start", scoreStart)
            parameter("status", status)
            parameter("kind", kind)
        }
        return response.body()
    }

    suspend fun getMyAnimeRate(id: Long, token: String): GetMyAnimeRate {
        val response: HttpResponse = httpClient.get(config.domain + "anime/rates/my/$id") {
            bearerAuth(token)
        }
        return response.body()
    }

    suspend fun searchAnime(keyword: String): List<GetAnimeInfo> {
        val response: HttpResponse = httpClient.get(config.domain + "anime/search") {
            parameter("keyword", keyword)
        }
        return response.body()
    }

    /**
     * Reuses the anime/filter endpoint with page fixed at 0, so only the first page of up to size
     * results comes back, filtered by uhd and in_rotate instead of score, status and kind.
     */
    suspend fun getUhdFilteredAnimes(size: Int, uhd: Boolean, inRotate: Boolean): List<GetAnimeInfo> {
        val response: HttpResponse = httpClient.get(config.domain + "anime/filter") {
            parameter("size", size)
            parameter("page", 0)
            parameter("uhd", uhd)
            parameter("in_rotate", inRotate)
        }
        return response.body()
    }

    suspend fun getLegacyUhdAnimes(page: Int, size: Int): HttpResponse {
        val response: HttpResponse = httpClient.get(config.domain + "anime/legacy/uhd") {
            parameter("page", page)
            parameter("size", size)
        }
        return response.body()
    }

    suspend fun putAnimeRate(value: Int, id: Long, token: String): PutAnimeRate {
        // Both the anime id and the rating travel in the path, so id 42 and value 8 give
        // anime/rates/42/8; the request sets no body.
        val response: HttpResponse = httpClient.put(config.domain + "anime/rates/$id/$value") {
            bearerAuth(token)
        }
        return response.body()
    }
}
