package downloads.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Header shown at the top of the downloads list
class DownloadedVideosHeader {
    /**
     * The item scope is needed because fillParentMaxWidth is only available on LazyItemScope, not
     * on a plain Modifier.
     */
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Fill full width of the lazy list item
        Text(
            text = "Скачанные видео",
            modifier = with(item) { Modifier.fillParentMaxWidth() }
                .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 0.dp),
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 28.sp,
        )
    }

    // Shared stateless instance, used by LazyVideoListBuilder for the list header
    companion object {
        /**
         * Holds no state, so one instance can be reused for every composition of the header item.
         */
        val instance = DownloadedVideosHeader()
    }
}
