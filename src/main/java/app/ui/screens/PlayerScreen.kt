package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.anime.ui.downloadedVideoPlayer
import app.viewmodel.AnimeFoldersViewModel
import fileutils.buildFileName
import hub.actions.PlayerArgs

/**
 * The offline player page: the episode downloaded for the anime, episode and translation of the
 * route, with its row of offline_anime_table for the title.
 */
@Composable
fun PlayerScreen(playerArgs: PlayerArgs, animeFoldersViewModel: AnimeFoldersViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val downloads = animeFoldersViewModel.foldersFlow.collectAsState()
    val row = downloads.value?.firstOrNull {
        it.animeId == playerArgs.animeId && it.episode == playerArgs.episode && it.translation == playerArgs.translation
    }
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // The same name the download worker saved the file under.
        val player = downloadedVideoPlayer(
            buildFileName(playerArgs.animeId.toString(), playerArgs.episode.toString(), playerArgs.translation.replace(" ", "-"), context)
        )
        val isPlaying = remember { mutableStateOf(true) }
        Column(modifier = Modifier.align(Alignment.TopStart).padding(15.dp)) {
            Text(row?.animeTitle ?: "Без названия", color = Color.White, fontSize = 16.sp)
            Text("${playerArgs.episode} серия · ${playerArgs.translation}", color = Color.LightGray, fontSize = 13.sp)
        }
        Row(modifier = Modifier.align(Alignment.Center), horizontalArrangement = Arrangement.spacedBy(20.dp)) {
            TextButton(onClick = { player.seekBack() }) { Text("-10", color = Color.White) }
            TextButton(onClick = {
                player.playWhenReady = !player.playWhenReady
                isPlaying.value = player.playWhenReady
            }) { Text(if (isPlaying.value) "Пауза" else "Играть", color = Color.White, fontSize = 18.sp) }
            TextButton(onClick = { player.seekForward() }) { Text("+10", color = Color.White) }
        }
    }
}
