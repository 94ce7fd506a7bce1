/*
 * Draws the settings rows. SettingsRow lays out an optional icon, a title over a description, and
 * a switch, and the whole row is a tap target. SettingSwitch wraps it for settings kept on the
 * server. It holds a local copy of the checked value and flips that copy at once. Then it runs the
 * caller's onClick and launches a sync coroutine with the key, the token state and the local
 * state.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.storage.UserStore
import app.ui.settings.settingsSyncCoroutine
import app.viewmodel.AuthSource
import kotlinx.coroutines.launch

/**
 * Rows of the settings screens: a title, a description and a switch.
 */
object IconButton {

    /**
     * Stateless: the switch always shows `checked`. Both a row tap and a switch tap call
     * onCheckedChange with the negated value, so the caller must store that value for the switch
     * to move.
     */
    @Composable
    fun SettingsRow(
        title: String,
        description: String,
        icon: Int?,
        showDivider: Boolean = false,
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        onSaveChecked: AuthSource,
        modifier: Modifier = Modifier,
    ) {
        Column(modifier = modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onCheckedChange(!checked) }
                    .padding(horizontal = 20.dp, vertical = 15.dp),
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With a null icon, the text starts at the row's padding edge.
                if (icon != null) {
                    Icon(painterResource(icon), null, tint = MaterialTheme.colorScheme.onBackground)
                }
                // A weight of 1 gives the text all the width left after the icon and the switch,
                // which keeps the switch at the right edge.
                Column(modifier = Modifier.weight(1f)) {
                    Text(title, color = MaterialTheme.colorScheme.onBackground, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                    Text(description, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
                }
                // The title becomes the switch's content description, since the icon carries none.
                Switch(checked = checked, onCheckedChange = onCheckedChange, modifier = Modifier.semantics { contentDescription = title })
            }
            // The divider is inset by the same 20 dp as the row's content.
            if (showDivider) HorizontalDivider(modifier = Modifier.padding(horizontal = 20.dp))
        }
    }

    /**
     * A notification setting kept on the server under [key]: the switch shows [checked] and a
     * change is sent through [component] with the stored access token.
     */
    @Composable
    fun SettingSwitch(
        modifier: Modifier,
        title: String,
        description: String,
        key: String,
        showDivider: Boolean,
        checked: Boolean,
        onClick: () -> Unit,
        component: AuthSource,
    ) {
        val userStore = UserStore(LocalContext.current)
        // Holds an empty string until the store's first emission. The State object itself, not a
        // snapshot of it, is passed to the sync coroutine.
        val token = userStore.accessToken.collectAsState("")
        val scope = rememberCoroutineScope()
        // Keyed on `checked`. A new value from the caller replaces the local copy; between such
        // changes, the copy keeps the user's last flip.
        val state = remember(checked) { mutableStateOf(checked) }
        // The local state changes before the coroutine is launched, so the sync step receives the
        // already-flipped value.
        SettingsRow(
            title = title,
            description = description,
            icon = null,
            showDivider = showDivider,
            checked = state.value,
            onCheckedChange = { enabled ->
                state.value = enabled
                onClick()
                scope.launch { settingsSyncCoroutine(component, key, token, state) }
            },
            onSaveChecked = component,
            modifier = modifier,
        )
    }
}
