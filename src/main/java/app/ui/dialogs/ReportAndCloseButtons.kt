/*
 * Holds the text content for a dialog's two buttons, one labeled for reporting to the developer
 * and one for closing. Each label is colored from the Material 3 color scheme, and each is scoped
 * to a RowScope.
 */
package app.ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

public object ReportAndCloseButtons {
    // Content of the "report to developer" text button
    public val INSTANCE: @Composable RowScope.() -> Unit = {
        androidx.compose.material.Text(
            text = "Сообщить разработчику",
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }

    // Content of the "close" button
    public val CLOSE: @Composable RowScope.() -> Unit = {
        Text(
            text = "Закрыть",
            color = MaterialTheme.colorScheme.onSurface
        )
    }
}
