/*
 * Reads and writes the app settings kept in the settingsDataStore DataStore. Every numbered
 * PlaybackItem is built from that store's data flow plus a number, and each named Flow property
 * casts what one item emits to Boolean, Int, Float or String, so a value of another type throws
 * when the flow is collected. Writes run edit on the same DataStore, either through helpers tied
 * to one key or through the generic save, and an edit that changes a value makes the data flow
 * emit the new Preferences. All instances share the companion's holder, so they reach one
 * DataStore.
 */
package app.storage

import android.content.Context
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.Preferences

class SettingsStore(val context: Context) {
    /**
     * The items differ only in the number passed with the shared data flow; the named flows below
     * pick an item by that number, not by key.
     */
    val settingsFlow10: PlaybackItem = PlaybackItem(settingsDataStoreHolder.getDataStore(context).data, 10)
    val settingsFlow13: PlaybackItem = PlaybackItem(settingsDataStoreHolder.getDataStore(context).data, 13)
    val settingsFlow14: PlaybackItem = PlaybackItem(settingsDataStoreHolder.getDataStore(context).data, 14)
    val settingsFlow15: PlaybackItem = PlaybackItem(settingsDataStoreHolder.getDataStore(context).data, 15)
    val settingsFlow16: PlaybackItem = PlaybackItem(settingsDataStoreHolder.getDataStore(context).data, 16)
    val settingsFlow17: PlaybackItem = PlaybackItem(settingsDataStoreHolder.getDataStore(context).data, 17)
    val settingsFlow18: PlaybackItem = PlaybackItem(settingsDataStoreHolder.getDataStore(context).data, 18)
    val settingsFlow19: PlaybackItem = PlaybackItem(settingsDataStoreHolder.getDataStore(context).data, 19)
    val settingsFlow1: PlaybackItem = PlaybackItem(settingsDataStoreHolder.getDataStore(context).data, 1)

    val settingsFlow2: PlaybackItem = PlaybackItem(settingsDataStoreHolder.getDataStore(context).data, 2)
    val settingsFlow3: PlaybackItem = PlaybackItem(settingsDataStoreHolder.getDataStore(context).data, 3)
    val settingsFlow4: PlaybackItem = PlaybackItem(settingsDataStoreHolder.getDataStore(context).data, 4)
    val settingsFlow5: PlaybackItem = PlaybackItem(settingsDataStoreHolder.getDataStore(context).data, 5)
    val settingsFlow6: PlaybackItem = PlaybackItem(settingsDataStoreHolder.getDataStore(context).data, 6)
    val settingsFlow7: PlaybackItem = PlaybackItem(settingsDataStoreHolder.getDataStore(context).data, 7)
    val settingsFlow8: PlaybackItem = PlaybackItem(settingsDataStoreHolder.getDataStore(context).data, 8)
    val settingsFlow9: PlaybackItem = PlaybackItem(settingsDataStoreHolder.getDataStore(context).data, 9)
    val settingsFlow11: PlaybackItem = PlaybackItem(settingsDataStoreHolder.getDataStore(context).data, 11)
    /**
     * Properties initialise top to bottom, so these 19 items exist before the named flows further
     * down map them; moving a named flow above its item would map a still-null property.
     */
    val settingsFlow12: PlaybackItem = PlaybackItem(settingsDataStoreHolder.getDataStore(context).data, 12)

    // Сохранить значение по ключу
    suspend fun saveString(value: String) {
        // The theme pager saves the chosen theme name.
        settingsDataStoreHolder.getDataStore(context).edit { it[appThemeColorModeKey] = value }
    }

    /**
     * The player picker saves the index of the chosen player.
     */
    suspend fun saveInt(value: Int) {
        // Always writes selectPlayerIndexKey; saveString likewise always writes
        // appThemeColorModeKey, so other Int or String keys need save.
        settingsDataStoreHolder.getDataStore(context).edit { it[selectPlayerIndexKey] = value }
    }

    suspend fun saveBoolean(value: Boolean) {
        // Always writes showAdvertisementKey; any other Boolean key, such as altConnectionKey, is
        // set through save.
        settingsDataStoreHolder.getDataStore(context).edit { it[showAdvertisementKey] = value }
    }

