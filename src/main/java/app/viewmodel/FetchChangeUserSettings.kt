/*
 * Sends a single boolean setting to the server with the user's token.
 */
package app.viewmodel

/**
 * Saves one user setting on the server; a failure is printed and nothing else changes.
 */
class FetchChangeUserSettings(
    private val viewModel: AuthSource,
    private val key: String,
    private val token: String,
    private val value: Boolean
) {
    suspend operator fun invoke() {
        try {
            // No retry and no state change: a thrown exception is printed and the call returns
            // normally.
            viewModel.usersService.updateSettings(token, key, value)
        } catch (e: Exception) {
            println("fetchChangeUserSettings: $e")
        }
    }
}
