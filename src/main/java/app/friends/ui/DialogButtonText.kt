/*
 * Composable dialog button labels: CANCEL and CONFIRM share one class, and the kind picks which
 * text the button shows.
 */
package app.friends.ui

import E.x0_2
import androidx.compose.runtime.Composable
import app.compose.material.ButtonComponent
import app.compose.material.LocalThemeColors

class DialogButtonText(private val kind: Int) {
    @Composable
    operator fun x0_2.invoke() =
        when (kind) {
            0 -> ButtonComponent.b(
                text = "Отмена",
                textColor = LocalThemeColors.current.q,
            )
            else -> ButtonComponent.b(
                text = "Подтвердить",
                textColor = LocalThemeColors.current.q,
            )
        }

    companion object {
        val CANCEL = DialogButtonText(0)
        val CONFIRM = DialogButtonText(1)
    }
}
