/*
 * Two anime detail screens that share the TitleText top bar and read the auth view model's state
 * flows. AnimeInfoScreen shows the anime details once they are a success holding GetAnimeInfo. It
 * draws fixed field kinds through SeasonInfoContent, then headed sections, then the translations.
 * voiceoverSelector lists the translations from the view model's user flow and marks the one equal
 * to searchQuery. A tap stores the choice in searchQuery and pops back; any other state goes to
 * StateBox.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import anime.models.GetAnimeInfo
import api.models.episodes.AnimeEpisodesTranslation
import app.api.HandleResponse.HandleUiState
import app.viewmodel.AuthViewModel
import app.videos.GetAnimeVideos

/**
 * "Информация об аниме": every field of the loaded anime under its heading, and the translations
 * its videos come in ("Нет информации" until they are loaded).
 */
@Composable
fun AnimeInfoScreen(navController: NavHostController, animePageViewModel: AuthViewModel) {
    val infoState = animePageViewModel.animeDetails.collectAsState()
    val videosState = animePageViewModel.videos.collectAsState()
    // Anything other than a success holding a GetAnimeInfo gives null, and the body then stays
    // empty under the top bar.
    val info = (infoState.value as? HandleUiState.Success<*>)?.data as? GetAnimeInfo
    // While videos is not a SuccessState, the subtitle shows a fixed placeholder
    // string instead of translations.
    val translations = if (videosState.value is HandleUiState.Success<*>) {
        ((videosState.value as HandleUiState.Success<*>).data as List<GetAnimeVideos>).mapNotNull { it.translation?.title }.distinct().joinToString()
    } else {
        "Нет информации"
    }
    Scaffold(topBar = { LibraryFolderList.TitleText(navController, Modifier, "Информация об аниме") }) { padding ->
        if (info != null) {
            // The column scrolls as a whole, starts below the top bar and keeps 20dp on the sides
            // and bottom.
            Column(
                Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface).verticalScroll(rememberScrollState())
                    .padding(top = padding.calculateTopPadding(), start = 20.dp, end = 20.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                val scope = this
                // These six kinds are drawn first, in this order, with no heading.
                // SeasonInfoContent returns a function that is applied to the column scope.
                listOf(8, 2, 4, 5, 6, 7).forEach { SeasonInfoContent(info, it)(scope) }
                // Each pair is a heading and the kind drawn under it, and the list order is the
                // page order.
                listOf("Описание" to 3, "Жанры" to 0, "Студии" to 1).forEach { (heading, kind) ->
                    Text(heading, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                    SeasonInfoContent(info, kind)(scope)
                }
                Text("Озвучки", fontSize = 22.sp, fontWeight = FontWeight.Bold)
                // translations holds each video's translation title, with nulls and repeats
                // dropped, joined by a comma and a space; for example, titles A, B, A and a
                // missing one give A, B.
                Text(translations, color = MaterialTheme.colorScheme.outline, fontSize = 16.sp)
            }
        }
    }
}

/**
 * "Выбор озвучки": the anime's translations with their episode counts; picking one makes it the
 * translation the episode list plays, and goes back.
 */
@Composable
fun voiceoverSelector(navController: NavHostController, animePageViewModel: AuthViewModel) {
    // The translation list comes from the view model's user flow.
    val translationsState = animePageViewModel.user.collectAsState()
    Scaffold(topBar = { LibraryFolderList.TitleText(navController, Modifier, "Выбор озвучки") }) { padding ->
        when (val state = translationsState.value) {
            is HandleUiState.Success<*> -> LazyColumn(
                Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface).padding(top = padding.calculateTopPadding())
            ) {
                // The success data is cast unchecked to List<AnimeEpisodesTranslation>.
                items(state.data as List<AnimeEpisodesTranslation>) { translation ->
                    Row(
                        Modifier.fillMaxWidth().clickable {
                            // The choice is written to searchQuery before popping, so it stays in
                            // the view model after this screen is gone.
                            animePageViewModel.searchQuery.value = translation.translation
                            navController.popBackStack()
                        }.padding(horizontal = 20.dp, vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // The radio button has no click handler of its own, so taps go to the row;
                        // it is checked when searchQuery equals this translation.
                        RadioButton(animePageViewModel.searchQuery.value == translation.translation, null)
                        Column {
                            Text(translation.translation, fontSize = 18.sp, fontWeight = FontWeight.Medium)
                            // The count is followed by a short episode label.
                            Text("${translation.count} эп.", color = MaterialTheme.colorScheme.outline, fontSize = 14.sp)
                        }
                    }
                }
            }
            else -> Column(Modifier.padding(top = padding.calculateTopPadding())) { StateBox(state) }
        }
    }
}
