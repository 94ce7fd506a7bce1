package app.viewmodel

import kotlinx.coroutines.flow.first

internal suspend fun MainViewModel.refreshStateCheck() {
    // The flag is cleared before the stored config and state are read.
    settingsStore.setBoolean(false)
    val enabled = settingsStore.dispatcherConfig.first()
    val state = userRepository.loadingFlow().first()
    // Re-enable unless the flag is set or the loaded state already holds a definite value
    if ((!enabled && state?.needsUpdate == false) || state?.needsUpdate == null) {
        settingsStore.setBoolean(true)
    }
}
