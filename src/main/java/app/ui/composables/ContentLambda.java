/*
 * Renders one item of a lazy list, or one navigation host entry, choosing the body by an integer
 * tag set when the object is built. For tags 0 to 5, invoke takes the item at the given index from
 * the first capture and asks the composer whether the item must be drawn again. It then passes the
 * item and the other two captures to a screen composable: an image, a chip, an episode button, an
 * episode row, a message row or a user row. Any other tag reads the arguments as an animated scope
 * and a back stack entry, and looks that entry up in a shown list. It then wraps the entry's
 * content in the entry's local owners. The captures are stored untyped and cast on every call, so
 * the tag and the capture types must match.
 */
package app.ui.composables;

import android.content.Context;

import androidx.compose.foundation.layout.c_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import animation.AnimatedContentScope;

import api.models.episodes.AnimeEpisodes;

import app.backend.ActualBackendDomain;
import app.videos.GetVideoForAnimePlayer;

import common.BorderUtils;
import common.LibraryFolderList;
import app.ui.screens.SettingsKt;

import composelambda.ComposableLambda;
import composelambda.ComposableLambdas;

import core.Unit;

import app.ui.screens2.DetailScreenKt;

import episodelist.EpisodeListKt;

import episodeselector.EpisodeSelectorKt;

import functions.Action0;
import functions.Function1;
import functions.Function4;

import graphics.Colors;
import graphics.Shapes;

import handlers.EpisodeHandler;

import syrarel.HubInfo;
import syrarel.HubInfoUser;
import syrarel.HubMessage;

import imageloading.AsyncImageKt;

import imagerequest.ImageRequest;
import imagerequest.ImageRequestBuilder;
import imagerequest.ImageRequestBuilders;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import lambdas.EntryContentLambda;

import lazylayout.LazyItemScope;

import modifiers.EmptyModifier;
import modifiers.Modifier;

import navhost.NavBackStackEntryProvider;

import navigation.NavBackStackEntry;
import navigation.Navigator;

import playerstate.StateSetterLambda;

import playerui.EpisodeSelectLambda;

import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.EmptyStateMarker;
import runtime.IntState;
import runtime.MutableState;
import runtime.State;

import saveable.SaveableStateHolder;

import screens.Screen;

import shapes.RoundedShapes;

import showcase.ShowcaseItem;

import showcaseactions.ShowcaseClickLambda;

import strokes.BorderStroke;

import theme.LocalThemeColors;
import theme.ThemeColors;

/**
 * Function of four arguments, invoked by the lazy list or the animated host. In tags 0 to 5 these
 * are the item scope, the item index, the composer and the caller's changed flags. The default
 * branch takes a scope, an entry, the composer and flags it ignores.
 */
public final class ContentLambda extends Lambda implements Function4 {
    // Selects which composable body this lambda runs; the three captures depend on it.
    public final int variant;
    /**
     * Item list for tags 0 to 5; tags 0 and 1 cast it to ArrayList, so other List types fail
     * there. For the default branch it is the SaveableStateHolder.
     */
    public final Object first;
    /**
     * Holds a MutableState for tags 0 and 2, the selected route string for 1, a Navigator for 3, a
     * string passed on to the message row for 4, and a HubInfo for 5. For the default branch it is
     * a boolean MutableState that decides whether the entry is looked up.
     */
    public final Object second;
    /**
     * Holds a MutableState for tag 0, the selection callback for 1, an IntState for 2, an
     * EpisodeHandler for 3, a domain for 4 and 5, and a State holding the visible entry list for
     * the default branch.
     */
    public final Object third;

