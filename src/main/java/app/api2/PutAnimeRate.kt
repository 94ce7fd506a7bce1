/*
 * Holds one anime rating record: an integer id, three nullable timestamp strings, a long anime id,
 * a nullable user id and an integer value. PutAnimeRateSerializer decodes the fields and then
 * builds the record through the secondary constructor, so input that lacks any field fails instead
 * of producing defaults.
 */
package app.api2

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = PutAnimeRateSerializer::class)
data class PutAnimeRate(
    val id: Int,
    val createdAt: String?,
    val updatedAt: String?,
    val deletedAt: String?,
    val animeId: Long,
    val userId: String?,
    val value: Int
) {
    /**
     * Used by the serializer; seen has bit i set once element i was decoded, so input without
     * "value" gives 0x3f and throws.
     */
    @OptIn(InternalSerializationApi::class)
    constructor(
        seen: Int,
        id: Int,
        createdAt: String?,
        updatedAt: String?,
        deletedAt: String?,
        animeId: Long,
        userId: String?,
        value: Int
    ) : this(id, createdAt, updatedAt, deletedAt, animeId, userId, value) {
        // All seven fields are required; each bit of seen marks one decoded field.
        if (127 != (seen and 0x7f)) {
            throwMissingFieldException(seen, 127, PutAnimeRateSerializer.descriptor)
        }
    }

    /**
     * Labels fields with their serial names (ID, anime_id, user_id) rather than the property
     * names.
     */
    override fun toString(): String {
        return "PutAnimeRate(ID=$id, CreatedAt=$createdAt, UpdatedAt=$updatedAt, DeletedAt=$deletedAt, anime_id=$animeId, user_id=$userId, value=$value)"
    }

    companion object
}
