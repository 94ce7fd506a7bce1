/*
 * A retry callback that reloads the whole user page for the stored userId.
 */
package app.viewmodel

class RetryFetchSkips(
    private val viewModel: UserPageViewModel,
    private val userId: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.fetchUserPage(userId)
    }
}
