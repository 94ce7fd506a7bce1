/*
 * Builds the folder picker for one anime: checkable folder rows in a lazy list, the label of the
 * button that closes or saves it, and error messages with retry buttons. Rows and label share two
 * SnapshotStateLists of folder titles, so a tap that edits them recomposes both. The list and the
 * label cast their loaded states to Success unchecked, so they may run only after those requests
 * succeed.
 */
package folders.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.api.HandleResponse.HandleUiState
import app.api.folders.GetFoldersForAnime
import kotlinx.coroutines.launch
import ui.library.LibraryFolder

/**
 * One row per folder of the user (the history entry is no folder). A folder that holds the anime
 * is checked unless it was unchecked (checkedFolderIds lists the removed ones); any other folder is
 * checked once added (selectedFolderIds), and adding one sets isLoading so the save is offered.
 */
fun LazyListScope.FolderItemsList(
    foldersState: State<HandleUiState<*>>,
    checkedFolderIds: SnapshotStateList<String>,
    allFoldersState: State<HandleUiState<*>>,
    selectedFolderIds: SnapshotStateList<String>,
    isLoading: MutableState<Boolean>,
) {
    @Suppress("UNCHECKED_CAST")
    val folders = (foldersState.value as HandleUiState.Success<List<LibraryFolder>>).data.filter { it.title != "История" }
    @Suppress("UNCHECKED_CAST")
    val existing = (allFoldersState.value as HandleUiState.Success<List<GetFoldersForAnime>>).data
    items(folders) { folder ->
        // A folder is marked as containing the anime when any existing folder has the same title.
        val inFolder = existing.any { it.title == folder.title }
        // Example: the anime is in folder A but not B, and both lists are empty, so A shows
        // checked and B unchecked. Tapping A puts its title in checkedFolderIds and clears the
        // box; tapping B puts it in selectedFolderIds and checks it; a second tap removes the
        // title again.
        val checked = if (inFolder) folder.title !in checkedFolderIds else folder.title in selectedFolderIds
        ShowFolderItem(folder.title, checked) {
            val list = if (inFolder) checkedFolderIds else selectedFolderIds
            if (folder.title in list) list.remove(folder.title) else list.add(folder.title)
            // Recomputed on each tap from selectedFolderIds alone, so it is false whenever no
            // folder is added, even after unchecking one; the button label then decides from
            // checkedFolderIds.
            isLoading.value = selectedFolderIds.isNotEmpty()
        }
    }
}

@Composable
fun ShowFolderItem(title: String, checked: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 15.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The new value is ignored and the row's toggle runs instead, so the box always mirrors
        // the lists.
        Checkbox(checked = checked, onCheckedChange = { onClick() })
        Text(text = title, color = MaterialTheme.colorScheme.onSurface, fontSize = 16.sp)
    }
}

/**
 * The save button's label: "Сохранить" while a folder was added, or one of the anime's folders was
 * unchecked; "Закрыть" otherwise.
 */
@Composable
fun FolderSaveButtonContent(
    isLoading: State<Boolean>,
    checkedFolderIds: SnapshotStateList<String>,
    selectedFolderIds: SnapshotStateList<String>,
    allFoldersState: State<HandleUiState<*>>,
) {
    val text = if (!isLoading.value) {
        // Reached only while isLoading is false. Example: checkedFolderIds is [A], the anime's
        // folders are [A, B] and selectedFolderIds is empty, so containsAll fails and the label is
        // Сохранить.
        if (!checkedFolderIds.isEmpty()) {
            @Suppress("UNCHECKED_CAST")
            val folderIds = (allFoldersState.value as HandleUiState.Success<List<GetFoldersForAnime>>).data.map { it.title }
            if (!selectedFolderIds.containsAll(folderIds)) "Сохранить" else "Закрыть"
        } else {
            "Закрыть"
        }
    } else {
        "Сохранить"
    }
    Text(text = text)
}

/** The error messages of the failed requests, each with its retry when it has one. */
@Composable
fun StatusMessages(modifier: Modifier, messages: List<String>, retries: List<(suspend () -> Unit)?>) {
    val scope = rememberCoroutineScope()
    Column(modifier.padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // retries is read by the message index, so it must be at least as long as messages; a null
        // entry gives no button, and a launched retry is cancelled when this leaves the
        // composition.
        messages.forEachIndexed { i, message ->
            Text(message, color = MaterialTheme.colorScheme.onSurface, textAlign = TextAlign.Center)
            retries[i]?.let { retry -> Button(onClick = { scope.launch { retry() } }) { Text("Повторить") } }
        }
    }
}
