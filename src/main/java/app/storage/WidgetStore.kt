/*
 * Reads the widget appearance settings kept in the widgetsDataStore DataStore: three numbered
 * PlaybackItems share its data flow, and the named flows cast their values to String or Int. It
 * declares no write method of its own.
 */
package app.storage

import android.content.Context
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * context is only a constructor parameter, used by the item initialisers and not kept as a
 * property.
 */
class WidgetStore(context: Context) {
    val widgetFlow24: PlaybackItem = PlaybackItem(widgetDataStoreHolder.getDataStore(context).data, 24)
    val widgetFlow25: PlaybackItem = PlaybackItem(widgetDataStoreHolder.getDataStore(context).data, 25)
    val widgetFlow26: PlaybackItem = PlaybackItem(widgetDataStoreHolder.getDataStore(context).data, 26)


    companion object {
        val widgetDataStoreHolder = WidgetDataStoreHolder()
        val continueViewingWidgetBgColorKey =
            stringPreferencesKey("continue_viewing_widget_bg_color")
        val continueViewingWidgetTextColorKey =
            stringPreferencesKey("continue_viewing_widget_text_color")
        // widgetsShapePercentKey is the only Int key here; the two colour keys hold Strings.
        val widgetsShapePercentKey = intPreferencesKey("widgets_shape_percent")


    }

    // Named flows the settings page reads: background colour, text colour and corner percent.
    val colorFlow: Flow<String> = widgetFlow24.map { it as String }
    val serviceFlow: Flow<Int> = widgetFlow25.map { it as Int }
    val labelFlow: Flow<String> = widgetFlow26.map { it as String }
}
