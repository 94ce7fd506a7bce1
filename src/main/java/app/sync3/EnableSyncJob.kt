/*
 * Saves true under the syncTime settings key, switching that stored setting on.
 */
package app.sync3

import app.storage.SettingsHolder

suspend fun enableSyncJob(
    settings: SettingsHolder,
){
    settings.settingsStore.settingsDataStoreHolder.saveBooleanValue(
        SettingsDataStoreKey.syncTime.key,
        true
    )
}
