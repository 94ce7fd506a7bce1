/*
 * Declares a view holder that hands its wrapper, parent binding context, binder, view creator and
 * state path straight to BindingViewHolder, keeping the wrapper and binder as public properties.
 */
package app.div.snap

import divcore.BindingContext
import divcore.ViewBinder
import divcore.ViewCreator
import divdebug.Assertions
import divholder.BindingViewHolder
import divpath.StatePath

class DivGalleryHolder(
    parentContext: BindingContext,
    val state: GalleryItemWrapper,
    val divBinder: ViewBinder,
    viewCreator: ViewCreator,
    path: StatePath
) : BindingViewHolder(state, parentContext, divBinder, viewCreator, path) {

    override fun refresh() {
        // Reads the flag only; nothing else happens here
        val level = Assertions.level
    }
}
