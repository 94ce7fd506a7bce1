/*
 * Renders one anime row of a library folder: a cropped poster, the title, and a line with kind,
 * episodes and score. A remembered flag drives the folder dialog. A long press sets the flag, the
 * dialog's dismiss callback clears it, and while it is set showLibraryDialog is composed for this
 * anime's id. A tap navigates to the AnimePage route built from the anime's id.
 */
package app.ui.library

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import anime.models.GetAnimeInfo
import app.ui.screens.showLibraryDialog
import app.viewmodel.FoldersViewModel
import app.viewmodel.LibraryViewModel
import coil3.compose.AsyncImage

/**
 * One anime of a folder: a tap opens its page, a long press the dialog that moves it between
 * folders.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AnimeDetailsCard(
    navController: NavHostController,
    animeInfo: GetAnimeInfo,
    libraryPageViewModel: LibraryViewModel,
    foldersViewModel: FoldersViewModel,
) {
    // Each card remembers its own flag, so each row has its own dialog state, which is lost when
    // the row leaves composition.
    val showDialog = remember { mutableStateOf(false) }
    if (showDialog.value) {
        showLibraryDialog(animeInfo.id, foldersViewModel, libraryPageViewModel) { showDialog.value = false }
    }
    // combinedClickable comes before padding in the chain, so the touch area includes the 20 and 5
    // dp padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(
                onClick = { navController.navigate("AnimePage/${animeInfo.id}") },
                onLongClick = { showDialog.value = true },
            )
            .padding(horizontal = 20.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(15.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Crop fills the fixed 80 by 115 dp box, so posters of any aspect ratio give rows of the
        // same height.
        AsyncImage(
            model = animeInfo.poster,
            contentDescription = null,
            modifier = Modifier.size(80.dp, 115.dp).clip(RoundedCornerShape(10.dp)),
            contentScale = ContentScale.Crop,
        )
        Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
            // A null titles object or a null Russian title both fall back to the placeholder text.
            Text(
                animeInfo.titles?.russian ?: "Без названия",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // Worked example: kind "tv", 12 of 24 episodes aired and a score of 8.5 give "TV •
            // 12/24 • 8.5".
            Text(
                "${animeInfo.kind.uppercase()} • ${animeInfo.episodes_aired}/${animeInfo.episodes} • ${animeInfo.score}",
                color = MaterialTheme.colorScheme.outline,
                fontSize = 14.sp,
            )
        }
    }
}
