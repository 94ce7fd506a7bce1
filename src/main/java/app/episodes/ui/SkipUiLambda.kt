/*
 * Supplies four composable bodies behind one two-argument function type, chosen by the variant
 * each constructor sets. Variant 0 is an opening-skip panel with time pickers and a save button.
 * Variant 1 is a button whose DeferredAction captures a user store, context and auth source.
 * Variant 2 is a call into h.a_2.c with selection state, and variant 3 is a folder list whose top
 * padding comes from insets. The six fields change meaning per variant, so each branch casts them
 * back to what its constructor stored. invoke takes a composer as p1 and change flags as p2.
 * Unless it takes the skip path, each branch keeps a callback by reading composer.H() and storing
 * a new one through composer.e0 when needed.
 */
package app.episodes.ui

import E.p0_2
import Z.c0_2
import Z.o_2
import android.content.Context
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.MutableState
import app.callbacks.IndexCallback
import app.compose.ComposeNodeUpdates
import app.compose.SkipScreenComposables
import app.dispatch.DeferredAction
import app.folders.FolderActions
import app.pickers.TimePickers
import app.storage.SettingsDataStore
import app.storage.UserStore
import app.util.StateValues
import app.viewmodel.AnimeFoldersViewModel
import app.viewmodel.AuthSource
import app.viewmodel.DownloadViewModel
import kotlinx.coroutines.CoroutineScope
import ui.folders.FolderListLambda

class SkipUiLambda : (Any?, Any?) -> Any? {

    // Номер ветки, которую выполняет invoke
    val variant: Int
    /**
     * Meaning depends on variant: scopeOrItems is the CoroutineScope in variants 0, 1 and 3 but
     * the List in variant 2, and owner is settings, context or the DownloadViewModel. invoke must
     * cast each field to what the matching constructor put there.
     */
    val secondary: Any?
    val primary: Any?
    val scopeOrItems: Any?
    val owner: Any?
    val tertiary: Any?
    val callback: Any?

    constructor(
        insets: p0_2,
        listState: MutableState<*>,
        scope: CoroutineScope,
        settings: SettingsDataStore,
        foldersViewModel: AnimeFoldersViewModel,
        folderActions: FolderActions,
    ) {
        variant = 3
        secondary = insets
        primary = listState
        scopeOrItems = scope
        owner = settings
        tertiary = foldersViewModel
        callback = folderActions
    }

    constructor(
        onSaved: Function1<*, *>,
        scope: CoroutineScope,
        openingMinutes: MutableState<*>,
        openingSeconds: MutableState<*>,
        savedSkipSeconds: MutableState<*>,
        settings: SettingsDataStore,
    ) {
        // Variant 0; savedSkipSeconds is later compared with the picked time to style the save
        // button.
        variant = 0
        primary = openingMinutes
        secondary = openingSeconds
        tertiary = savedSkipSeconds
        scopeOrItems = scope
        owner = settings
        callback = onSaved
    }

    constructor(
        onDone: Function1<*, *>,
        scope: CoroutineScope,
        userStore: UserStore,
        context: Context,
        authSourceId: String?,
        authSource: AuthSource,
    ) {
        // Variant 1; authSourceId may be null and is stored as given.
        variant = 1
        scopeOrItems = scope
        primary = authSource
        secondary = userStore
        tertiary = authSourceId
        owner = context
        callback = onDone
    }

