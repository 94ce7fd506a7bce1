/*
 * Row content that draws one icon from a drawable resource, with a text description for
 * accessibility and a tint taken from the current content color.
 */
package app.syrarel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

val SyraRelButtonContent: @Composable RowScope.() -> Unit = {
            Icon(
                painterResource(2131231117),
                "watch anime in joint viewing mode",
                tint = LocalContentColor.current
            )
}
