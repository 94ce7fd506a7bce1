/*
 * Renders one of several composable bodies, chosen by a mode number, as a three-argument function
 * that Compose calls with an optional scope or padding, the composer and a change mask. The two
 * stored arguments carry whatever that mode needs and are cast on use. The secondary constructors
 * fix the mode for seven of the pairings. Every branch except mode 3 first checks the mask and may
 * skip its body. Modes 1, 3, 6 and 9 then build a layout node by hand: they set its measure
 * policy, locals, key hash and modifier, emit children and close the node.
 */
package app.actions2

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import anime.models.GetAnimeInfo
import app.api.folders.GetFolderStatistic
import app.component.FolderStatisticItem
import app.component.SectionHeader
import app.ui.screens.AnimatedLabelContent
import app.ui.screens.AnimeDetailsContent
import app.ui.screens.AnimeInfoSection
import app.ui.screens.ComposeLambdaHolderC
import app.ui.screens.DescriptionText
import app.ui.screens.EpisodesSection
import app.ui.screens.NewEpisodesList
import app.ui.screens.ScopedAction
import app.viewmodel.AnimeDetailsViewModel
import app.viewmodel.AuthViewModel
import app.viewmodel.EpisodesViewModel
import app.viewmodel.MainViewModel
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope

/**
 * mode selects the branch of invoke, while arg and arg2 are untyped and cast only inside that
 * branch, so a mismatched pair fails when rendered, not when constructed.
 */
