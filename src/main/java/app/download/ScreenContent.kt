/*
 * Packs four different screen bodies into one Function2: each secondary constructor stores a
 * numeric tag plus five untyped slots, and invoke switches on the tag and casts the slots back to
 * their real types. Tag 0 remembers a DownloadClick for a dialog button, tag 1 builds a folder
 * list with three remembered actions, tag 2 remembers a DownloadListContent for a list, and any
 * other tag shows a title, a text field and a banner. Slot order differs between constructors, so
 * each branch's casts must match the constructor that made it.
 */
package app.download

import E.j_2
import E.w_2
import G.C_2
import W.M_2
import W.O_2
import W.V2_2
import W.a1_2
import Z.o_2
import android.content.Context
import androidx.compose.runtime.MutableState
import app.actions.FolderDialogAction
import app.buttons.FolderActionButtons
import app.click.DownloadClick
import app.compose.NodeUpdates
import app.offline.OfflineAnimeEntity
import ui.folders.FolderListLambda
import app.input.TextStateSetter
import app.list.DownloadListContent
import app.list.FolderListAction
import app.ui.ListSection
import app.ui.screens.SnackbarBanner
import app.ui.screens.TextFieldPlaceholder
import app.viewmodel.DownloadViewModel
import app.viewmodel.FolderState
import app.wrap.ActionWrapper
import kotlinx.coroutines.CoroutineScope
import l0.p_2
import app.ui.screens2.n_2
import v3.z_2

