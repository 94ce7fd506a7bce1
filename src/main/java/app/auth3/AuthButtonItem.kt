/*
 * Supplies the heading item of a lazy auth list: a large semibold title in the theme's
 * onBackground color, followed by 50 dp of empty space before the next content.
 */
package app.auth3

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The LazyItemScope receiver is needed for Modifier.animateItem, which lets the lazy list animate
 * this title as items are added, removed or moved.
 */
public val AuthButtonItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Авторизация",
        modifier = Modifier.animateItem(),
        color = MaterialTheme.colorScheme.onBackground,
        fontSize = 32.sp,
        fontWeight = FontWeight.SemiBold
    )
    Spacer(Modifier.height(50.dp))
}
