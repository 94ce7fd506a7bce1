/*
 * Draws one entry of an options list, and kind decides the entry type. For kind 0, each entry is
 * cast to OptionItem and shown as a switch whose checked value lives in state remembered per
 * position. For any other kind, each entry is cast to String and shown as plain text.
 */
package app.options

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

class OptionListContent(private val items: List<Any?>, private val kind: Int) :
    @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        when (kind) {
            0-> {
                val currentPosition = items[p2] as OptionItem
                val state= remember {
                    mutableStateOf<Any?>(false)
                }
                // Items with null text draw nothing.
                currentPosition.text?.let {
                    OptionSwitch(
                        label = it,
                        checked = state.value as Boolean,
                        onCheckedChange =   remember {
                            ValueSetterCallback(state, kind) }
                    )
                }
            } else->{
                val label = items[p2] as String
                Text(label)
            }
        }



    }

}
