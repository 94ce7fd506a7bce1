/*
 * Provides two pieces of the history list: a clickable menu row, and the title-and-subtitle block
 * beside each thumbnail. libraryMenuRow remembers a click handler built by DeleteAnimePage from
 * its label, scope, navigation, item id, view model and action, then draws an icon beside the
 * label. episodeDetails stacks the title over a subtitle built from translation, season and
 * episode.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.viewmodel.LibraryViewModel
import ui.menu.DeleteAnimePage

/** One row of a history entry's menu: an icon and a label; the label picks the action. */
@Composable
fun libraryMenuRow(
    modifier: Modifier,
    navController: NavHostController,
    libraryPageViewModel: LibraryViewModel,
    itemId: Long,
    action: Int,
    iconRes: Int,
    label: String?,
) {
        // The scope belongs to this row's composition, so coroutines started from it are cancelled
        // when the row leaves composition.
        val scope = rememberCoroutineScope()
        // The click is rebuilt when scope, the view model or navController is a different
        // instance, or when action, itemId or label changed.
        val onClick = remember(scope, libraryPageViewModel, action, navController, itemId, label) {
            // A null label is passed on as an empty string, the same text the row shows.
            DeleteAnimePage(label ?: "", scope, navController, itemId, libraryPageViewModel, action)
        }
        // clickable comes before the 15 by 10dp padding, so the padded area is tappable.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surfaceContainer)
                .clickable { onClick() }
                .padding(15.dp, 10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(painterResource(iconRes), contentDescription = null, tint = MaterialTheme.colorScheme.onSurface)
            Text(label ?: "", color = MaterialTheme.colorScheme.onSurface, fontSize = 18.sp, fontWeight = FontWeight.Medium)
        }
}

/** The anime title above its translation, season and episode. */
@Composable
fun episodeDetails(
    modifier: Modifier,
    title: String?,
    translation: String,
    episode: Int,
    season: Int,
) {
    // The 10dp start padding separates the text from the thumbnail to its left in HistoryContent.
    Column(modifier.padding(start = 10.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
        // A null title draws as empty, and long titles stop at two lines with an ellipsis.
        Text(
            title ?: "", color = MaterialTheme.colorScheme.onSurface, fontSize = 16.sp,
            fontWeight = FontWeight.Bold, textAlign = TextAlign.Start, lineHeight = 22.sp, maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        // The parts are joined in the order translation, ", ", season, a fixed word, ", ",
        // episode, a fixed word. Season is printed before episode even though episode is
        // the earlier parameter.
        val subtitle = translation + ", " + season + " \u0441\u0435\u0437\u043e\u043d, " + episode +
            " \u044d\u043f\u0438\u0437\u043e\u0434"
        // For translation T, season 2 and episode 5, the subtitle reads T, then 2 with the first
        // fixed word, a comma, then 5 with the second fixed word; it is cut at two lines.
        Text(
            subtitle, color = MaterialTheme.colorScheme.outline, fontSize = 14.sp, textAlign = TextAlign.Start,
            lineHeight = 18.sp, maxLines = 2, overflow = TextOverflow.Ellipsis,
        )
    }
}
