/*
 * Draws a folder-editing panel for one anime inside a Card and, when the button is pressed, starts
 * background work on the view models with the edited id lists. The caller owns all of the state:
 * the two folder loads decide what is shown, while the selected and checked id lists and the
 * loading flag are shared with the list rows and the button label. Because the lists are
 * SnapshotStateLists, a change to them from anywhere recomposes the highlight here. The button
 * hands the lists to the coroutine wrapper classes and then calls onFolderToggle without waiting
 * for their work.
 */
package folders.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.viewmodel.FoldersViewModel
import app.viewmodel.LibraryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.api.HandleResponse.HandleUiState
import app.api.folders.GetFoldersForAnime
import app.api.HandleResponse.HandleUiState.Error as ErrorState

@Composable
fun FolderSelectionContent(
    allStates: List<HandleUiState<*>>,
    foldersState: State<HandleUiState<*>>,
    allFoldersState: State<HandleUiState<*>>,
    isLoading: MutableState<Boolean>,
    selectedFolderIds: SnapshotStateList<String>,
    checkedFolderIds: SnapshotStateList<String>,
    isContentVisible: State<Boolean>,
    viewModel: FoldersViewModel,
    folderRepository: LibraryViewModel,
    animeId: Long,
    scope: CoroutineScope,
    onFolderToggle: () -> Unit,
) {
    Card {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // When hidden, the Card stays but its Box is empty: no editor, error text or spinner
            // is composed.
            if (isContentVisible.value) {
                // The editor needs both loads to have succeeded, because the highlight below casts
                // allFoldersState to Success to read its titles. Any other combination falls
                // through to the error or spinner branch.
                if (foldersState.value is HandleUiState.Success<*> &&
                    allFoldersState.value is HandleUiState.Success<*>
                ) {
                    Column(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(20.dp),
                        verticalArrangement = Arrangement.spacedBy(20.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = "Изменить папки",
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        // weight(1f) gives the list the height the title and button leave over, so
                        // a long folder list scrolls instead of pushing the button out of view.
                        LazyColumn(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 10.dp)
                                    .weight(1f)
                                    .clip(RoundedCornerShape(10.dp))
                                    .background(MaterialTheme.colorScheme.surfaceContainerHighest),
                        ) {
                            // Gets the same lists and loading flag that hasChanges and the button
                            // label read, so a change to any of them recomposes both.
                            FolderItemsList(
                                foldersState,
                                checkedFolderIds,
                                allFoldersState,
                                selectedFolderIds,
                                isLoading,
                            )
                        }

                        // The button is highlighted while saving or when the checked folders differ from the anime's current folders
                        val hasChanges =
                            isLoading.value ||
                                (
                                    checkedFolderIds.isNotEmpty() &&
                                        !selectedFolderIds.containsAll(
                                            (allFoldersState.value as HandleUiState.Success<List<GetFoldersForAnime>>)
                                                .data
                                                .map { it.title },
                                        )
                                )

                        // Worked example for the highlight: with checked = [a], selected = [x] and
                        // folder titles [x, y], containsAll is false, so hasChanges is true. With
                        // checked empty it is false unless isLoading is set, and the title list is
                        // never built because && short-circuits.
                        Button(
                            onClick = {
                                // When both lists are empty nothing is launched, but the dialog
                                // still closes.
                                if (checkedFolderIds.isNotEmpty() || selectedFolderIds.isNotEmpty()) {
                                    // Each run() only launches a coroutine, so the click does not
                                    // wait for the work. The jobs are independent, so starting
                                    // them in this order does not fix the order in which they
                                    // finish.
                                    FoldersLoadCoroutine(viewModel, animeId, selectedFolderIds).run()
                                    // Refresh gets the checked ids and update gets the selected
                                    // ids, and each is skipped when its own list is empty. The
                                    // load above gets the selected ids even when that list is
                                    // empty.
                                    if (checkedFolderIds.isNotEmpty()) FoldersRefreshCoroutine(viewModel, animeId, checkedFolderIds, folderRepository).run()
                                    if (selectedFolderIds.isNotEmpty()) FoldersUpdateCoroutine(folderRepository, selectedFolderIds, animeId).run()
                                }
                                onFolderToggle()
                            },
                            modifier = Modifier.fillMaxWidth(),
                            colors =
                                ButtonDefaults.buttonColors(
                                    containerColor =
                                        if (hasChanges) MaterialTheme.colorScheme.outlineVariant else Color.Transparent,
                                    contentColor =
                                        if (hasChanges) {
                                            MaterialTheme.colorScheme.onSurface
                                        } else {
                                            MaterialTheme.colorScheme.outline
                                        },
                                ),
                            border =
                                if (hasChanges) BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant) else null,
                            contentPadding = PaddingValues(vertical = 10.dp),
                        ) {
                            FolderSaveButtonContent(isLoading, checkedFolderIds, selectedFolderIds, allFoldersState)
                        }
                    }
                } else {
                    // Errors are picked from allStates, not from the two loads tested above, so
                    // which messages appear depends on what the caller puts in that list.
                    val errorStates = allStates.filterIsInstance<ErrorState>()
                    if (errorStates.isNotEmpty()) {
                        val messages = errorStates.map { it.message }
                        // Both lists are mapped from the same errorStates in the same order, so
                        // index i in each belongs to the same error.
                        val details = errorStates.map { it.onRetry }
                        StatusMessages(
                            Modifier,
                            messages,
                            details,
                        )
                    } else {
                        // Shown when a load has not succeeded yet and allStates holds no error,
                        // for example while loading.
                        CircularProgressIndicator(
                            modifier = Modifier.size(34.dp),
                            color = MaterialTheme.colorScheme.primary,
                            strokeWidth = 4.dp,
                            trackColor = MaterialTheme.colorScheme.surfaceVariant,
                            strokeCap = StrokeCap.Round,
                        )
                    }
                }
            }
        }
    }
}
