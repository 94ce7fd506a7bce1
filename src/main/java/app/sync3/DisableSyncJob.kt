/*
 * Saves false under the syncTime settings key, switching that stored setting off.
 */
package app.sync3

import app.storage.SettingsHolder

suspend fun disableSyncJob(
    settings: SettingsHolder
){
    settings.settingsStore.settingsDataStoreHolder.saveBooleanValue(SettingsDataStoreKey.syncTime.key, false)
}
