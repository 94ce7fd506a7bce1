/*
 * Adds the items of a lazy list for one of two screen layouts, chosen by which constructor built
 * the object. Both constructors store their arguments in the same loosely typed fields, and invoke
 * casts each field back to the type its constructor stored, so a field's name does not tell what
 * it holds. With kind 0 the list holds details sections, an optional static and info section, a
 * download section, lists and a footer. With kind 1 it holds a header, an episodes section, a
 * sources section and an optional related section.
 */
package app.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import api.serializers.ApiValue
import api.serializers.PresentValue
import app.viewmodel.DetailsViewModel
import app.viewmodel.DownloadViewModel
import app.viewmodel.EpisodesViewModel
import app.viewmodel.ListsViewModel
import app.viewmodel.RelatedViewModel
import app.viewmodel.UserPageViewModel
import info.DetailsInfo
import items.ItemsRepository
import kotlinx.coroutines.CoroutineScope
import lists.ListsSection
import panels.FooterPanel
import panels.HeaderPanel
import related.RelatedSection
import sections.SectionContent
import selection.SelectedSource
import series.SeriesInfo
import sources.SourcesSection

/**
 * As a (LazyListScope) -> Unit, an instance can be handed to anything expecting that function
 * type; each call of invoke registers the items anew on the given scope.
 */
internal class SeasonListContent : (LazyListScope) -> Unit {
    /**
     * Set to 0 by the first constructor and 1 by the second; invoke treats every value other than
     * 0 as the second layout.
     */
    private val kind: Int

    /**
     * Typed Any? because the constructors put different types here: title holds an ApiValue for
     * kind 0 and a SelectedSource for kind 1, and most fields below swap types the same way.
     */
    private val title: Any?
    private val isFavorite: Any?
    private val isWatched: Any?
    private val isLoading: Any?
    private val isDownloaded: MutableState<*>
    private val source: String
    private val state: Any?
    private val context: Any?
    private val settings: Any?
    private val dataProvider: MutableState<*>
    private val onOpen: MutableState<*>
    private val onClose: Any?
    private val items: Any?
    private val onSelect: Any?
    private val onRetry: ViewModel
    private val tracker: MutableState<*>

    /**
     * Builds the kind 0 layout. isFavorite is the loaded details value, and title is the flag that
     * decides whether the static section appears.
     */
    constructor(
        title: ApiValue,
        isFavorite: ApiValue,
        isWatched: DetailsViewModel,
        isLoading: SeriesInfo,
        isDownloaded: MutableState<*>,
        source: String,
        state: DownloadViewModel,
        context: W.Y1_2,
        settings: ListsViewModel,
        dataProvider: MutableState<*>,
        onOpen: MutableState<*>,
        onClose: v3.z_2,
        items: String,
        onSelect: G.C_2,
        onRetry: UserPageViewModel,
        tracker: MutableState<*>,
    ) {
        this.kind = 0
        this.title = title
        this.isFavorite = isFavorite
        this.isWatched = isWatched
        this.isLoading = isLoading
        this.isDownloaded = isDownloaded
        this.source = source
        this.state = state
        this.context = context
        this.settings = settings
        this.dataProvider = dataProvider
        this.onOpen = onOpen
        this.onClose = onClose
        this.items = items
        this.onSelect = onSelect
        this.onRetry = onRetry
        this.tracker = tracker
    }

    /**
     * Builds the kind 1 layout; its parameter order differs from the first constructor, so
     * arguments must be matched by name or by this order.
     */
    constructor(
        source: String,
        title: SelectedSource,
        isFavorite: CoroutineScope,
        isWatched: Context,
        isLoading: EpisodesViewModel,
        isDownloaded: MutableState<*>,
        dataProvider: MutableState<*>,
        onOpen: MutableState<*>,
        tracker: MutableState<*>,
        items: ItemsRepository,
        state: MutableState<*>,
        context: MutableState<*>,
        settings: List<*>,
        onClose: MutableState<*>,
        onSelect: MutableState<*>,
        onRetry: RelatedViewModel,
    ) {
        this.kind = 1
        this.source = source
        this.title = title
        this.isFavorite = isFavorite
        this.isWatched = isWatched
        this.isLoading = isLoading
        this.isDownloaded = isDownloaded
        this.dataProvider = dataProvider
        this.onOpen = onOpen
        this.tracker = tracker
        this.items = items
        this.state = state
        this.context = context
        this.settings = settings
        this.onClose = onClose
        this.onSelect = onSelect
        this.onRetry = onRetry
    }

    /**
     * Each scope.item call adds one list item whose content builds a section object and invokes it
     * with the item scope, so the call order here is the order on screen.
     */
    override fun invoke(scope: LazyListScope) {
        if (kind == 0) {
            // These casts must match the kind 0 constructor's parameter types, or a
            // ClassCastException is thrown while the list is built.
            val series = isLoading as SeriesInfo
            val infoValue = isFavorite as ApiValue
            val detailsViewModel = isWatched as DetailsViewModel
            scope.item { SectionContent(infoValue, detailsViewModel, series)(this) }
            scope.item { SectionContent(infoValue, detailsViewModel, isDownloaded, 8)(this) }
            val flagValue = title as ApiValue
            // The && short-circuits, so the Boolean cast runs only for a PresentValue; an absent
            // or false flag adds no static item.
            if (flagValue is PresentValue && flagValue.value as Boolean) {
                scope.item { StaticSection(15)(this) }
            }
            // The details value is expected to be loaded at this point.
            val text = ((infoValue as PresentValue).value as DetailsInfo).text
            // The info item is added only when the details text is neither null nor empty.
            if (text != null && text != "") {
                scope.item { InfoSection(infoValue, 0)(this) }
            }
            val download = state as DownloadViewModel
            // The same hostState goes to both the download section and the footer, so both work on
            // one shared object.
            val hostState = context as W.Y1_2
            scope.item { SectionContent(source, download, hostState)(this) }
            val lists = settings as ListsViewModel
            scope.item { ListsSection(infoValue, lists, dataProvider, onOpen)(this) }
            val label = items as String
            val userPage = onRetry as UserPageViewModel
            val navigation = onClose as v3.z_2
            val listState = onSelect as G.C_2
            scope.item { FooterPanel(navigation, label, hostState, listState, userPage, tracker)(this) }
        } else {
            // For kind 1 the fields are cast to the second constructor's types.
            val episodes = isLoading as EpisodesViewModel
            val selected = title as SelectedSource
            val coroutineScope = isFavorite as CoroutineScope
            val appContext = isWatched as Context
            scope.item {
                HeaderPanel(
                    selected,
                    coroutineScope,
                    isDownloaded,
                    dataProvider,
                    onOpen,
                    appContext,
                    source,
                    episodes,
                )(this)
            }
            scope.item { SectionContent(episodes, tracker, onOpen, 18)(this) }
            val closeState = onClose as MutableState<*>
            val selectState = onSelect as MutableState<*>
            val repository = items as ItemsRepository
            val firstState = state as MutableState<*>
            val secondState = context as MutableState<*>
            val entries = settings as List<*>
            scope.item {
                SourcesSection(
                    coroutineScope,
                    repository,
                    appContext,
                    firstState,
                    secondState,
                    episodes,
                    entries,
                    source,
                    selected,
                    closeState,
                    selectState,
                )(this)
            }
            // The related item appears only when source differs from the selected id; with both
            // equal, e.g. "a" and "a", the list ends after the sources section.
            if (source != selected.id) {
                val related = onRetry as RelatedViewModel
                scope.item { RelatedSection(related)(this) }
            }
        }
    }
}
