/*
 * Runs the view model's fetchAnonsAnime with the fixed arguments 15 and 0.
 */
package app.viewmodel

class RefreshUserLambda(
    private val vm: AnimeDetailsViewModel,
) {
    suspend operator fun invoke() {
        vm.fetchAnonsAnime(15, 0)
    }
}
