package app.models

import kotlinx.serialization.Serializable

/**
 * One skippable moment of an episode ("Опенинг", "Эндинг" or "Спойлер"), from start to end in
 * seconds.
 */
@Serializable
data class GetSkipsAnimeMoments(
    val type: String,
    val episode: Int,
    val start: Double?,
    val end: Double?,
)
