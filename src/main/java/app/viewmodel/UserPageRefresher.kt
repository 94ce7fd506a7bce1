/*
 * Gives a plain, non-suspending call that launches UserShowcasesLoader for one username in the
 * view model's scope. This makes it usable as a retry callback.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class UserPageRefresher(
    private val viewModel: UserPageViewModel,
    private val username: String,
) {
    fun refresh() {
        viewModel.viewModelScope.launch {
            UserShowcasesLoader(
                viewModel = viewModel,
                username = username,
            ).load()
        }
    }
}
