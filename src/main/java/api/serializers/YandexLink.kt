/*
 * Holds three non-null strings, which YandexLinkSerializer maps by hand.
 */
package api.serializers

import kotlinx.serialization.Serializable

@Serializable
data class YandexLink(val id: String, val yandexId: String, val yandexLogin: String) {
    override fun toString(): String = "YandexLink(id=$id, yandexId=$yandexId, yandexLogin=$yandexLogin)"
}
