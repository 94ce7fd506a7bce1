/*
 * Builds the offline downloads page. FoldersScreen holds the selection state (selected ids, their
 * byte total and the selecting flag), the tab index and the picture paths, and passes them all to
 * DownloadsContent, which draws the chosen tab. The top bar switches between two rows: a tab row
 * with a delete-all button, and a selection bar whose delete button hands the selected ids, the
 * selecting flag and the list state to FriendListLoader. The anime list and the tips flag come
 * from the view model's flows. The picture list is read once from the public Pictures folder when
 * the screen enters composition.
 */
package app.ui.screens2

import android.os.Environment
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.downloads.ui.DownloadedPhotos
import app.offline.OfflineAnimeEntity
import app.storage.OfflineStore
import app.ui.screens.FriendListLoader
import app.viewmodel.AnimeFoldersViewModel
import downloads.ui.FolderList
import kotlinx.coroutines.launch
import media.ImageFileFilter
import ui.screen.TipItemRenderer
import java.util.Locale

/**
 * The offline page: the downloaded episodes (a tap plays one in the offline player on the root
 * graph) and the saved pictures. A long press selects episodes, which the top bar then deletes; the
 * top bar also deletes every download. The tips are shown until they are closed once.
 */
@Composable
fun FoldersScreen(navigator: NavHostController, viewModel: AnimeFoldersViewModel) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Both flows are collected as State, so an emission from the view model recomposes the screen.
    // animeList is passed on as State, so DownloadsContent always reads the newest value.
    val animeList = viewModel.foldersFlow.collectAsState()
    // Only this value decides whether the tips dialog at the end is drawn. Closing the dialog
    // writes false to OfflineStore and does not change any local state.
    val showStartInfo = viewModel.settingsFlow.collectAsState()
    // Running byte total of the selected episodes, their ids, and whether selecting is on.
    val selectedSize = remember { mutableStateOf(0L) }
    val selectedItems = remember { mutableStateListOf<Int>() }
    val selecting = remember { mutableStateOf(false) }
    // This is the chosen tab's index, shared by the TabRow and DownloadsContent. It changes only
    // through the two Tab clicks, so it stays 0 or 1.
    val selectedTab = remember { mutableIntStateOf(0) }
    val photoList = remember { mutableStateOf(listOf<String>()) }
    // The effect is keyed on Unit, so the folder is listed once each time the screen enters
    // composition. Pictures saved later appear only after the screen is composed anew.
    LaunchedEffect(Unit) {
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        // listFiles returns null when the folder can't be listed, and that becomes an empty list,
        // which shows the no-photos message. Only files accepted by ImageFileFilter are kept, as
        // absolute paths.
        photoList.value = pictures.listFiles(ImageFileFilter())?.map { it.absolutePath } ?: emptyList()
    }
    Scaffold(
        topBar = {
            if (selecting.value) {
                // The selection bar replaces the tabs while selecting is true. Until selection is
                // closed, the tabs and the delete-all button can't be reached.
                Row(
                    Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surfaceContainer).padding(horizontal = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Closing resets all three selection values together, so the next selection
                    // starts from zero items and zero bytes.
                    IconButton(onClick = {
                        selectedItems.clear()
                        selectedSize.value = 0L
                        selecting.value = false
                    }) { Icon(Icons.Default.Close, contentDescription = "Закрыть") }
                    // Shows the item count and the size in megabytes, with the byte total divided
                    // by 1024*1024: 3,145,728 bytes shows as 3.00. Locale.US keeps the decimal
                    // separator a dot whatever the device locale.
                    Text(
                        selectedItems.size.toString() + " • " + String.format(Locale.US, "%.2f МБ", selectedSize.value / (1024f * 1024f)),
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 18.sp,
                    )
                    IconButton(onClick = {
                        scope.launch {
                            // FriendListLoader gets the live selection list, the selecting flag,
                            // the application context and the list state, and runs inside the
                            // coroutine. The byte total is zeroed only after run returns; if run
                            // throws, the total keeps its value.
                            FriendListLoader(selectedItems, selecting, context.applicationContext, viewModel, animeList).run()
                            selectedSize.value = 0L
                        }
                    }) { Icon(Icons.Default.Delete, contentDescription = "Удалить") }
                }
            } else {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TabRow(selectedTabIndex = selectedTab.intValue, modifier = Modifier.weight(1f)) {
                        Tab(selected = selectedTab.intValue == 0, onClick = { selectedTab.intValue = 0 }, text = { Text("Скачанные видео") })
                        Tab(selected = selectedTab.intValue == 1, onClick = { selectedTab.intValue = 1 }, text = { Text("Скачанные фото") })
                    }
                    // Deletes every download through the view model in a coroutine tied to this
                    // screen, with the context passed in.
                    IconButton(onClick = { scope.launch { viewModel.deleteAllAnime(context) } }) {
                        Icon(Icons.Default.Delete, contentDescription = "Удалить все")
                    }
                }
            }
        },
    ) { innerPadding ->
        DownloadsContent(
            innerPadding, navigator, viewModel, selectedSize, selectedItems, selecting, selectedTab, animeList, photoList
        )
    }
    if (showStartInfo.value) {
        // One close action serves both the dismiss request and the button. The trailing Unit makes
        // the lambda return Unit instead of the launched Job, which is the type onDismissRequest
        // and onClick need.
        val close = { scope.launch { OfflineStore(context).saveShowStartInfo(false) }; Unit }
        AlertDialog(
            onDismissRequest = close,
            confirmButton = { TextButton(onClick = close) { Text("Закрыть") } },
            text = {
                LazyColumn(verticalArrangement = Arrangement.spacedBy(20.dp)) {
                    // Draws three tips, kinds 0 to 2. Each is a TipItemRenderer applied to its
                    // item scope, and they are spaced 20 dp apart.
                    for (kind in 0..2) item { TipItemRenderer(viewModel.imageLoader, kind)(this) }
                }
            },
        )
    }
}

