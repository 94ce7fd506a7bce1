/*
 * Draws the heading above downloaded photos in a lazy list, at full parent width with 20dp side
 * padding. The object lets callers pass a LazyItemScope, which it forwards to the private
 * extension.
 */
package app.gallery.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object DownloadedPhotosHeader {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Calls the top-level LazyItemScope extension of the same name on the scope.
        scope.DownloadedPhotosHeader()
    }
}

@Composable
private fun LazyItemScope.DownloadedPhotosHeader() {
    Text(
        text = "Скачанные фото",
        modifier = Modifier
            .fillParentMaxWidth()
            .padding(start = 20.dp, end = 20.dp),
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 28.sp,
        fontWeight = FontWeight.W400
    )
}
