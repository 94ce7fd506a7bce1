/*
 * Renders a user's showcases from a HandleUiState. It shows a spinner for EmptyValue, an error
 * view built from the message and details for Error, placeholder text for an empty Success list,
 * and one card per item otherwise. Each item's kind string is compared with the type of three
 * ShowcaseKind entries to choose the card composable. Every card gets a palette picked by its
 * position from the fixed companion list. Click and value-change callbacks are remembered per
 * scope and item, so they keep the same identity across recompositions.
 */
package showcase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import animecards.EpisodeItemContent
import cards.DownloadItemContent
import cards.HubItemContent
import errors.ErrorStateView
import errors.toErrorText
import api.serializers.UserShowcase
import app.api.HandleResponse.HandleUiState.EmptyValue
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import styles.Palette
import styles.ShowcaseStyle
import app.viewmodel.FriendsViewModel

/**
 * The class is abstract and has only a companion, so showcase and palettes are reached through the
 * class name without an instance.
 */
abstract class ShowcaseScreen {
    companion object {
        /**
         * Holds ten palettes of three colors each. The list size sets the cycle length, so item 10
         * reuses palette 0 and item 13 uses palette 3. Adding or removing a palette shifts which
         * palette each position receives.
         */
        val palettes = listOf(
            Palette(
                 Color(4285744727L),
                 Color(4284957008L),
                 Color(4282658102L)
            ),
            Palette(
                 Color(4282871155L),
                 Color(4282409575L),
                 Color(4281091400L)
            ),
            Palette(
                 Color(4285752391L),
                 Color(4284897854L),
                 Color(4282398758L)
            ),
            Palette(
                 Color(4282871370L),
                 Color(4282410051L),
                 Color(4281024300L)
            ),
            Palette(
                 Color(4285155187L),
                 Color(4284301415L),
                 Color(4282198852L)
            ),
            Palette(
                 Color(4285745735L),
                 Color(4284957504L),
                 Color(4282658347L)
            ),
            Palette(
                 Color(4282872691L),
                 Color(4282410855L),
                 Color(4281091140L)
            ),
            Palette(
                 Color(4285755975L),
                 Color(4284966463L),
                 Color(4282729259L)
            ),
            Palette(
                 Color(4282867827L),
                 Color(4282406759L),
                 Color(4281023044L)
            ),
            Palette(
                 Color(4285744993L),
                 Color(4284957018L),
                 Color(4282658108L)
            )
        )

        /**
         * Only userShowcases decides what is drawn. anime is passed unchanged to anime cards, and
         * enabled, which defaults to false, is passed to every card.
         */
        @Composable
        fun showcase(
            modifier: Modifier,
            userShowcases: HandleUiState<List<UserShowcase>>,
            anime: HandleUiState<List<UserShowcase>>,
            style: ShowcaseStyle,
            enabled: Boolean = false,
            actualPaymentDomain: String,
            scope: FriendsViewModel
        ) {
            // Every state gets at least 180 dp of full-width space and is centered in it. The
            // spinner also reuses the incoming modifier, with a 35 dp size added.
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .heightIn(min = 180.dp),
                contentAlignment = Alignment.Center
            ) {
                // Cards are stacked with 12 dp between them and centered horizontally.
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Only the Success, EmptyValue and Error cases draw anything in this when.
                    when (userShowcases) {
                        is SuccessState -> {
                            // data is the List<UserShowcase> carried by the Success state.
                            val list = userShowcases.data
                            // An empty list shows only the placeholder text and no cards.
                            if (list.isEmpty()) {
                                Box(
                                    modifier = Modifier.fillMaxWidth(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The placeholder message is written as Unicode escapes and
                                    // drawn in the theme's outline color at 16 sp, medium weight.
                                    Text(
                                        text = "\u0412\u0438\u0442\u0440\u0438\u043d\u044b \u043e\u0442\u0441\u0443\u0442\u0441\u0442\u0432\u0443\u044e\u0442 :(",
                                        color = MaterialTheme.colorScheme.outline,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Medium
                                    )
                                }
                            } else {
                                // Cards are emitted in list order, and i is the position used to
                                // pick the palette.
                                list.forEachIndexed { i, item ->
                                    // Palettes are cycled by the item's position
                                    val palette = palettes[i % palettes.size]
                                    // kind is compared with each ShowcaseKind's info.type. An item
                                    // whose kind matches none of the three types produces no
                                    // output.
                                    val kind = item.kind
                                    // Each branch compares by equality against a value read at
                                    // runtime. If two kinds ever shared a type, the first matching
                                    // branch would win.
                                    when (kind) {
                                        // Achievement items are drawn with DownloadItemContent and
                                        // receive only a click action.
                                        ShowcaseKind.AchievementsShowcase.info.type -> {
                                            // Keyed on scope and item, so the action is rebuilt
                                            // only when the view model or the item instance
                                            // changes. Mode 0 is passed for this kind.
                                            val onClick = remember(scope, item) {
                                                ShowcaseItemAction(scope, item, 0)
                                            }
                                            // The leading null and the other arguments are passed
                                            // by position. Achievement cards get no value-change
                                            // callback.
                                            DownloadItemContent(
                                                null,
                                                style,
                                                enabled,
                                                ShowcaseKind.AchievementsShowcase.info,
                                                palette,
                                                onClick
                                            )
                                        }

                                        // Text items are drawn with HubItemContent, which receives
                                        // both a click action and an edit callback.
                                        ShowcaseKind.TextShowcase.info.type -> {
                                            // Mode 1 is passed to ShowcaseItemAction for text
                                            // items.
                                            val onClick = remember(scope, item) {
                                                ShowcaseItemAction(scope, item, 1)
                                            }
                                            // ItemClickHandler launches BuyShowcaseCoroutine2 in
                                            // the view model's scope with item.id and the new
                                            // string. Its modes 0 and 1 run the same code, so text
                                            // and anime cards differ here only in the index
                                            // passed.
                                            val onValueChange = remember(scope, item) {
                                                ItemClickHandler(scope, item, 0)
                                            }
                                            // item.content is passed as the current text, so a
                                            // recomposition after an edit shows whatever content
                                            // the new item carries.
                                            HubItemContent(
                                                null,
                                                enabled,
                                                item.content,
                                                style,
                                                ShowcaseKind.TextShowcase.info,
                                                palette,
                                                onClick,
                                                onValueChange
                                            )
                                        }

                                        // Anime items are drawn with EpisodeItemContent, which
                                        // receives the whole item and the separate anime list
                                        // state rather than item.content.
                                        ShowcaseKind.AnimeShowcase.info.type -> {
                                            // Mode 2 is passed to ShowcaseItemAction for anime
                                            // items.
                                            val onClick = remember(scope, item) {
                                                ShowcaseItemAction(scope, item, 2)
                                            }
                                            // Anime cards use the mode-1 handler, which starts the
                                            // same content edit for item.id.
                                            val onValueChange = remember(scope, item) {
                                                ItemClickHandler(scope, item, 1)
                                            }
                                            // Arguments are passed by position; the info, palette
                                            // and both remembered callbacks appear in the same
                                            // relative order as in the other two cards.
                                            EpisodeItemContent(
                                                null,
                                                enabled,
                                                ShowcaseKind.AnimeShowcase.info,
                                                palette,
                                                item,
                                                anime,
                                                onClick,
                                                onValueChange
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        is EmptyValue ->
                            CircularProgressIndicator(
                                modifier = modifier.size(35.dp),
                                color = MaterialTheme.colorScheme.primary,
                                strokeWidth = 4.dp,
                                trackColor = MaterialTheme.colorScheme.surfaceVariant,
                                strokeCap = StrokeCap.Round
                            )

                        is ErrorState ->
                            ErrorStateView(
                                Modifier,
                                toErrorText(userShowcases.message),
                                toErrorText(userShowcases.details)
                            )
                    }
                }
            }
        }
    }
}
