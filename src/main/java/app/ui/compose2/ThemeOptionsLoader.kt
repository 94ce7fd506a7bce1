/*
 * Suspend action that fills the options cache with theme names when shouldPopulate allows it for
 * the current theme, putting that theme at the front.
 */
package app.ui.compose2

import collections.shouldPopulate
import coroutines.CoroutineScope
import runtime.MutableState
import snapshots.AnimeCache

internal class ThemeOptionsLoader(
    val options: AnimeCache<String>,
    val themeName: MutableState<String?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (this.options.shouldPopulate(themeName.value)) {
            // The current theme goes first, followed by the other options.
            val remainingOptions =
                listOf("System", "SimpleLight", "SimpleDark", "DynamicLight", "DynamicDark", "Dynamic")
                    .filter { it != themeName.value }
                    .toMutableList()
            themeName.value.let { current ->
                if (current != null) {
                    // With "SimpleDark" selected the cache gets SimpleDark, System, SimpleLight,
                    // DynamicLight, DynamicDark, Dynamic; with null it gets the six names in list
                    // order.
                    remainingOptions.add(index = 0, element = current)
                }
            }
            this.options.addAll(elements = remainingOptions)
        }
    }
}
