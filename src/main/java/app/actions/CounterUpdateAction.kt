/*
 * Bumps the page counter when the last visible index reaches the end of the loaded content, and
 * ignores values while a load is running.
 */
package app.actions

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import api.serializers.GetMyFriends
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import kotlinx.coroutines.flow.FlowCollector

class CounterUpdateAction(
    val source: SuccessState<GetMyFriends>,
    val loading: MutableState<Boolean>,  // Состояние загрузки
    val counter: MutableIntState
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // Дошли до последнего элемента списка и загрузка не идёт — увеличиваем счётчик
        if (!loading.value && value != null) {
            // Throws if content is null. With 20 items lastIndex is 19, so index 19 bumps the
            // counter and index 18 does not.
            if (value >= source.data.content?.lastIndex!!) {
                counter.intValue = counter.intValue + 1
            }
        }
    }
}
