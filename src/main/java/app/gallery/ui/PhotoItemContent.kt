/*
 * Renders one lazy-list row, chosen by index, from a shared item list. Mode 0 decodes an image
 * file and shows it inside a card. Other modes show a notification's text, read flag and formatted
 * date, with a divider between read entries. Items must be File in mode 0 and NotificationContent
 * otherwise, or the casts throw. The state is handed to the image in mode 0 and read as InboxState
 * in the other mode.
 */
package app.gallery.ui

import android.graphics.BitmapFactory
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.io.File
import notifications.NotificationContent
import app.ui.screens.ScreenCard
import app.ui.screens.CommonComponents
import app.episodes.ui.EpisodeUiLambda
import app.inbox.InboxState
import app.util.formatDate

class PhotoItemContent(
    val items: List<*>,
    val stateFlow: MutableState<*>,
    val mode: Int
) {
    // Mode 0 renders a photo file, any other mode a notification entry
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int): Unit = with(scope) {
        when (mode) {
            0 -> renderDetails(
                stateFlow = stateFlow,
                currentItem = items[index] as File
            )
            else -> renderCurrentValue(
                currentItem = items[index] as NotificationContent,
                stateFlow = stateFlow,
                index = index
            )
        }
    }

    @Composable
    private fun LazyItemScope.renderDetails(
        stateFlow: MutableState<*>,
        currentItem: File
    ) {
        // decodeFile returns null for a missing or undecodable file, and the row then draws
        // nothing.
        val bitmap = BitmapFactory.decodeFile(
            currentItem.absolutePath
        )

        if (bitmap != null) {
            ScreenCard(
                Modifier.fillParentMaxWidth(),
                Color.White,
                currentItem,
                remember(currentItem) { EpisodeUiLambda(currentItem, 5) },
                0
            ) {
                PhotoItemImage(
                    bitmap = bitmap,
                    file = currentItem,
                    stateFlow = stateFlow
                )
            }
        }
    }

    @Composable
    private fun LazyItemScope.renderCurrentValue(
        currentItem: NotificationContent,
        stateFlow: MutableState<*>,
        index: Int
    ) {
        val text = currentItem.text
        val time = currentItem.read

        // The entry is shown only when both text and read flag are present.
        if (text != null && time != null) {
            // The user values become Ints for formatDate, and a null user falls back to a fixed
            // label.
            val userId = currentItem.user?.map { it.toInt() }?.let { formatDate(it) } ?: "Дата отсутствует"

            CommonComponents.renderText(
                text = text,
                time = time,
                userId = userId
            )
        }

        if (time == true) {
            // Throws if the state is null or not an InboxState.
            val value = (stateFlow.value as InboxState?)!!
            // Skipping the last notification keeps the list from ending in a divider.
            if (index != value.notifications.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier.padding(top = 15.dp),
                    color = MaterialTheme.colorScheme.surfaceContainerHigh.copy(alpha = 0.5f)
                )
            }
        }
    }
}
