package dialogs

import W.O_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Контент кнопки отмены: текст «Отмена» цветом из темы.
 */
val CancelButtonContent: @Composable RowScope.() -> Unit = {
    val colors = O_2.a.current
    Text(
        text = "Отмена",
        color = colors.q
    )
}
