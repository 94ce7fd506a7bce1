package app.viewmodel

import kotlinx.coroutines.flow.first

internal suspend fun MainViewModel.refreshStateCheck() {
    // The flag is cleared before the stored config and state are read.
    settingsDataStore.saveBoolean(false)
    val enabled = settingsDataStore.showAdvertisementFlow.first()
    val state = sessionStore.session.first()
    // Re-enable unless the flag is set or the loaded state already holds a definite value
    if ((!enabled && state?.sub == false) || state?.sub == null) {
        settingsDataStore.saveBoolean(true)
    }
}
