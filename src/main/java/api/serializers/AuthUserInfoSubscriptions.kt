/*
 * Three nullable strings for id, startDate and endDate, encoded by
 * AuthUserInfoSubscriptionsSerializer.
 */
package api.serializers

import kotlinx.serialization.Serializable

@Serializable(with = AuthUserInfoSubscriptionsSerializer::class)
data class AuthUserInfoSubscriptions(
    val id: String?,
    val startDate: String?,
    val endDate: String?,
)
