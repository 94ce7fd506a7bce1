/*
 * Renders one of three screen bodies when called with an argument, a composer and change flags,
 * picking the body by the variant that its constructor set. Variants 0 and 1 each emit a box node
 * with the palette background colour, then a SwipeRefreshBox whose refresh callback is remembered
 * against key instances and whose content lambda is remembered under a fixed key. Variant 1 may
 * first show a profile sheet. Variant 2 passes a modifier and fourteen stored objects straight to
 * the main app graph container. Fields are stored as Any and cast back inside invoke, so each
 * field's real type depends on which constructor built the instance.
 */
package app.profile

import actions.ProfileRefresh
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import composable.ComposableLambdas
import config.AppConfig
import coroutines.TaskScope
import graphics.Shapes
import handlers.DismissHandler
import layoutcore.BoxPolicies
import layoutcore.PaddingSpec
import material.ColorPalette
import material.ColorPalettes
import material.ScreenController
import material.SheetController
import model.UserInfo
import modifier.Alignments
import modifier.Modifiers
import modifier.UiModifier
import navigation.NavigationController
import node.NodeOps
import refresh.SwipeRefresh
import runtime.Composers
import runtime.MutableValueState
import runtime.NodeComposer
import runtime.Updaters
import screens.AppGraph
import screens.AppShareContent
import screens.RefreshAction
import scroll.ScrollPosition
import sheets.ProfileSheets
import source.DataSource
import swipe.SwipeRefreshState
import util.ComposeOutlines
import app.viewmodel.AuthViewModel
import viewmodels.CatalogViewModel
import app.viewmodel.CommentsViewModel
import viewmodels.FavoritesViewModel
import viewmodels.HomeViewModel
import viewmodels.ProfileViewModel
import viewmodels.ReleasesViewModel
import viewmodels.ScheduleViewModel
import viewmodels.SearchViewModel
import viewmodels.SessionViewModel
import viewmodels.SettingsViewModel
import viewmodels.UsersViewModel

/**
 * The primary constructor is private, so only the three secondary constructors create instances. A
 * slot's name does not fix its type: profileState holds a ProfileViewModel in variants 0 and 2 but
 * a SheetController in variant 1, and graphProvider holds a DataSource, a ScrollPosition or a
 * ReleasesViewModel. invoke casts each slot to the type its variant expects, so a slot filled with
 * another type fails with ClassCastException at that cast.
 */
