/*
 * Wraps a possibly null list of GetComment with two required integers, pages and count; slot 0 of
 * the companion array holds the list serializer, built from GetCommentSerializer.
 */
package comments

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = GetCommentsWithPageInfoSerializer::class)
data class GetCommentsWithPageInfo(
    val content: List<GetComment>?,
    val pages: Int,
    val count: Int,
) {
    companion object {
        // element serializers created on first use, indexed like the descriptor's elements
        val __lazyCodec: Array<Lazy<KSerializer<List<GetComment>>>?> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(GetCommentSerializer) }, null, null,
        )
    }
}
