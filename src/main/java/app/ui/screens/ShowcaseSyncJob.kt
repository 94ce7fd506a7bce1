package app.ui.screens

import androidx.compose.runtime.MutableState
import anime.models.GetAnimeInfo
import app.api.HandleResponse.HandleUiState
import api.serializers.GetUserShowcase
import app.viewmodel.FriendsViewModel
import showcase.ShowcaseKind

class ShowcaseSyncJob(
    private val listener: FriendsViewModel,
    private val userShowcaseFlow: MutableState<HandleUiState<List<GetUserShowcase>>>,
    private val animeInfoFlow: MutableState<HandleUiState<List<GetAnimeInfo>>>
) {
    /**
     * Does nothing unless the showcase state is Success, holds at least one anime entry and has no
     * anime entry with empty content.
     */
    suspend fun run() {
        // Получаем текущий список витрин
        val showcasesSnapshot =
            (userShowcaseFlow.value as? HandleUiState.Success<List<GetUserShowcase>>)?.data ?: return

        // 1. ЖЕСТКАЯ ПРОВЕРКА: Если список пуст или там нет ни одного аниме -> выходим
        val hasAnimeShowcases = showcasesSnapshot.any { it.kind == "anime" }
        if (!hasAnimeShowcases) return

        // 2. ПРОВЕРКА ПУСТЫХ СТРОК: Блокируем, если есть хоть одно аниме с пустым значением
        if (showcasesSnapshot.any { it.kind == "anime" && it.content == "" }) return

        val rawAnimeInfo = (animeInfoFlow.value as? HandleUiState.Success<List<GetAnimeInfo>>)?.data

        if (rawAnimeInfo != null) {
            val infoIds = rawAnimeInfo.map { it.id }
            // toLong throws NumberFormatException on non-numeric content, so one bad value aborts
            // the whole run.
            val contentIds = showcasesSnapshot
                .filter { it.kind == ShowcaseKind.AnimeShowcase.type.value }
                .map { it.content.toLong() }

            // Holds when every showcase id appears in the loaded info, ignoring order and
            // duplicates; an empty contentIds list always passes.
            if (infoIds.containsAll(contentIds)) {
                listener.updateFavorites(ArrayList(contentIds))
                return
            }
        }

        // Если инфо еще не загрузилось или в нём нет всех ID — обновляем по ID из витрины
        val fallbackIds = showcasesSnapshot
            .filter { it.kind == ShowcaseKind.AnimeShowcase.type.value }
            .map { it.content.toLong() }
        listener.updateFavorites(ArrayList(fallbackIds))
    }
}
