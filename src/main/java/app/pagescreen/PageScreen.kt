/*
 * Builds the page UI from shared MutableState flags: a SourceDialog is shown when snackbarRunner
 * is true, an EntryEditor opens when backOnce is true, and below them a full-size Box hosts a
 * LazyColumn. The column's content comes from PageListContent, which gets the same states and
 * scope, so its items and the dialogs read and flip one shared set of flags. Reading the flags'
 * values here makes the screen recompose when they change.
 */
package app.pagescreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import dialog.SourceDialog
import editor.EntryEditor
import entry.Entry
import kotlinx.coroutines.CoroutineScope
import app.storage.SettingsStore
import app.viewmodel.AuthSource
import app.viewmodel.MainViewModel

@Composable
fun PageScreen(padding: PaddingValues, source: AuthSource, navigator: NavController, viewModel: MainViewModel,
               snackbarRunner: MutableState<Boolean>, backOnce: MutableState<Boolean>, recentlyUsedWa: MutableState<String>,
               secondRun: MutableState<Boolean>, itemsState: MutableState<*>, selectionState: MutableState<*>,
               expansionState: MutableState<*>, scope: CoroutineScope, repository: SettingsStore,
               editState: MutableState<*>, inputState: MutableState<*>, resultState: MutableState<*>) {
    if (snackbarRunner.value) {
        // remember keeps one StateUpdater across recompositions while the dialog is shown, and
        // drops it once this branch leaves composition.
        val onDismiss = remember { StateUpdater(snackbarRunner, 0) }
        SourceDialog(source, onDismiss)
    }

    if (backOnce.value) {
        val entry = Entry(0L, 0, 0, 0, "", "", 0)
        val value = recentlyUsedWa.value
        val onSecondRun = remember { StateUpdater(secondRun, 1) }
        val onClose = remember { StateUpdater(backOnce, 2) }
        EntryEditor(Modifier, navigator, navigator, entry, true, onSecondRun, onClose, source, value, viewModel)
    }
    Box(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.p)) {
        // snackbarRunner and backOnce are not keys, so the cached content keeps the instances
        // captured first until another key changes.
        val content = remember(itemsState, Modifier, source, selectionState, expansionState, scope, repository, editState, inputState, resultState) {
            PageListContent(source, itemsState, backOnce, selectionState, snackbarRunner, expansionState, scope, repository, editState, inputState, resultState)
        }
        LazyColumn(
            contentPadding = PaddingValues(top = padding.c()),
            horizontalAlignment = Alignment.n,
            content = content
        )
    }
}
