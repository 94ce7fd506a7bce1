/*
 * Polls a loaded list of skip moments once a second and mirrors the current episode's opening,
 * ending and spoiler into three trios of start, end and active states. For each type it takes the
 * first moment matching both the type label and the episode, scales its bounds, and marks it
 * active when the provider's current time lies inside them.
 */
package app.player.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import app.models.GetSkipsAnimeMoments
import app.model.EpisodeRouteArgs
import kotlinx.coroutines.delay

class SkipsStateUpdater(
    private val currentTimeProvider: () -> Long,
    private val handleState: State<HandleUiState<*>>,
    private val target: EpisodeRouteArgs,
    private val startA: MutableState<Float?>,
    private val endA: MutableState<Float?>,
    private val isActiveA: MutableState<Boolean>,
    private val startB: MutableState<Float?>,
    private val endB: MutableState<Float?>,
    private val isActiveB: MutableState<Boolean>,
    private val startC: MutableState<Float?>,
    private val endC: MutableState<Float?>,
    private val isActiveC: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // The loop never exits by itself and runs until the calling coroutine is cancelled.
        while (true) {
            // The states change only on success; while the list is loading or has failed, they
            // keep their last values.
            if (handleState.value is SuccessState<*>) {
                val episode = target.episode

                // The success data is cast unchecked to a list of moments, and only the first
                // match per type and episode is used.
                val openingMoment = (handleState.value as SuccessState<List<GetSkipsAnimeMoments>>).data
                    .firstOrNull { it.type == "Опенинг" && it.episode == episode }
                val endingMoment = (handleState.value as SuccessState<List<GetSkipsAnimeMoments>>).data
                    .firstOrNull { it.type == "Эндинг" && it.episode == episode }
                val spoilerMoment = (handleState.value as SuccessState<List<GetSkipsAnimeMoments>>).data
                    .firstOrNull { it.type == "Спойлер" && it.episode == episode }
                val provider = currentTimeProvider

                // Moment bounds are scaled by 1000 to match the time provider.
                openingMoment?.let {
                    // A missing start or end leaves that bound null and the flag false.
                    val start = it.start?.times(1000)?.toFloat()
                    val end = it.end?.times(1000)?.toFloat()
                    startA.value = start
                    endA.value = end
                    val currentTime = provider().toFloat()
                    // The range is inclusive at both ends. For example, start 90 and end 180
                    // become 90000 to 180000, so a time of 100000 is active. A start greater than
                    // its end gives an empty range, so the flag is false.
                    isActiveA.value = start != null && end != null && currentTime in start..end
                }
                // When no moment matches a type, its three states are not reset and keep whatever
                // they held before.
                endingMoment?.let {
                    val start = it.start?.times(1000)?.toFloat()
                    val end = it.end?.times(1000)?.toFloat()
                    startB.value = start
                    endB.value = end
                    val currentTime = provider().toFloat()
                    isActiveB.value = start != null && end != null && currentTime in start..end
                }
                spoilerMoment?.let {
                    val start = it.start?.times(1000)?.toFloat()
                    val end = it.end?.times(1000)?.toFloat()
                    startC.value = start
                    endC.value = end
                    val currentTime = provider().toFloat()
                    isActiveC.value = start != null && end != null && currentTime in start..end
                }
            }
            // A time change therefore shows in the active flags only at the next pass, up to one
            // second later.
            delay(1000L)
        }
    }
}
