/*
 * When invoked as a placement block, places one Placeable at the origin; type 1 uses
 * placeRelative, which mirrors in right-to-left layouts, and every other type uses place.
 */
package app.profile

import androidx.compose.ui.layout.Placeable

internal class LayoutPlacer(
    private val placeable: Placeable,
    private val actionType: Int
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        when (actionType) {
            0 -> with(scope) { placeable.place(0, 0) }
            1 -> with(scope) { placeable.placeRelative(0, 0) }
            else -> with(scope) { placeable.place(0, 0) }
        }
    }
}
