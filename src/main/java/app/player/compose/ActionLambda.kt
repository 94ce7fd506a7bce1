/*
 * Implements a no-argument function object whose behaviour is picked by kind, with three untyped
 * slots (first, second, third) holding whatever that branch needs. invoke casts each slot to the
 * type its branch expects, so whoever builds an instance must put the right objects in the right
 * slots for that kind. Branches that call suspend functions launch them in the CoroutineScope held
 * in first and return without waiting. Kinds 2 and 13 have their own constructors that reorder
 * arguments into the slots.
 */
package app.player.compose

import W.Y1_2
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavController
import app.model.Episode
import app.player.PlayerParams
import app.storage.OfflineStore
import app.storage.deleteDownloads
import app.ui.screens.DetailsUiState
import app.ui.screens.hideSheet
import app.viewmodel.AnimeDetailsViewModel
import app.viewmodel.AuthCallbacks
import app.viewmodel.AuthRepository
import app.viewmodel.CommentsViewModel
import app.viewmodel.PlayerViewModel
import hub.actions.PlaybackItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Click actions of several screens; [kind] selects which one runs. */
@Suppress("UNCHECKED_CAST")
class ActionLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : () -> Unit {

    /**
     * Reorders its arguments so that kind 2 finds the String value in first, the callback in
     * second and onSuccess in third.
     */
    constructor(onSuccess: () -> Unit, callback: (String) -> Unit, value: String) :
        this(value, callback, onSuccess, 2)

    /**
     * Builds kind 13, with the text state in first, onDismiss in second and action in third, to
     * match the else branch.
     */
    constructor(text: MutableState<String>, action: () -> Unit, onDismiss: (Boolean) -> Unit) :
        this(text, onDismiss, action, 13)

    /**
     * No branch checks the slots before casting, so a slot of the wrong type throws
     * ClassCastException. Element types of generic casts such as MutableList<Int> are not checked
     * at run time.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val items = first as MutableList<Int>
                // The size is checked before removal, so remove(false) runs when this is the last
                // entry. The check looks at size alone and does not test whether the id is in the
                // list.
                if (items.size == 1) {
                    val remove = second as (Boolean) -> Unit
                    remove(false)
                }
                // Removes the first element equal to the id, by value rather than by index.
                items.remove((third as PlaybackItem).id)
            }
            1 -> {
                val store = second as OfflineStore
                val downloaded = third as MutableState<Boolean>
                (first as CoroutineScope).launch {
                    store.checkDownloadStatus(downloaded)
                }
            }
            2 -> {
                val callback = second as (String) -> Unit
                // The callback receives the value before onSuccess runs.
                callback(first as String)
                val onSuccess = third as () -> Unit
                onSuccess()
            }
            3 -> {
                val context = second as Context
                val isDownloaded = third as MutableState<Boolean>
                (first as CoroutineScope).launch {
                    deleteDownloads(context, isDownloaded)
                }
            }
            4 -> {
                val muted = second as MutableState<Boolean>
                // The flag is toggled first and the volume follows from it: going from unmuted to
                // muted gives 0f, and going from muted to unmuted gives 1f.
                muted.value = !muted.value
                val target = if (muted.value) 0f else 1f
                val player = first as ExoPlayer
                player.volume = target
                val volumeState = third as MutableState<Float>
                // The volume is read back from the player, so the state holds the player's own
                // value.
                volumeState.value = player.volume
            }
            5 -> {
                val params = second as PlayerParams
                val episode = (third as Episode).number
                // For episode 3 the route is
                // MainAnimePlayerPage/animeId/title/3/translationId/0/sourceUrl/quality, with a
                // fixed 0 as the sixth segment.
                val route = "MainAnimePlayerPage/${params.animeId}/${params.title}/$episode/" +
                    "${params.translationId}/0/${params.sourceUrl}/${params.quality}"
                val navController = first as NavController
                navController.navigate(route) {
                    // Pops every destination above the graph's start destination, but keeps the
                    // start destination itself, before the player screen is pushed.
                    popUpTo(navController.graph.startDestinationId)
                }
            }
            6 -> {
                val selected = second as MutableState<Boolean>
                // The flag is set synchronously, before the launched selectStreamingService call
                // begins.
                selected.value = true
                val url = third as AnimeDetailsViewModel
                (first as CoroutineScope).launch {
                    url.selectStreamingService(selected)
                }
            }
            7 -> {
                val repository = second as AuthRepository
                val callbacks = third as AuthCallbacks
                (first as CoroutineScope).launch {
                    repository.signOut(callbacks)
                }
            }
            8 -> {
                val sheet = second as Y1_2
                val navController = third as NavController
                (first as CoroutineScope).launch {
                    hideSheet(sheet, navController)
                }
            }
            9 -> {
                // The dialog opens even when no details are loaded. The profile load runs only
                // when both the state and its url are non-null.
                val showDialog = first as MutableState<Boolean>
                showDialog.value = true
                val anime = second as MutableState<DetailsUiState?>
                anime.value?.url?.let { url ->
                    val viewModel = third as CommentsViewModel
                    viewModel.loadUserProfile(url)
                }
            }
            10 -> {
                val pm = third as PackageManager
                val context = second as Context
                val intent = first as Intent?
                try {
                    // Share through the chooser, or open the bot link when there is nothing to share.
                    if (intent != null) {
                        val chooser = Intent.createChooser(
                            intent, "Выберите приложение"
                        )
                        context.startActivity(chooser)
                    } else {
                        val url = "https://t.me/sample_helper"
                        val fallbackIntent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                        // resolveActivity returns null when no installed activity handles the view
                        // intent; in that case a toast is shown and nothing is started.
                        if (fallbackIntent.resolveActivity(pm) != null) {
                            context.startActivity(fallbackIntent)
                        } else {
                            Toast.makeText(
                                context, "Произошла ошибка! Попробуйте заново",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } catch (_: Exception) {
                    // Any exception thrown while starting either intent ends in the same toast.
                    Toast.makeText(
                        context, "Произошла ошибка! Попробуйте заново",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            11 -> {
                val viewModel = second as PlayerViewModel
                val id = third as String
                (first as CoroutineScope).launch {
                    viewModel.loadAnimeEpisodes(id)
                }
            }
            12 -> {
                // Copies the String in second to the clipboard as an AnnotatedString, then shows a
                // toast using the Context in third.
                val url = second as String
                (first as ClipboardManager).setText(AnnotatedString(url))
                Toast.makeText(
                    third as Context, "ссылка скопирована в буфер обмена!",
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> {
                // This branch runs for kind 13 and for any unlisted kind. action runs only when
                // the text state is non-empty, and onDismiss(false) always runs afterwards.
                if ((first as MutableState<*>).value != "") {
                    val action = third as () -> Unit
                    action()
                }
                val onDismiss = second as (Boolean) -> Unit
                onDismiss(false)
            }
        }
    }
}
