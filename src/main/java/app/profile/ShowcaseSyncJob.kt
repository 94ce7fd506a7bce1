/*
 * Sends the user's anime showcase ids to the friends view model once the showcase list has loaded.
 * Nothing happens unless showcaseState holds a HandleUiStateSuccess with at least one entry of
 * type "anime". Nothing is sent while any such entry has an empty value. The scope argument is not
 * used.
 */
package app.profile

import anime.models.GetAnimeInfo
import api.HandleUiStateSuccess
import coroutines.TaskScope
import runtime.MutableValueState
import showcase.ShowcaseType
import users.GetUserShowcase
import app.viewmodel.FriendsViewModel

class ShowcaseSyncJob(
    val showcaseRepository: FriendsViewModel,
    val showcaseState: MutableValueState,
    val animeState: MutableValueState
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        if (showcaseState.value is HandleUiStateSuccess) {
            val showcases = (showcaseState.value as HandleUiStateSuccess).data as Iterable<GetUserShowcase>
            val hasAnimeShowcase = showcases.any { it.type == "anime" }

            if (hasAnimeShowcase) {
                val animeShowcases = ((showcaseState.value as HandleUiStateSuccess).data as Iterable<GetUserShowcase>)
                    .filter { it.type == "anime" }
                // An anime entry without an id means the showcase is not ready yet
                if (animeShowcases.any { it.value == "" }) {
                    return
                }

                if (animeState.value is HandleUiStateSuccess) {
                    val animeIds = ((animeState.value as HandleUiStateSuccess).data as Iterable<GetAnimeInfo>)
                        .map { it.id }
                    // Entries here are matched by ShowcaseType's kind value rather than the
                    // "anime" literal. Each saved value is parsed with toLong, so a non-empty,
                    // non-numeric value throws NumberFormatException.
                    val savedIds = ((showcaseState.value as HandleUiStateSuccess).data as Iterable<GetUserShowcase>)
                        .filter { it.type == ShowcaseType.AnimeShowcase.kind.value }
                        .map { it.value.toLong() }
                        .toList()

                    // When every saved id appears among the loaded anime ids, the list is sent and
                    // the job returns. For example, loaded ids [1, 2, 3] with saved ids [1, 3]
                    // pass, while saved ids [4] do not.
                    if (animeIds.containsAll(savedIds)) {
                        val listOfIds = ((showcaseState.value as HandleUiStateSuccess).data as Iterable<GetUserShowcase>)
                            .filter { it.type == ShowcaseType.AnimeShowcase.kind.value }
                            .map { it.value.toLong() }
                            .toList()
                        showcaseRepository.updateAnimeShowcase(listOfIds)
                        return
                    }
                }

                // Reached when animeState is not a success or a saved id is missing from the
                // loaded anime. The same filtered id list is still sent.
                val listOfIds = ((showcaseState.value as HandleUiStateSuccess).data as Iterable<GetUserShowcase>)
                    .filter { it.type == ShowcaseType.AnimeShowcase.kind.value }
                    .map { it.value.toLong() }
                    .toList()
                showcaseRepository.updateAnimeShowcase(listOfIds)
            }
        }
    }
}
