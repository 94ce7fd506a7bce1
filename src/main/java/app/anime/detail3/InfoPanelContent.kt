package app.anime.detail3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.ListComponent

/**
 * Composable content used by the player screen:
 *  - when `kind == 0`: the "Resize screen" icon, chosen by the flag and the current Fit/Fill mode
 *  - when `kind == 1`: a progress indicator with a waiting text, or a list with a single
 *    "no information" entry that runs the given action
 */
class InfoPanelContent private constructor(
    private val kind: Int,
    private val loading: Boolean,
    private val argument: Any
) {
    // kind 1: the action is run from the info list
    constructor(argument: () -> Any?, loading: Boolean) : this(1, loading, argument)

    // kind 0: the argument is the current resize mode
    constructor(loading: Boolean, argument: String) : this(0, loading, argument)

    /**
     * The private constructor keeps kind tied to the argument type: kind 0 always holds a String
     * mode, kind 1 always a lambda.
     */
    @Composable
    operator fun invoke() {
        if (kind == 0) {
            val currentRatio = argument as String
            // The flag takes priority over the mode, so while it is set the same icon shows for
            // Fit and Fill.
            val icon = if (loading) {
                2131231160
            } else if (currentRatio == "Fit") {
                2131231143
            } else {
                2131231124
            }
            androidx.compose.material3.Icon(
                painter = painterResource(icon),
                contentDescription = "Resize screen",
                tint = Color.White,
            )
            return
        }
        // kind 1: waiting indicator or the info list
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.fillMaxSize().padding(
                horizontal = 20.dp,
                vertical = 15.dp
            ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            androidx.compose.foundation.layout.Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The indicator shows when the flag is false; the info list appears only once it
                // is true.
                if (loading == false) {

                    androidx.compose.material3.CircularProgressIndicator(
                        Modifier.size(
                            40.dp
                        ), MaterialTheme.colorScheme.primary, 4.dp,
                        MaterialTheme.colorScheme.surfaceVariant, StrokeCap.Round
                    )
                    androidx.compose.material3.Text(
                        text = "Подождите...",
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                    )
                } else {
                    val options = listOf("Нет информации")
                    val nodeAction = (argument as () -> Any?)
                    // Keyed on the argument so the wrapper is rebuilt only when a different action
                    // is passed, not on every recomposition.
                    val selected = remember(argument) { suspend { nodeAction() } }
                    // Items and actions are matched by position, so both lists hold exactly one
                    // entry.
                    ListComponent(
                        modifier = Modifier,
                        items = options,
                        actions = listOf(selected)
                    )
                }
            }
        }
    }
}
