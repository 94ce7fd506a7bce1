package app.auth.response

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * A class representing the response data from the API when requesting tokens.
 *
 * @property type The type of tokens received.
 * @property accessToken The access token received from the API.
 * @property refreshToken The refresh token received from the API.
 */
@Serializable(with = GetTokensSerializer::class)
public data class GetTokens(
  /**
   * The type of tokens received.
   */
  public val type: String?,
  /**
   * The access token received from the API.
   */
  public val accessToken: String?,
  /**
   * The refresh token received from the API.
   */
  public val refreshToken: String?,
) {
  /**
   * Used by [GetTokensSerializer]; [seen0] holds one bit per decoded field and all three are required.
   */
  @OptIn(InternalSerializationApi::class)
  public constructor(
    seen0: Int,
    type: String?,
    accessToken: String?,
    refreshToken: String?,
  ) : this(type, accessToken, refreshToken) {
    // For example, seen0 = 5 means type and refreshToken were seen: 5 and 7 is 5, not 7, so this
    // throws and reports accessToken as missing.
    if (7 != (seen0 and 7)) {
      throwMissingFieldException(seen0, 7, GetTokensSerializer.descriptor)
    }
  }
}
