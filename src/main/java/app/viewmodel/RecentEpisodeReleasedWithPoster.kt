/*
 * An immutable record of one released episode together with its poster and anime name, with
 * data-class equality and copy. Only the timestamps and translations may be null.
 */
package app.viewmodel

import api.models.episodes.AnimeEpisodesTranslation

data class RecentEpisodeReleasedWithPoster(
    val ID: Int,
    val CreatedAt: String?,
    val UpdatedAt: String?,
    val DeletedAt: String?,
    val number: Int,
    val season: Int,
    val anime_id: Long,
    val serial_id: Int,
    val title: String,
    val description: String,
    val picture: String,
    val last_thumb_index: Int,
    val duration: Int,
    val translations: List<AnimeEpisodesTranslation>?,
    val poster: String,
    val animeName: String,
)
