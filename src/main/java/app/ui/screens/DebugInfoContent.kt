/*
 * Draws one of three debug-screen blocks, chosen by which constructor built the object: a lazy
 * anime-details list, a column with a heading, a capped debug list and a row with close and
 * copy-or-share buttons, or a lazy app-links list under the top bar. Each constructor stores its
 * arguments in shared, mostly untyped fields and sets a variant number. invoke switches on that
 * number and casts each field back to the type that constructor took. Callers build an instance
 * and call it at once inside composition, as in DebugInfoContent(...)(). Each lazy list body is
 * wrapped in remember, so its content lambda is rebuilt only when its keys change.
 */
package app.ui.screens

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.share.ShareData
import app.ui.actions.CloseAction
import app.ui.common.SecondaryButton
import app.ui.debug.DebugInfoListContent
import app.ui.links.AppLinksListContent
import app.ui.share.CopyOrShareAction
import app.viewmodel.AnimeDetailsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Debug information content, one variant per constructor.
 */
class DebugInfoContent {
    /**
     * Selects the branch of invoke: 2 for the links constructor, 1 for the debug-info constructor
     * and 0 for the anime-details constructor. No other value is ever set.
     */
    private val variant: Int
    /**
     * Holds whatever the chosen constructor put in its first slot: a PaddingValues, a Modifier or
     * a NavHostController. Most fields are Any? for the same reason, and invoke must cast them to
     * the type that matches variant.
     */
    private val header: Any?
    private val data: Any?
    private val handler: Any?
    private val item: MutableState<*>
    /**
     * Typed MutableState because all three constructors take a state here. In the debug-info
     * branch its value is read as a Boolean to pick the button label.
     */
    private val isCopied: MutableState<*>
    /**
     * An Intent, a ClipboardManager or a MutableState, depending on the constructor.
     */
    private val extraState: Any?
    private val text: Any?
    private val environment: Any?
    private val dataSource: Any?

    /**
     * Links list below the top bar.
     */
    constructor(
        header: PaddingValues,
        data: ShareData,
        handler: CoroutineScope,
        item: MutableState<*>,
        isCopied: MutableState<*>,
        extraState: Intent,
        text: Context,
        environment: PackageManager,
        dataSource: MutableState<*>,
    ) {
        // Variant 2 has no case of its own in invoke and is drawn by the else branch.
        variant = 2
        this.header = header
        this.data = data
        this.handler = handler
        this.item = item
        this.isCopied = isCopied
        this.extraState = extraState
        this.text = text
        this.environment = environment
        this.dataSource = dataSource
    }

    /**
     * Debug info for developers with close and copy/share buttons.
     */
    constructor(
        header: Modifier,
        data: List<*>,
        item: MutableState<*>,
        dataSource: List<*>,
        handler: () -> Unit,
        extraState: ClipboardManager,
        text: String,
        environment: Context,
        isCopied: MutableState<*>,
    ) {
        // Variant 1 later reads data and dataSource as lists and handler as the close callback.
        variant = 1
        this.header = header
        this.data = data
        this.item = item
        this.dataSource = dataSource
        this.handler = handler
        this.extraState = extraState
        this.text = text
        this.environment = environment
        this.isCopied = isCopied
    }

    /**
     * Anime details list.
     */
    constructor(
        header: NavHostController,
        data: AnimeDetailsViewModel,
        item: MutableState<*>,
        isCopied: MutableState<*>,
        dataSource: MutableState<*>,
        handler: MutableState<*>,
        extraState: MutableState<*>,
        text: MutableState<*>,
        environment: MutableState<*>,
    ) {
        variant = 0
        this.header = header
        this.data = data
        this.item = item
        this.isCopied = isCopied
        this.dataSource = dataSource
        this.handler = handler
        this.extraState = extraState
        this.text = text
        this.environment = environment
    }

