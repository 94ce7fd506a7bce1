/*
 * Builds the bottom navigation bar of the inner page graph from a fixed list of four pages. The
 * bar watches the controller's current back stack entry and marks a page as selected by matching
 * its route. A tap navigates with the save-and-restore options, so each page keeps its own back
 * stack and scroll state between visits.
 */
package app.nav

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import ru.brilador.ruanitype.R

/**
 * The bottom bar's pages in their order, each with its icon.
 */
val bottomNavItems = listOf(
    NavigationBarData(BottomNavPage.MAIN_PAGE, R.drawable.ic_nav_main),
    NavigationBarData(BottomNavPage.LIBRARY_PAGE, R.drawable.ic_nav_library),
    NavigationBarData(BottomNavPage.NEWS_PAGE, R.drawable.ic_nav_news),
    NavigationBarData(BottomNavPage.OFFLINE_PAGE, R.drawable.ic_nav_offline),
)

/**
 * The main graph's bottom bar: a page is selected while it is on the inner back stack; picking one
 * goes back to the start page's level and keeps each page's state.
 */
@Composable
fun BottomBar(navController: NavHostController, containerColor: Color) {
    // Collected as state, so the bar recomposes and the selection moves whenever the inner back
    // stack changes.
    val entry by navController.currentBackStackEntryAsState()
    NavigationBar(Modifier.fillMaxWidth(), containerColor = containerColor) {
        for (item in bottomNavItems) {
            val route = item.screenItem.route
            // Selection tests the whole destination hierarchy, so a page stays selected while a
            // nested destination of it is shown. Before any entry exists, nothing is selected.
            NavigationBarItem(
                selected = entry?.destination?.hierarchy?.any { it.route == route } == true,
                onClick = {
                    navController.navigate(route) {
                        // Pops back to the start destination and saves the state of the popped
                        // pages, so switching pages never piles pages onto the stack.
                        popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                        // Single top prevents a second copy of a page that is already on top.
                        // restoreState brings back the state saved when the page was left.
                        launchSingleTop = true
                        restoreState = true
                    }
                },
                icon = { Icon(painterResource(item.icon), contentDescription = null) },
                label = { Text(stringResource(item.screenItem.title)) },
            )
        }
    }
}
