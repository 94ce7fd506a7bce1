/*
 * Reads a video's duration from its URL on the IO dispatcher and stores it in the AuthViewModel's
 * durationState.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadDuration(
    viewModel: AuthViewModel,
    videoUrl: String
) {
    val config = DurationLoaderConfig(viewModel.context, 4).build()
    // Keeps the current value when nothing could be loaded
    viewModel.durationState.value =
        withContext(Dispatchers.IO) {
            val metadataLoader = DurationMetadataLoader(viewModel.context, config)
            metadataLoader.extractDurationFromUrl(videoUrl)
        } ?: viewModel.durationState.value
}
