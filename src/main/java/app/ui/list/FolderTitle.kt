/*
 * Shows a library folder's title row, with its name, item count and sort toggle, and holds the
 * callback class that reloads the folder when the toggle fires. The row passes the new sort order
 * to onSort. When FolderItemAction is given as onSort, it casts the order back to String and calls
 * reloadFolder for the folder at its index. That drops the folder's loaded pages and loads page 0
 * in the new order.
 */
package app.ui.list

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.library.reloadFolder
import app.viewmodel.LibraryViewModel
import ui.library.LibraryFolder

/** The title row's sort button: the folder is loaded again from its first page in the given order. */
class FolderItemAction(
    private val actions: LibraryViewModel,
    private val items: List<LibraryFolder>,
    private val index: Int,
) : (Any?) -> Unit {
    /**
     * The parameter is Any? because the class implements (Any?) -> Unit; a non-String value throws
     * ClassCastException. The index is read at call time, so items must still hold it.
     */
    override fun invoke(sortParam: Any?) {
        reloadFolder(actions, items[index].title, sortParam as String)
    }
}

/** The folder's name and item count; the arrow switches between newest and oldest first. */
@Composable
fun FolderTitle(modifier: Modifier, count: Int, onSort: (Any?) -> Unit, name: String, sortParam: String) {
    Row(modifier.fillMaxWidth().padding(horizontal = 20.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(name, color = MaterialTheme.colorScheme.onSurface, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        // The weighted count takes the free width, pushing the sort button to the row's end.
        Text(
            count.toString(),
            modifier = Modifier.padding(start = 10.dp).weight(1f),
            color = MaterialTheme.colorScheme.outline,
            fontSize = 16.sp,
        )
        // Any value other than "desc" counts as ascending. From "desc" the toggle sends "asc", and
        // from anything else it sends "desc".
        IconButton(onClick = { onSort(if (sortParam == "desc") "asc" else "desc") }) {
            Icon(
                if (sortParam == "desc") Icons.Default.KeyboardArrowDown else Icons.Default.KeyboardArrowUp,
                contentDescription = "Сортировка",
                tint = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}
