/*
 * Holds one episode record decoded by kotlinx.serialization, with each property bound to its JSON
 * key through @SerialName and the per-translation counts nested as AnimeEpisodesTranslation
 * entries. The data class keeps its generated equals, hashCode and copy, while toString is
 * overridden to print the wire key names.
 */
package api.models.episodes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.brilador.ruanitype.api.Models.EpisodesService.get.GetAnimeEpisodes")
data class AnimeEpisodes(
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
    val serialId: Int?,
    @SerialName("title")
    val title: String,
    @SerialName("description")
    val description: String,
    @SerialName("picture")
    val picture: String,
    @SerialName("editor_user_id")
    val editorUserId: String,
    @SerialName("last_thumb_index")
    val lastThumbIndex: Int,
    @SerialName("root_kind")
    val rootKind: String,
    @SerialName("duration")
    val duration: Int,
    @SerialName("translations")
    val translations: List<AnimeEpisodesTranslation>?
) {
    // Reports the fields under their wire names.
    override fun toString(): String =
        "GetAnimeEpisodes(ID=" + id + ", CreatedAt=" + createdAt + ", UpdatedAt=" + updatedAt +
            ", DeletedAt=" + deletedAt + ", number=" + number + ", season=" + season + ", anime_id=" + animeId +
            ", serial_id=" + serialId + ", title=" + title + ", description=" + description +
            ", picture=" + picture + ", editor_user_id=" + editorUserId + ", last_thumb_index=" + lastThumbIndex +
            ", root_kind=" + rootKind + ", duration=" + duration + ", translations=" + translations + ")"
}
