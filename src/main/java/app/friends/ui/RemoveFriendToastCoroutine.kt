/*
 * Removes a friend through RemoveFriendStoreCoroutine in a child coroutine, waits for it, then
 * shows a short confirmation toast naming the friend.
 */
package app.friends.ui

import android.content.Context
import android.widget.Toast
import app.storage.UserStore
import app.viewmodel.DownloadViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class RemoveFriendToastCoroutine(
    private val context: Context,
    private val friendName: String,
    private val store: DownloadViewModel,
    private val repository: UserStore,
) {
    suspend fun run(scope: CoroutineScope) {
        val worker = scope.async {
            RemoveFriendStoreCoroutine(store, repository, friendName).run()
        }
        // This waits only for the user id lookup and the launch, since the removal itself runs in
        // the view model's scope.
        worker.await()

        Toast
            .makeText(
                context,
                "Вы удалили $friendName из друзей",
                Toast.LENGTH_SHORT,
            ).show()
    }
}
