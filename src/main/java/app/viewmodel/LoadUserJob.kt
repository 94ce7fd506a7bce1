/*
 * Invoking it only delegates to the view model's refreshAll and does nothing else.
 */
package app.viewmodel

class LoadUserJob(private val viewModel: AnimeDetailsViewModel) {
     suspend operator fun invoke() {
        viewModel.refreshAll()
    }
}
