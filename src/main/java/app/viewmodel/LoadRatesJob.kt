/*
 * Invoking it only delegates to the view model's loadAnimeDetails with the stored user id.
 */
package app.viewmodel

class LoadRatesJob(private val viewModel: AuthViewModel, private val userId: Long) {
     suspend operator fun invoke() {
        viewModel.loadAnimeDetails(userId)
    }
}
