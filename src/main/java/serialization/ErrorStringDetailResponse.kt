package serialization

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable error body with type, title, detail and instance strings, an Int status, and a
 * nullable list of polymorphically serialized properties.
 */
@Serializable
@SerialName("ru.brilador.ruanitype.api.Models.Errors.ErrorStringDetailResponse")
data class ErrorStringDetailResponse(
    val type: String,
    val title: String,
    val status: Int,
    val detail: String,
    val instance: String,
    val properties: List<@Polymorphic Any>?,
)
