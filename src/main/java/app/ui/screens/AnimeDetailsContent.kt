/*
 * Builds the anime details screen inside a full-size Box. The dropdown menu and the status sheet
 * appear only while showMenu and showSheet are true. The detail screen is built from the anime
 * info already loaded into infoState. Each child gets a remembered callback that writes one of
 * those two states, so opening or closing them happens through recomposition, not direct calls.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.navigation.NavHostController
import app.api.HandleResponse.HandleUiState
import api.Models.AnimeService.GetAnimeInfo
import app.ui.util.pxToDp
import app.viewmodel.AnimeFoldersViewModel
import app.viewmodel.AuthSource
import app.viewmodel.AuthViewModel
import app.viewmodel.FoldersViewModel
import app.viewmodel.LibraryViewModel
import app.viewmodel.MainViewModel

internal class AnimeDetailsContent(
    private val animeId: Long,
    private val foldersViewModel: FoldersViewModel,
    private val libraryViewModel: LibraryViewModel,
    private val navigatorFirst: NavHostController,
    private val navigatorSecond: NavHostController,
    private val episodeList: LazyListState,
    private val authViewModel: AuthViewModel,
    private val authSource: AuthSource,
    private val foldersState: AnimeFoldersViewModel,
    private val mainViewModel: MainViewModel,
    private val snackbarHostState: SnackbarHostState,
    private val showMenu: MutableState<Boolean>,
    private val showSheet: MutableState<Boolean>,
    private val infoState: MutableState<out HandleUiState<*>>,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the caller marked this lambda unchanged (low two bits equal 2)
        // while the composer is skipping. In that case control falls to skipToGroupEnd, which
        // keeps the previous output.
        if ((changed and 3) != 2 || !composer.skipping) {
            Box(modifier = Modifier.fillMaxSize()) {
                // Reading showMenu.value here makes this body recompose when it changes, so the
                // callback below that writes false removes the menu on the next pass.
                if (showMenu.value) {
                    ShowDropdownMenus(
                        animeId,
                        foldersViewModel,
                        libraryViewModel,
                        remember {
                            {
                                showMenu.value = false
                            }
                        },
                        composer,
                        24576
                    )
                }
                // The remembered setter lets the sheet close itself by passing false, which drops
                // this branch on recomposition.
                if (showSheet.value) {
                    ShowStatusContent(
                        navigatorFirst,
                        true,
                        remember {
                            { value: Boolean ->
                                showSheet.value = value
                            }
                        },
                        composer,
                        3456
                    )
                }
                // infoState must hold HandleUiState.Success when this runs; any other state fails
                // this cast with a ClassCastException.
                val uiState = infoState.value as HandleUiState.Success<GetAnimeInfo>
                val anime: GetAnimeInfo = uiState.value
                // Top padding is 60 plus what pxToDp returns for the status bar's top inset in
                // pixels at the current density; a result of 24 gives 84.
                val padding: Float =
                    pxToDp(WindowInsets.statusBars.getTop(LocalDensity.current), composer) + 60

                // The detail screen gets a setter for showMenu, so passing true from inside it
                // makes the menu branch above compose.
                ShowAnimeDetailScreen(
                    navigatorFirst,
                    padding,
                    navigatorSecond,
                    episodeList,
                    animeId,
                    anime,
                    remember {
                        { value: Boolean ->
                            showMenu.value = value
                        }
                    },
                    authViewModel,
                    authSource,
                    foldersState,
                    mainViewModel,
                    snackbarHostState,
                    composer,
                    12582912
                )
            }
            return
        }
        composer.skipToGroupEnd()
    }
}
