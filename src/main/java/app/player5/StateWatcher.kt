/*
 * Starts loading saved episodes only while the shared UI state is still EmptyValue, passing the
 * token read from userFlow20 to the view model; any other state is left untouched, so calls after
 * loading has begun send no new request.
 */
package app.player5

import Ta.m
import Z.MutableState
import app.storage.UserStore
import app.viewmodel.EpisodesViewModel
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState

class StateWatcher(
    private val source: EpisodesViewModel,
    private val repository: UserStore,
    private val stateFlow: MutableState<HandleUiState>
) {
    suspend operator fun invoke() {
        //Проверяем состояние из вьюмодели
        if(stateFlow.value is EmptyValue) {
            //Получаем токен авторизации
            val token: String = repository.userFlow20.m()

            //Отправляем запрос на получение сохранённых эпизодов
            source.fetchSavesEpisodes(token)

        }

    }

}
