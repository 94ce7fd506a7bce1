/*
 * Prepares AuthViewModel for a newly opened anime and then loads its details. It first clears
 * every per-anime state to EmptyValue, then fetches the anime info and publishes the first entry
 * as Success. It may then trigger loading of episode videos and of the user's status for that
 * anime. Any exception replaces animeDetailsState with an Error whose retry runs LoadRatesJob.
 */
package app.viewmodel

import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

class FetchFullAnimeInfoAction(
    private val viewModel: AuthViewModel,
    private val animeId: Long
) {
    suspend operator fun invoke() {

        try {
            // seekPosition goes to 0 here and is set to animeId later in the same reset block.
            viewModel.seekPosition.value = 0
            viewModel.searchQuery.value = ""
            viewModel.priceState.value = EmptyValue
            viewModel.showcaseState.value = EmptyValue
            viewModel.similarAnimeState.value = EmptyValue
            viewModel.hubState.value = EmptyValue
            viewModel.userState.value = EmptyValue
            viewModel.reactionsState.value = EmptyValue

            viewModel.animeDetailsState.value = EmptyValue
            viewModel.foldersState.value = EmptyValue
            viewModel.commentsState.value = EmptyValue

            viewModel.episodesState.value = EmptyValue
            viewModel.seekPosition.value = animeId
            viewModel.videosState.value = EmptyValue


            // Fetching anime information
            val animeInfo = viewModel.animeService.getAnimeInfoByIds(animeId.toString())
            // Only the first element of the response is used; an empty list throws here, and the
            // catch turns that into an Error state.
            viewModel.quality.value = animeInfo[0].season_number
            viewModel.animeDetailsState.value = SuccessState(
                animeInfo[0]
            )
            viewModel.durationState.value = viewModel.playbackPositionState.value

            //Checking if we haven't saved sources yet
            if (viewModel.reactionsState.value is EmptyValue) {
                // A nonzero kp_id selects ("serial", kp_id), and otherwise the own id is used; for
                // example, kp_id 0 and id 42 give ("anime", 42).
                val premierType = if(animeInfo[0].kp_id != 0L) "serial" else "anime"
                val premierId = if(animeInfo[0].kp_id != 0L) animeInfo[0].kp_id else animeInfo[0].id
                viewModel.loadEpisodeVideos(premierType, premierId)
            }


            // videosState was cleared above, so if it is no longer EmptyValue here, the user
            // status is not loaded.
            if(viewModel.videosState.value !is EmptyValue) return

            viewModel.loadAnimeUserStatus(animeInfo[0].id)
        }catch (e: Exception){
            println("fetchFullAnimeInfo: $e")
            // The retry lambda runs LoadRatesJob with the same view model and animeId.
            viewModel.animeDetailsState.value = ErrorState(
                "fetchFullAnimeInfoError: ${e.cause}",
                { LoadRatesJob(viewModel, animeId)() }
            )
        }
    }
}
