package downloads.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.component.ButtonComponent
import app.player.PlayerParams
import app.ui.text.TextOverflowType
import app.ui.theme.LocalThemeColors

// Header shown at the top of the downloads list
class DownloadedVideosHeader : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * The item scope is needed because fillParentMaxWidth is only available on LazyItemScope, not
     * on a plain Modifier.
     */
    @Composable
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // Fill full width of the lazy list item
        ButtonComponent(
            label = "Скачанные видео",
            modifier = with(item) { Modifier.fillParentMaxWidth() }
                .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 0.dp),
            textColor = LocalThemeColors.current.primaryText,
            size = PlayerParams.textSize(28),
            overflow = TextOverflowType.Default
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
