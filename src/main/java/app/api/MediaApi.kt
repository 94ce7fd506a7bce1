package app.api

import app.backend.ActualBackendDomain
import io.ktor.client.HttpClient
import io.ktor.client.request.forms.MultiPartFormDataContent
import io.ktor.client.request.forms.formData
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import java.io.File

/**
 * Handles media-related operations like file uploads.
 */
class MediaApi(private val config: ActualBackendDomain, private val client: HttpClient) {

    /**
     * Uploads a file to the backend.
     *
     * @param token Authentication token.
     * @param type The media type/category.
     * @param file The file to be uploaded.
     *
     * @return The backend response after the upload.
     */
    suspend fun uploadMedia(token: String, type: String, file: File): HttpResponse {
        return client.request {
            // The type is inserted into the path unescaped, so it must be a single path segment
            // with no slashes.
            url("${config.domain}media/a/upload/$type")
            method = HttpMethod.Post
            contentType(ContentType.MultiPart.FormData)
            header(HttpHeaders.Authorization, "Bearer $token")
            setBody(
                MultiPartFormDataContent(
                    formData {
                        // The whole file is read into memory before sending, so very large files
                        // are held entirely in memory; an unreadable file throws here, before any
                        // request is made.
                        append("upload", file.readBytes(), Headers.build {
                            // Every upload is labelled image/jpeg whatever the file's actual
                            // content or extension.
                            append(HttpHeaders.ContentType, "image/jpeg")
                            append(HttpHeaders.ContentDisposition, "filename=${file.name}")
                        })
                    }
                )
            )
        }
    }

}
