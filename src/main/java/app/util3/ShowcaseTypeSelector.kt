/*
 * Shows a caption followed by one filter chip per showcase kind, with the chip whose kind equals
 * selectedType marked as selected. The chosen kind is not stored here: a tap only passes the kind
 * to onChangeSelectedType, and the caller must feed the new value back as selectedType before the
 * highlight moves. The chips sit in a horizontally scrolling row, so they stay reachable when they
 * are wider than the screen.
 */
package app.util3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The showcase kinds (the kind sent to users/showcases/buy/{kind}) and their names. */
val showcaseTypes = listOf("anime" to "Аниме", "text" to "Текст", "achievements" to "Достижения")

/**
 * A stateless selector: it reads selectedType and reports taps, and holds no state of its own.
 */
@Composable
fun ShowcaseTypeSelector(
    modifier: Modifier?,
    selectedType: String,
    onChangeSelectedType: (String) -> Unit,
) {
    val companion = Modifier
    val centerVertically = Alignment.CenterVertically
    // The caption and the chip row share one line and are centred vertically against each other.
    Row(companion, horizontalArrangement = Arrangement.Start, verticalAlignment = centerVertically) {
        Text(
            "\u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u0442\u0438\u043f \u0432\u0438\u0442\u0440\u0438\u043d\u044b: ",
            color = MaterialTheme.colorScheme.onBackground, fontSize = 14.sp, fontWeight = FontWeight.Normal,
        )
        // The same 8 dp serves as the start padding and as the gap between chips, so the first
        // chip sits as far from the caption as the chips sit from each other; the 16 dp end
        // padding leaves room after the last chip when scrolled.
        val spacing = 8f
        val contentPadding = PaddingValues(start = spacing.dp, end = 16.dp)
        val arrangement = Arrangement.spacedBy(spacing.dp)
        // A LazyRow rather than a Row, so the chips scroll sideways when they don't fit beside the
        // caption.
        LazyRow(contentPadding = contentPadding, horizontalArrangement = arrangement, verticalAlignment = centerVertically) {
            // Each pair is split into the kind sent to the server and the name shown; a chip is
            // selected only when its kind equals selectedType exactly.
            items(showcaseTypes) { (type, name) ->
                FilterChip(selected = type == selectedType, onClick = { onChangeSelectedType(type) }, label = { Text(name) })
            }
        }
    }
}