class MainScreenContent private constructor(
    val variant: Int,
    val loadingState: Any,
    val coroutineScope: Any,
    val navigator: AuthViewModel,
    val profileState: Any,
    val titleState: Any,
    val screenModifier: Any,
    val graphProvider: Any,
    val selectedTabState: Any,
    val toolbarState: Any,
    val contextTools: Any,
    val filterState: Any,
    val modelState: Any,
    val pagerState: Any,
    val snackbarHost: Any
) : Function3<Any?, Any?, Any?, Any> {

    constructor(
        loadingState: SwipeRefreshState,
        coroutineScope: TaskScope,
        navigator: AuthViewModel,
        profileState: ProfileViewModel,
        titleState: MutableValueState,
        screenModifier: MutableValueState,
        graphProvider: DataSource,
        selectedTabState: MutableValueState,
        toolbarState: NavigationController,
        contextTools: AppConfig,
        filterState: MutableValueState,
        modelState: MutableValueState,
        pagerState: MutableValueState,
        snackbarHost: ScreenController
    ) : this(
        0,
        loadingState,
        coroutineScope,
        navigator,
        profileState,
        titleState,
        screenModifier,
        graphProvider,
        selectedTabState,
        toolbarState,
        contextTools,
        filterState,
        modelState,
        pagerState,
        snackbarHost
    )

    /**
     * Builds variant 1. Parameters are declared in a different order from the slots but are
     * assigned by name, so toolbarState holds an Intent, contextTools a Context and snackbarHost a
     * PackageManager. Branch 1 of invoke reads them back under those types.
     */
    constructor(
        titleState: MutableValueState,
        screenModifier: MutableValueState,
        profileState: SheetController,
        pagerState: SessionViewModel,
        selectedTabState: MutableValueState,
        loadingState: SwipeRefreshState,
        coroutineScope: TaskScope,
        navigator: AuthViewModel,
        filterState: MutableValueState,
        graphProvider: ScrollPosition,
        modelState: MutableValueState,
        toolbarState: Intent,
        contextTools: Context,
        snackbarHost: PackageManager
    ) : this(
        1,
        loadingState,
        coroutineScope,
        navigator,
        profileState,
        titleState,
        screenModifier,
        graphProvider,
        selectedTabState,
        toolbarState,
        contextTools,
        filterState,
        modelState,
        pagerState,
        snackbarHost
    )

    /**
     * Builds variant 2 from view models and two navigation controllers. toolbarState and
     * loadingState both hold a NavigationController, and invoke passes toolbarState first.
     */
    constructor(
        toolbarState: NavigationController,
        loadingState: NavigationController,
        coroutineScope: SessionViewModel,
        titleState: HomeViewModel,
        navigator: AuthViewModel,
        screenModifier: SearchViewModel,
        selectedTabState: SettingsViewModel,
        filterState: CatalogViewModel,
        modelState: ScheduleViewModel,
        pagerState: FavoritesViewModel,
        profileState: ProfileViewModel,
        graphProvider: ReleasesViewModel,
        contextTools: UsersViewModel,
        snackbarHost: CommentsViewModel
    ) : this(
        2,
        loadingState,
        coroutineScope,
        navigator,
        profileState,
        titleState,
        screenModifier,
        graphProvider,
        selectedTabState,
        toolbarState,
        contextTools,
        filterState,
        modelState,
        pagerState,
        snackbarHost
    )

    /**
     * Each branch unpacks the untyped arguments itself. Branches 0 and 1 take a PaddingSpec as arg
     * and branch 2 takes a UiModifier; all take a NodeComposer and a numeric flags value. Every
     * path returns Unit, including the skipped ones.
     */
    override fun invoke(arg: Any?, composerArg: Any?, flags: Any?): Any {
        when (variant) {
            0 -> {
                val padding = arg as PaddingSpec
                val composer = composerArg as NodeComposer
                val intValue = (flags as Number).toInt()
                // When the bits under mask 6 are unset, they are filled from
                // composer.changed(padding): 4 if the padding changed, 2 if not. The body is
                // skipped only when the result masked by 0x13 equals 18 and the composer allows
                // skipping. Worked: flags 16 with unchanged padding give 18, and 18 and 0x13 = 18,
                // so the body can skip. With changed padding the value is 20, and 20 and 0x13 =
                // 16, so the body recomposes.
                if (((if ((intValue and 6) == 0) intValue or (if (composer.changed(padding)) 4 else 2) else intValue) and 0x13) == 18 && composer.shouldSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // The background colour comes from composer.consume of the local palette, so
                    // the box follows whatever palette is provided above it.
                    val backgroundModifier = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.c,
                        (composer.consume(ColorPalettes.localPalette) as ColorPalette).background,
                        Shapes.rectangle
                    )
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.topStart, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val materializedModifier = Modifiers.materialize(composer, backgroundModifier)
                    val factory = NodeOps.create
                    // The steps run in a fixed order: open a reusable node, create it on first
                    // insertion or reuse the existing one, then set the measure policy, local map,
                    // key hash and modifier. The setters must run after createNode or useNode so
                    // they apply to this node. The node stays open until endGroup(true) after
                    // SwipeRefreshBox, so the refresh box is emitted inside it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(NodeOps.setMeasurePolicy, composer, measurePolicy)
                    Updaters.set(NodeOps.setLocalMap, composer, localMap)
                    val keyHashSetter = NodeOps.setKeyHash
                    // The key hash is written only on insertion or when the remembered value
                    // differs from the current compound key hash, so an unchanged node skips this
                    // write on recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeOutlines.updateKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    Updaters.set(NodeOps.setModifier, composer, materializedModifier)
                    // Takes only the scaffold's top padding, with 0 for the other three sides, and
                    // is passed to SwipeRefreshBox below.
                    val instance = androidx.compose.foundation.layout.a_2.c(
                        0.0f,
                        padding.calculateTopPadding(),
                        0.0f,
                        0.0f,
                        13
                    )
                    // The refresh callback is remembered in its own replace group. changedInstance
                    // compares object identity for the task scope, the navigator and the profile
                    // view model. A new ProfileRefresh is built only when one of those objects is
                    // replaced or nothing is stored yet. titleState is captured when the callback
                    // is built but is not a key.
                    composer.startReplaceGroup(-1224400529)
                    val isSelected = coroutineScope as TaskScope
                    val scopeChanged = composer.changedInstance(isSelected)
                    val isSelected2 = navigator
                    val scopeOrNavigatorChanged = scopeChanged or composer.changedInstance(isSelected2)
                    val isSelected3 = profileState as ProfileViewModel
                    val anyChanged = scopeOrNavigatorChanged or composer.changedInstance(isSelected3)
                    var cached = composer.rememberedValue()
                    // Composers.empty marks a slot that has never held a value, so the first
                    // composition always builds the callback.
                    if (anyChanged || cached == Composers.empty) {
                        val isSelected4 = titleState as MutableValueState
                        cached = ProfileRefresh(isSelected, isSelected4, isSelected3, isSelected2, 6)
                        composer.updateRememberedValue(cached)
                    }
                    val onRefresh = cached as Function0<*>
                    composer.endGroup(false)
                    val isSelected5 = graphProvider as DataSource
                    val isSelected6 = filterState as MutableValueState
                    val isSelected7 = modelState as MutableValueState
                    val d = screenModifier as MutableValueState
                    val selectedTab = selectedTabState as MutableValueState
                    val navigation = toolbarState as NavigationController
                    val config = contextTools as AppConfig
                    val pager = pagerState as MutableValueState
                    val controller = snackbarHost as ScreenController
                    // The body lambda is remembered under a fixed key and captures the thirteen
                    // values that MainScreenBody is built from, including the padding from this
                    // call. The untyped slots are cast just above, so a wrong type fails before
                    // the lambda is created.
                    val content = ComposableLambdas.rememberLambda(
                        238571413,
                        MainScreenBody(
                            d,
                            isSelected,
                            isSelected3,
                            isSelected5,
                            padding,
                            selectedTab,
                            navigation,
                            config,
                            isSelected6,
                            isSelected2,
                            isSelected7,
                            pager,
                            controller
                        ),
                        composer
                    )
                    // Receives the swipe state, the remembered refresh callback, the top-padding
                    // value and the remembered content. The other positions get null, false or 0.
                    SwipeRefresh.SwipeRefreshBox(
                        loadingState as SwipeRefreshState,
                        onRefresh,
                        null,
                        false,
                        0.0f,
                        null,
                        instance,
                        null,
                        false,
                        content,
                        composer,
                        805306368,
                        444
                    )
                    composer.endGroup(true)
                }
                return Unit
            }

            // Uses the same skip test as branch 0. It may first show a profile sheet, then builds
            // the same background box with an AppShareContent body and a RefreshAction callback.
            1 -> {
                val padding = arg as PaddingSpec
                val composer = composerArg as NodeComposer
                val intValue = (flags as Number).toInt()
                if (((if ((intValue and 6) == 0) intValue or (if (composer.changed(padding)) 4 else 2) else intValue) and 0x13) == 18 && composer.shouldSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // The replace group wraps the optional sheet, so whether or not the sheet is
                    // composed, the later slot positions stay the same. The endGroup after the if
                    // closes this group.
                    composer.startReplaceGroup(315754150)
                    val isSelected = titleState as MutableValueState
                    val booleanValue = isSelected.value as Boolean
                    val empty = Composers.empty
                    // The sheet shows only when titleState holds true and screenModifier holds a
                    // non-null UserInfo. For example, true with a null user, or false with any
                    // user, emits nothing. When the sheet does show, selectedTabState must hold a
                    // String, because its value is cast before use.
                    if (booleanValue && (screenModifier as MutableValueState).value as UserInfo? != null) {
                        val value = (selectedTabState as MutableValueState).value as String
                        composer.startReplaceGroup(5004770)
                        var cached = composer.rememberedValue()
                        // The dismiss handler is remembered with no keys. It is built once, with
                        // the titleState present at first composition, and reused after that.
                        if (cached == empty) {
                            val isSelected2 = isSelected
                            cached = DismissHandler(isSelected2, 22)
                            composer.updateRememberedValue(cached)
                        }
                        val onDismiss = cached as Function0<*>
                        composer.endGroup(false)
                        val isSelected3 = pagerState as SessionViewModel
                        ProfileSheets.ProfileSheet(
                            profileState as SheetController,
                            isSelected3,
                            value,
                            onDismiss,
                            composer,
                            24576
                        )
                    }
                    composer.endGroup(false)
                    // This box is emitted after the optional sheet, so the sheet is a sibling of
                    // the box rather than its child.
                    val instance = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.c,
                        (composer.consume(ColorPalettes.localPalette) as ColorPalette).background,
                        Shapes.rectangle
                    )
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.topStart, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val materializedModifier = Modifiers.materialize(composer, instance)
                    val factory = NodeOps.create
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(NodeOps.setMeasurePolicy, composer, measurePolicy)
                    Updaters.set(NodeOps.setLocalMap, composer, localMap)
                    val keyHashSetter = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeOutlines.updateKeyHash(keyHash, composer, keyHash, keyHashSetter)
                    }
                    Updaters.set(NodeOps.setModifier, composer, materializedModifier)
                    val instance2 = androidx.compose.foundation.layout.a_2.c(
                        0.0f,
                        padding.calculateTopPadding(),
                        0.0f,
                        0.0f,
                        13
                    )
                    // Unlike branch 0, this callback is keyed only on the task scope and the
                    // navigator, and it captures filterState rather than titleState.
                    composer.startReplaceGroup(-1746271574)
                    val isSelected4 = coroutineScope as TaskScope
                    val scopeChanged = composer.changedInstance(isSelected4)
                    val isSelected5 = navigator
                    val anyChanged = scopeChanged or composer.changedInstance(isSelected5)
                    var cachedRefresh = composer.rememberedValue()
                    if (anyChanged || cachedRefresh == empty) {
                        val isSelected6 = filterState as MutableValueState
                        cachedRefresh = RefreshAction(isSelected4, isSelected6, isSelected5, 1)
                        composer.updateRememberedValue(cachedRefresh)
                    }
                    val onRefresh = cachedRefresh as Function0<*>
                    composer.endGroup(false)
                    val isSelected7 = contextTools as Context
                    val isSelected8 = snackbarHost as PackageManager
                    val scrollPosition = graphProvider as ScrollPosition
                    val model = modelState as MutableValueState
                    val d = screenModifier as MutableValueState
                    val intent = toolbarState as Intent
                    val title = titleState as MutableValueState
                    // AppShareContent captures the padding, the scroll position and the scope. It
                    // also captures the Intent, Context and PackageManager stored in this
                    // variant's slots, plus the model, user and title states.
                    val content = ComposableLambdas.rememberLambda(
                        -1272021654,
                        AppShareContent(
                            padding,
                            scrollPosition,
                            isSelected4,
                            model,
                            d,
                            intent,
                            isSelected7,
                            isSelected8,
                            title
                        ),
                        composer
                    )
                    SwipeRefresh.SwipeRefreshBox(
                        loadingState as SwipeRefreshState,
                        onRefresh,
                        null,
                        false,
                        0.0f,
                        null,
                        instance2,
                        null,
                        false,
                        content,
                        composer,
                        805306368,
                        444
                    )
                    composer.endGroup(true)
                }
                return Unit
            }

            else -> {
                // Only variant 2 reaches this branch, since the secondary constructors pass only
                // 0, 1 or 2.
                val modifier = arg as UiModifier
                val composer = composerArg as NodeComposer
                var intValue = (flags as Number).toInt()
                if ((intValue and 6) == 0) {
                    intValue = intValue or (if (composer.changed(modifier)) 4 else 2)
                }
                if ((intValue and 0x13) == 18 && composer.shouldSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // Only the bits under mask 0xe are forwarded. For example, flags 20 give 20
                    // and 0xe = 4: the bit set from composer.changed(modifier) is kept and bit 16
                    // is dropped.
                    val changedFlags = intValue and 0xe
                    val session = coroutineScope as SessionViewModel
                    val profile = profileState as ProfileViewModel
                    val releases = graphProvider as ReleasesViewModel
                    // The tenth argument is passed as null. The other arguments are cast to the
                    // view model types that variant 2 stored.
                    AppGraph.MainAppGraphContainer(
                        modifier,
                        toolbarState as NavigationController,
                        loadingState as NavigationController,
                        session,
                        titleState as HomeViewModel,
                        navigator,
                        screenModifier as SearchViewModel,
                        selectedTabState as SettingsViewModel,
                        filterState as CatalogViewModel,
                        null,
                        modelState as ScheduleViewModel,
                        pagerState as FavoritesViewModel,
                        profile,
                        releases,
                        contextTools as UsersViewModel,
                        snackbarHost as CommentsViewModel,
                        composer,
                        changedFlags
                    )
                }
                return Unit
            }
        }
    }

}
