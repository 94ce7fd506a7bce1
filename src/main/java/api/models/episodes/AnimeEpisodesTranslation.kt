/*
 * Pairs a translation label with a count, decoded from the keys translation and count.
 */
package api.models.episodes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.brilador.ruanitype.api.Models.EpisodesService.get.GetAnimeEpisodesTranslation")
data class AnimeEpisodesTranslation(
    @SerialName("translation")
    val translation: String,
    @SerialName("count")
    val count: Int
) {
    /**
     * Its output appears whenever an episode's translations list is printed.
     */
    override fun toString(): String =
        "GetAnimeEpisodesTranslation(translation=" + translation + ", count=" + count + ")"
}