    /**
     * The string inside each key is the name its value is stored under, so renaming one leaves
     * values saved under the old name unread; the key's type fixes which value type edit and save
     * accept for it.
     */
    companion object {
        val settingsDataStoreHolder = SettingsDataStoreHolder()
        val pushUserNotificationsModeKey = booleanPreferencesKey("push_user_notifications_mode")
        val appThemeColorModeKey = stringPreferencesKey("app_theme_color_mode")
        val compactMenuViewKey = booleanPreferencesKey("compact_menu_view")
        val selectPlayerIndexKey = intPreferencesKey("select_player_index")
        private val selectPlayerSourceKey = stringPreferencesKey("select_player_source")
        val isShowSkipButtonKey = booleanPreferencesKey("is_show_skip_button")
        val autoSkipMomentsKey = booleanPreferencesKey("auto_skip_moments")
        val portraitPlayerOrientationKey = booleanPreferencesKey("portrait_player_orientation")
        val smartPlayerOptionsModeKey = booleanPreferencesKey("smart_player_options_mode")
        val currentPlayerQualityKey = intPreferencesKey("current_player_quality")
        /**
         * currentPlayerSpeedKey is the only Float key here; the other keys hold Boolean, Int or
         * String values.
         */
        val currentPlayerSpeedKey = floatPreferencesKey("current_player_speed")
        val onSaveBatteryModeKey = booleanPreferencesKey("on_save_battery_mode")
        val appliedSaveBatteryModeKey = booleanPreferencesKey("apllied_save_battery_mode")
        val skipOpeningButtonSecondsKey = intPreferencesKey("skip_opening_button_seconds")
        val showAdvertisementKey = booleanPreferencesKey("show_advertisement")
        val showVersionAlertDialogKey = booleanPreferencesKey("show_version_alert_dialog")
        val showOfflineDownloadAlertKey = booleanPreferencesKey("show_offline_download_alert")
        val actualDomainKey = stringPreferencesKey("actual_domain")
        val actualBackendDomainKey = stringPreferencesKey("actual_backend_domain")
        val actualPaymentDomainKey = stringPreferencesKey("actual_payment_domain")
        val altConnectionKey = booleanPreferencesKey("alt_connection")
    }

    // Named flows the view models read, each over the numbered item of its key.
    val notificationsFlow: Flow<Boolean> = settingsFlow1.map { it as Boolean }
    val playbackSpeedFlow: Flow<Float> = settingsFlow2.map { it as Float }
    val actualDomainFlow: Flow<String> = settingsFlow9.map { it as String }
    val backendDomainFlow: Flow<String> = settingsFlow10.map { it as String }
    val themeFlow: Flow<String> = settingsFlow11.map { it as String }
    val paymentDomainFlow: Flow<String> = settingsFlow12.map { it as String }
    val autoSkipFlow: Flow<Boolean> = settingsFlow17.map { it as Boolean }
    /**
     * Reads item 16, the same item as showSkipButtonFlow below, so both flows always emit the same
     * values.
     */
    val isShowSkipButtonFlow: Flow<Boolean> = settingsFlow16.map { it as Boolean }
    val preferredQualityFlow: Flow<Int> = settingsFlow19.map { it as Int }

    // Named flows and writes of the session, settings and battery view models.
    val saveBatteryModeFlow: Flow<Boolean> = settingsFlow3.map { it as Boolean }
    val skipOpeningButtonSecondsFlow: Flow<Int> = settingsFlow5.map { it as Int }
    val showAdvertisementFlow: Flow<Boolean> = settingsFlow6.map { it as Boolean }
    val showVersionAlertDialogFlow: Flow<Boolean> = settingsFlow7.map { it as Boolean }

    /**
     * Each domain has its own edit, so saving all three domains means three separate disk writes
     * and up to three new emissions of the data flow.
     */
    suspend fun saveActualDomain(domain: String) {
        settingsDataStoreHolder.getDataStore(context).edit { it[actualDomainKey] = domain }
    }

    suspend fun saveBackendDomain(domain: String) {
        settingsDataStoreHolder.getDataStore(context).edit { it[actualBackendDomainKey] = domain }
    }

    suspend fun savePaymentDomain(domain: String) {
        settingsDataStoreHolder.getDataStore(context).edit { it[actualPaymentDomainKey] = domain }
    }

    /**
     * Writes appliedSaveBatteryModeKey, which is a separate key from onSaveBatteryModeKey.
     */
    suspend fun saveAppliedSaveBatteryMode(applied: Boolean) {
        settingsDataStoreHolder.getDataStore(context).edit { it[appliedSaveBatteryModeKey] = applied }
    }

    // Named flows the offline and player view models read.
    val showOfflineDownloadAlertFlow: Flow<Boolean> = settingsFlow8.map { it as Boolean }
    val altConnectionFlow: Flow<Boolean> = settingsFlow13.map { it as Boolean }

    // Named flows and write of the settings screens.
    val smartPlayerOptionsFlow: Flow<Boolean> = settingsFlow4.map { it as Boolean }
    val compactMenuFlow: Flow<Boolean> = settingsFlow14.map { it as Boolean }
    val playerIndexFlow: Flow<Int> = settingsFlow15.map { it as Int }
    val showSkipButtonFlow: Flow<Boolean> = settingsFlow16.map { it as Boolean }
    val portraitOrientationFlow: Flow<Boolean> = settingsFlow18.map { it as Boolean }

    /**
     * T ties the value to the key's type, so a Float key like currentPlayerSpeedKey only takes a
     * Float; any key from the companion can be written here, including those that have their own
     * helper.
     */
    suspend fun <T> save(key: Preferences.Key<T>, value: T) {
        settingsDataStoreHolder.getDataStore(context).edit { it[key] = value }
    }
}
