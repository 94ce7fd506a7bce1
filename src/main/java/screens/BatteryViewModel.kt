package screens

import androidx.lifecycle.ViewModel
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
class BatteryViewModel(private val settingsDataStore: SettingsStore) : ViewModel() {
    val saveBatteryMode = settingsDataStore.saveBatteryModeFlow.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    fun setAppliedSaveBatteryMode(applied: Boolean) {
        viewModelScope.launch {
            settingsDataStore.saveAppliedSaveBatteryMode(applied)
        }
    }
}
