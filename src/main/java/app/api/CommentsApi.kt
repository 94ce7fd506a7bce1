/*
 * Reads and posts comments against the configured backend domain. The three read methods send GET
 * requests with paging query parameters and deserialize the body into comment types, while
 * postComment sends a JSON body with a bearer token and returns the raw response for the caller to
 * check.
 */
package app.api

import app.backend.ActualBackendDomain
import comments.CommentPayload
import comments.GetComment
import comments.GetCommentsWithPageInfo
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

class CommentsApi(private val config: ActualBackendDomain, private val client: HttpClient) {
  // Child comments are always requested from the first page.
  suspend fun getChildComments(size: Int, id: String): List<GetComment> =
      client.get("${config.domain}comments/id/$id/children") {
        parameter("page", 0)
        parameter("size", size)
      }.body()

  suspend fun getCommentsByTarget(target: String, idx: Int, size: Int, full: Boolean): GetCommentsWithPageInfo =
      client
          .get("${config.domain}comments/target/$target") {
            parameter("page", idx)
            parameter("size", size)
            // The flag goes out as the literal text true or false under the "page-info" key.
            parameter("page-info",full)
          }
          .body()

  suspend fun getComment(id: String) =
      client.get("${config.domain}comments/id/$id") {}.body<GetComment>()

  suspend fun postComment(token : String, comment : CommentPayload) : HttpResponse =
    client.post("${config.domain}comments/") {
      // The caller passes the bare token and this line adds the "Bearer " prefix, so a token that
      // already carries it would be sent with the prefix twice.
      header(HttpHeaders.Authorization, "Bearer " + token)
      contentType(ContentType.Application.Json)
      setBody(comment)
    }
}
