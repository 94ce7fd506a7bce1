/*
 * Calls the backend's folder endpoints, forming each URL by concatenating the configured domain
 * with a path that embeds ids directly. Every call except the statistics lookup sends the token as
 * a Bearer Authorization header. Read calls deserialize the response body into the expected type,
 * while the put and delete calls return the raw response for the caller to inspect.
 */
package app.api

import app.api.folders.GetCertainFolder
import app.api.folders.GetFolderStatistic
import app.api.folders.GetFoldersForAnime
import app.api.folders.GetUserFolders
import app.backend.ActualBackendDomain
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.put
import io.ktor.client.statement.HttpResponse

class FoldersService(private val config: ActualBackendDomain, private val client: HttpClient) {

    suspend fun getFoldersForAnime(animeId: Long, token: String): List<GetFoldersForAnime> {
        val response = client.get(config.domain + "folders/anime/$animeId") {
            header("Authorization", "Bearer $token")
        }
        return response.body()
    }

    suspend fun setFolderItems(token: String, itemId: Long, folderItemBody: String): HttpResponse {
        // folderItemBody becomes a path segment rather than a request body, so itemId 5 and value
        // x give folders/setitems/5/x.
        return client.put(config.domain + "folders/setitems/$itemId/$folderItemBody") {
            header("Authorization", "Bearer $token")
        }
    }

    suspend fun deleteFolderItem(token: String, itemId: Long, folderId: String): HttpResponse {
        return client.delete(config.domain + "folders/$folderId/items/$itemId") {
            header("Authorization", "Bearer $token")
        }
    }

    suspend fun getCertainFolder(page: Int, size: Int, token: String, folderId: String, sort: String): GetCertainFolder {
        val response = client.get(config.domain + "folders/$folderId/items") {
            header("Authorization", "Bearer $token")
            parameter("page", page)
            parameter("size", size)
            // Paging and ordering are passed through unchanged as query parameters, with no range
            // checks here.
            parameter("sort", sort)
        }
        return response.body()
    }

    suspend fun getFolderStatistic(ids: Long): List<GetFolderStatistic> {
        // No Authorization header is attached, so this lookup goes out without a token.
        val response = client.get(config.domain + "folders/statistics/$ids")
        return response.body()
    }

    suspend fun getUserFolders(token: String): List<GetUserFolders> {
        val response = client.get(config.domain + "folders/my") {
            header("Authorization", "Bearer $token")
        }
        return response.body()
    }
}
