/*
 * Serializable pair of key and value strings, encoded under a fixed serial name.
 */
package serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.brilador.ruanitype.api.Models.Errors.ErrorResponse")
data class ErrorResponse(val key: String, val value: String)
