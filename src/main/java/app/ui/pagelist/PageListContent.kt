/*
 * Draws one of several small Compose blocks from a single holder. A constructor stores the payload
 * in contentData together with a variant code. invoke casts the caller's scope to the receiver
 * that variant needs and calls the matching private composable. That composable then casts
 * contentData back to its expected type, so the payload, the variant and the scope passed to
 * invoke must agree, or a ClassCastException is thrown.
 */
package app.ui.pagelist

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.component.PageModelItem
import app.component.UserHeader
import anime.models.AnimeRates
import app.viewmodel.PageModel
import app.viewmodel.UserViewModel

/**
 * Content blocks of the page list screen; [variant] selects which block is drawn.
 */
class PageListContent(
    private val contentData: Any?,
    private val variant: Int
) {
    /**
     * Variant 3: the PageModel is handed unchanged to PageModelItem inside a lazy list item.
     */
    constructor(pageModel: PageModel) : this(pageModel, 3)

    /**
     * Variant 2: the animatable's current value later drives the rotation in LeafItem.
     */
    constructor(rotation: Animatable<Float, AnimationVector1D>) : this(rotation, 2)

    /**
     * Variant 0: one rating row per stats entry inside a flow column.
     */
    constructor(rates: AnimeRates) : this(rates, 0)

    @Composable
    operator fun invoke(scope: Any) {
        // Variant 1 needs a UserViewModel payload, and any code outside 0 to 3 needs an
        // AnnotatedString. Both can only be given through the primary constructor.
        when (variant) {
            0 -> (scope as FlowColumnScope).RateRows()
            1 -> (scope as LazyItemScope).UserItem()
            2 -> (scope as LazyItemScope).LeafItem()
            3 -> (scope as LazyItemScope).PageItem()
            else -> (scope as FlowRowScope).ChipText()
        }
    }

    /**
     * One row per rating: its label and a progress bar with its share.
     */
    @Composable
    private fun FlowColumnScope.RateRows() {
        val rates = contentData as AnimeRates
        // Each bar's fraction is that entry's count over the sum of all counts. For example,
        // counts 3 and 1 give 0.75 and 0.25. The sum is recomputed inside the progress lambda each
        // time it is read.
        rates.stats.map { entry ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    entry.key,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 12.sp
                )
                LinearProgressIndicator(
                    progress = { entry.value.toFloat() / rates.stats.values.sum() },
                    modifier = Modifier.fillMaxWidth(0.4f),
                    color = MaterialTheme.colorScheme.primary,
                    trackColor = MaterialTheme.colorScheme.surfaceVariant,
                    strokeCap = StrokeCap.Round
                )
            }
        }
    }

    /**
     * The user header
     */
    @Composable
    private fun LazyItemScope.UserItem() {
        // The same view model is passed twice: once for its user and once whole.
        val viewModel = contentData as UserViewModel
        UserHeader(Modifier.fillMaxWidth(), viewModel.user, viewModel)
    }

    /**
     * A leaf emoji rotated by the current animation value
     */
    @Composable
    private fun LazyItemScope.LeafItem() {
        // The star projection is enough because only value is read. Casting that value to Number
        // lets any numeric animated value feed rotationZ. Reading it during composition makes the
        // item follow the running animation.
        val rotation = contentData as Animatable<*, *>
        MaterialText(
            "\ud83c\udf41",
            modifier = Modifier
                .padding(bottom = 30.dp)
                .graphicsLayer(
                    rotationZ = (rotation.value as Number).toFloat(),
                    transformOrigin = TransformOrigin(0.5f, 0.5f)
                ),
            fontSize = 120.sp
        )
    }

    /**
     * The item card for page list screen
     */
    @Composable
    private fun LazyItemScope.PageItem() {
        PageModelItem(contentData as PageModel)
    }

    /**
     * Used for every variant code outside 0 to 3. It draws the AnnotatedString payload as a small,
     * centered label with end padding.
     */
    @Composable
    private fun FlowRowScope.ChipText() {
        Text(
            contentData as AnnotatedString,
            modifier = Modifier.padding(end = 3.dp),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp
        )
    }
}
