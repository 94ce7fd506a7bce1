/*
 * Renders one of three composable bodies, chosen by which constructor built the object: a dialog
 * confirm label, a content node wired to a toggle callback, or page content. Each constructor puts
 * a different type into retryCounter and state. invoke casts them back by kind, so the fields have
 * meaning only together with kind.
 */
package app.player

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.callbacks.CallbackAction
import app.content.ContentNode
import app.viewmodel.PageModel
import app.pages.PageContent
import app.widgets.ContentNodeView

class PlayerDialogContent private constructor(
    // 0: content of the confirm button, 1: content node, 2: page content
    private val kind: Int,
    private val retryCounter: Any?,
    private val state: Any?,
    private val saving: Boolean,
) {
    constructor(node: ContentNode, onToggle: (Boolean) -> Unit, saving: Boolean) : this(1, node, onToggle, saving)

    constructor(retryCounter: MutableIntState, saving: Boolean, state: State<Int?>) : this(0, retryCounter, state, saving)

    constructor(saving: Boolean, modifier: Modifier, page: PageModel) : this(2, modifier, page, saving)

    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                // The label compares the selected value with the state's value. If the state is
                // null or the two differ, it offers Save or Continue, depending on saving. If they
                // match, it offers Close. For example, selection 2 and state 2 give "Закрыть",
                // while selection 1 and state 2 give "Продолжить".
                val floatValue = (retryCounter as MutableIntState).intValue
                val floatValue2 = (state as State<*>).value as Int?
                Text(
                    text = if (floatValue2 == null || floatValue != floatValue2) {
                        if (saving) "Сохранить" else "Продолжить"
                    } else {
                        "Закрыть"
                    },
                    fontWeight = Z0.k_2.e,
                )
            }

            1 -> {
                val onToggle = state as (Boolean) -> Unit
                val toggleValue = saving
                // The action captures the callback and saving as its toggle value. remember
                // rebuilds it only when either of them changes, so ContentNodeView gets a stable
                // action between recompositions.
                val action = remember(onToggle, toggleValue) { CallbackAction(4, onToggle, toggleValue) }
                ContentNodeView(null, null, retryCounter as ContentNode, action)
            }

            else -> PageContent(
                if (saving) retryCounter as Modifier else Modifier.padding(top = 15.dp),
                state as PageModel,
            )
        }
    }
}
