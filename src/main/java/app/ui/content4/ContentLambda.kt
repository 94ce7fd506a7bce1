/*
 * Renders one of two composable bodies through a single two-argument function object, chosen by
 * the kind field that each constructor fixes. Kind 0 emits a box that shows a progress indicator,
 * a lazy list of page items, an empty-list message or an error view, depending on the loading
 * flag, the page state and the result state. Kind 1 emits either a back button or a row holding a
 * badge button and a profile image or placeholder. Both bodies take the composer as the first
 * argument and a flag word as the second. They cache click handlers and list content in composer
 * slots, so these are rebuilt only when their inputs change.
 */
package app.ui.content4

import activity.HostActivity
import androidx.compose.foundation.layout.FillElement
import app.api.HandleResponse.HandleUiState
import concurrent.LaunchScope
import draw.AlphaModifiers
import graphics.Shapes
import graphics.TintFilter
import handlers.ImageEventHandler
import hostactions.HostAction
import icons.ButtonIcons
import images.RemoteImages
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.BoxLayouts
import layout.RowLayouts
import lazy.ListScrollState
import lists.ScrollableLists
import material.ColorPalette
import material.IconButtons
import material.PaletteLocals
import material.ProgressIndicators
import material.Texts
import app.actions2.NavigationAction
import navigation.Navigator
import node.NodeSetters
import pages.ContentPage
import profileactions.ProfileAction
import profiles.UserProfile
import resources.Painters
import runtime.ComposerSlots
import runtime.ComposerState
import runtime.MutableValue
import runtime.NodeUpdates
import screens.ErrorViews
import screens.ListContent
import screens.UiUtils
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierMaterializer
import units.TextUnits
import util.NodeHelpers
import viewmodel.DetailsViewModel
import viewmodel.HandlerViewModel
import viewmodel.ListViewModel
import viewmodel.PersonViewModel
import widgets.ListBadgeContent

/**
 * The fields typed Any hold different objects for each kind, so the casts inside invoke hold only
 * when the branch being run matches the constructor that filled the fields; a mismatch throws
 * ClassCastException.
 */
class ContentLambda : Function2<Any?, Any?, Unit> {
    val target: Any
    val uiState: MutableValue
    val onRetry: Navigator
    val onOpen: Navigator
    val handler: Any
    val list: Any
    val person: PersonViewModel
    val resultState: MutableValue
    val isLoading: MutableValue
    val kind: Int
    val details: Any
    val subject: Any

    /**
     * Sets kind 0. Here target is the list scroll state, handler, list and details are the
     * list-screen view models, subject is text, and isLoading and resultState decide what the box
     * shows.
     */
    constructor(target: ListScrollState, uiState: MutableValue, onRetry: Navigator, onOpen: Navigator, handler: HandlerViewModel, subject: String, list: ListViewModel, details: DetailsViewModel, person: PersonViewModel, resultState: MutableValue, isLoading: MutableValue) {
        this.kind = 0
        this.target = target
        this.uiState = uiState
        this.onRetry = onRetry
        this.onOpen = onOpen
        this.handler = handler
        this.subject = subject
        this.list = list
        this.details = details
        this.person = person
        this.resultState = resultState
        this.isLoading = isLoading
    }

    /**
     * Sets kind 1. Here target is the host activity, uiState holds a Boolean, details holds the
     * profile state, list feeds the badge and subject is the launch scope given to the profile
     * action.
     */
    constructor(host: HostActivity, uiState: MutableValue, onRetry: Navigator, person: PersonViewModel, handler: ImageEventHandler, subject: LaunchScope, resultState: MutableValue, isLoading: MutableValue, onOpen: Navigator, list: ArrayList<*>, details: MutableValue) {
        this.kind = 1
        this.target = host
        this.uiState = uiState
        this.onRetry = onRetry
        this.person = person
        this.handler = handler
        this.subject = subject
        this.resultState = resultState
        this.isLoading = isLoading
        this.onOpen = onOpen
        this.list = list
        this.details = details
    }

