/*
 * Renders one row of a lazy list from a loaded result, picking the layout by the integer kind
 * rather than by the data's type. Kind 0 shows the public user's domain as a bold 18sp heading
 * with 10dp above and below it; any other kind hands the friends' items to the shared list
 * component with 20dp side padding.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import api.serializers.GetMyFriends
import api.serializers.GetPublicUserInfo
import app.component.CommonComponents
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

// One list item; `kind` selects which of the two item layouts is shown.
class ListItemContent(@JvmField val kind: Int, @JvmField val content: HandleUiState) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        when (this.kind) {
            0 -> {
                // Both branches cast twice, so content must be a Success whose data matches the
                // kind, otherwise a ClassCastException is thrown during composition.
                Text(text = ((this.content as SuccessState).data as GetPublicUserInfo).domain, modifier = Modifier.padding(top = 10.dp), color = MaterialTheme.colorScheme.onSurface, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.height(10.dp))
            }
            else -> {
                CommonComponents.ItemList(((this.content as SuccessState).data as GetMyFriends).items, Modifier.padding(start = 20.dp, top = 15.dp, end = 20.dp))
            }
        }
    }
}
