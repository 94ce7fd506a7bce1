/*
 * Serializable value type for one premium subscription option; each of its five fields is
 * nullable, and it is bound to an explicit serial name.
 */
package ru.brilador.subscriptions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.brilador.ruanitype.api.Models.SubscriptionsService.GetSubscriptionsPremium")
data class GetSubscriptionsPremium (
    val id: String?,
    val type: String?,
    val days: Int?,
    val price: Int?,
    val payDescription: String?
)
