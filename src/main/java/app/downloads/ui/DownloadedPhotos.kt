/*
 * Shows the saved pictures in one scrolling column. A header item comes first, then one image per
 * file path. Coil loads each image asynchronously at full width with rounded corners.
 */
package app.downloads.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.gallery.ui.DownloadedPhotosHeader
import coil3.compose.AsyncImage

/** The saved pictures (paths of the files in Pictures) under their header, one per row. */
@Composable
fun DownloadedPhotos(photos: List<String>) {
    LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // The header is its own lazy item, so it scrolls away with the pictures; `this` here is
        // the item's LazyItemScope.
        item { DownloadedPhotosHeader(this) }
        // An empty list shows only the header. FillWidth keeps each picture's aspect ratio, so
        // each row's height follows its image.
        items(photos) { path ->
            AsyncImage(
                model = path,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).clip(RoundedCornerShape(10.dp)),
                contentScale = ContentScale.FillWidth,
            )
        }
    }
}
