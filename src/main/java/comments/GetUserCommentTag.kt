/*
 * A tag with three required non-null strings: id, createdAt, value.
 */
package comments

import kotlinx.serialization.Serializable

@Serializable(with = GetUserCommentTagSerializer::class)
data class GetUserCommentTag(
    val id: String,
    val createdAt: String,
    val value: String,
)