/**
 * Draws the body under the top bar for the chosen tab. The callers pass the selected byte total as
 * selectionMode and the selecting flag as showDialog, and both go on to FolderList. FolderList
 * gets the flag as a plain value together with a callback that sets it.
 */
@Composable
fun DownloadsContent(
    innerPadding: PaddingValues,
    navController: NavHostController,
    viewModel: AnimeFoldersViewModel,
    selectionMode: MutableState<Long>,
    selectedItems: SnapshotStateList<Int>,
    showDialog: MutableState<Boolean>,
    selectedTab: MutableIntState,
    animeList: State<List<OfflineAnimeEntity>?>,
    photoList: MutableState<List<String>>
) {
    // The top padding is the scaffold's inset plus 20 dp. The bottom and side insets are not
    // applied.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .padding(top = innerPadding.calculateTopPadding() + 20.dp)
    ) {
        // Tab 0 lists downloaded anime and tab 1 downloaded photos; any other index leaves the box
        // empty.
        when (selectedTab.intValue) {
            0 -> {
                // A null or empty list shows the empty-state message instead of the list, so
                // FolderList never gets an empty list.
                if (!animeList.value.isNullOrEmpty()) {
                    // Remembered, so FolderList gets the same callback object across
                    // recompositions. The callback writes straight into the caller's selecting
                    // flag, which lets the list switch the top bar to the selection bar.
                    val onShowDialogChange = remember { { show: Boolean -> showDialog.value = show } }
                    FolderList(
                        navController,
                        animeList.value,
                        viewModel,
                        selectionMode,
                        selectedItems,
                        showDialog.value,
                        onShowDialogChange
                    )
                } else {
                    Text(
                        text = "У вас нет скачанных аниме :(",
                        modifier = Modifier.align(Alignment.Center),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 16.sp
                    )
                }
            }
            1 -> {
                // An empty folder listing reaches the message below; the list itself is never null
                // here.
                if (!photoList.value.isNullOrEmpty()) {
                    DownloadedPhotos(photoList.value)
                } else {
                    Text(
                        text = "У вас нет скачанных фото :(",
                        modifier = Modifier.align(Alignment.Center),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 16.sp
                    )
                }
            }
            else -> {}
        }
    }
}
