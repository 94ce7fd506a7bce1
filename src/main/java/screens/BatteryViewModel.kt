/*
 * Holds the battery-saving settings that BatteryReceiver reads and writes.
 */
package screens

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.storage.SettingsStore
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Battery state for the activity's battery receiver: whether battery saving is switched on in the
 * settings (on_save_battery_mode), and recording whether it is applied now
 * (apllied_save_battery_mode).
 */
class BatteryViewModel(application: Application) : AndroidViewModel(application) {
    private val settingsDataStore = SettingsStore(application)

    /**
     * Eagerly starts collecting when the view model is created, so a receiver read sees false only
     * until the store's first value arrives.
     */
    val saveBatteryMode = settingsDataStore.saveBatteryModeFlow.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun setAppliedSaveBatteryMode(applied: Boolean) {
        // The write runs asynchronously in viewModelScope and is cancelled if the view model is
        // cleared first.
        viewModelScope.launch {
            settingsDataStore.saveAppliedSaveBatteryMode(applied)
        }
    }
}
