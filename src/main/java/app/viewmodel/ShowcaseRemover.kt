/*
 * Drops the showcase item whose username matches from the owner's item list by assigning a new
 * copy of the list. It does nothing when the list is null or no item matches.
 */
package app.viewmodel

import mc.ShowcaseItem

class ShowcaseRemover(
    private val owner: LibraryViewModel,
    private val username: String,
) {
    fun remove() {
        val list = owner.items.value
            ?: return
        val showcaseItem = list.find {
            it.username == username
        } ?: return
        val current = owner.items.value
        if (current != null) {
            // A changed copy is assigned instead of editing the current list, so the stored value
            // becomes a new list object.
            owner.items.value = current.toMutableList().apply {
                val index = indexOf(showcaseItem)
                removeAt(index)
            }
        }
    }
}
