/*
 * Holds one episode record whose JSON form is read and written by
 * GetEpisodesSavesHistoryEpisodeSerializer rather than a plugin-built serializer. The companion's
 * serializers array is indexed by element position, so the list serializer sits at index 13 to
 * line up with the translations element. That serializer reads slot 13 with !!, so the slot must
 * stay non-null.
 */
package api.models.episodes

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlin.LazyThreadSafetyMode

/**
 * Constructor parameter order must match the descriptor's element indexes 0 to 13, because the
 * serializer passes decoded values to the constructor by position.
 */
@Serializable(with = GetEpisodesSavesHistoryEpisodeSerializer::class)
data class GetEpisodesSavesHistoryEpisode(
    val ID: Int,
    val CreatedAt: String?,
    val UpdatedAt: String?,
    val DeletedAt: String?,
    val number: Int,
    val season: Int,
    val anime_id: Long,
    val serial_id: Long,
    val title: String,
    val description: String,
    val picture: String,
    val last_thumb_index: Int,
    val duration: Int,
    val translations: List<GetEpisodesSavesTranslation>?,
) {
    /**
     * Under LazyThreadSafetyMode.PUBLICATION, threads that race on first access may each build a
     * ListSerializer, but only the first stored result is kept and returned to all of them.
     */
    companion object {
        // Per-field serializers built on first use; only "translations" needs one
        internal val serializers: Array<Lazy<KSerializer<List<GetEpisodesSavesTranslation>>>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(GetEpisodesSavesTranslationSerializer) },
        )
    }
}
