/*
 * Serializable error with an Int status code, an error string, and a message list whose elements
 * are serialized polymorphically.
 */
package serialization

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.brilador.ruanitype.api.Models.Errors.SendCommentError")
data class SendCommentError(
    val message: List<@Polymorphic Any>,
    val error: String,
    val statusCode: Int,
)
