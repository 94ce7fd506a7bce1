/*
 * Passes the given items directly to the view model's saveItems.
 */
package app.viewmodel

suspend fun AuthViewModel.saveItemsCoroutine(
    items: List<ItemI>
) = with(this) {
    saveItems(items)
}
