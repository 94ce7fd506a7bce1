/*
 * Watch request data; PlayerSourceLoader requires non-null episode and translation.
 */
package hub.actions

data class WatchInfoObj(
    val animeId: Long,
    val seconds: Int?,
    val episode: Int?,
    val episodesCount: Int?,
    val animeTitle: String?,
    val translation: String?,
    val season: Int?
)