    /**
     * Catch-all constructor; it is the only one that can set tag 0, tag 1 or a default-branch tag.
     */
    public ContentLambda(Object first, Object second, Object third, int variant) {
        super(4);
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public ContentLambda(List list, HubInfo hubInfo, ActualBackendDomain domain) {
        super(4);
        variant = 5;
        first = list;
        second = hubInfo;
        third = domain;
    }

    /**
     * The state arguments are stored crosswise: the IntState goes to third and the MutableState to
     * second, as case 2 expects.
     */
    public ContentLambda(List list, IntState intState, MutableState state) {
        super(4);
        variant = 2;
        first = list;
        third = intState;
        second = state;
    }

    public ContentLambda(List list, String s, ActualBackendDomain domain) {
        super(4);
        variant = 4;
        first = list;
        second = s;
        third = domain;
    }

    public ContentLambda(List list, Navigator navigator, EpisodeHandler handler) {
        super(4);
        variant = 3;
        first = list;
        second = navigator;
        third = handler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Every numbered branch has the same shape: it computes dirty bits, draws or skips, and
        // returns Unit.
        switch (this.variant) {
            case 0:
                {
                    LazyItemScope itemScope = (LazyItemScope) obj;
                    int index = ((Number) obj2).intValue();
                    Composer composer = (Composer) obj3;
                    int changedFlags = ((Number) obj4).intValue();
                    int dirty;
                    // When the caller's flags carry no state for the item scope (bits 6), the
                    // composer is asked, and the result is recorded as 4 for changed or 2 for
                    // unchanged.
                    if ((changedFlags & 6) == 0) {
                        dirty = (composer.changed(itemScope) ? 4 : 2) | changedFlags;
                    } else {
                        dirty = changedFlags;
                    }
                    // The index is recorded the same way in bits 0x30: 32 for changed, 16 for
                    // unchanged.
                    if ((changedFlags & 0x30) == 0) {
                        dirty |= composer.changedInt(index) ? 32 : 16;
                    }
                    // The second argument is false only when dirty masked by 0x93 is exactly 146,
                    // which needs bits 2, 16 and 128 set and bit 1 clear. With flags 0 and nothing
                    // changed, dirty is 2 | 16 = 18, and 18 & 0x93 = 18, which is not 146, so the
                    // body runs.
                    if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
                        // The cast to ArrayList ties this branch to that list type; an index
                        // outside the list throws.
                        String url = (String) ((ArrayList) first).get(index);
                        composer.startReplaceGroup(-1415238167);
                        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
                        ImageRequestBuilder builder = new ImageRequestBuilder(context);
                        builder.data = url;
                        // The image fades in over 250 milliseconds.
                        ImageRequestBuilders.crossfade(builder, 250);
                        ImageRequest request = builder.build();
                        Modifier modifier = c_2.o(SettingsKt.clip(EmptyModifier.instance, RoundedShapes.rounded(10)), 180);
                        composer.startReplaceGroup(-1746271574);
                        // The click action is keyed on the url, so a recycled slot showing a new
                        // url gets a new action. The two states are bound in the order second,
                        // then third.
                        boolean urlChanged = composer.changed(url);
                        Object remembered = composer.rememberedValue();
                        // ComposerEmpty.marker means nothing has been remembered yet for this
                        // slot, as on the first composition.
                        if (urlChanged || remembered == ComposerEmpty.marker) {
                            MutableState thirdState = (MutableState) this.third;
                            MutableState secondState = (MutableState) this.second;
                            remembered = new ImageClickLambda(url, secondState, thirdState);
                            composer.updateRememberedValue(remembered);
                        }
                        Action0 onClick = (Action0) remembered;
                        // Closes the inner group opened for the remember block, before the image
                        // is emitted in the outer group.
                        composer.end(false);
                        AsyncImageKt.AsyncImage(request, null,
                                androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.a_2.b(androidx.compose.foundation.a_2.e(modifier,
                                null, onClick, 7), ((ThemeColors) composer.consume(LocalThemeColors.local)).background, Shapes.rectangle), 1.7777779F), composer, 1572912, 1976);
                        composer.end(false);
                    } else {
                        // Nothing changed, so the previously drawn content for this item is kept
                        // as is.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    LazyItemScope itemScope = (LazyItemScope) obj;
                    int index = ((Number) obj2).intValue();
                    Composer composer = (Composer) obj3;
                    int changedFlags = ((Number) obj4).intValue();
                    int dirty;
                    if ((changedFlags & 6) == 0) {
                        dirty = (composer.changed(itemScope) ? 4 : 2) | changedFlags;
                    } else {
                        dirty = changedFlags;
                    }
                    if ((changedFlags & 0x30) == 0) {
                        dirty |= composer.changedInt(index) ? 32 : 16;
                    }
                    if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
                        ShowcaseItem showcaseItem = (ShowcaseItem) ((ArrayList) first).get(index);
                        composer.startReplaceGroup(552530858);
                        composer.startReplaceGroup(1126202233);
                        // The edit entry itself is not shown as a chip
                        if (!showcaseItem.route.equals(Screen.EditShowcase.instance.route)) {
                            EmptyModifier modifier = EmptyModifier.instance;
                            String route = showcaseItem.route;
                            // The chip for the route equal to the selected one in second gets a
                            // full-strength 1-wide border; every other chip gets the same border
                            // at half alpha.
                            BorderStroke border = BorderUtils.border(1,
                                    Intrinsics.areEqual((String) this.second, route) ? Colors.foreground : Colors.withAlpha(0.5F, Colors.foreground));
                            long color = Colors.foreground;
                            composer.startReplaceGroup(-1633490746);
                            Function1 onSelect = (Function1) this.third;
                            // The action is rebuilt when either the callback or the item changes;
                            // the 2 passed to ShowcaseClickLambda is its own tag.
                            boolean changed = composer.changed(onSelect) | composer.changed(showcaseItem);
                            Object remembered = composer.rememberedValue();
                            if (changed || remembered == ComposerEmpty.marker) {
                                remembered = new ShowcaseClickLambda(2, onSelect, showcaseItem);
                                composer.updateRememberedValue(remembered);
                            }
                            Action0 onClick = (Action0) remembered;
                            composer.end(false);
                            DetailScreenKt.tagChip(modifier, showcaseItem.title, 0L, border, color, null, null, null, onClick, composer, 24582, 228);
                        }
                        // Both groups are closed even when the edit entry is skipped, so the group
                        // nesting stays balanced.
                        composer.end(false);
                        composer.end(false);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    LazyItemScope itemScope = (LazyItemScope) obj;
                    int index = ((Number) obj2).intValue();
                    Composer composer = (Composer) obj3;
                    int changedFlags = ((Number) obj4).intValue();
                    int dirty;
                    if ((changedFlags & 6) == 0) {
                        dirty = (composer.changed(itemScope) ? 4 : 2) | changedFlags;
                    } else {
                        dirty = changedFlags;
                    }
                    if ((changedFlags & 0x30) == 0) {
                        dirty |= composer.changedInt(index) ? 32 : 16;
                    }
                    if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
                        Object item = ((List) first).get(index);
                        // Keeps the scope and index bits (0x7e) to pass on to the episode button
                        // below.
                        int itemFlags = dirty & 0x7e;
                        GetVideoForAnimePlayer getVideoForAnimePlayer = (GetVideoForAnimePlayer) item;
                        composer.startReplaceGroup(561403118);
                        String s_shikimori = getVideoForAnimePlayer.s_shikimori;
                        composer.startReplaceGroup(-951721082);
                        // A button is drawn only when all three of s_shikimori, e_shikimori and
                        // e_kodik are non-null. Each check opens its own group, and that group is
                        // closed whether or not the check passes.
                        if (s_shikimori != null) {
                            composer.startReplaceGroup(-951719233);
                            String e_shikimori = getVideoForAnimePlayer.e_shikimori;
                            if (e_shikimori != null) {
                                composer.startReplaceGroup(855555043);
                                String e_kodik = getVideoForAnimePlayer.e_kodik;
                                if (e_kodik != null) {
                                    // s_shikimori must hold a decimal integer; otherwise parseInt
                                    // throws NumberFormatException during composition.
                                    int season = Integer.parseInt(s_shikimori);
                                    IntState selectedState = (IntState) this.third;
                                    int selected = selectedState.getIntValue();
                                    composer.startReplaceGroup(5004770);
                                    Object remembered = composer.rememberedValue();
                                    EmptyStateMarker empty = ComposerEmpty.marker;
                                    // This remember has no key, so the setter over the
                                    // MutableState in second is created once per slot and kept
                                    // across later recompositions.
                                    if (remembered == empty) {
                                        MutableState state = (MutableState) this.second;
                                        remembered = new StateSetterLambda(state, 1);
                                        composer.updateRememberedValue(remembered);
                                    }
                                    Function1 onStateChange = (Function1) remembered;
                                    composer.end(false);
                                    composer.startReplaceGroup(-1633490746);
                                    // The flag is set when the index bits say changed, or when
                                    // they are in neither known state and the composer reports a
                                    // change. For dirty & 0x30 = 32 it is 1; for 16, (16 ^ 0x30) =
                                    // 32 is not above 32 and 16 is not 32, so the remembered
                                    // action is reused.
                                    int indexChanged = (dirty & 0x70 ^ 0x30) > 32 && composer.changedInt(index) || (dirty & 0x30) == 32 ? 1 : 0;
                                    Object rememberedSelect = composer.rememberedValue();
                                    if (indexChanged != 0 || rememberedSelect == empty) {
                                        // Each button gets an action bound to its own index and
                                        // the shared IntState.
                                        rememberedSelect = new EpisodeSelectLambda(index, selectedState);
                                        composer.updateRememberedValue(rememberedSelect);
                                    }
                                    Function1 onSelect = (Function1) rememberedSelect;
                                    composer.end(false);
                                    // itemFlags << 3 & 0x380 keeps bits 0x70 of dirty, shifted up
                                    // three places; for example, index bits of 16 become 0x80.
                                    // That value is then ORed with 0x180000.
                                    EpisodeSelectorKt.EpisodeButton(season, index, selected, e_shikimori, e_kodik, onStateChange, onSelect, composer, itemFlags << 3 & 0x380 | 0x180000);
                                }
                                composer.end(false);
                            }
                            composer.end(false);
                        }
                        composer.end(false);
                        composer.end(false);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    LazyItemScope itemScope = (LazyItemScope) obj;
                    int index = ((Number) obj2).intValue();
                    Composer composer = (Composer) obj3;
                    int changedFlags = ((Number) obj4).intValue();
                    int dirty;
                    if ((changedFlags & 6) == 0) {
                        dirty = (composer.changed(itemScope) ? 4 : 2) | changedFlags;
                    } else {
                        dirty = changedFlags;
                    }
                    if ((changedFlags & 0x30) == 0) {
                        dirty |= composer.changedInt(index) ? 32 : 16;
                    }
                    if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
                        AnimeEpisodes animeEpisodes = (AnimeEpisodes) ((List) first).get(index);
                        composer.startReplaceGroup(-1387272082);
                        EpisodeHandler handler = (EpisodeHandler) this.third;
                        // The navigator and handler are passed straight through; all item logic
                        // lives in EpisodeItem.
                        EpisodeListKt.EpisodeItem((Navigator) this.second, animeEpisodes, handler, composer, 0);
                        composer.end(false);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    LazyItemScope itemScope = (LazyItemScope) obj;
                    int index = ((Number) obj2).intValue();
                    Composer composer = (Composer) obj3;
                    int changedFlags = ((Number) obj4).intValue();
                    int dirty;
                    if ((changedFlags & 6) == 0) {
                        dirty = (composer.changed(itemScope) ? 4 : 2) | changedFlags;
                    } else {
                        dirty = changedFlags;
                    }
                    if ((changedFlags & 0x30) == 0) {
                        dirty |= composer.changedInt(index) ? 32 : 16;
                    }
                    if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
                        HubMessage hubMessage = (HubMessage) ((List) first).get(index);
                        composer.startReplaceGroup(-1254175857);
                        String text = hubMessage.text;
                        ActualBackendDomain domain = (ActualBackendDomain) this.third;
                        // The message text and details come from the item. The string in second
                        // and the domain are the same for every row.
                        LibraryFolderList.messageItem(text, hubMessage.details, (String) this.second, domain, composer, 0);
                        composer.end(false);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    LazyItemScope itemScope = (LazyItemScope) obj;
                    int index = ((Number) obj2).intValue();
                    Composer composer = (Composer) obj3;
                    int changedFlags = ((Number) obj4).intValue();
                    int dirty;
                    if ((changedFlags & 6) == 0) {
                        dirty = (composer.changed(itemScope) ? 4 : 2) | changedFlags;
                    } else {
                        dirty = changedFlags;
                    }
                    if ((changedFlags & 0x30) == 0) {
                        dirty |= composer.changedInt(index) ? 32 : 16;
                    }
                    if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
                        HubInfoUser hubInfoUser = (HubInfoUser) ((List) first).get(index);
                        composer.startReplaceGroup(-497065678);
                        // Every row shares the same HubInfo and domain; only the user changes with
                        // the index.
                        SettingsKt.hubUserItem((HubInfo) this.second, hubInfoUser, (ActualBackendDomain) this.third, composer, 0);
                        composer.end(false);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Used for any tag other than 0 to 5.
            default:
                {
                    AnimatedContentScope scope = (AnimatedContentScope) obj;
                    NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
                    Composer composer = (Composer) obj3;
                    ((Number) obj4).intValue();
                    // Outside of a transition, show the last visible entry equal to the target one
                    if (!(Boolean) ((MutableState) this.second).getValue()) {
                        List value = (List) ((State) this.third).getValue();
                        // Starts the iterator at the end, so the search walks from the last
                        // element towards the first.
                        ListIterator iterator = value.listIterator(value.size());
                        while (true) {
                            Object candidate;
                            if (iterator.hasPrevious()) {
                                candidate = iterator.previous();
                                // Candidates not equal to the target are skipped. The first match
                                // from the end is kept, so with duplicates the later one wins.
                                if (!Intrinsics.areEqual(navBackStackEntry, (NavBackStackEntry) candidate)) {
                                    continue;
                                }
                            } else {
                                // No equal entry was found, so the entry becomes null and nothing
                                // is drawn for this frame.
                                candidate = null;
                            }
                            navBackStackEntry = (NavBackStackEntry) candidate;
                            break;
                        }
                    }
                    if (navBackStackEntry != null) {
                        // The entry content is remembered under a fixed key and wraps the entry
                        // and the animated scope for EntryContentLambda tag 24.
                        ComposableLambda content = ComposableLambdas.remember(-1263531443, new EntryContentLambda(24, navBackStackEntry, scope), composer);
                        // The holder in first keeps saved state for the entry, and the entry
                        // supplies the local owners around the content.
                        NavBackStackEntryProvider.localOwnersProvider(navBackStackEntry, (SaveableStateHolder) first, content, composer, 384);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
