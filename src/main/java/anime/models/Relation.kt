package anime.models

import kotlinx.serialization.Serializable

/**
 * Relation between two anime entries.
 *
 * @param ID            Record ID.
 * @param source_id     Source identifier.
 * @param title         Relation name.
 * @param to_anime_id   ID of the related anime entry.
 */
@Serializable(with = RelationSerializer::class)
data class Relation(
    val ID: Long,
    val source_id: String,
    val title: String,
    val to_anime_id: Long,
)
