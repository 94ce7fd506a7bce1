/*
 * Holds a serializable error response of type, title, status, detail, instance and properties,
 * each of which may be null.
 */
package app.api.problem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.brilador.ruanitype.api.Models.AuthService.get.EmailAuthMessage")
data class EmailAuthMessage(
    val type: String?,
    val title: String?,
    val status: Int?,
    val detail: String?,
    val instance: String?,
    val properties: String?
)
