/*
 * Holds one searched user record, with a required id and ten nullable fields. It is bound to
 * SearchedUserSerializer, which takes the serializers for the two string-list fields from
 * lazySerializers by index.
 */
package api.serializers

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Encoding and decoding go through SearchedUserSerializer, whose element indices 0 to 10 follow
 * this constructor's parameter order.
 */
@Serializable(with = SearchedUserSerializer::class)
data class SearchedUser(
	val id: String,
	val createdDate: List<String>?,
	val username: String?,
	val avatar: String?,
	val status: String?,
	val emoji: String?,
	val exp: Int?,
	val level: Int?,
	val emailVerified: Boolean?,
	val su: Boolean?,
	val subscriptions: List<String>?) {
	companion object {
		// Element serializers by index, created on first use; null where a plain serializer is used
		@JvmField
		val lazySerializers = arrayOf(null, lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
			null, null, null, null, null, null, null, null,
			lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) })
	}
}
