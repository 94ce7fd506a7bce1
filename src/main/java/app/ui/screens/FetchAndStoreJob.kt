package app.ui.screens

import app.storage.UserStore
import app.util.FlowUtils
import app.viewmodel.DownloadViewModel

class FetchAndStoreJob(
    private val repository: DownloadViewModel,
    private val userStore: UserStore,
    private val gUid: String
) {
    suspend fun run() {
        // Ждём текущее значение из хранилища и передаём его вместе с gUid
        val currentDecodedText: String = FlowUtils.awaitValue(userStore.valueFlow)
        repository.updateComment(currentDecodedText, gUid)
    }
}
