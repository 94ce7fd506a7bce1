package app.storage

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/**
 * Every flow and save call goes through one shared holder, so all instances read and write the
 * same "settingsDataStore" file.
 */
class SettingsStore(val context: Context) {
    /**
     * Each PlaybackItem wraps the same data flow; the integer passed alongside is the only thing
     * telling the items apart, so each number is used once across all stores.
     */
    val settingsFlow10: PlaybackItem = PlaybackItem(settingsDataStoreHolder.getDataStore(context).data, 10)
    val settingsFlow13: PlaybackItem = PlaybackItem(settingsDataStoreHolder.getDataStore(context).data, 13)
    val settingsFlow14: PlaybackItem = PlaybackItem(settingsDataStoreHolder.getDataStore(context).data, 14)
    val settingsFlow15: PlaybackItem = PlaybackItem(settingsDataStoreHolder.getDataStore(context).data, 15)
    val settingsFlow16: PlaybackItem = PlaybackItem(settingsDataStoreHolder.getDataStore(context).data, 16)
    val settingsFlow17: PlaybackItem = PlaybackItem(settingsDataStoreHolder.getDataStore(context).data, 17)
    val settingsFlow18: PlaybackItem = PlaybackItem(settingsDataStoreHolder.getDataStore(context).data, 18)
    val settingsFlow19: PlaybackItem = PlaybackItem(settingsDataStoreHolder.getDataStore(context).data, 19)
    /**
     * Numbers 1 to 19 belong to this store; 0 and 20 to 26 are used by the offline, user and
     * widget stores.
     */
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
    val settingsFlow12: PlaybackItem = PlaybackItem(settingsDataStoreHolder.getDataStore(context).data, 12)

    // Сохранить значение по ключу
    suspend fun saveString(value: String) {
        // The key written is decided inside the edit block, not by a parameter here.
        settingsDataStoreHolder.getDataStore(context).edit(EpisodeItemContent(value))
    }

    /**
     * Like saveString, the edit block alone picks which key receives the value.
     */
    suspend fun saveInt(value: Int) {
        settingsDataStoreHolder.getDataStore(context).edit(SaveIntBlock(value))
    }

    suspend fun saveBoolean(value: Boolean) {
        settingsDataStoreHolder.getDataStore(context).edit(SaveBooleanBlock(value))
    }

    /**
     * Holder and keys live in the companion so every SettingsStore instance shares one DataStore
     * delegate.
     */
    companion object {
        /**
         * A second holder here would open a second DataStore on the same file, which DataStore
         * rejects at runtime.
         */
        val settingsDataStoreHolder = SettingsDataStoreHolder()
        val pushUserNotificationsModeKey = Preferences.Key<Any>("push_user_notifications_mode")
        val appThemeColorModeKey = Preferences.Key<Any>("app_theme_color_mode")
        val compactMenuViewKey = Preferences.Key<Any>("compact_menu_view")
        val selectPlayerIndexKey = Preferences.Key<Any>("select_player_index")
        private val selectPlayerSourceKey = Preferences.Key<Any>("select_player_source")
        val isShowSkipButtonKey = Preferences.Key<Any>("is_show_skip_button")
        val autoSkipMomentsKey = Preferences.Key<Any>("auto_skip_moments")
        val portraitPlayerOrientationKey = Preferences.Key<Any>("portrait_player_orientation")
        val smartPlayerOptionsModeKey = Preferences.Key<Any>("smart_player_options_mode")
        val currentPlayerQualityKey = Preferences.Key<Any>("current_player_quality")
        val currentPlayerSpeedKey = Preferences.Key<Any>("current_player_speed")
        val onSaveBatteryModeKey = Preferences.Key<Any>("on_save_battery_mode")
        /**
         * The stored name is spelled "apllied"; renaming it would orphan values already saved
         * under it.
         */
        val appliedSaveBatteryModeKey = Preferences.Key<Any>("apllied_save_battery_mode")
        val skipOpeningButtonSecondsKey = Preferences.Key<Any>("skip_opening_button_seconds")
        val showAdvertisementKey = Preferences.Key<Any>("show_advertisement")
        val showVersionAlertDialogKey = Preferences.Key<Any>("show_version_alert_dialog")
        val showOfflineDownloadAlertKey = Preferences.Key<Any>("show_offline_download_alert")
        val actualDomainKey = Preferences.Key<Any>("actual_domain")
        val actualBackendDomainKey = Preferences.Key<Any>("actual_backend_domain")
        val actualPaymentDomainKey = Preferences.Key<Any>("actual_payment_domain")
        val altConnectionKey = Preferences.Key<Any>("alt_connection")
    }
}
