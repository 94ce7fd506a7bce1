/*
 * Draws the layer revealed under a swiped row: a full-size box with a delete icon at its end.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Shown under a row while it is swiped away: the delete sign on red at the row's end. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DismissBackground(modifier: Modifier, dismissState: DismissState, color: Color) {
    // Any offset other than exactly 0 turns the box red; at rest it uses the caller's colour, so
    // the layer matches the row until a swipe starts.
    Box(
        modifier.fillMaxSize().background(if (dismissState.offset.value != 0f) Color(0xFFC62828) else color).padding(horizontal = 20.dp),
        contentAlignment = Alignment.CenterEnd,
    ) {
        // The description string is what accessibility services read for this icon.
        Icon(Icons.Default.Delete, contentDescription = "Удалить", tint = Color.White)
    }
}