    /**
     * Because invoke is an operator, an instance is drawn by calling it like a function from a
     * composable.
     */
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> {
                // All nine inputs are remember keys, so the content lambda is rebuilt when any one
                // of them is a different object and is reused otherwise.
                LazyColumn(
                    content = remember(header, data, item, isCopied, dataSource, handler, extraState, text, environment) {
                        AnimeDetailsListContent(
                            header as NavHostController,
                            data as AnimeDetailsViewModel,
                            item,
                            isCopied,
                            dataSource as MutableState<*>,
                            handler as MutableState<*>,
                            extraState as MutableState<*>,
                            text as MutableState<*>,
                            environment as MutableState<*>,
                        )
                    },
                )
            }
            1 -> {
                // The caller's modifier is reused on the column, the heading, the list, the button
                // row and both buttons, so any padding or size on it repeats on each of them.
                val modifier = header as Modifier
                Column(
                    modifier = modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(15.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The heading is a fixed literal, centred both by the column's alignment and
                    // by its own align modifier.
                    Text(
                        "\u0418\u043D\u0444\u043E\u0440\u043C\u0430\u0446\u0438\u044F \u0434\u043B\u044F \u0440\u0430\u0437\u0440\u0430\u0431\u043E\u0442\u0447\u0438\u043A\u043E\u0432",
                        modifier = modifier.align(Alignment.CenterHorizontally),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                    val firstItems = data as List<*>
                    val secondItems = dataSource as List<*>
                    // The list is at most 420 dp tall, so the button row below still gets room in
                    // the column. Longer content scrolls inside the list.
                    LazyColumn(
                        modifier = modifier.fillMaxWidth().heightIn(max = 420.dp),
                        content = remember(firstItems, item, modifier, secondItems) {
                            // Remembered on both lists, item and modifier, so passing a new list
                            // object rebuilds the list content.
                            DebugInfoListContent(firstItems, modifier, secondItems, item, 2)
                        },
                    )
                    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(15.dp)) {
                        // The cast checks only that handler is a function of no arguments. Its
                        // Unit return type is not checked at run time because of type erasure.
                        val onClose = handler as () -> Unit
                        SecondaryButton(
                            modifier,
                            "\u0417\u0430\u043A\u0440\u044B\u0442\u044C",
                            onClick = remember(onClose) { CloseAction(10, onClose) },
                        )
                        // Copies the text first, then offers to send it
                        val label = if (!(isCopied.value as Boolean)) {
                            "\u0421\u043A\u043E\u043F\u0438\u0440\u043E\u0432\u0430\u0442\u044C"
                        } else {
                            "\u041E\u0442\u043F\u0440\u0430\u0432\u0438\u0442\u044C"
                        }
                        // Clipboard, text and context are the values the debug-info constructor
                        // stored in extraState, text and environment.
                        val clipboard = extraState as ClipboardManager
                        val debugText = text as String
                        val context = environment as Context
                        // The label above needs isCopied.value to be a Boolean, and null or any
                        // other type makes its cast throw. isCopied is not a remember key because
                        // the same state object is passed on. The label reads its value, so a
                        // change recomposes the button with the other label while the click object
                        // stays the same.
                        PrimaryButton(
                            modifier,
                            label,
                            onClick = remember(clipboard, debugText, context) {
                                CopyOrShareAction(clipboard, debugText, context, isCopied, 4)
                            },
                        )
                    }
                }
            }
            else -> {
                // Top padding is the caller's top padding plus 20 dp. For example, a 64 dp top bar
                // gives 84 dp. The sides get 10 dp and the bottom gets none, so the first entry
                // starts below the bar.
                val paddingValues = header as PaddingValues
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(
                        start = 10.dp,
                        top = paddingValues.calculateTopPadding() + 20.dp,
                        end = 10.dp,
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = remember(data, handler, item, isCopied, extraState, text, environment) {
                        // The stored fields are reordered here: extraState, text and environment
                        // become the Intent, Context and PackageManager, and dataSource, item and
                        // isCopied go last.
                        AppLinksListContent(
                            data as ShareData,
                            handler as CoroutineScope,
                            extraState as Intent,
                            text as Context,
                            environment as PackageManager,
                            dataSource as MutableState<*>,
                            item,
                            isCopied,
                        )
                    },
                )
            }
        }
    }
}
