/*
 * Submits a user rating for an anime and then calls onDone. It suspends only to read the token
 * from the store's first flow value. It then launches the rating request in the view model's scope
 * and does not wait for it, so onDone can run before the request finishes.
 */
package app.carousel

import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.viewModelScope
import app.storage.UserStore
import app.viewmodel.AuthViewModel
import app.viewmodel.putUserRateCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import anime.models.GetAnimeInfo as AnimeInfo

class VideoTitleLoader(
    private val target: AuthViewModel,
    private val videoInfo: AnimeInfo,
    private val argIndex: Int,
    private val loader: UserStore,
    private val dataSource: SnackbarHostState,
    private val onDone: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val animeId: Long = videoInfo.id
        val titleVal: String =
            videoInfo.titles?.russian ?: "Без названия"
        val userToken: String = loader.userFlow20.first() as String
        target.viewModelScope.launch(
            block = { target.putUserRateCoroutine(
                animeId,
                argIndex,
                userToken,
                titleVal,
                dataSource
            ) }
        )
        onDone.invoke()
    }
}
