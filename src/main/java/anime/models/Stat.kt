package anime.models

import kotlinx.serialization.Serializable

/**
 * Statistics with one value for each of the keys "1" to "10".
 */
@Serializable(with = StatSerializer::class)
data class Stat(
    val one: Int,
    val two: Int,
    val three: Int,
    val four: Int,
    val five: Int,
    val six: Int,
    val seven: Int,
    val eight: Int,
    val nine: Int,
    val ten: Int,
)
