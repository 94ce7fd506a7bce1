/*
 * Holds one recently released episode decoded by kotlinx.serialization, sharing most wire keys
 * with AnimeEpisodes but lacking editor_user_id and root_kind. It reuses AnimeEpisodesTranslation
 * for its translations list, and its toString prints the wire keys under the
 * GetRecentReleasedEpisode label.
 */
package api.models.episodes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike AnimeEpisodes, serial_id is non-nullable here, so a JSON null there fails decoding. With
 * no defaults, default Json settings require every key, and null is accepted only for the
 * timestamps and translations.
 */
@Serializable
@SerialName("ru.brilador.ruanitype.api.Models.EpisodesService.get.GetRecentReleasedEpisode")
data class RecentReleasedEpisode(
    @SerialName("ID")
    val id: Int,
    @SerialName("CreatedAt")
    val createdAt: String?,
    @SerialName("UpdatedAt")
    val updatedAt: String?,
    @SerialName("DeletedAt")
    val deletedAt: String?,
    @SerialName("number")
    val number: Int,
    @SerialName("season")
    val season: Int,
    @SerialName("anime_id")
    val animeId: Long,
    @SerialName("serial_id")
    val serialId: Int,
    @SerialName("title")
    val title: String,
    @SerialName("description")
    val description: String,
    @SerialName("picture")
    val picture: String,
    @SerialName("last_thumb_index")
    val lastThumbIndex: Int,
    @SerialName("duration")
    val duration: Int,
    @SerialName("translations")
    val translations: List<AnimeEpisodesTranslation>?
) {
    // Reports the fields under their wire names.
    override fun toString(): String =
        "GetRecentReleasedEpisode(ID=" + id + ", CreatedAt=" + createdAt + ", UpdatedAt=" + updatedAt +
            ", DeletedAt=" + deletedAt + ", number=" + number + ", season=" + season + ", anime_id=" + animeId +
            ", serial_id=" + serialId + ", title=" + title + ", description=" + description +
            ", picture=" + picture + ", last_thumb_index=" + lastThumbIndex + ", duration=" + duration +
            ", translations=" + translations + ")"
}
