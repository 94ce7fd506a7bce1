/*
 * Holds one comment with nine fields, all nullable except id and children_count;
 * GetCommentSerializer reads and writes it, taking the tag-list serializer from index 6 of the
 * companion's array.
 */
package comments

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = GetCommentSerializer::class)
data class GetComment(
    val id: String,
    val createdAt: String?,
    val updatedAt: String?,
    val user_id: String?,
    val text: String?,
    val target: String?,
    val tags: List<GetUserCommentTag>?,
    val user: GetUserCommentsUser?,
    val children_count: Int,
) {
    /**
     * Only slot 6, for tags, holds a value; the serializer dereferences it with !!, so moving tags
     * to another index means changing this array too.
     */
    companion object {
        // element serializers created on first use, indexed like the descriptor's elements
        val __lazyCodec: Array<Lazy<KSerializer<List<GetUserCommentTag>>>?> = arrayOf(
            null, null, null, null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(GetUserCommentTagSerializer) }, null,
            null,
        )
    }
}
