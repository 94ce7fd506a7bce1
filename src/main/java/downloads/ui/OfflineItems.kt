/*
 * Draws the list of downloaded episodes and one row for each. FolderList creates a coroutine scope
 * and an exception handler and passes them, with the list, the selection and the callbacks, to
 * LazyVideoListBuilder, which fills the LazyColumn. DownloadCard wraps a row so that a swipe from
 * end to start hands the item to onDone and then folds the row away. ItemRow shows an episode's
 * picture and text, sends taps and long presses to the OfflineStateAction and
 * ToggleSelectionAction objects, and owns the dialog that restarts a failed download. Selection is
 * kept as a shared list of ids (filters or items), so every row reads and changes the same
 * selection.
 */
package downloads.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberDismissState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.offline.OfflineAnimeEntity
import app.player.compose.AnimatedVisibilityContent
import app.player.compose.OfflineStateAction
import app.player.compose.ToggleSelectionAction
import app.viewmodel.AnimeFoldersViewModel
import coil3.compose.AsyncImage
import kotlinx.coroutines.CoroutineExceptionHandler
import java.util.Locale

/** The downloaded episodes under their header; a swipe to the left deletes one. */
@Composable
fun FolderList(
    navigator: NavHostController,
    items: List<OfflineAnimeEntity>?,
    downloader: AnimeFoldersViewModel,
    state: MutableState<Long>,
    filters: SnapshotStateList<Int>,
    selectable: Boolean,
    onClick: (Boolean) -> Unit,
) {
    // Scope and context are taken once here and handed down, so the builder's items need no
    // composition locals of their own.
    val scope = rememberCoroutineScope()
    val context: Context = LocalContext.current
    // Remembered so the same handler survives recomposition; a failure it catches is only printed.
    val repository = remember { CoroutineExceptionHandler { _, e -> println("deleteAnime: $e") } }
    // Rows are spaced 10 dp apart, and the column fills the space it is given.
    LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        LazyVideoListBuilder(items, scope, repository, context, downloader, onClick, navigator, filters, state, selectable)(this)
    }
}

/** A row that is deleted by a swipe from end to start: onDone gets the item, then the row folds away. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DownloadCard(
    modifier: Modifier,
    containerColor: Color,
    item: OfflineAnimeEntity,
    onDone: (OfflineAnimeEntity) -> Unit,
    trailingState: Int,
    contentState: @Composable (OfflineAnimeEntity) -> Unit,
) {
    // Only DismissedToStart is accepted: onDone is called and true is returned. A swipe in any
    // other direction returns false, so the row springs back and is kept.
    val dismissState = rememberDismissState(confirmStateChange = {
        if (it == DismissValue.DismissedToStart) onDone(item)
        it == DismissValue.DismissedToStart
    })
    // The row stays visible until the dismiss state settles on DismissedToStart, then leaves by
    // shrinking vertically.
    AnimatedVisibility(visible = dismissState.currentValue != DismissValue.DismissedToStart, exit = shrinkVertically()) {
        // The content lambda receives an untyped value, so it is cast back to OfflineAnimeEntity
        // before contentState gets it.
        @Suppress("UNCHECKED_CAST")
        AnimatedVisibilityContent(dismissState, modifier, containerColor, { contentState(it as OfflineAnimeEntity) }, item, trailingState)(this)
    }
}

/**
 * One downloaded episode: its picture, title, episode and state. A tap plays it, shows its progress
 * or offers to resume a failed download; a long press selects it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ItemRow(
    navigator: NavHostController,
    item: OfflineAnimeEntity,
    items: SnapshotStateList<Int>,
    modifierState: MutableState<Long>,
    onClick: (Boolean) -> Unit,
    selectable: Boolean,
    downloader: AnimeFoldersViewModel,
) {
    // Per-row state: itemSize and errorVisible are remembered here and shared with the tap and
    // long press actions, which read and set them.
    val context = LocalContext.current
    val haptic = LocalHapticFeedback.current
    val itemSize = remember { mutableStateOf(0L) }
    val errorVisible = remember { mutableStateOf(false) }
    // The background is the higher container colour while this item's id is in the selected list,
    // so the selection shows on every row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (item.id in items) MaterialTheme.colorScheme.surfaceContainerHigh else MaterialTheme.colorScheme.surface)
            .combinedClickable(
                onClick = { OfflineStateAction(items, item, context, navigator, selectable, onClick, modifierState, errorVisible, itemSize).invoke() },
                onLongClick = {
                    ToggleSelectionAction({ _: Any? -> haptic.performHapticFeedback(HapticFeedbackType.LongPress) }, onClick, items, item, selectable, modifierState, itemSize).invoke()
                },
            )
            .padding(horizontal = 20.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Fixed 120 by 70 dp thumbnail; Crop fills the box and cuts off what does not fit the
        // aspect ratio.
        AsyncImage(
            model = item.picture,
            contentDescription = null,
            modifier = Modifier.size(120.dp, 70.dp).clip(RoundedCornerShape(10.dp)),
            contentScale = ContentScale.Crop,
        )
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            // The title takes at most two lines, then is cut with an ellipsis.
            Text(
                item.animeTitle, color = MaterialTheme.colorScheme.onSurface, fontSize = 16.sp, fontWeight = FontWeight.Bold,
                maxLines = 2, overflow = TextOverflow.Ellipsis,
            )
            // Translation, a comma, the episode number, then a fixed label appended after it.
            Text(
                item.translation + ", " + item.episode + " \u044d\u043f\u0438\u0437\u043e\u0434",
                color = MaterialTheme.colorScheme.outline, fontSize = 14.sp,
            )
            // The third line depends on status: a loading item shows its percentage, an error item
            // a fixed word, anything else its size in megabytes.
            val status = when (item.status) {
                "loading" -> "Загрузка " + item.downloadPercentage + "% из 100%"
                "error" -> "Ошибка"
                else -> String.format(Locale.US, "%.2f МБ", item.diskSize / (1024f * 1024f))
            }
            Text(status, color = MaterialTheme.colorScheme.outline, fontSize = 14.sp)
        }
    }
    // Shown when errorVisible is true; dismissing or cancelling only hides it.
    if (errorVisible.value) {
        // The download is started again from the address the failed one used.
        AlertDialog(
            onDismissRequest = { errorVisible.value = false },
            title = { Text("Продолжить скачивание после ошибки") },
            confirmButton = {
                TextButton(onClick = {
                    errorVisible.value = false
                    downloader.downloadEpisode(item, item.srcUri)
                }) { Text("Продолжить") }
            },
            dismissButton = { TextButton(onClick = { errorVisible.value = false }) { Text("Отмена") } },
        )
    }
}
