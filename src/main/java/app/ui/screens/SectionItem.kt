/*
 * Draws one tappable menu row with an icon and a title. The clip comes before clickable, so the
 * ripple follows the rounded corners. The padding comes after clickable, so the whole padded row
 * responds to taps.
 */
package app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One menu row: the drawable [icon], the [title] and a click that opens its page.
 */
@Composable
fun sectionItem(
    modifier: Modifier = Modifier,
    title: String,
    icon: Int,
    color: Color = Color.Unspecified,
    onClick: () -> Unit,
) {
    // An unspecified color falls back to the theme's onBackground. The color only tints the icon;
    // the title always uses onBackground.
    val tint = color.takeOrElse { MaterialTheme.colorScheme.onBackground }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .clickable { onClick() }
            .padding(horizontal = 20.dp, vertical = 15.dp),
        horizontalArrangement = Arrangement.spacedBy(15.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description, so accessibility services read only the title
        // beside it.
        Icon(painterResource(icon), null, modifier = Modifier.size(24.dp), tint = tint)
        Text(title, color = MaterialTheme.colorScheme.onBackground, fontSize = 16.sp, fontWeight = FontWeight.Medium)
    }
}
