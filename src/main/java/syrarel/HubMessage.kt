/*
 * Represents one hub message: a numeric ID, three timestamp strings, the hub key, the author's ID
 * and name, and the text. Wire names are set by @SerialName. HubMessageSerializer decodes the
 * eight fields, marks each one in a bit mask, and passes the mask to the secondary constructor,
 * which rejects the message unless all eight bits are set. DeletedAt is nullable but still
 * required, so it must appear even if its value is null.
 */
package syrarel

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Serializable(with = HubMessageSerializer::class)
public data class HubMessage(
    @SerialName("ID")
    public val id: Int,
    @SerialName("CreatedAt")
    public val createdAt: String,
    @SerialName("UpdatedAt")
    public val updatedAt: String,
    @SerialName("DeletedAt")
    public val deletedAt: String?,
    @SerialName("hub_key")
    public val hubKey: String,
    @SerialName("user_id")
    public val userId: String,
    @SerialName("user_name")
    public val userName: String,
    public val text: String,
) {
    /**
     * There is one bit per field in declaration order, from 0x1 for ID up to 0x80 for text, so
     * 0xff means all eight. If DeletedAt is left out entirely, the mask is 0xf7, and 0xf7 and 0xff
     * differs from 0xff, so construction throws.
     */
    public constructor(
        seenMask: Int,
        id: Int,
        createdAt: String,
        updatedAt: String,
        deletedAt: String?,
        hubKey: String,
        userId: String,
        userName: String,
        text: String,
    ) : this(id, createdAt, updatedAt, deletedAt, hubKey, userId, userName, text) {
        // Every field is required.
        if (0xff != (seenMask and 0xff)) {
            throwMissingFieldException(seenMask, 0xff, HubMessageSerializer.descriptor)
        }
    }

    /**
     * Prints the wire names of the fields instead of the Kotlin property names.
     */
    override fun toString(): String =
        "hubMessage(ID=$id, CreatedAt=$createdAt, UpdatedAt=$updatedAt, DeletedAt=$deletedAt, " +
            "hub_key=$hubKey, user_id=$userId, user_name=$userName, text=$text)"
}
