/*
 * Packs one of three zero-argument actions into a single class, picked by variant and run on
 * invoke. The fields are untyped slots whose meaning depends on variant, so each constructor must
 * fill them in the layout its invoke branch casts back; a mismatch fails only at call time with
 * ClassCastException.
 */
package app.folders

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import app.model.FolderItem
import app.viewmodel.AnimeFoldersViewModel
import app.viewmodel.SelectionViewModel
import v3.z_2

class FolderActionLambda : () -> Unit {
  private val variant: Int
  private val first: Any
  private val it: Int
  private val second: Any
  private val third: Any

  constructor(onTabSelected: (Int) -> Unit, it: Int, onQueryChange: (String) -> Unit, query: String) {
    variant = 1
    first = onTabSelected
    this.it = it
    second = onQueryChange
    third = query
  }

  /**
   * Serves variant 0 and the folder branch (any value besides 0 and 1); the caller passes variant,
   * and the slots must suit that branch.
   */
  constructor(viewModel: ViewModel, third: Any, it: Int, second: Any, variant: Int) {
    this.variant = variant
    first = viewModel
    this.third = third
    this.it = it
    this.second = second
  }

  override fun invoke() {
    when (this.variant) {
      // Stores the selection in the view model, then navigates.
      0 -> {
        val viewModel = first as SelectionViewModel
        val query = third as String
        viewModel.selectedTitle = query
        viewModel.selectedIndex = it
        (second as z_2).o()
      }
      // Passes the index to the first callback, then the stored string to the second, in that
      // order.
      1 -> {
        (first as (Int) -> Unit).invoke(it)
        (second as (String) -> Unit).invoke(third as String)
      }
      // Opens the folder at the index.
      else -> {
        (second as MutableState<Boolean>).value = true
        // The index reads the list twice, so an index out of range throws
        // IndexOutOfBoundsException after the state has already been set to true.
        val folder = third as List<FolderItem>
        val index = it
        val folderTitle = folder[index].title
        val model = first as AnimeFoldersViewModel
        model.selectFolder(folderTitle)
        model.addToFolder(0, folder[index].title, folder[index].subtitle)
      }
    }
  }
}
