/*
 * Sends the three authentication requests to the backend: password login, requesting an email
 * code, and logging in with that code. Each posts its request object as JSON and returns the raw
 * HttpResponse, leaving status checks and body parsing to the caller.
 */
package app.api

import app.backend.ActualBackendDomain
import app.serial.PostAuthWithPasswordRequest
import app.serial.PostCodeRequest
import app.serial.PostEmailRequest
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType

class AuthApi(private val config: ActualBackendDomain, private val client: HttpClient) {
  suspend fun login(data: PostAuthWithPasswordRequest?): HttpResponse =
      client.post("${config.domain}app2/auth/login") {
        contentType(ContentType.Application.Json)
        setBody(data)
      }

  suspend fun sendEmailCode(data: PostEmailRequest?): HttpResponse =
      client.post("${config.domain}app2/auth/email/send") {
        contentType(ContentType.Application.Json)
        setBody(data)
      }

  suspend fun emailLogin(data: PostCodeRequest?): HttpResponse =
      client.post("${config.domain}app2/auth/email/login") {
        contentType(ContentType.Application.Json)
        setBody(data)
      }
}