class ScreenContentRenderer(
    val mode: Int,
    val arg: Any?,
    val arg2: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Each secondary constructor pins a mode to a typed pair. Modes 1, 3, 4, 5 and 9 are reached
     * only through the primary constructor, which checks nothing.
     */
    constructor(context: Context, imageLoader: ImageLoader) : this(0, context, imageLoader)

    constructor(state: SuccessState<*>, colors: List<*>) : this(2, state, colors)

    constructor(info: GetAnimeInfo, text: String) : this(6, info, text)

    constructor(navController: NavHostController, viewModel: EpisodesViewModel) : this(7, navController, viewModel)

    constructor(scope: CoroutineScope, viewModel: MainViewModel) : this(8, scope, viewModel)

    constructor(info: GetAnimeInfo, listState: LazyListState) : this(10, info, listState)

    constructor(info: GetAnimeInfo, color: MutableState<Color>) : this(11, info, color)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        when (mode) {
            // Mode 0 draws a 16 sp label, a 5 dp gap and a 16 dp image, loaded with the Context
            // and ImageLoader held in arg and arg2.
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The body is skipped only when the mask ANDed with 0x11 equals 16 (value 16 set,
                // value 1 clear) and the composer allows skipping. Otherwise everything is emitted
                // again.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Text("Ам Ням", null, 0L, 16.sp, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131062)
                    Spacer(composer, Modifier.width(5.dp))
                    // The disk cache is enabled under a fixed key, so every request built here
                    // shares one cached entry under that key.
                    val request = ImageRequest.Builder(arg as Context)
                        .data("https://files.example/emoji/amnyam_4.png")
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .diskCacheKey("amnyam")
                        .build()
                    AsyncImage(request, "amnyam", arg2 as ImageLoader, Modifier.size(16.dp), null, 0f, 0, composer, 48, 0, 4080)
                }
            }
            // Mode 1 draws a row with a tinted icon and, unless the width state is exactly 50 dp,
            // the dub name from the AuthViewModel in arg.
            1 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Узел Row: иконка и подпись
                    val measurePolicy = rowMeasurePolicy(Arrangement.spacedBy(10.dp), Alignment.CenterVertically, composer, 54)
                    val keyHash = composer.compoundKeyHash
                    // The current composition locals are set on the node so that its children
                    // resolve the same theme values as the surrounding tree.
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = materializeModifier(composer, Modifier)
                    val factory = ComposeUiNode.Constructor
                    // startReusableNode must be matched by endNode at the end of the branch. A
                    // node is created only while inserting; otherwise the existing node is reused
                    // and only its properties are updated.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is remembered, so it is pushed to the node only on insert or
                    // when it differs from the stored value, not on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    updater.set(modifier, ComposeUiNode.SetModifier)
                    val painter = painterResource(2131230825, 0, composer)
                    val iconColor = composer.consume(LocalColorScheme).onSecondaryContainer
                    // SrcIn blending paints the icon's opaque pixels in the theme's
                    // onSecondaryContainer colour.
                    Image(painter, null, null, null, null, 0f, BlendModeColorFilter(iconColor, BlendMode.SrcIn), composer, 48, 60)
                    // The replace group wraps the conditional label so the slot table stays
                    // aligned whether or not the text is emitted.
                    composer.startReplaceGroup(-2013449610)
                    // A width of 51 dp or 200 dp shows the label. Only exactly 50.dp hides it, so
                    // an animation must settle on precisely that value.
                    val width = arg2 as State<Dp>
                    // Подпись показывается, пока кнопка не сжата до 50.dp
                    if (width.value != 50.dp) {
                        val viewModel = arg as AuthViewModel
                        // currentDubName is called twice. An empty result falls back to the
                        // generic label, and any other result is shown as returned.
                        val text = if (viewModel.currentDubName() != "") viewModel.currentDubName() else "Озвучка"
                        val textColor = composer.consume(LocalColorScheme).onSecondaryContainer
                        Text(text, null, textColor, 16.sp, FontWeight.Bold, 0L, null, 0L, 2, false, 1, 0, null, composer, 199680, 3120, 120786)
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                }
            }
            // Mode 2 draws one FolderStatisticItem per statistic, with colours taken as packed
            // numbers from the list in arg2.
            2 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val stats = (arg as SuccessState<*>).value as Iterable<*>
                    val colors = arg2 as List<*>
                    // zip stops at the shorter list, so 4 statistics with 3 colours draw 3 items.
                    // Each colour Number is turned into Color through its Long value.
                    stats.zip(colors) { stat, color ->
                        FolderStatisticItem(Color((color as Number).toLong()), stat as GetFolderStatistic, composer, 0)
                    }
                }
            }
            // Mode 3 has no skip check, so it re-emits its Box on every call.
            3 -> {
                val composer = p2 as Composer
                val baseModifier = arg as Modifier
                val padding = 10.dp
                // Order matters here. The first 10 dp end padding lies outside the circle clip,
                // the black fill covers only the clipped area, and the second 10 dp pads the text
                // inside it. Alpha reads the state in arg2 during composition.
                val modifier = baseModifier
                    .padding(end = padding)
                    .clip(CircleShape)
                    .background(Color.Black, RectangleShape)
                    .padding(padding)
                    .alpha((arg2 as State<Float>).value)
                // Узел Box с надписью "2x"
                val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = materializeModifier(composer, modifier)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val updater = Updater<ComposeUiNode>(composer)
                updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    composer.updateRememberedValue(keyHash)
                    composer.apply(keyHash, setKeyHash)
                }
                updater.set(materialized, ComposeUiNode.SetModifier)
                // The label is white on the black circle, and its opacity comes only from the
                // alpha modifier above.
                MaterialText("2x", null, Color.White, 14.sp, FontWeight.SemiBold, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026)
                composer.endNode()
            }
            // Mode 4 receives a RowScope as p1 and shows animated content whose visibility follows
            // the Boolean state in arg.
            4 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // If the mask carries neither value 2 nor value 4, the composer compares the scope
                // itself and ORs in 4 when it changed or 2 when it did not.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                // Skipping needs the mask ANDed with 0x13 to equal 18, meaning values 16 and 2 set
                // and value 1 clear, and it also needs the composer's consent.
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val visible = arg as MutableState<Boolean>
                    // The content lambda is remembered under a fixed key and wraps
                    // AnimatedLabelContent with the width state from arg2.
                    val content = rememberComposableLambda(268762790, AnimatedLabelContent(arg2 as State<Dp>, 1), composer)
                    // Only the scope bits (mask AND 0xe) are forwarded, combined with 0x180000, so
                    // AnimatedVisibility learns whether the scope changed.
                    AnimatedVisibility(scope, visible.value, null, null, null, null, content, composer, changed and 0xe or 0x180000, 30)
                }
            }
            // Mode 5 passes the NavHostController and AnimeDetailsViewModel held in arg and arg2
            // to AnimeInfoSection.
            5 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AnimeInfoSection(arg as NavHostController, arg2 as AnimeDetailsViewModel, composer, 384)
                }
            }
            // Mode 6 fills the screen with the surface colour and places a centred LazyColumn of
            // anime details inside a Box, offset below the outer top inset.
            6 -> {
                val innerPadding = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Completes the mask the same way as mode 4, here keyed on innerPadding, so a new
                // padding value prevents skipping.
                val flags = if ((changed and 6) == 0) changed or (if (composer.changed(innerPadding)) 4 else 2) else changed
                if ((flags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val surface = composer.consume(LocalColorScheme).surface
                    val modifier = Modifier.fillMaxSize().background(surface, RectangleShape)
                    // Узел Box со списком
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = materializeModifier(composer, modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    updater.set(materialized, ComposeUiNode.SetModifier)
                    val topPadding = innerPadding.calculateTopPadding()
                    val edge = 20.dp
                    // The top padding adds the inset to the 20 dp edge. A 64 dp inset gives 84 dp
                    // on top and 20 dp on the other three sides.
                    val contentPadding = PaddingValues(edge, topPadding + edge, edge, edge)
                    val arrangement = Arrangement.Center
                    composer.startReplaceGroup(-1746271574)
                    val info = arg as GetAnimeInfo
                    val text = arg2 as String
                    // Uses non-short-circuit or, so every changed call runs and records its slot,
                    // which keeps the group layout the same on each pass.
                    val invalid = composer.changedInstance(info) or composer.changed(Modifier) or composer.changed(text)
                    var content = composer.rememberedValue()
                    // The list content is rebuilt only when info, Modifier or text changed or
                    // nothing is stored yet. Otherwise the remembered instance is reused, so
                    // LazyColumn receives the same lambda.
                    if (invalid || content === Composer.Empty) {
                        content = AnimeDetailsContent(info, text)
                        composer.updateRememberedValue(content)
                    }
                    composer.endReplaceGroup()
                    // The cast to a LazyListScope receiver holds because only AnimeDetailsContent
                    // is ever stored in this remembered slot.
                    LazyColumn(null, null, contentPadding, false, arrangement, null, null, false, null, content as (LazyListScope) -> Unit, composer, 24576, 491)
                    composer.endNode()
                }
            }
            // Mode 7 draws a section header followed by the new-episodes list, using the
            // controller and EpisodesViewModel from the two stored arguments.
            7 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    SectionHeader(modifier, "Новые эпизоды", null, null, "Посмотрите одним из первых", composer, 24624, 12)
                    // modifier is the empty companion, so the list gets only 2 dp of horizontal
                    // padding and the header gets none.
                    val listModifier = modifier.padding(horizontal = 2.dp)
                    NewEpisodesList(arg as NavHostController, listModifier, arg2 as EpisodesViewModel, composer, 0)
                }
            }
            // Mode 8 draws a button in the theme's primary colours, with 20 percent rounded
            // corners, whose click handler is built from the scope and the MainViewModel.
            8 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val shape = RoundedCornerShape(20)
                    val colors = ButtonDefaults.buttonColors(
                        composer.consume(LocalColorScheme).primary,
                        composer.consume(LocalColorScheme).onPrimary,
                        composer
                    )
                    composer.startReplaceGroup(-1633490746)
                    val scope = arg as CoroutineScope
                    val viewModel = arg2 as MainViewModel
                    val invalid = composer.changedInstance(scope) or composer.changedInstance(viewModel)
                    var onClick = composer.rememberedValue()
                    // The ScopedAction is recreated only when the scope or view model instance
                    // changes, so the Button keeps a stable onClick across recompositions.
                    if (invalid || onClick === Composer.Empty) {
                        onClick = ScopedAction(7, scope, viewModel)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // The button's inner content is the shared lambda held by
                    // ComposeLambdaHolderC, not one built on each call.
                    Button(onClick as () -> Unit, Modifier, false, shape, colors, null, null, null, ComposeLambdaHolderC.buttonContent, composer, 805306368, 484)
                }
            }
            // Mode 9 draws a row with an optional icon, from the resource id in arg, followed by
            // the text in arg2.
            9 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Узел Row: необязательная иконка и текст
                    val measurePolicy = rowMeasurePolicy(Arrangement.spacedBy(10.dp), Alignment.CenterVertically, composer, 54)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = materializeModifier(composer, Modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater<ComposeUiNode>(composer)
                    updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    updater.set(modifier, ComposeUiNode.SetModifier)
                    // The replace group wraps the optional icon so that a null id and a set id
                    // leave the following text at the same group position.
                    composer.startReplaceGroup(-1773304131)
                    val iconRes = arg as Int?
                    if (iconRes != null) {
                        Icon(painterResource(iconRes, 0, composer), null, null, 0L, composer, 48, 12)
                    }
                    composer.endReplaceGroup()
                    // The text is the row's last child, placed 10 dp after the icon when one is
                    // present and at the row start when not.
                    Text(arg2 as String, null, 0L, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, composer, 0, 3120, 120830)
                    composer.endNode()
                }
            }
            // Mode 10 hands the GetAnimeInfo in arg and the LazyListState in arg2 to
            // EpisodesSection.
            10 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val listState = arg2 as LazyListState
                    EpisodesSection(arg as GetAnimeInfo, listState, composer, 0)
                }
            }
            else -> {
                // Any mode not matched above, including 11 from the colour constructor, lands here
                // and expects a GetAnimeInfo and a MutableState<Color>.
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val surface = composer.consume(LocalColorScheme).surface
                    val modifier = Modifier.background(surface, RectangleShape).padding(horizontal = 10.dp)
                    val info = arg as GetAnimeInfo
                    // The colour state is read during composition, so a new colour value
                    // recomposes this description with that colour.
                    val textColor = (arg2 as MutableState<Color>).value
                    DescriptionText(modifier, info.description, textColor, composer, 0)
                }
            }
        }
        // Every branch falls through to here, so callers receive Unit whatever the mode.
        return Unit
    }
}
