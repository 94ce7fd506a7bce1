/*
 * A retry callback that calls getUserLocationInfo on the same view model.
 */
package app.viewmodel

class FetchUserLocationCoroutine(
    private val viewModel: UserReportsViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.getUserLocationInfo()
    }
}
