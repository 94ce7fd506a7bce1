package dialogs

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Контент кнопки отмены: текст «Отмена» цветом из темы.
 */
val CancelButtonContent: @Composable RowScope.() -> Unit = {
    val colors = MaterialTheme.colorScheme
    Text(
        text = "Отмена",
        color = colors.onSurface
    )
}
