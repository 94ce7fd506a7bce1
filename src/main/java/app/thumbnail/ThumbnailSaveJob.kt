/*
 * Builds a file name from imageNumber (3 gives amnyam_3.png) and runs ChangeUserPackEmojiLambda
 * with it in the user view model's scope. It waits for that job, then calls waitForSync on the
 * main view model.
 */
package app.thumbnail

import androidx.lifecycle.viewModelScope
import androidx.compose.material3.SnackbarHostState
import app.viewmodel.ChangeUserPackEmojiLambda
import app.viewmodel.MainViewModel
import app.viewmodel.UserViewModel
import kotlinx.coroutines.launch

suspend fun ThumbnailSaveJob(userViewModel : UserViewModel, imageNumber : Int, message : SnackbarHostState,  viewModel : MainViewModel) {
    val fileName = "amnyam_${imageNumber}.png"

    val job = userViewModel.viewModelScope.launch {
        ChangeUserPackEmojiLambda(userViewModel, fileName, message)()
    }

    job.join()

    viewModel.waitForSync()
}
