/*
 * Passes the stored showcase id to the player view model's setPlayer.
 */
package app.viewmodel

class LoadShowcasesCoroutine(
    private val viewModel: PlayerViewModel,
    private val showcaseId: String,
) {
    suspend operator fun invoke() {
        viewModel.setPlayer(showcaseId)
    }
}
