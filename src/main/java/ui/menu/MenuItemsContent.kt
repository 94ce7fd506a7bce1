/*
 * Renders two library menu rows into the column: an update icon with a details label, and a delete
 * icon with a delete label. Both rows receive the same modifier, controller, view model, offset
 * and index.
 */
package ui.menu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.R
import app.ui.screens.libraryMenuRow
import app.viewmodel.LibraryViewModel
import androidx.navigation.NavHostController

class MenuItemsContent(
    private val menuStyle: Modifier,
    private val theme: NavHostController,
    private val shape: LibraryViewModel,
    private val offset: Long,
    private val index: Int
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        libraryMenuRow(menuStyle, theme, shape, offset, index, R.drawable.update, "Подробнее")
        libraryMenuRow(menuStyle, theme, shape, offset, index, R.drawable.delete, "Удалить")
    }
}
