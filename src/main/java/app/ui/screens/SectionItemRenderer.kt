/*
 * Renders one anime section of a lazy list, choosing its heading and subtitle from the item's
 * position. Invoking the class reads the shared UI state and passes it, with the navigation
 * controller and the chosen texts, to AnimeSection.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.api.HandleResponse.HandleUiState
import androidx.navigation.NavHostController

class SectionItemRenderer(
    private val navigator: NavHostController,
    private val uiStateFlow: State<HandleUiState<*>>,
    private val index: Int,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Indexes 0 to 5 get fixed sections; any other index, for example 6 or -1, falls through
        // to the OVA section.
        when (index) {
            // Reading uiStateFlow.value inside this composable makes Compose recompose the item
            // when that state changes.
            0 -> AnimeSection(navigator, false, uiStateFlow.value, "Смотрят сейчас", "Самые популярные аниме за последнюю неделю!")
            1 -> AnimeSection(navigator, false, uiStateFlow.value, "Онгоинги", "Эти аниме выходят сейчас")
            2 -> AnimeSection(navigator, false, uiStateFlow.value, "Анонсы", "Время подобрать что-то новое?")
            3 -> AnimeSection(navigator, false, uiStateFlow.value, "Лучшее", "Аниме с высшей оценкой")
            4 -> AnimeSection(navigator, false, uiStateFlow.value, "Доступно в 4К!", "Аниме в ультра качестве!")
            5 -> AnimeSection(navigator, false, uiStateFlow.value, "Фильмы", "Приятно провести вечер")
            else -> AnimeSection(navigator, false, uiStateFlow.value, "Популярные OVA", "Продолжение любимых историй")
        }
    }
}
