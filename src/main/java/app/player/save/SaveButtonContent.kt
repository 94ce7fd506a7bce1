/*
 * Shows an optional save block. When visible, it draws a full-width column with a right-aligned
 * primary button and a grey note beneath it. The button's click handler is a SaveAction built from
 * onSave, the shared onSaveChanged state and an id chosen from variant, so the click itself is
 * handled by SaveAction.
 */
package app.player.save

import actions.SaveAction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buttons.PrimaryButton
import theme.AppColors

/**
 * The inputs are plain constructor values that invoke reads on each composition. onSaveChanged is
 * the only mutable state, and this class never reads it; it only hands it on to SaveAction.
 */
class SaveButtonContent(
    private val visible: Boolean,
    private val onSave: (Boolean) -> Unit,
    private val onSaveChanged: MutableState<Boolean>,
    private val variant: Int,
) {

    @Composable
    operator fun invoke() {
        // When visible is false nothing is emitted, so the block takes no space and no SaveAction
        // is remembered.
        if (visible) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // variant 0 and every other variant build the save action with different ids
                val onClick = remember(onSave) {
                    // remember is keyed only on onSave, so a new variant or onSaveChanged that
                    // arrives with the same onSave keeps the earlier action. For example, variant
                    // 3 yields id 2 just as variant 1 does.
                    SaveAction(onSave, onSaveChanged, if (variant == 0) 1 else 2)
                }
                PrimaryButton(
                    modifier = Modifier.align(Alignment.End),
                    text = "\u0421\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c",
                    containerColor = AppColors.accent,
                    contentColor = Color.White,
                    onClick = onClick
                )
                // This padding adds 16 dp on each side inside the column's own 16 dp, so the
                // note's text starts 32 dp from the parent's edge.
                Text(
                    text = "\u0415\u0441\u043b\u0438 \u0443\u0434\u0430\u043b\u0438\u0442\u044c \u0432\u0438\u0442\u0440\u0438\u043d\u0443, \u0442\u043e \u0435\u0451 \u043d\u0435\u043b\u044c\u0437\u044f \u0431\u0443\u0434\u0435\u0442 \u0431\u0435\u0441\u043f\u043b\u0430\u0442\u043d\u043e \u0432\u0435\u0440\u043d\u0443\u0442\u044c \u043e\u0431\u0440\u0430\u0442\u043d\u043e!",
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = Color.Gray,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Light
                )
            }
        }
    }
}
