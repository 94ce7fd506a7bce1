/*
 * Adapts one flow collector to many mapping jobs. Each upstream value is cast to the type its kind
 * code expects and passed on to the downstream collector. The mapper holds no state beyond its two
 * constructor fields, and kind is fixed when it is built. So the code must match what upstream
 * emits, or the cast throws ClassCastException. Any kind outside 0 to 27, including negatives,
 * falls to the else branch and is read as preferences.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import app.storage.OfflineStore
import app.storage.SettingsStore
import app.storage.UserStore
import app.storage.WidgetStore
import kotlinx.coroutines.flow.FlowCollector

// Forwards each upstream value to the downstream collector; kind selects how the value is mapped
// (store state unwrapping, non-empty map filter, or a preference read with its default).
class PreferenceFlowMapper(private val downstream: FlowCollector<Any?>, private val kind: Int) : FlowCollector<Any?> {
    /**
     * Each call emits downstream at most once, and kind 1 may emit nothing. The call suspends
     * until downstream.emit returns, so slow collectors hold back the upstream.
     */
    override suspend fun emit(value: Any?) {
        // Kind is checked again on every value, though it never changes for this instance.
        when (kind) {
            // 0: unwrap the data of a store state, rethrow its error, otherwise fail
            0 -> {
                // Any value that is not a StoreResult fails here with ClassCastException, before
                // the state is inspected.
                val sr = value as app.storage.StoreResult
                // A StoreError ends the flow by throwing its own error to whoever collects.
                when (sr) {
                    is app.storage.StoreError -> throw sr.error
                    is app.storage.StoreData -> {
                        // Only a StoreData carries data to forward; every other state either
                        // rethrows or fails the flow.
                        val data = sr.value
                        // Data may be null; it is forwarded unchanged because the downstream
                        // collector accepts Any?.
                        downstream.emit(data)
                    }
                    is app.storage.StoreEmpty, is app.storage.StoreLoading -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    else -> throw app.storage.StoreException()
                }
            }
            // 1: forward only non-empty maps
            1 -> { val map = value as Map<*, *>; if (map.isNotEmpty()) downstream.emit(map) }
            // 2..27 and else: preference value, or its default when unset
            2 -> { val prefs = value as Preferences; val si = prefs[OfflineStore.showStartInfoKey] ?: true; downstream.emit(si as Any) }
            // The default applies only when the key is absent from the preferences. For example,
            // an unset notification mode emits true, while a stored false emits false.
            3 -> { val prefs = value as Preferences; val b = prefs[SettingsStore.pushUserNotificationsModeKey] ?: true; downstream.emit(b as Any) }
            // The speed fallback is 1.0f, so collectors receive a boxed Float, never a Double.
            4 -> { val prefs = value as Preferences; val s = prefs[SettingsStore.currentPlayerSpeedKey] ?: 1.0f; downstream.emit(s as Any) }
            5 -> { val prefs = value as Preferences; val b = prefs[SettingsStore.onSaveBatteryModeKey] ?: false; downstream.emit(b as Any) }
            6 -> { val prefs = value as Preferences; val b = prefs[SettingsStore.smartPlayerOptionsModeKey] ?: true; downstream.emit(b as Any) }
            // The fallback of 80 is an Int, matching the seconds key's value type.
            7 -> { val prefs = value as Preferences; val s = prefs[SettingsStore.skipOpeningButtonSecondsKey] ?: 80; downstream.emit(s as Any) }
            8 -> { val prefs = value as Preferences; val b = prefs[SettingsStore.showAdvertisementKey] ?: false; downstream.emit(b as Any) }
            9 -> { val prefs = value as Preferences; val b = prefs[SettingsStore.showVersionAlertDialogKey] ?: true; downstream.emit(b as Any) }
            10 -> { val prefs = value as Preferences; val b = prefs[SettingsStore.showOfflineDownloadAlertKey] ?: true; downstream.emit(b as Any) }
            // An unset domain falls back to a fixed host string. A stored value always takes
            // precedence over it.
            11 -> { val prefs = value as Preferences; val s = prefs[SettingsStore.actualDomainKey] ?: "site.example"; downstream.emit(s as Any) }
            12 -> { val prefs = value as Preferences; val s = prefs[SettingsStore.actualBackendDomainKey] ?: "backend.example"; downstream.emit(s as Any) }
            13 -> { val prefs = value as Preferences; val s = prefs[SettingsStore.appThemeColorModeKey] ?: "System"; downstream.emit(s as Any) }
            14 -> { val prefs = value as Preferences; val s = prefs[SettingsStore.actualPaymentDomainKey] ?: "payment.example"; downstream.emit(s as Any) }
            15 -> { val prefs = value as Preferences; val b = prefs[SettingsStore.altConnectionKey] ?: false; downstream.emit(b as Any) }
            16 -> { val prefs = value as Preferences; val b = prefs[SettingsStore.compactMenuViewKey] ?: false; downstream.emit(b as Any) }
            // The player index falls back to 4 when nothing has been selected.
            17 -> { val prefs = value as Preferences; val i = prefs[SettingsStore.selectPlayerIndexKey] ?: 4; downstream.emit(i as Any) }
            18 -> { val prefs = value as Preferences; val b = prefs[SettingsStore.isShowSkipButtonKey] ?: true; downstream.emit(b as Any) }
            19 -> { val prefs = value as Preferences; val b = prefs[SettingsStore.autoSkipMomentsKey] ?: false; downstream.emit(b as Any) }
            20 -> { val prefs = value as Preferences; val b = prefs[SettingsStore.portraitPlayerOrientationKey] ?: false; downstream.emit(b as Any) }
            // Quality falls back to 360 as an Int.
            21 -> { val prefs = value as Preferences; val s = prefs[SettingsStore.currentPlayerQualityKey] ?: 360; downstream.emit(s as Any) }
            // An absent token is emitted as an empty string rather than null. Downstream cannot
            // tell it apart from a stored empty token.
            22 -> { val prefs = value as Preferences; val s = prefs[UserStore.userAccessTokenKey] ?: ""; downstream.emit(s as Any) }
            23 -> { val prefs = value as Preferences; val s = prefs[UserStore.userRefreshTokenKey] ?: ""; downstream.emit(s as Any) }
            // The date falls back to 0L, so collectors always receive a Long.
            24 -> { val prefs = value as Preferences; val i = prefs[UserStore.refreshTokenDateKey] ?: 0L; downstream.emit(i as Any) }
            25 -> { val prefs = value as Preferences; val i = prefs[UserStore.userAgeKey] ?: 0; downstream.emit(i as Any) }
            // The background color is emitted as its stored text form. When unset, it is the fixed
            // default string shown.
            26 -> { val prefs = value as Preferences; val s = prefs[WidgetStore.continueViewingWidgetBgColorKey] ?: "Color(0.0, 0.0, 0.0, 1.0, sRGB IEC61966-2.1)"; downstream.emit(s as Any) }
            // The shape percent falls back to 5 when it has not been stored.
            27 -> { val prefs = value as Preferences; val i = prefs[WidgetStore.widgetsShapePercentKey] ?: 5; downstream.emit(i as Any) }
            else -> { val prefs = value as Preferences; val s = prefs[WidgetStore.continueViewingWidgetTextColorKey] ?: "Color(1.0, 1.0, 1.0, 1.0, sRGB IEC61966-2.1)"; downstream.emit(s as Any) }
        }
    }
}
