package showcase

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import api.serializers.GetUserShowcase
import app.viewmodel.FriendsViewModel
import app.viewmodel.BuyShowcaseCoroutine2

/**
 * Callback passed to a text showcase's value-change hook; each new string launches the content
 * edit (BuyShowcaseCoroutine2) for this item in the view model's scope.
 */
class ItemClickHandler(
    val scope: FriendsViewModel,
    val item: GetUserShowcase,
    val mode: Int
) : (String) -> Unit {
    override fun invoke(value: String) {
        // Both branches launch the same action, so mode currently makes no difference to
        // behaviour.
        when (mode) {
            0 -> {
                scope.viewModelScope.launch { BuyShowcaseCoroutine2(scope, item.id, value)() }
            }
            else -> {
                scope.viewModelScope.launch { BuyShowcaseCoroutine2(scope, item.id, value)() }
            }
        }
    }
}
