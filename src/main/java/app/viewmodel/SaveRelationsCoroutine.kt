/*
 * Passes the stored id list to the auth view model's saveRelations.
 */
package app.viewmodel

class SaveRelationsCoroutine(
    private val viewModel: AuthViewModel,
    private val ids: List<Int>,
) {
    suspend operator fun invoke() {
        viewModel.saveRelations(ids)
    }
}