    constructor(
        state: MutableState<*>,
        timestampState: MutableState<*>,
        items: j0.p_2,
        list: List<*>,
        downloadViewModel: DownloadViewModel,
        selectedIndex: c0_2,
    ) {
        // Variant 2, the only constructor that puts a List rather than a CoroutineScope into
        // scopeOrItems.
        variant = 2
        primary = state
        secondary = timestampState
        tertiary = items
        scopeOrItems = list
        owner = downloadViewModel
        callback = selectedIndex
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Read once for all branches; modifier is the base for branch 0's padding and size and
        // also enters branch 3's change check.
        val modifier = l0.p_2.b
        val unit = Unit
        // Compared by identity with composer.H() to tell whether a callback has been stored yet.
        val emptyMarker = Z.k_2.a
        val owner = this.owner
        val secondary = this.secondary
        val tertiary = this.tertiary
        val callback = this.callback
        val scopeOrItems = this.scopeOrItems
        val primary = this.primary
        return when (this.variant) {
            0 -> {
                val composer = p1 as o_2
                // Skip path: when p2's low two bits equal 2 (for example p2 = 6, since 6 and 3 is
                // 2) and composer.x() returns true, only composer.N() is called and nothing is
                // emitted. The other branches use the same test.
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val padding = 20f
                    val paddedModifier = PaddingKt.m(modifier, padding, padding)
                    val centerHorizontally = l0.c_2.n
                    val columnPolicy = E.w_2.a(E.j_2.g(15f), centerHorizontally, composer, 54)
                    val keyHash = composer.P
                    val localMap = composer.m()
                    val materialized = l0.a_2.c(composer, paddedModifier)
                    val nodeFactory = K0.j_2.b
                    // Node setup: composer.l(nodeFactory) runs when composer.O is true, otherwise
                    // composer.h0(). Then columnPolicy, localMap and materialized are written
                    // through Z.b_2.x. The key hash is written only when composer.O is true or
                    // composer.H() differs from keyHash.
                    composer.X()
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    Z.b_2.x(K0.j_2.g, composer, columnPolicy)
                    Z.b_2.x(K0.j_2.f, composer, localMap)
                    val setKeyHash = K0.j_2.j
                    if (composer.O || composer.H() != keyHash) {
                        ComposeNodeUpdates.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Z.b_2.x(K0.j_2.d, composer, materialized)
                    val titleAlignment = l0.c_2.o
                    val element = HorizontalAlignElement(titleAlignment)
                    val titleSize = p8.n_2.x(18)
                    val colorSchemeLocal = W.O_2.a
                    val titleColor = (composer.k(colorSchemeLocal) as W.M_2).q
                    val fontWeight = Z0.k_2.f
                    W.V2_2.b(
                        "Перемотка опенинга",
                        element, titleColor, titleSize, fontWeight, 0L, g1.k_2(3), 0L, 0, false, 0, 0, null,
                        composer, 199686, 0, 130512,
                    )
                    val bodySize = p8.n_2.x(14)
                    W.V2_2.b(
                        "\u041d\u0430\u0441\u0442\u0440\u043e\u0439\u0442\u0435 \u043a\u043d\u043e\u043f\u043a\u0443 \">>\" \u0434\u043b\u044f \u043f\u0440\u043e\u043f\u0443\u0441\u043a\u0430 \u043e\u043f\u0435\u043d\u0438\u043d\u0433\u0430. \u041f\u0440\u0438 \u043d\u0430\u0436\u0430\u0442\u0438\u0438 \u043d\u0430 \u043d\u0435\u0451 \u0432 \u043e\u0441\u043d\u043e\u0432\u043d\u043e\u043c \u043f\u043b\u0435\u0435\u0440\u0435 \u0432\u044b \u0441\u043c\u043e\u0436\u0435\u0442\u0435 \u043f\u0440\u043e\u043f\u0443\u0441\u0442\u0438\u0442\u044c \u043d\u0430\u0441\u0442\u0440\u043e\u0435\u043d\u043d\u044b\u0439 \u0432\u0430\u043c\u0438 \u0432\u0440\u0435\u043c\u0435\u043d\u043d\u043e\u0439 \u0438\u043d\u0442\u0435\u0440\u0432\u0430\u043b.",
                        null, (composer.k(colorSchemeLocal) as W.M_2).A, bodySize, fontWeight, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 199686, 0, 131026,
                    )
                    val minutes = primary as MutableState<*>
                    val seconds = secondary as MutableState<*>
                    // Passes 432 as a fixed flag; minutes and seconds are the same states that the
                    // save action and button content read below.
                    TimePickers.TimePicker(minutes, seconds, composer, 432)
                    val fullWidth = SizeKt.b(modifier, 1.0f)
                    val buttonPadding = PaddingKt.a(0.0f, 10f, 1)
                    val defaultContentPadding = W.o_2.a
                    // Opens a span that composer.p(false) closes after the color choice; the spans
                    // opened with 1936108390 and -1224400529 follow the same pairing.
                    composer.T(1936095783)
                    // Example: minutes 1 and seconds 30 give a total of 90. If the saved value is
                    // also 90, the container color is s0.q_2.j; otherwise it is the color scheme's
                    // B.
                    val minutesInSeconds = (minutes.value as Number).toInt() * 60
                    val total = (seconds.value as Number).toInt() + minutesInSeconds
                    val savedSeconds = tertiary as MutableState<*>
                    val containerColor: Long
                    if (total != StateValues.intValue(savedSeconds)) {
                        containerColor = (composer.k(colorSchemeLocal) as W.M_2).B
                    } else {
                        containerColor = s0.q_2.j
                    }
                    composer.p(false)
                    val colors = W.o_2.a(containerColor, (composer.k(colorSchemeLocal) as W.M_2).q, composer)
                    composer.T(1936108390)
                    val minutesInSecondsAgain = (minutes.value as Number).toInt() * 60
                    // Repeats the total; a border of width 1 in the scheme's B color is built only
                    // while the picked total differs from savedSeconds, and it is null once they
                    // match.
                    val border = if ((seconds.value as Number).toInt() + minutesInSecondsAgain != (savedSeconds.value as Number).toInt())
                        app.ui.screens.T0_2.a(1f, (composer.k(colorSchemeLocal) as W.M_2).B) else null
                    composer.p(false)
                    composer.T(-1224400529)
                    val savedChanged = composer.g(savedSeconds)
                    val scope = scopeOrItems as CoroutineScope
                    // Uses the non-short-circuit or, so every check on the captured values runs
                    // even after one has returned true.
                    val scopeChanged = savedChanged or composer.i(scope)
                    val settings = owner as SettingsDataStore
                    val settingsChanged = scopeChanged or composer.i(settings)
                    val onSaved = callback as Function1<*, *>
                    val changed = settingsChanged or composer.g(onSaved)
                    var onClick = composer.H()
                    // A new DeferredAction is built and stored through composer.e0 when any check
                    // is true or nothing has been stored yet; otherwise the callback from
                    // composer.H() is reused.
                    if (changed || onClick === emptyMarker) {
                        onClick = DeferredAction(onSaved, scope, minutes, seconds, savedSeconds, settings)
                        composer.e0(onClick)
                    }
                    val clickAction = onClick as Function0<*>
                    composer.p(false)
                    // The button content is SaveButtonContentLambda over the same minutes, seconds
                    // and savedSeconds, wrapped by h0.d_2.e under key 1777943854.
                    W.a1_2.b(
                        clickAction, fullWidth, false, null, colors, null, border, buttonPadding,
                        h0.d_2.e(1777943854, SaveButtonContentLambda(minutes, seconds, savedSeconds, 0), composer),
                        composer, 817889280, 300,
                    )
                    // Ends the branch with composer.p(true), the only p call in this file that
                    // passes true.
                    composer.p(true)
                }
                unit
            }
            1 -> {
                val composer = p1 as o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // The change check covers every captured value: scope, authSource, userStore,
                    // authSourceId, context and callback. The nullable authSourceId goes through
                    // composer.g.
                    composer.T(-1224400529)
                    val changed = composer.i(scopeOrItems as CoroutineScope) or composer.i(primary as AuthSource)
                    val userStore = secondary as UserStore
                    val userStoreChanged = changed or composer.i(userStore)
                    val authSourceId = tertiary as String?
                    val idChanged = userStoreChanged or composer.g(authSourceId)
                    val context = owner as Context
                    val anyChanged = idChanged or composer.i(context) or composer.g(callback as Function1<*, *>)
                    var onClick = composer.H()
                    if (anyChanged || onClick === emptyMarker) {
                        val scope = scopeOrItems as CoroutineScope
                        val onDone = callback as Function1<*, *>
                        val authSource = primary as AuthSource
                        // DeferredAction is called here with a different argument list (onDone,
                        // scope, userStore, context, id, authSource) than in variant 0.
                        onClick = DeferredAction(onDone, scope, userStore, context, authSourceId, authSource)
                        composer.e0(onClick)
                    }
                    val clickAction = onClick as Function0<*>
                    composer.p(false)
                    // The content comes from the shared SkipScreenComposables.buttonContent rather
                    // than a lambda built per call.
                    W.a1_2.j(clickAction, null, false, null, null, null, SkipScreenComposables.buttonContent, composer, 805306368, 510)
                }
                unit
            }
            2 -> {
                val composer = p1 as o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    // The timestamp state must hold a Number; it is read as a Long on each call
                    // and passed by value to h.a_2.c.
                    val timestamp = ((secondary as MutableState<*>).value as Number).toLong()
                    val selectedIndex = callback as c0_2
                    // index is read from selectedIndex.g() on each call and passed separately from
                    // the callback.
                    val index = selectedIndex.g()
                    composer.T(5004770)
                    var onSelect = composer.H()
                    // Unlike the other branches, only the emptyMarker test decides here. Once an
                    // IndexCallback(selectedIndex, 7, false) is stored, it is reused without
                    // comparing selectedIndex.
                    if (onSelect === emptyMarker) {
                        onSelect = IndexCallback(selectedIndex, 7, false)
                        composer.e0(onSelect)
                    }
                    val selectCallback = onSelect as Function1<*, *>
                    composer.p(false)
                    val list = scopeOrItems as List<*>
                    val items = tertiary as j0.p_2
                    h.a_2.c(
                        primary as MutableState<*>, timestamp, items, list, owner as DownloadViewModel, index,
                        selectCallback, composer, 12586032,
                    )
                }
                unit
            }
            else -> {
                val composer = p1 as o_2
                if (((p2 as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.N()
                } else {
                    val fillMaxSize = SizeKt.c
                    // The second argument is (secondary as p0_2).c() plus 5, so 24 gives 29; the
                    // other given values are 0.
                    val contentPadding = PaddingKt.c(0.0f, (secondary as p0_2).c() + 5, 0.0f, 0.0f, 13)
                    val centerHorizontally = l0.c_2.n
                    composer.T(-1224400529)
                    val changed = composer.g(primary as MutableState<*>) or composer.g(modifier) or
                        composer.i(scopeOrItems as CoroutineScope)
                    val settings = owner as SettingsDataStore
                    val anyChanged = changed or composer.i(settings) or composer.i(tertiary as AnimeFoldersViewModel) or
                        composer.g(callback as FolderActions)
                    var content = composer.H()
                    // When any check is true or nothing is stored, a FolderListLambda over scope,
                    // settings, listState, the folders view model and folder actions is built and
                    // stored through composer.e0.
                    if (anyChanged || content === emptyMarker) {
                        val listState = primary as MutableState<*>
                        val scope = scopeOrItems as CoroutineScope
                        val foldersViewModel = tertiary as AnimeFoldersViewModel
                        val folderActions = callback as FolderActions
                        content = FolderListLambda(scope, settings, listState, foldersViewModel, folderActions)
                        composer.e0(content)
                    }
                    val listContent = content as Function1<*, *>
                    composer.p(false)
                    // The list gets SizeKt.c, the padding from above and centerHorizontally, with
                    // listContent passed as its content function.
                    Y3.C_2.f(
                        fillMaxSize, null, contentPadding, false, null, centerHorizontally, null, false, null,
                        listContent, composer, 196608, 474,
                    )
                }
                unit
            }
        }
    }
}
