/*
 * Shows one of three tips inside a lazy list item, each made of a bold title, a body text and an
 * image loaded through the given ImageLoader. invoke chooses the strings, the image resource and
 * the aspect ratio by kind and passes them to Tip. Tip stacks InfoBlock above a rounded, filled
 * box that holds the image. Kinds 0 and 1 have their own tips, and any other kind shows the third
 * one.
 */
package ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.ImageLoader
import coil3.compose.AsyncImage

class TipItemRenderer(val owner: ImageLoader, val kind: Int) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        when (kind) {
            // With kind 0 the ratio 830/322 is about 2.58, so an image 360 dp wide is about 140 dp
            // tall, the only one of the three that is wider than it is tall.
            0 -> {
            // The title and body are fixed strings for this kind.
            Tip(
                "\u0423\u0434\u0430\u043b\u0435\u043d\u0438\u0435 \u0432\u0438\u0434\u0435\u043e \u0441\u0432\u0430\u0439\u043f\u043e\u043c",
                "\u041f\u0440\u043e\u0432\u0435\u0434\u0438\u0442\u0435 \u043f\u0430\u043b\u044c\u0446\u0435\u043c \u0432\u043b\u0435\u0432\u043e \u043f\u043e \u044d\u043b\u0435\u043c\u0435\u043d\u0442\u0443 \u0441\u043f\u0438\u0441\u043a\u0430, \u0447\u0442\u043e\u0431\u044b \u0443\u0434\u0430\u043b\u0438\u0442\u044c \u043a\u0430\u043a \u0441\u0430\u043c \u044d\u043b\u0435\u043c\u0435\u043d\u0442, \u0442\u0430\u043a \u0438 \u0441\u043e\u043e\u0442\u0432\u0435\u0442\u0441\u0442\u0432\u0443\u044e\u0449\u0435\u0435 \u0435\u043c\u0443 \u0432\u0438\u0434\u0435\u043e",
                // Draws the image resource at a width of 830 and a height of 322, scaled to the
                // width of the screen.
                2131231176,
                830f / 322f
            )
            }
            // The ratio 448/552 is about 0.81, so an image 360 dp wide is about 444 dp tall.
            1 -> {
            Tip(
                "\u0412\u044b\u0434\u0435\u043b\u0435\u043d\u0438\u0435 \u044d\u043b\u0435\u043c\u0435\u043d\u0442\u043e\u0432 \u0441\u043f\u0438\u0441\u043a\u0430",
                "\u0414\u043b\u044f \u0432\u044b\u0434\u0435\u043b\u0435\u043d\u0438\u044f \u043d\u0435\u0441\u043a\u043e\u043b\u044c\u043a\u0438\u0445 \u044d\u043b\u0435\u043c\u0435\u043d\u0442\u043e\u0432 \u0432 \u0441\u043f\u0438\u0441\u043a\u0435 \u0437\u0430\u0433\u0440\u0443\u0436\u0435\u043d\u043d\u044b\u0445 \u0432\u0438\u0434\u0435\u043e, \u0443\u0434\u0435\u0440\u0436\u0438\u0432\u0430\u0439\u0442\u0435 \u043d\u0430\u0436\u0430\u0442\u0438\u0435 \u043d\u0430 \u043d\u0443\u0436\u043d\u044b\u0445 \u044d\u043b\u0435\u043c\u0435\u043d\u0442\u0430\u0445. \u041f\u043e\u0441\u043b\u0435 \u0438\u0445 \u0432\u044b\u0434\u0435\u043b\u0435\u043d\u0438\u044f, \u0432 \u0432\u0435\u0440\u0445\u043d\u0435\u0439 \u0447\u0430\u0441\u0442\u0438 \u044d\u043a\u0440\u0430\u043d\u0430 \u043f\u043e\u044f\u0432\u0438\u0442\u0441\u044f \u043d\u0430\u0432\u0438\u0433\u0430\u0446\u0438\u043e\u043d\u043d\u0430\u044f \u043f\u0430\u043d\u0435\u043b\u044c, \u043f\u0440\u0435\u0434\u043e\u0441\u0442\u0430\u0432\u043b\u044f\u044e\u0449\u0430\u044f \u0434\u043e\u043f\u043e\u043b\u043d\u0438\u0442\u0435\u043b\u044c\u043d\u044b\u0435 \u0444\u0443\u043d\u043a\u0446\u0438\u0438 \u0434\u043b\u044f \u0440\u0430\u0431\u043e\u0442\u044b \u0441 \u0432\u044b\u0431\u0440\u0430\u043d\u043d\u044b\u043c\u0438 \u0432\u0438\u0434\u0435\u043e.",
                2131231172,
                448f / 552f
            )
            }
            else -> {
            // Any kind other than 0 and 1 lands here; 444/604 is about 0.74, so an image 360 dp
            // wide is about 490 dp tall.
            Tip(
                "\u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c \u0441\u043a\u0430\u0447\u0438\u0432\u0430\u043d\u0438\u0435 \u043f\u043e\u0441\u043b\u0435 \u043e\u0448\u0438\u0431\u043a\u0438",
                "\u0415\u0441\u043b\u0438 \u043f\u0440\u0438 \u0441\u043a\u0430\u0447\u0438\u0432\u0430\u043d\u0438\u0438 \u0432\u0438\u0434\u0435\u043e \u043f\u0440\u043e\u0438\u0437\u043e\u0439\u0434\u0435\u0442 \u043e\u0448\u0438\u0431\u043a\u0430, \u0432\u044b \u043c\u043e\u0436\u0435\u0442\u0435 \u043a\u043b\u0438\u043a\u043d\u0443\u0442\u044c \u043f\u043e \u044d\u043b\u0435\u043c\u0435\u043d\u0442\u0443, \u043f\u043e\u0441\u043b\u0435 \u0447\u0435\u0433\u043e \u043e\u0442\u043a\u0440\u043e\u0435\u0442\u0441\u044f \u0434\u0438\u0430\u043b\u043e\u0433\u043e\u0432\u043e\u0435 \u043e\u043a\u043d\u043e. \u0412 \u044d\u0442\u043e\u043c \u043e\u043a\u043d\u0435 \u0432\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u043e\u043f\u0446\u0438\u044e \u0434\u043b\u044f \u043f\u0440\u043e\u0434\u043e\u043b\u0436\u0435\u043d\u0438\u044f \u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0438, \u0438 \u0441\u043a\u0430\u0447\u0438\u0432\u0430\u043d\u0438\u0435 \u0432\u0438\u0434\u0435\u043e \u0432\u043e\u0437\u043e\u0431\u043d\u043e\u0432\u0438\u0442\u0441\u044f \u0441 \u0442\u043e\u0433\u043e \u043c\u0435\u0441\u0442\u0430, \u0433\u0434\u0435 \u0431\u044b\u043b\u0430 \u043e\u0431\u043d\u0430\u0440\u0443\u0436\u0435\u043d\u0430 \u043e\u0448\u0438\u0431\u043a\u0430.",
                2131230872,
                444f / 604f
            )
            }
        }
    }

    /**
     * Callers pass the image ratio as width divided by height, and a value above 1 gives a picture
     * wider than tall. Tip itself keeps no state, so each call draws only from its four arguments
     * and the owner loader.
     */
    @Composable
    private fun Tip(title: String, text: String, image: Int, aspectRatio: Float) {
        // The column puts 10 dp between the text block and the image box. The box spans the full
        // width and takes its height from the image inside it. Its fill is a fixed color rather
        // than one from MaterialTheme, so it does not follow the theme the texts use.
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            InfoBlock(Modifier, title, text)
            // The rounded shape comes first and the background after, so the fill is drawn
            // inside that shape.
            Box(
                Modifier.fillMaxWidth().clip(RoundedCornerShape(15.dp)).background(Color(4279374354L)),
                contentAlignment = Alignment.Center,
            ) {
                // The model is an image resource id, loaded through owner rather than a default
                // loader. Because aspectRatio derives the height from the full width, the box has
                // its final size even before the image arrives.
                AsyncImage(model = image, contentDescription = null, imageLoader = owner, modifier = Modifier.fillMaxWidth().aspectRatio(aspectRatio))
            }
        }
    }
}

/** A tip's title above its text. */
@Composable
fun InfoBlock(modifier: Modifier, title: String, text: String) {
    // 5 dp separates the title from the text, half of the 10 dp that Tip leaves between this block
    // and the image.
    Column(modifier, verticalArrangement = Arrangement.spacedBy(5.dp)) {
        // Both texts take onSurface from the current color scheme, so they follow the theme, and
        // the title differs from the body only in size and weight.
        Text(title, color = MaterialTheme.colorScheme.onSurface, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Text(text, color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp)
    }
}
