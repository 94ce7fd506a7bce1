/*
 * Carries one episode record nested inside a save and serialized by
 * GetEpisodesSavesEpisodeSerializer; the timestamps and the translations list may be null, while
 * all strings and numbers must be present.
 */
package api.models.episodes

import kotlinx.serialization.Serializable

@Serializable(with = GetEpisodesSavesEpisodeSerializer::class)
data class GetEpisodesSavesEpisode(
    val ID: Int,
    val CreatedAt: String?,
    val UpdatedAt: String?,
    val DeletedAt: String?,
    val number: Int,
    val season: Int,
    val anime_id: Int,
    val serial_id: Int,
    val title: String,
    val description: String,
    val picture: String,
    val last_thumb_index: Int,
    val duration: Int,
    val translations: List<GetEpisodesSavesTranslation>?,
)
