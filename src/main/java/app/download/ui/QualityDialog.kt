/*
 * Shows a dialog that loads an episode's video sources with the user's token and lists one button
 * per quality. Loading waits until the token is non-empty and runs again whenever it changes.
 * Until the state is a success or an error, a spinner is shown; an error shows its message.
 * Choosing a source either starts a download with that source's URL written into the entity, or
 * stores the quality and opens the player page.
 */
package app.download.ui

import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavController
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import app.offline.OfflineAnimeEntity
import app.storage.SettingsStore
import app.videos.GetVideoForAnimePlayer
import app.viewmodel.AnimeFoldersViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.PageModel
import dialogs.CancelButtonContent
import kotlinx.coroutines.launch

/**
 * The quality dialog of ShowQualityDialog: lists the episode's sources from videos/sources. With
 * funcType "Download" the chosen one is downloaded through AnimeFoldersViewModel.downloadEpisode;
 * with "Watch" it becomes the player quality and the native player opens.
 */
@Composable
fun QualityDialog(
    navController: NavController,
    item: OfflineAnimeEntity,
    season: Int,
    startFrom: Int,
    episodesCount: Int,
    funcType: String,
    animeFoldersViewModel: AnimeFoldersViewModel,
    authUserViewModel: MainViewModel,
    pageModel: PageModel,
    isShowDialog: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The token is collected as state so that the effect below restarts when its value changes.
    val token = authUserViewModel.token.collectAsState()
    val videos = pageModel.videosStateFlow.collectAsState()
    // With an empty token nothing is requested, so the dialog keeps showing whatever state
    // pageModel already had.
    LaunchedEffect(token.value) {
        if (token.value != "") pageModel.loadPlayerVideos(item.translation, item.animeId, item.episode, token.value)
    }
    // There is no confirm button: picking a source acts at once, while cancelling or dismissing
    // closes the dialog without any action.
    AlertDialog(
        onDismissRequest = { isShowDialog(false) },
        confirmButton = {},
        dismissButton = { TextButton(onClick = { isShowDialog(false) }, content = CancelButtonContent) },
        title = { Text(if (funcType == "Download") "Скачать серию" else "Качество") },
        text = {
            Column(modifier = Modifier.fillMaxWidth()) {
                @Suppress("UNCHECKED_CAST")
                val sources = (videos.value as? SuccessState<List<GetVideoForAnimePlayer>>)?.data
                when {
                    sources != null -> sources.forEach { source ->
                        TextButton(onClick = {
                            val src = source.src ?: ""
                            if (funcType == "Download") {
                                // A null src becomes an empty string, which is both stored as
                                // srcUri and passed as the URL.
                                animeFoldersViewModel.downloadEpisode(item.copy(srcUri = src), src)
                                Toast.makeText(context, "Скачивание", Toast.LENGTH_SHORT).show()
                                isShowDialog(false)
                            } else {
                                scope.launch {
                                    SettingsStore.settingsDataStoreHolder.getDataStore(context).edit {
                                        // A quality such as "720" is stored as 720; a null or
                                        // non-numeric quality falls back to 360.
                                        it[SettingsStore.currentPlayerQualityKey] = source.quality?.toIntOrNull() ?: 360
                                    }
                                    // Closing and navigation happen in the same coroutine, only
                                    // after the settings edit has completed.
                                    isShowDialog(false)
                                    // Translation and title are URI-encoded so that slashes or
                                    // spaces in them cannot split or break the route's segments.
                                    navController.navigate(
                                        "MainAnimePlayerPage/${item.animeId}/${Uri.encode(item.translation)}/${item.episode}/$season/$startFrom/${Uri.encode(item.animeTitle)}/$episodesCount"
                                    )
                                }
                            }
                        }) { Text("${source.quality}p") }
                    }
                    // A success with no sources lists nothing; an error shows only its message,
                    // with no retry button here.
                    videos.value is ErrorState -> Text((videos.value as ErrorState).message)
                    else -> CircularProgressIndicator()
                }
            }
        },
    )
}
