/*
 * A suspend function type used as a retry callback; it calls fetchUser on the AuthSource with the
 * captured username.
 */
package app.viewmodel

class RetryUserSettings(private val viewModel: AuthSource, private val username: String) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.fetchUser(username)
    }
}
