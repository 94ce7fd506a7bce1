package app.actions

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.storage.UserStore
import app.viewmodel.DownloadViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoadingFlagJob(
    val loading: MutableState<Boolean>,  // Состояние загрузки
    val target: DownloadViewModel,
    val service: UserStore,
    val counter: MutableIntState
) {
    /**
     * Keeps the loading flag raised for the whole send, which makes the counter update ignore
     * list-end signals meanwhile.
     */
    suspend fun run(scope: CoroutineScope) {
        loading.value = true  // Включаем индикатор
        val job = scope.launch { SendTextJob(target, service, counter).run() }
        // Joining before clearing the flag ensures it drops only after the send has finished or
        // been cancelled, or the wait itself has been cancelled.
        try {
            job.join()
        } finally {
            loading.value = false // Выключаем индикатор
        }
    }
}
