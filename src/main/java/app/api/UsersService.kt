/*
 * Wraps the backend's user endpoints (accounts, friends, showcases, settings and third-party login
 * or signup) as suspend functions over one shared Ktor HttpClient. Every URL is made by appending
 * a path straight onto apiConfig.domain, so the domain must end with a slash. Calls that need a
 * signed-in user send the token as a Bearer Authorization header, while auth calls send a JSON
 * body instead. Results are decoded into serializer types, returned as the raw HttpResponse for
 * callers to inspect, or dropped. Only the two constructor values are kept, so calls have no
 * required order.
 */
package app.api

import app.requests.GoogleAuthRequest
import app.requests.UpdateEmojiRequest
import app.requests.UpdateStatusRequest
import api.serializers.GetMyFriends
import api.serializers.GetPublicUserInfo
import api.serializers.GetFriendsRequestsReceived
import api.serializers.GetSearchedUsers
import api.serializers.GetUserSettings
import api.serializers.GetUserShowcase
import app.auth.response.GetTokens
import app.backend.ActualBackendDomain
import app.serial.PostAuthToken
import app.serial.PostReloadTokenByRefresh
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

/**
 * Decoding into types such as List<GetUserShowcase> and sending objects through setBody both rely
 * on the client having a content-negotiation serializer installed.
 */
