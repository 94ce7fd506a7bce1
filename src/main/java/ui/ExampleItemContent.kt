/*
 * Draws a placeholder card for a lazy list item: an image block above two text lines, each filled
 * by flickerAnimation between the theme's surface and surfaceVariant colours. The text is real but
 * transparent, so each bar takes the size that font and string would give. This keeps the
 * placeholder's shape close to that of a filled card.
 */
package ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import effects.flickerAnimation

@Composable
fun LazyItemScope.ExampleItemContent() {
    val colors = MaterialTheme.colorScheme
    // Padding comes after width, so the 140dp includes the 15dp end gap, leaving 125dp for
    // content; the 270dp minimum gives every card at least the same height.
    Box(
        modifier = Modifier
            .width(140.dp)
            .heightIn(min = 270.dp)
            .padding(end = 15.dp)
            .clip(RoundedCornerShape(5.dp)),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Clipping before flickerAnimation keeps the animated fill inside the rounded corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(190.dp)
                    .clip(RoundedCornerShape(15.dp))
                    .flickerAnimation(
                        color1 = colors.surface,
                        color2 = colors.surfaceVariant,
                    ),
            )
            Spacer(modifier = Modifier.height(10.dp))
            // The bar is as wide as "example title" at 14sp and one 18sp line tall; only the
            // animated background is visible.
            Text(
                text = "example title",
                color = Color.Transparent,
                modifier = Modifier
                    .clip(RoundedCornerShape(5.dp))
                    .flickerAnimation(
                        color1 = colors.surface,
                        color2 = colors.surfaceVariant,
                    ),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 18.sp,
            )
            Spacer(modifier = Modifier.height(5.dp))
            // The shorter string at 12sp gives a narrower, 16sp-tall second bar.
            Text(
                text = "example",
                color = Color.Transparent,
                modifier = Modifier
                    .clip(RoundedCornerShape(5.dp))
                    .flickerAnimation(
                        color1 = colors.surface,
                        color2 = colors.surfaceVariant,
                    ),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 16.sp,
            )
        }
    }
}
