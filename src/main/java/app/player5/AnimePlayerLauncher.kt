/*
 * Decides, when invoked as a suspend call, how to start playback for the saved anime history held
 * in a success UI state. It reads the anime and its history from successState.items and derives
 * the episode, season and resume time. It gates adult content by comparing a stored user value
 * with 18, then branches on playerChoice. Depending on the choice, it writes one of the
 * caller-owned shared states or sends a route string to navigator. A denied user gets a toast
 * instead.
 */
package app.player5

import Ta.m
import Z.MutableState
import Na.l0
import Qa.B
import Qa.CoroutineScope
import api.models.episodes.GetEpisodesSavesHistoryDb
import api.models.episodes.GetEpisodesSavesHistoryObj
import anime.models.GetAnimeInfo
import app.download.ui.ShowQualityDialog
import app.storage.UserStore
import app.ui.screens.AgeRating
import android.content.Context
import android.net.Uri
import android.widget.Toast
import qa.n0
import v3.z_2
import app.api.HandleResponse.HandleUiState.Success as SuccessState

//Запускает плеер
class AnimePlayerLauncher(
    private val successState: SuccessState,
    private val repository: UserStore,
    private val context: Context,
    private val navigator: z_2,
    private val scope: CoroutineScope,
    private val adultFlag: MutableState<Boolean>, private val playerChoice: MutableState<Int?>, private val playbackState: MutableState<String>,
    private val watchState: MutableState<ShowQualityDialog?>, private val playerState: MutableState<Boolean?>
) {
    /**
     * Returns early with no effect when no anime is found; otherwise it performs exactly one
     * action or shows a toast.
     */
    suspend operator fun invoke() {

        //Достаём информация о фиче
        val animeInfo: GetAnimeInfo? = (n0(0, successState.items) as GetEpisodesSavesHistoryDb?)?.anime
        // Anime and history come from the same element, so a missing element leaves both null and
        // the method returns below; without history, episode and season default to 1 and resume
        // time to 0.
        val animeHistory: GetEpisodesSavesHistoryObj? = (n0(0, successState.items) as GetEpisodesSavesHistoryDb?)?.history
        val translationSlug: String? = animeHistory?.translation

        //Если анимки нет, то возвращаем пустоту
        if (animeInfo == null)
            return

        //Получаем номер эпизода
        val episodeNumber: Int = animeHistory?.episode?.number ?: 1

        //Получаем номер сезона
        val seasonNumber: Int = animeHistory?.episode?.season ?: 1

        //Получаем время для продолжения просмотра
        val continueTime: Int = animeHistory?.time ?: 0

        //получаем рейтинг и ограничения для просмотра
        val rateHelper: AgeRating = AgeRating
        // Content counts as adult when the formatted rating is exactly the text 18+ or banned is
        // any non-empty string; for example, a 16+ rating with empty banned grants access whatever
        // the stored user value is.
        val rateStatus: String = rateHelper.format(animeInfo.rating)

        //Функция, которая возвращает наличие или отсутствие данных 18+
        fun announce18(): Boolean = (rateStatus == "18+" || animeInfo.banned != "")

        //ID
        val id: Long = animeInfo.id

        //Получаем возраст пользователя
        val accessFlow: UserStore = repository
        // For adult content this value must be at least 18: with 17 and an 18+ rating, the toast
        // branch runs.
        val accessToken: Int = accessFlow.userFlow23.m()

        //Доступ пользователя к аниме
        val accessAnime: Boolean = if(!announce18()) true else accessToken >= 18


        //Проверяем наличие доступа
        if(accessAnime) {

            // Each number selects one action; null or any unlisted number returns without changing
            // state.
            when (playerChoice.value) {

                //Включаем флаг состояния плеера
                4 -> {

                    // Only sets the flag; whatever observes playerState does the actual opening.
                    playerState.value = true
                }
                //Показываем диалог выбора качества
                2 -> {
                    // Requests the quality dialog with the Watch action instead of navigating
                    // directly.
                    watchState.value = ShowQualityDialog(showDialog = true, defaultAction = "Watch")
                }

                //BRILADOR

                //Хандлер для запуска webview плеера brilador
                1 -> {


                    scope.B {
                        // The link carries the translation, id, episode, season, the userFlow20
                        // value and the resume time as query parameters, and a null translation
                        // slug is written as the text null; it is then passed through two l0 calls
                        // before being appended to the WebPlayer route.
                        val playerLink = "https://player.${playbackState.value}?player=brilador&translation=$translationSlug&id=$id&episode=$episodeNumber&season=$seasonNumber&wvtoken=zxczxczxc&access=${repository.userFlow20.m()}&startFrom=${continueTime}".l0("/", "*").l0("?", "...")

                        navigator.n(
                            "WebPlayer/$playerLink"
                        )
                    }



                }

                //Хандлер для запуска webview плеера kodik
                3 -> {

                    scope.B {
                        // Identical to choice 1 except for the player parameter.
                        val playerLink = "https://player.${playbackState.value}?player=kodik&translation=$translationSlug&id=$id&episode=$episodeNumber&season=$seasonNumber&wvtoken=zxczxczxc&access=${repository.userFlow20.m()}&startFrom=${continueTime}".l0("/", "*").l0("?", "...")
                        navigator.n(
                            "WebPlayer/$playerLink"
                        )
                    }

                }

                //Хандлер для запуска встроенного плеера
                0 -> {


                    val titleName: String = animeInfo.titles?.russian ?: "Без названия"

                    // Values go into the route as path segments; only the title is URI-encoded,
                    // and a missing Russian title falls back to a fixed placeholder.
                    navigator.n("MainAnimePlayerPage/$id/$translationSlug/$episodeNumber/$seasonNumber/$continueTime/${Uri.encode(titleName)}/${animeInfo.episodes}")
                }

                //Заглушка
                else -> return

            }

        }

        else {
            // Denied access shows a short toast and returns without navigation or any state
            // change.
            return Toast.makeText(context, "Недоступно в данной версии приложения!", Toast.LENGTH_SHORT).show()
        }
    }
}
