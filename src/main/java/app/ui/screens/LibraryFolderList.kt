package app.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import app.viewmodel.MainViewModel
import notifications.NotificationContent

object LibraryFolderList {

    /**
     * Top bar of an inner page: a back button that pops [navigator], the [title] and optional
     * [actions] at the end.
     */
    @Composable
    fun TitleText(
        navigator: NavHostController,
        modifier: Modifier = Modifier,
        title: String,
        actions: (@Composable RowScope.() -> Unit)? = null,
    ) {
        Row(
            modifier = modifier.fillMaxWidth().padding(horizontal = 5.dp, vertical = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = { navigator.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, "Назад", tint = MaterialTheme.colorScheme.onBackground)
            }
            Text(
                title,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            actions?.invoke(this)
        }
    }

    /**
     * NotificationsPage: the signed-in user's notifications, newest first as the server sends
     * them; opening the page loads them and marks them all read.
     */
    @Composable
    fun FolderListScreen(viewModel: MainViewModel, navController: NavHostController) {
        val notifications = viewModel.notifications.collectAsState().value
        LaunchedEffect(Unit) {
            viewModel.fetchNotifications()
            viewModel.readNotifications()
        }
        Scaffold(topBar = { TitleText(navController, Modifier, "Уведомления") }) { padding ->
            val items = notifications?.content
            if (!items.isNullOrEmpty()) {
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(10.dp, padding.calculateTopPadding() + 10.dp, 10.dp, 0.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    itemsIndexed(items) { index, item ->
                        NotificationRow(item)
                        if (index != items.lastIndex) {
                            HorizontalDivider(color = MaterialTheme.colorScheme.surfaceContainerHigh.copy(alpha = 0.5f))
                        }
                    }
                }
            } else {
                Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                    Text("У вас нет уведомлений :(", color = MaterialTheme.colorScheme.onBackground, fontSize = 16.sp)
                }
            }
        }
    }

    @Composable
    fun NotificationRow(item: NotificationContent) {
        val text = item.text ?: return
        // Date parts come as [year, month, day, hour, minute, ...]; a missing list shows the
        // fallback label.
        val date = item.createdDate?.let { parts ->
            if (parts.size >= 5) "%02d.%02d.%04d %02d:%02d".format(parts[2], parts[1], parts[0], parts[3], parts[4]) else null
        } ?: "Дата отсутствует"
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            if (item.read == false) {
                Box(modifier = Modifier.size(8.dp).background(MaterialTheme.colorScheme.primary, CircleShape))
            }
            Column(modifier = Modifier.weight(1f)) {
                Text(text, color = MaterialTheme.colorScheme.onBackground, fontSize = 15.sp)
                Text(date, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            }
        }
    }
}
