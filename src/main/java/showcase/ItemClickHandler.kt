package showcase

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import api.serializers.UserShowcase
import app.viewmodel.FriendsViewModel
import viewmodel.ShowcaseAction

/**
 * Callback passed to a text showcase's value-change hook; each new string launches a
 * ShowcaseAction for this item in the view model's scope.
 */
class ItemClickHandler(
    val scope: FriendsViewModel,
    val item: UserShowcase,
    val mode: Int
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Both branches launch the same action, so mode currently makes no difference to
        // behaviour.
        when (mode) {
            0 -> {
                scope.viewModelScope.launch(block = ShowcaseAction(scope, item.id, value, null))
            }
            else -> {
                scope.viewModelScope.launch(block = ShowcaseAction(scope, item.id, value, null))
            }
        }
    }
}
