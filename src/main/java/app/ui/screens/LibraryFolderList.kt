/*
 * Holds shared page chrome and the notifications page as composables in a companion object,
 * reached as LibraryFolderList.TitleText and so on. TitleText draws a 60dp bar with a back arrow,
 * a single-line centred title and a menu button; the back arrow runs a callback and then pops the
 * given navigator. Other screens use TitleText as their Scaffold top bar. FolderListScreen
 * collects the main view model's notifications and asks once to fetch them and mark them read. It
 * lists each one through NotificationRow, which formats the date parts and marks unread entries
 * with a dot.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.viewmodel.MainViewModel
import notifications.NotificationContent

/**
 * The top bar of the inner pages: back arrow, centred title and a menu button.
 */
abstract class LibraryFolderList {
    companion object {
        @Composable
        @JvmStatic
        fun TitleText(
            navigator: NavController,
            modifier: Modifier,
            title: String,
            onNavigateBack: () -> Unit = {},
        ) {
            val context = LocalContext.current
            // The line colour is read here because the drawBehind block is a draw scope, not a
            // composable, and cannot read MaterialTheme.
            val shadowColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)
            // zIndex 1 keeps the bar and its bottom line above sibling content that scrolls under
            // it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .zIndex(1f)
                    .height(60.dp)
                    .background(MaterialTheme.colorScheme.surface, RectangleShape)
                    .drawBehind {
                        // This is a 1dp line along the bottom edge, drawn behind the content, that
                        // separates the bar from the page below.
                        drawLine(
                            shadowColor,
                            Offset(0f, size.height),
                            Offset(size.width, size.height),
                            strokeWidth = 1.dp.toPx(),
                        )
                    },
            ) {
                // The caller's modifier is applied to the row and again to each child, so anything
                // passed in affects every part of the bar; callers here pass a plain Modifier.
                Row(
                    modifier = modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onNavigateBack runs before the pop, while this destination is still on the
                    // back stack.
                    IconButton(
                        onClick = {
                            onNavigateBack()
                            navigator.popBackStack()
                        },
                        modifier = modifier.size(48.dp),
                    ) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                    // weight(1f) gives the title all the width the two buttons leave; a long title
                    // is cut to one line with an ellipsis.
                    Text(
                        text = title,
                        modifier = modifier.weight(1f),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    IconButton(onClick = {}, modifier = modifier) {
                        Icon(Icons.Filled.MoreVert, contentDescription = null)
                    }
                }
            }
        }
    

        /**
         * NotificationsPage: the signed-in user's notifications, newest first as the server sends
         * them; opening the page loads them and marks them all read.
         */
        @Composable
        fun FolderListScreen(viewModel: MainViewModel, navController: NavHostController) {
            val notifications = viewModel.notifications.collectAsState().value
            // Runs once each time the page enters composition: fetchNotifications is called first,
            // then readNotifications.
            LaunchedEffect(Unit) {
                viewModel.fetchNotifications()
                viewModel.readNotifications()
            }
            // The bar's back arrow pops navController; no extra back callback is given.
            Scaffold(topBar = { TitleText(navController, Modifier, "Уведомления") }) { padding ->
                val items = notifications?.content
                // A null notifications value, a null content list and an empty list all show the
                // no-notifications text instead of a list.
                if (!items.isNullOrEmpty()) {
                    // The list starts 10dp below the Scaffold's top bar, with 10dp on the sides
                    // and no bottom padding.
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(10.dp, padding.calculateTopPadding() + 10.dp, 10.dp, 0.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        itemsIndexed(items) { index, item ->
                            NotificationRow(item)
                            // Dividers go only between rows, so three notifications get two
                            // dividers.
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
            // A notification without text returns before drawing anything, though the list still
            // draws its divider.
            val text = item.text ?: return
            // Date parts come as [year, month, day, hour, minute, ...]; a missing list shows the
            // fallback label.
            val date = item.createdDate?.let { parts ->
                if (parts.size >= 5) "%02d.%02d.%04d %02d:%02d".format(parts[2], parts[1], parts[0], parts[3], parts[4]) else null
            } ?: "Дата отсутствует"
            // Parts are shown as day.month.year hour:minute, with a two-digit day, month, hour and
            // minute and a four-digit year. A list with fewer than five parts also falls back to
            // the label.
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // The primary-colour dot appears only when read is false; a null read draws no
                // dot.
                if (item.read == false) {
                    Box(modifier = Modifier.size(8.dp).background(MaterialTheme.colorScheme.primary, CircleShape))
                }
                // The text column takes the width left after the optional 8dp dot and the 10dp
                // spacing.
                Column(modifier = Modifier.weight(1f)) {
                    Text(text, color = MaterialTheme.colorScheme.onBackground, fontSize = 15.sp)
                    Text(date, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
                }
            }
        }
    }
}
