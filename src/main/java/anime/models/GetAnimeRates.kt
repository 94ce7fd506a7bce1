/*
 * Holds an average score and its Stat breakdown, both required when decoded by
 * GetAnimeRatesSerializer.
 */
package anime.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Serializable(with = GetAnimeRatesSerializer::class)
data class GetAnimeRates(
    val avg: Float,
    val stat: Stat
) {
    constructor(seen: Int, avg: Float, stat: Stat?) : this(
        avg.also {
            // both elements are required; report missing ones before any field is read
            if (3 != (seen and 3)) {
                // 3 covers bits 0 and 1, for avg and stat. stat!! is reached only when bit 1 shows
                // stat was decoded.
                throwMissingFieldException(seen, 3, GetAnimeRatesSerializer.descriptor)
            }
        },
        stat!!
    )

    companion object
}