    /**
     * p1 must be the composer and p2 a Number of change flags. When the low two bits equal 2 and
     * the composer is skipping, the whole group is skipped. For example, flags 2 give 2 and 3 = 2
     * and may skip, while flags 3 give 3 and always recompose.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val composer = p1 as ComposerState
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipGroup()
                } else {
                    val modifier = EmptyModifier.instance
                    val fillMax: FillElement = androidx.compose.foundation.layout.c_2.c
                    val paletteLocal = PaletteLocals.localPalette
                    val background = androidx.compose.foundation.a_2.b(fillMax, (composer.current(paletteLocal) as ColorPalette).backgroundColor, Shapes.rectangle)
                    val center = Alignments.center
                    val measurePolicy = BoxLayouts.measurePolicy(center, false)
                    val keyHash = composer.keyHash
                    val locals = composer.localMap()
                    val materialized = ModifierMaterializer.materialize(composer, background)
                    val factory = NodeSetters.factory
                    // Emit the box layout node that hosts the content
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.reuseNode()
                    }
                    NodeUpdates.set(NodeSetters.setMeasurePolicy, composer, measurePolicy)
                    NodeUpdates.set(NodeSetters.setLocals, composer, locals)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is written only for a fresh node or when the stored slot no
                    // longer equals it, so an unchanged hash costs no update on recomposition.
                    if (composer.inserting || composer.nextSlot() != keyHash) {
                        NodeHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeUpdates.set(NodeSetters.setModifier, composer, materialized)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    // Loading wins over every other state: while isLoading is true the progress
                    // indicator shows even if a page or an error is already present.
                    if (isLoading.value as Boolean) {
                        // Each branch opens its own group with a distinct key, so the composer can
                        // tell which branch ran on the previous pass.
                        composer.startGroup(-1676147258)
                        ProgressIndicators.circular(androidx.compose.foundation.layout.c_2.k(modifier, 34f), (composer.current(paletteLocal) as ColorPalette).accentColor, 4f,
                                (composer.current(paletteLocal) as ColorPalette).trackColor, 1, composer, 390, 0)
                        composer.endGroup(false)
                    } else {
                        val page = uiState.value as ContentPage?
                        if (page != null) {
                            composer.startGroup(-1675644469)
                            // The page is read again from uiState and asserted non-null; it was
                            // found non-null just above in the same pass.
                            val current = (uiState.value as ContentPage?)!!
                            if (!(current.items as Collection<*>).isEmpty()) {
                                composer.startGroup(-1675590126)
                                val horizontal = Alignments.centerHorizontally
                                val spacing = Arrangements.spacedBy(3f)
                                composer.startGroup(-1224400529)
                                val handlerModel = handler as HandlerViewModel
                                val subjectText = subject as String
                                val listModel = list as ListViewModel
                                val detailsModel = details as DetailsViewModel
                                // Uses or rather than ||, so every changed check runs and reads
                                // its slot in the same order on each pass. The ListContent lambda
                                // is rebuilt when any of the nine inputs changed, or when the slot
                                // still holds the empty sentinel on first composition.
                                val invalid = composer.changed(uiState) or composer.changedInstance(onRetry) or
                                        composer.changedInstance(onOpen) or composer.changedInstance(handlerModel) or
                                        composer.changed(subjectText) or composer.changedInstance(listModel) or
                                        composer.changedInstance(detailsModel) or composer.changedInstance(person) or
                                        composer.changed(resultState)
                                var content = composer.nextSlot()
                                if (invalid || content === ComposerSlots.empty) {
                                    content = ListContent(uiState, onRetry, onOpen, handlerModel, subjectText, listModel, detailsModel, person, resultState)
                                    composer.updateSlot(content)
                                }
                                val itemsContent = content as (Any?) -> Unit
                                composer.endGroup(false)
                                // The list scrolls with the state held in target, spaces items 3
                                // apart and centers them horizontally; its items come from the
                                // cached content lambda.
                                ScrollableLists.lazyColumn(fillMax, target as ListScrollState, null, false, spacing, horizontal, null, false, null, itemsContent, composer, 221190, 460)
                                composer.endGroup(false)
                            } else {
                                composer.startGroup(-1673368418)
                                // With a page that has no items, a fixed message is shown at 16 sp
                                // in the palette content color.
                                val centered = boxScope.a(modifier, center)
                                val fontSize = TextUnits.sp(16)
                                Texts.text("Элементы отсутствуют!",
                                        centered, (composer.current(paletteLocal) as ColorPalette).contentColor, fontSize, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                        3078, 0, 131056)
                                composer.endGroup(false)
                            }
                            composer.endGroup(false)
                        } else {
                            // Reached only when there is no page. An Error result shows its errors
                            // and causes as lists; any other result, including null, falls through
                            // to the progress indicator.
                            if ((uiState.value as ContentPage?) == null && (resultState.value as HandleUiState?) is HandleUiState.Error) {
                                composer.startGroup(-1672919941)
                                val centered = boxScope.a(modifier, center)
                                val error = resultState.value as HandleUiState.Error
                                val errors = UiUtils.toList(error.errors)
                                val sameError = resultState.value as HandleUiState.Error
                                ErrorViews.errorView(centered, errors, UiUtils.toList(sameError.causes), composer, 0)
                                composer.endGroup(false)
                            } else {
                                composer.startGroup(-1672530426)
                                ProgressIndicators.circular(androidx.compose.foundation.layout.c_2.k(modifier, 34f), (composer.current(paletteLocal) as ColorPalette).accentColor, 4f,
                                        (composer.current(paletteLocal) as ColorPalette).trackColor, 1, composer, 390, 0)
                                composer.endGroup(false)
                            }
                        }
                    }
                    // Passing true closes the node started above, after whichever branch content
                    // was emitted inside it.
                    composer.endGroup(true)
                }
            }
            else -> {
                val composer = p1 as ComposerState
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipGroup()
                } else {
                    // For this kind uiState holds a Boolean, not a page; true selects the back
                    // button alone and false selects the profile row.
                    val showBack = uiState.value as Boolean
                    val empty = ComposerSlots.empty
                    if (showBack) {
                        composer.startGroup(2018686505)
                        composer.startGroup(5004770)
                        val host = target as HostActivity
                        val hostChanged = composer.changedInstance(host)
                        var backSlot = composer.nextSlot()
                        // The back action is keyed only on the host instance. It is rebuilt on
                        // first composition or when the host changes, and reused otherwise.
                        if (hostChanged || backSlot === empty) {
                            backSlot = HostAction(host, 2)
                            composer.updateSlot(backSlot)
                        }
                        val backClick = backSlot as () -> Unit
                        composer.endGroup(false)
                        IconButtons.iconButton(backClick, null, false, null, ButtonIcons.backIcon, composer, 196608, 30)
                        composer.endGroup(false)
                    } else {
                        composer.startGroup(2019615823)
                        val modifier = EmptyModifier.instance
                        val padded = androidx.compose.foundation.layout.a_2.p(modifier, 0f, 0f, 15f, 0f, 11)
                        // Row children are spaced 10 apart and centered vertically.
                        val measurePolicy = RowLayouts.measurePolicy(Arrangements.spacedBy(10f), Alignments.centerVertically, composer, 54)
                        val keyHash = composer.keyHash
                        val locals = composer.localMap()
                        val materialized = ModifierMaterializer.materialize(composer, padded)
                        val factory = NodeSetters.factory
                        // Emit the row holding the badge button and the profile image
                        composer.startNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.reuseNode()
                        }
                        NodeUpdates.set(NodeSetters.setMeasurePolicy, composer, measurePolicy)
                        NodeUpdates.set(NodeSetters.setLocals, composer, locals)
                        val setKeyHash = NodeSetters.setKeyHash
                        if (composer.inserting || composer.nextSlot() != keyHash) {
                            NodeHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                        }
                        NodeUpdates.set(NodeSetters.setModifier, composer, materialized)
                        composer.startGroup(5004770)
                        // onRetry serves as the navigator for both the badge click and the profile
                        // image click. The two actions differ only by the code passed to
                        // NavigationAction, 22 and 23.
                        val navigator = onRetry
                        val navigatorChanged = composer.changedInstance(navigator)
                        var badgeSlot = composer.nextSlot()
                        if (navigatorChanged || badgeSlot === empty) {
                            badgeSlot = NavigationAction(navigator, 22)
                            composer.updateSlot(badgeSlot)
                        }
                        val badgeClick = badgeSlot as () -> Unit
                        composer.endGroup(false)
                        // The badge content is a composable lambda built from the list and passed
                        // to the icon button.
                        IconButtons.iconButton(badgeClick, null, false, null, ComposableLambdas.create(-2123126236, ListBadgeContent(list as ArrayList<*>), composer), composer,
                                196608, 30)
                        val detailsState = details as MutableValue
                        val profile = detailsState.value as UserProfile?
                        val model = person
                        // A loaded profile shows its remote image. With no profile, a placeholder
                        // icon drawn at half opacity is shown, and clicking it runs the profile
                        // action.
                        if (profile != null) {
                            composer.startGroup(485354589)
                            val current = (detailsState.value as UserProfile?)!!
                            var imageUrl = current.imageUrl
                            // A missing image URL becomes an empty string, so the image call
                            // always gets a non-null value.
                            if (imageUrl == null) {
                                imageUrl = ""
                            }
                            val loader = model.imageLoader
                            composer.startGroup(5004770)
                            val changed = composer.changedInstance(navigator)
                            var imageSlot = composer.nextSlot()
                            if (changed || imageSlot === empty) {
                                imageSlot = NavigationAction(navigator, 23)
                                composer.updateSlot(imageSlot)
                            }
                            val imageClick = imageSlot as () -> Unit
                            composer.endGroup(false)
                            RemoteImages.image(modifier, null, imageUrl, null, 28, 0, true, loader, handler as ImageEventHandler, imageClick, composer, 1794048, 10)
                            composer.endGroup(false)
                        } else {
                            composer.startGroup(486110927)
                            val faded = AlphaModifiers.alpha(modifier, 0.5f)
                            composer.startGroup(-1224400529)
                            val scope = subject as LaunchScope
                            // Same non-short-circuit pattern as the list content: all five checks
                            // run, and the ProfileAction is rebuilt when the scope, the model,
                            // either state holder or onOpen changes.
                            val invalid = composer.changedInstance(scope) or composer.changedInstance(model) or
                                    composer.changed(resultState) or composer.changed(isLoading) or
                                    composer.changedInstance(onOpen)
                            var profileSlot = composer.nextSlot()
                            if (invalid || profileSlot === empty) {
                                profileSlot = ProfileAction(scope, model, onOpen, resultState, isLoading, 4)
                                composer.updateSlot(profileSlot)
                            }
                            val profileClick = profileSlot as () -> Unit
                            composer.endGroup(false)
                            // The cached profile action is passed here together with the faded
                            // modifier.
                            val clickable = androidx.compose.foundation.a_2.e(faded, null, profileClick, 7)
                            val painter = Painters.painter(2131230823, 0, composer)
                            // The placeholder painter is tinted with the palette content color,
                            // read from the composition local.
                            val tint = (composer.current(PaletteLocals.localPalette) as ColorPalette).contentColor
                            UiUtils.image(painter, "person", clickable, null, null, 0f, TintFilter(tint, 5), composer, 48, 56)
                            composer.endGroup(false)
                        }
                        // true closes the row node, then false closes the group opened for this
                        // branch, so the two calls must stay in this order.
                        composer.endGroup(true)
                        composer.endGroup(false)
                    }
                }
            }
        }
    }
}