class UsersService(
    val apiConfig: ActualBackendDomain,
    val httpClient: HttpClient
) {

    /**
     * Sends a PUT to the request's own path; body<HttpResponse>() hands back the response itself
     * so the caller can check the status.
     */
    suspend fun deleteFriendRequest(token: String, requestId: String)= httpClient.put("${apiConfig.domain}users/friends/requests/$requestId"){
        header(HttpHeaders.Authorization, "Bearer $token")
    }.body<HttpResponse>()

    /**
     * The sex code travels as a query parameter, for example ?sex=1, and not in a body.
     */
    suspend fun updateSex(sex: Int, token: String) = httpClient.put("${apiConfig.domain}app2/users/update/sex"){
        header(HttpHeaders.Authorization, "Bearer $token")
        parameter("sex", sex)
    }.body<HttpResponse>()

    /**
     * Sends no Authorization header, so any user's showcases can be read by id.
     */
    suspend fun getUserShowcase(userId: String): List<GetUserShowcase> =
        httpClient.get("${apiConfig.domain}users/showcases/$userId").body()

    /**
     * The new content goes in the query string, not the body, so it is URL-encoded by the client.
     */
    suspend fun editShowcaseContent(token: String, showcaseId: String, content: String) =
        httpClient.put("${apiConfig.domain}users/showcases/edit/content/$showcaseId") {
            header(HttpHeaders.Authorization, "Bearer $token")
            parameter("content", content)
        }.body<HttpResponse>()

    suspend fun deleteShowcase(token: String, showcaseId: String) =
        httpClient.delete("${apiConfig.domain}users/showcases/del/$showcaseId") {
            header(HttpHeaders.Authorization, "Bearer $token")
            // sends the literal string "null" as content
            parameter("content", "null")
        }.body<HttpResponse>()

    /**
     * Returns Unit because the response is never read, so the caller cannot see whether the change
     * succeeded; the Boolean becomes "true" or "false" in the query.
     */
    suspend fun updateSettings(token: String, key: String, value: Boolean) {
        httpClient.put("${apiConfig.domain}app2/users/settings") {
            header(HttpHeaders.Authorization, "Bearer $token")
            parameter("key", key)
            parameter("value", value)
        }
    }

    /**
     * Decodes the whole response as a list of key/value setting entries that match the keys
     * written by updateSettings.
     */
    suspend fun getUserSettings(token: String): List<GetUserSettings> = httpClient.get("${apiConfig.domain}app2/users/settings") {
        header(HttpHeaders.Authorization, "Bearer $token")
    }.body()

    /**
     * Returns the HttpResponse from put directly, without calling body, so the caller gets the
     * same kind of result as the other raw calls.
     */
    suspend fun changeEmojiPack(token: String, emojiPackName: String) =
        httpClient.put("${apiConfig.domain}users/change/emoji/pack") {
            header(HttpHeaders.Authorization, "Bearer $token")
            parameter("name", emojiPackName)
        }

    /**
     * Like updateSettings, the response is thrown away and the function returns Unit.
     */
    suspend fun deleteFriend(token: String, friendId: String) {
        httpClient.delete("${apiConfig.domain}users/friends/$friendId") {
            header(HttpHeaders.Authorization, "Bearer $token")
        }
    }

    /**
     * The purchase is a GET with no id, unlike buyShowcase, which PUTs a chosen showcaseId.
     */
    suspend fun buyAnimeShowcase(token: String) = httpClient.get("${apiConfig.domain}users/showcases/buy/anime") {
        header(HttpHeaders.Authorization, "Bearer $token")
    }.body<HttpResponse>()

    suspend fun getCurrentUser(token: String) = httpClient.get("${apiConfig.domain}users/me") {
        header(HttpHeaders.Authorization, "Bearer $token")
    }.body<HttpResponse>()

    suspend fun buyShowcase(token: String, showcaseId: String) = httpClient.put("${apiConfig.domain}users/showcases/buy/$showcaseId") {
        header(HttpHeaders.Authorization, "Bearer $token")
    }.body<HttpResponse>()

    /**
     * Paged by page and size, and decoded into a single GetMyFriends object rather than a list.
     */
    suspend fun getMyFriends(token: String, page: Int, size: Int): GetMyFriends =
        httpClient.get("${apiConfig.domain}users/friends/my") {
            header(HttpHeaders.Authorization, "Bearer $token")
            parameter("page", page)
            parameter("size", size)
        }.body()

    /**
     * Sent and received requests share the GetFriendsRequestsReceived element type and differ only
     * in the last path segment.
     */
    suspend fun getSentFriendRequests(token: String, page: Int, size: Int): List<GetFriendsRequestsReceived> =
        httpClient.get("${apiConfig.domain}users/friends/requests/sended") {
            header(HttpHeaders.Authorization, "Bearer $token")
            parameter("page", page)
            parameter("size", size)
        }.body()

    suspend fun getReceivedFriendRequests(token: String, page: Int, size: Int): List<GetFriendsRequestsReceived> =
        httpClient.get("${apiConfig.domain}users/friends/requests/received") {
            header(HttpHeaders.Authorization, "Bearer $token")
            parameter("page", page)
            parameter("size", size)
        }.body()

    /**
     * Reading the body as String returns the raw response text, with no JSON decoding.
     */
    suspend fun getFriendStatus(token: String, userId: String): String =
        httpClient.get("${apiConfig.domain}users/friends/status/$userId") {
            header(HttpHeaders.Authorization, "Bearer $token")
        }.body()

    /**
     * The search text becomes a path segment, not a query parameter, and no token is sent.
     */
    suspend fun searchUsers(query: String): GetSearchedUsers =
        httpClient.get("${apiConfig.domain}app2/users/search/$query").body()

    suspend fun getUserInfo(userId: String): GetPublicUserInfo =
        httpClient.get("${apiConfig.domain}users/info/$userId").body()

    /**
     * Login returns the raw response so the caller can branch on its status, while the matching
     * signup decodes GetTokens at once.
     */
    suspend fun yandexLogin(body: PostAuthToken) = httpClient.post("${apiConfig.domain}users/auth/yandex/login"){
        contentType(ContentType.Application.Json)
        setBody(body)
    }.body<HttpResponse>()

    suspend fun yandexSignup(body: PostAuthToken) = httpClient.post("${apiConfig.domain}users/auth/yandex/signup"){
        contentType(ContentType.Application.Json)
        setBody(body)
    }.body<GetTokens>()

    suspend fun googleLogin(body: GoogleAuthRequest) = httpClient.post("${apiConfig.domain}users/auth/google/login"){
        contentType(ContentType.Application.Json)
        setBody(body)
    }.body<HttpResponse>()

    suspend fun googleSignup(body: GoogleAuthRequest) = httpClient.post("${apiConfig.domain}users/auth/google/signup"){
        contentType(ContentType.Application.Json)
        setBody(body)
    }.body<GetTokens>()

    /**
     * refreshToken and checkAccess post the same PostReloadTokenByRefresh body and differ only in
     * path.
     */
    suspend fun refreshToken(body: PostReloadTokenByRefresh) = httpClient.post("${apiConfig.domain}users/auth/refresh"){
        contentType(ContentType.Application.Json)
        setBody(body)
    }.body<HttpResponse>()

    suspend fun checkAccess(body: PostReloadTokenByRefresh) = httpClient.post("${apiConfig.domain}users/auth/access"){
        contentType(ContentType.Application.Json)
        setBody(body)
    }.body<HttpResponse>()

    /**
     * Needs both the JSON content type for the body and the Bearer header, unlike the login calls,
     * which send no token.
     */
    suspend fun updateEmoji(token: String, body: UpdateEmojiRequest) = httpClient.post("${apiConfig.domain}app2/users/update/emoji"){
        contentType(ContentType.Application.Json)
        header(HttpHeaders.Authorization, "Bearer $token")
        setBody(body)
    }.body<HttpResponse>()

    suspend fun discordLogin(body: PostAuthToken) = httpClient.post("${apiConfig.domain}users/auth/discord/login"){
        contentType(ContentType.Application.Json)
        setBody(body)
    }.body<HttpResponse>()

    suspend fun discordSignup(body: PostAuthToken) = httpClient.post("${apiConfig.domain}users/auth/discord/signup"){
        contentType(ContentType.Application.Json)
        setBody(body)
    }.body<GetTokens>()

    suspend fun updateStatus(token: String, body: UpdateStatusRequest) = httpClient.post("${apiConfig.domain}app2/users/update/status"){
        contentType(ContentType.Application.Json)
        header(HttpHeaders.Authorization, "Bearer $token")
        setBody(body)
    }.body<HttpResponse>()
}
