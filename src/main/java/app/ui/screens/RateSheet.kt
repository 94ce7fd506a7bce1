/*
 * Shows a full-width dialog where the user picks a score from 0 to 10 in a horizontal carousel,
 * submits it, and sees the other titles given that score. The score lives in one remembered int
 * state. The carousel's click writes it. A keyed effect passes it with the token to
 * AnimeRatesFetcher whenever it becomes non-zero, and the lower list reads
 * animePageViewModel.price. The button launches VideoTitleLoader in the composition's scope with
 * the score, a UserStore, the snackbar host and onDismiss.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.navigation.NavHostController
import anime.models.GetAnimeInfo
import app.api.HandleResponse.HandleUiState
import app.carousel.CarouselRowContent
import app.ui8.animeCard
import app.viewmodel.AnimeRatesFetcher
import app.viewmodel.AuthViewModel
import app.carousel.VideoTitleLoader
import app.storage.UserStore
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.launch

/**
 * The rate sheet: the score carousel 0 to 10 (0 removes the rating), the button that puts it, and
 * the other titles the user gave the same score.
 */
@Composable
fun RateSheet(
    info: GetAnimeInfo,
    animePageViewModel: AuthViewModel,
    token: String,
    myRate: State<HandleUiState<*>>,
    snackbarHostState: SnackbarHostState,
    navController: NavHostController,
    onDismiss: () -> Unit,
) {
    // A missing titles object or a missing Russian title falls back to the placeholder heading.
    val title = info.titles?.russian ?: "Без названия"
    // The value is read only on first composition, because remember has no key, so a later change
    // of myRate does not move the chosen score. Any state other than Success, or data that is not
    // an Int, starts at 0, which the rest of the sheet treats as no score.
    val rating = remember { mutableIntStateOf((myRate.value as? HandleUiState.Success<*>)?.data as? Int ?: 0) }
    // Collected as state, so the list below recomposes whenever the view model's price flow emits.
    val ratedTitles = animePageViewModel.price.collectAsState()
    // The carousel's measured width in pixels, rewritten on every layout pass and handed to
    // CarouselRowContent. It is 0 until the first layout.
    val widthState = remember { mutableStateOf(0) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The initial first visible index is the score itself, which works because item i of the list
    // 0..10 is score i. Only the first value is used, so later score changes do not scroll the
    // carousel through this call.
    val listState = rememberLazyListState(rating.intValue)
    // Keyed on the score, so each change cancels the previous run and calls AnimeRatesFetcher
    // again. A score of 0 skips the call because no list is shown for it.
    LaunchedEffect(rating.intValue) {
        if (rating.intValue != 0) AnimeRatesFetcher(animePageViewModel, rating.intValue, token)
    }
    // usePlatformDefaultWidth = false lets the column span the screen width instead of the
    // platform dialog width. A back press or an outside tap calls onDismiss.
    Dialog(onDismiss, DialogProperties(usePlatformDefaultWidth = false)) {
        Column(
            Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface, RoundedCornerShape(20.dp)).padding(vertical = 30.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(title, Modifier.padding(horizontal = 20.dp), fontSize = 22.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            // Half the row's width on each side lets the first and the last score reach the center.
            val side = (androidx.compose.ui.platform.LocalConfiguration.current.screenWidthDp / 2).dp - 60.dp
            // Example for the side padding: on a 400 dp screen it is 200 − 60 = 140 dp at each
            // end. Below 120 dp of width it would go negative, so it is clamped to 0. Outside the
            // initial value, the click callback given to CarouselRowContent is the only writer of
            // the score.
            LazyRow(
                Modifier.fillMaxWidth().height(110.dp).onGloballyPositioned { widthState.value = it.size.width },
                state = listState,
                contentPadding = PaddingValues(horizontal = side.coerceAtLeast(0.dp)),
                verticalAlignment = Alignment.CenterVertically,
                content = CarouselRowContent((0..10).toList(), 120f, { rating.intValue = it }, 0xFF808080, widthState)
            )
            // Creates a new UserStore on each click and reads the score at click time. The value
            // built by VideoTitleLoader is invoked with the launched CoroutineScope, which belongs
            // to this composition and is cancelled when the sheet leaves it.
            Button({
                scope.launch { VideoTitleLoader(animePageViewModel, info, rating.intValue, UserStore(context), snackbarHostState, onDismiss)(this) }
            }) { Text(if (rating.intValue == 0) "Без оценки/убрать оценку" else "Оценить") }
            // A rating of 0 means no score is set, so the titles list is not consulted and
            // the delete or no-score hint is shown instead.
            if (rating.intValue != 0) {
                // Error shows the shared error screen with the state's retry callback; loading and
                // any other state show a spinner.
                when (val state = ratedTitles.value) {
                    is HandleUiState.Success<*> -> {
                        // Precondition: the Success payload is a List. Only its GetAnimeInfo
                        // elements are kept, and a non-list payload throws ClassCastException.
                        val titles = (state.data as List<*>).filterIsInstance<GetAnimeInfo>()
                        // An empty list after filtering gives the hint that no other title carries
                        // this score.
                        if (titles.isNotEmpty()) {
                            Text("Вы оценили на ${rating.intValue}", fontWeight = FontWeight.Bold)
                            LazyRow(contentPadding = PaddingValues(horizontal = 10.dp)) {
                                items(titles) { animeCard(navController, true, it) }
                            }
                        } else {
                            Text(
                                "Вы ещё не ставили данную оценку другим тайтлам",
                                Modifier.padding(horizontal = 20.dp),
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 16.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                    is HandleUiState.Error -> PageStates.errorScreen(Modifier, state.onRetry, state.message)
                    else -> CircularProgressIndicator(Modifier.size(35.dp))
                }
            } else {
                Text(
                    "Удалить/не ставить оценку",
                    Modifier.padding(horizontal = 20.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
