/*
 * Holds the same nine fields as GetComment, in the same order, but every one is non-nullable;
 * GetUserCommentsSerializer takes the tag-list serializer from companion index 6, the only
 * non-null slot.
 */
package comments

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = GetUserCommentsSerializer::class)
data class GetUserComments(
    val id: String,
    val createdAt: String,
    val updatedAt: String,
    val user_id: String,
    val text: String,
    val target: String,
    val tags: List<GetUserCommentTag>,
    val user: GetUserCommentsUser,
    val children_count: Int,
) {
    companion object {
        // element serializers created on first use, indexed like the descriptor's elements
        val __lazyCodec: Array<Lazy<KSerializer<List<GetUserCommentTag>>>?> = arrayOf(
            null, null, null, null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(GetUserCommentTagSerializer) }, null,
            null,
        )
    }
}