// Each public constructor selects which composable body invoke renders.
class ScreenContent private constructor(
    private val const: Int,
    private val cacheKeyFactory: Any?,
    private val snackbarMessage: Any?,
    private val snackbarMessage0: Any?,
    private val highmidfrequencies: Any?,
    private val values: Any?
) : Function2<o_2, Int, Unit> {

    /**
     * Tag 2 stores listState, header, navController, viewModel and footer, in that order, which
     * branch 2 reads back from cacheKeyFactory through values.
     */
    constructor(
        listState: C_2,
        viewModel: DownloadViewModel,
        navController: z_2,
        header: ListSection,
        footer: ListSection
    ) : this(2, listState, header, navController, viewModel, footer)

    /**
     * Tag 0 keeps the parameter order, so scope lands in cacheKeyFactory and onDismiss in values.
     */
    constructor(
        scope: CoroutineScope,
        anime: OfflineAnimeEntity,
        context: Context,
        folderState: FolderState,
        onDismiss: (Boolean) -> Unit
    ) : this(0, scope, anime, context, folderState, onDismiss)

    /**
     * Tag 3 puts the title in cacheKeyFactory, cast to String in the else branch; every tag other
     * than 0, 1 or 2 reaches that branch.
     */
    constructor(
        title: String,
        text: String,
        textState: MutableState<String>,
        onConfirm: () -> Unit,
        onValueChange: (String) -> Unit
    ) : this(3, title, text, textState, onConfirm, onValueChange)

    /**
     * Tag 1 moves scope to the first slot and listState to the fourth, so the stored order differs
     * from the parameter order.
     */
    constructor(
        folders: ArrayList<*>,
        listState: C_2,
        scope: CoroutineScope,
        context: Context,
        nameState: MutableState<String>
    ) : this(1, scope, folders, context, listState, nameState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: o_2, value: Int) {
        when (const) {
            0 -> {
                // Every branch opens with this guard: value 2 or 6 gives 2 after the mask and lets
                // composer.x() choose N(), while value 3 or 1 always renders.
                if ((value and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // Each composer.T call in invoke is closed by a later composer.p(false), and
                    // each composer.X() by composer.p(true); the pairs nest, so edits should keep
                    // them balanced.
                    composer.T(-1224400529)
                    val scope = cacheKeyFactory as CoroutineScope
                    val anime = snackbarMessage as OfflineAnimeEntity
                    val context = snackbarMessage0 as Context
                    val folderState = highmidfrequencies as FolderState
                    val onDismiss = values as (Boolean) -> Unit
                    // Kotlin's infix or does not short-circuit, so every composer.i and composer.g
                    // call runs even after one returns true.
                    val changed = composer.i(scope) or composer.g(anime) or composer.i(context) or
                        composer.i(folderState) or composer.g(onDismiss)
                    var remembered = composer.H()
                    // A new DownloadClick is built only when some input reports a change or
                    // composer.H() returns the Z.k_2.a object, compared by identity; otherwise the
                    // stored value is reused.
                    if (changed || remembered === Z.k_2.a) {
                        val click = DownloadClick(scope, anime, context, folderState, onDismiss)
                        composer.e0(click)
                        remembered = click
                    }
                    val onClick = remembered as () -> Unit
                    composer.p(false)
                    a1_2.j(onClick, null, false, null, null, null, DownloadDialogLambdas.confirmContent, composer, 805306368, 510)
                }
            }
            1 -> {
                if ((value and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // The container is assembled step by step: X(), then l(constructor) if
                    // composer.O is true or h0() otherwise, then measure policy and local map
                    // writes, the key-hash check, and the materialized modifier last.
                    val modifier = androidx.compose.foundation.layout.c_2.b(p_2.b, 1.0f)
                    val measurePolicy = w_2.a(j_2.g(50f), l0.c_2.o, composer, 54)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = l0.a_2.c(composer, modifier)
                    val constructor = K0.j_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    Z.b_2.x(K0.j_2.g, composer, measurePolicy)
                    Z.b_2.x(K0.j_2.f, composer, localMap)
                    val setKeyHash = K0.j_2.j
                    // NodeUpdates is called only when composer.O is true or composer.H() differs
                    // from the keyHash read before the node was started.
                    if (composer.O || composer.H() != keyHash) {
                        NodeUpdates.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Z.b_2.x(K0.j_2.d, composer, materialized)
                    val nameState = values as MutableState<String>
                    val name = nameState.value as String
                    composer.T(5004770)
                    var rememberedChange = composer.H()
                    val empty = Z.k_2.a
                    // The TextStateSetter has no input check: it is built only when H() yields
                    // Z.k_2.a, so the first instance is kept on later calls.
                    if (rememberedChange === empty) {
                        rememberedChange = TextStateSetter(nameState, 25)
                        composer.e0(rememberedChange)
                    }
                    val onNameChange = rememberedChange as (String) -> Unit
                    composer.p(false)
                    val folders = snackbarMessage as ArrayList<*>
                    val listState = highmidfrequencies as C_2
                    // The folder list gets the current name text and the setter, so edits in the
                    // list flow back into nameState.
                    FolderListLambda.render(folders, listState, name, onNameChange, composer, 24576)
                    composer.T(-1746271574)
                    val scope = cacheKeyFactory as CoroutineScope
                    val scopeChanged = composer.i(scope)
                    val context = snackbarMessage0 as Context
                    val changed = scopeChanged or composer.i(context)
                    var rememberedDialog = composer.H()
                    // FolderDialogAction is rebuilt only when scope or context changes; nameState
                    // is passed in but not part of the check.
                    if (changed || rememberedDialog === empty) {
                        rememberedDialog = FolderDialogAction(scope, context, nameState, 3)
                        composer.e0(rememberedDialog)
                    }
                    val dialogAction = rememberedDialog as () -> Unit
                    composer.p(false)
                    composer.T(-1224400529)
                    // Both FolderListAction instances share the same inputs and change check and
                    // differ only in their last argument, 0 for the first and 1 for the second.
                    val firstChanged = composer.i(scope) or composer.g(listState) or composer.i(folders)
                    var rememberedFirst = composer.H()
                    if (firstChanged || rememberedFirst === empty) {
                        val action = FolderListAction(scope, listState, folders, nameState, 0)
                        composer.e0(action)
                        rememberedFirst = action
                    }
                    val firstAction = rememberedFirst as () -> Unit
                    composer.p(false)
                    composer.T(-1224400529)
                    val secondChanged = composer.i(scope) or composer.g(listState) or composer.i(folders)
                    var rememberedSecond = composer.H()
                    if (secondChanged || rememberedSecond === empty) {
                        val action = FolderListAction(scope, listState, folders, nameState, 1)
                        composer.e0(action)
                        rememberedSecond = action
                    }
                    val secondAction = rememberedSecond as () -> Unit
                    composer.p(false)
                    // The buttons receive the dialog action first, then the 0 and 1 list actions;
                    // the p(true) after them pairs with the X() opened for the container.
                    FolderActionButtons.render(dialogAction, firstAction, secondAction, composer, 0)
                    composer.p(true)
                }
            }
            2 -> {
                if ((value and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val alignment = l0.c_2.o
                    composer.T(-1224400529)
                    val header = snackbarMessage as ListSection
                    val navController = snackbarMessage0 as z_2
                    val viewModel = highmidfrequencies as DownloadViewModel
                    val footer = values as ListSection
                    val listState = cacheKeyFactory as C_2
                    // The check covers p_2.b as well as the five stored values, so a new
                    // DownloadListContent is made when any of these six reports a change.
                    val changed = composer.g(header) or composer.i(navController) or composer.g(p_2.b) or
                        composer.i(viewModel) or composer.g(footer) or composer.g(listState)
                    var remembered = composer.H()
                    if (changed || remembered === Z.k_2.a) {
                        val listContent = DownloadListContent(listState, viewModel, navController, header, footer)
                        composer.e0(listContent)
                        remembered = listContent
                    }
                    val content = remembered as Function1<Any?, Unit>
                    composer.p(false)
                    // The remembered content is handed over as a Function1 alongside listState and
                    // the alignment from l0.c_2.o.
                    Y3.C_2.f(null, listState, null, false, null, alignment, null, false, null, content, composer, 196608, 477)
                }
            }
            else -> {
                if ((value and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // The modifier chains p_2.b through c_2.b with 1.0f and then a_2.l with 20f;
                    // the spacing value 10f replaces the 50f of branch 1, and the node steps below
                    // repeat branch 1 exactly.
                    val modifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c_2.b(p_2.b, 1.0f),
                        20f
                    )
                    val measurePolicy = w_2.a(j_2.g(10f), l0.c_2.o, composer, 54)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = l0.a_2.c(composer, modifier)
                    val constructor = K0.j_2.b
                    composer.X()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.h0()
                    }
                    Z.b_2.x(K0.j_2.g, composer, measurePolicy)
                    Z.b_2.x(K0.j_2.f, composer, localMap)
                    val setKeyHash = K0.j_2.j
                    if (composer.O || composer.H() != keyHash) {
                        NodeUpdates.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Z.b_2.x(K0.j_2.d, composer, materialized)
                    val fontSize = n_2.x(18)
                    val fontWeight = Z0.k_2.e
                    val color = (composer.k(O_2.a) as M_2).q
                    // The title passes n_2.x(18) and Z0.k_2.e where the dialog labels pass 0L and
                    // null.
                    V2_2.b(cacheKeyFactory as String, null, color, fontSize, fontWeight, 0L, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026)
                    val text = snackbarMessage as String
                    // The same textState instance goes to both TextFieldPlaceholder.render and
                    // SnackbarBanner.render.
                    val textState = snackbarMessage0 as MutableState<String>
                    TextFieldPlaceholder.render(text, textState, composer, 0)
                    composer.T(5004770)
                    val onConfirm = highmidfrequencies as () -> Unit
                    val changed = composer.g(onConfirm)
                    var remembered = composer.H()
                    // onConfirm is wrapped in ActionWrapper and rebuilt only when it changes or
                    // nothing is stored yet; the values callback is passed on unwrapped.
                    if (changed || remembered === Z.k_2.a) {
                        remembered = ActionWrapper(27, onConfirm)
                        composer.e0(remembered)
                    }
                    val confirmAction = remembered as () -> Unit
                    composer.p(false)
                    SnackbarBanner.render(confirmAction, textState, values as (String) -> Unit, composer, 0)
                    composer.p(true)
                }
            }
        }
    }
}
