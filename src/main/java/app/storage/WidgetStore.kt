package app.storage

import android.content.Context
import androidx.datastore.preferences.core.Preferences

/**
 * Indices 24 to 26 pair with the three widget keys below.
 */
class WidgetStore(context: Context) {
    val widgetFlow24: PlaybackItem = PlaybackItem(widgetDataStoreHolder.getDataStore(context).data, 24)
    val widgetFlow25: PlaybackItem = PlaybackItem(widgetDataStoreHolder.getDataStore(context).data, 25)
    val widgetFlow26: PlaybackItem = PlaybackItem(widgetDataStoreHolder.getDataStore(context).data, 26)


    companion object {
        val widgetDataStoreHolder = WidgetDataStoreHolder()
        val continueViewingWidgetBgColorKey =
            Preferences.Key<Any>("continue_viewing_widget_bg_color")
        val continueViewingWidgetTextColorKey =
            Preferences.Key<Any>("continue_viewing_widget_text_color")
        // Shape and colours share the "widgetsDataStore" file so widgets read them from one place.
        val widgetsShapePercentKey = Preferences.Key<Any>("widgets_shape_percent")


    }
}
