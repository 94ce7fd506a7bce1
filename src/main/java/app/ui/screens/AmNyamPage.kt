/*
 * Builds the AmNyam promotion: a banner with five preview images over a two-color gradient, and a
 * grid of twelve selectable AmNyam cards. The banner collects settingsState and passes its value
 * to the image row. The grid collects the signed-in session and marks a card as selected when the
 * user's emoji equals "amnyam_<n>.png" for that card's number. Each card's button launches
 * ThumbnailSaveJob with its index, the two view models and the snackbar host. All images are Coil
 * requests with memory caching and cache keys built from their index.
 */
package app.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.thumbnail.ThumbnailSaveJob
import app.viewmodel.MainViewModel
import app.viewmodel.UserViewModel
import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.crossfade
import kotlinx.coroutines.launch

/**
 * The AmNyam banner: the row of AmNyam pictures over a green gradient, with the offer below.
 */
@Composable
fun AmNyamPromo(
    modifier: Modifier,
    imageLoader: ImageLoader,
    amNyamPageViewModel: UserViewModel,
) {
    // Two fixed colors; linearGradient with no offsets runs from the top-left corner to the
    // bottom-right one.
    val colorList = listOf(ComposeColor(4285702982L), ComposeColor(4286232132L))
    val gradient = Brush.linearGradient(colorList)
    // Collected as State, so the banner recomposes whenever settingsState emits.
    val imageUrl = amNyamPageViewModel.settingsState.collectAsState()
    val corner = 20f
    // Order matters here: clipping before the background keeps the gradient inside the 20 dp
    // rounded corners. Padding after the background puts the 50 dp inset inside the colored area.
    val boxModifier = modifier.clip(RoundedCornerShape(corner.dp)).background(gradient).padding(50.dp)
    Box(boxModifier) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The current settings value is passed as the row's actualDomain argument.
            AmnyamImageGrid(imageLoader, imageUrl.value)
            // The spacer reuses the corner value, so it is 20 high.
            Spacer(Modifier.height(corner.dp))
            val titleSize = 18.sp
            // The title color is the same fixed color the cards use for their button and border.
            val titleColor = ComposeColor(4289396575L)
            val boldWeight = FontWeight.Bold
            Text(
                "Установи Ам Няма рядом со своим ником!",
                color = titleColor, fontSize = titleSize, fontWeight = boldWeight, textAlign = TextAlign.Center,
            )
            // A 10 dp gap between title and subtitle, against the 20 dp gap above the title.
            Spacer(Modifier.height(10.dp))
            val subtitleSize = 14.sp
            Text(
                "Пока что бесплатно)))",
                color = ComposeColor(4290374801L), fontSize = subtitleSize, fontWeight = boldWeight, textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Draws five 34 dp images in one row spaced 10 dp apart. Each image's number goes into both its
 * address and its memory cache key, so image 3 is cached as "amnyam_3" and reused wherever that
 * key is requested.
 */
@Composable
fun AmnyamImageGrid(imageLoader: ImageLoader, actualDomain: String) {
    val context = LocalContext.current
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // 1..5 is inclusive, so exactly five images are drawn.
        for (i in 1..5) {
            // Each image fades in over 200 ms and is kept in the memory cache under its own key.
            val request = ImageRequest.Builder(context)
                .data("https://files.cdn.example/test2/amnyam$i.jpg")
                .crossfade(200)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .memoryCacheKey("amnyam_$i")
                .build()
            // The arguments are positional: request, content description, the shared loader, then
            // the size modifier.
            AsyncImage(
                request,
                "amnyam",
                imageLoader,
                Modifier.size(34.dp),
            )
        }
    }
}

/**
 * Lays out twelve amNyamCard entries in six rows of two, with 10 dp between the rows and between
 * the cards in a row. Each card gets its own selected flag from the session user's emoji.
 */
@Composable
fun AvatarGrid(
    modifier: Modifier,
    amNyamPageViewModel: UserViewModel,
    authUserViewModel: MainViewModel,
    snackbarHostState: SnackbarHostState,
) {
    // When the session emits a user with another emoji, the grid recomposes and the selection mark
    // moves. A null user selects no card.
    val user = authUserViewModel.session.collectAsState()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Six rows of two avatars each, numbered 1 to 12.
        for (row in 0 until 6) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Row 0 gives cards 1 and 2, and row 5 gives cards 11 and 12.
                val first = row * 2 + 1
                // Both cards take weight(1f), so they split the row's width evenly after the 10 dp
                // gap.
                amNyamCard(
                    modifier = Modifier.weight(1f),
                    index = first,
                    isSelected = user.value?.emoji == "amnyam_$first.png",
                    amNyamPageViewModel = amNyamPageViewModel,
                    authUserViewModel = authUserViewModel,
                    snackbarHostState = snackbarHostState,
                )
                // The first index in each row is odd and at most 11, so this check always
                // passes and every row has two avatars.
                if (first < 12) {
                    // second is always first + 1, so the indices run 1 to 12 with no gaps.
                    val second = row * 2 + 2
                    amNyamCard(
                        modifier = Modifier.weight(1f),
                        index = second,
                        isSelected = user.value?.emoji == "amnyam_$second.png",
                        amNyamPageViewModel = amNyamPageViewModel,
                        authUserViewModel = authUserViewModel,
                        snackbarHostState = snackbarHostState,
                    )
                }
            }
        }
    }
}

/**
 * One AmNyam on a panel with the button that sets it as the user's pack; shape, color and padding
 * default to 10 corner radius, the panel background and 20 padding on every side.
 */
@Composable
fun amNyamCard(
    modifier: Modifier,
    index: Int,
    isSelected: Boolean,
    shape: Shape = RoundedCornerShape(10.dp),
    backgroundColor: ComposeColor = MaterialTheme.colorScheme.surfaceVariant,
    contentPadding: PaddingValues = PaddingValues(20.dp),
    amNyamPageViewModel: UserViewModel,
    authUserViewModel: MainViewModel,
    snackbarHostState: SnackbarHostState,
) {
    val context = LocalContext.current
    // Each card has its own scope, so the save job started by a click is tied to that card's
    // composition.
    val scope = rememberCoroutineScope()
    // clip comes before background, so the rectangular fill is cut to the rounded shape. The
    // padding then insets the contents by 20 dp on every side by default.
    val cardModifier = modifier.clip(shape).background(backgroundColor, RectangleShape).padding(contentPadding)
    // Image and button are centered and spaced 10 dp apart.
    Column(cardModifier, verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The image address puts index between a fixed prefix and ".jpg". The cache key
        // uses the same index, so index 3 gives "amnyam_list_page_3".
        val request = ImageRequest.Builder(context)
            .data("https://files.example/emoji/stickers_page/amnyam/amnyam_" + index + ".jpg")
            .memoryCachePolicy(CachePolicy.ENABLED)
            .crossfade(200)
            .memoryCacheKey("amnyam_list_page_" + index)
            .build()
        // The loader comes from the view model, so all cards share one loader and its memory
        // cache.
        AsyncImage(request, "amnyam", amNyamPageViewModel.imageLoader, Modifier.size(78.dp))
        // The fixed color is the content color when selected and the background when not,
        // so selecting swaps the two roles.
        val buttonColors = ButtonDefaults.buttonColors(
            if (isSelected) ComposeColor.Transparent else ComposeColor(4289396575L),
            if (isSelected) ComposeColor(4289396575L) else ComposeColor.Black,
        )
        // Both stops are the same color, so the 2-wide border has a uniform color.
        val border = BorderStroke(2.dp, ComposeColor(4289396575L))
        // A click only launches ThumbnailSaveJob for this index. The card's selected look changes
        // only when the caller passes a new isSelected.
        Button(
            onClick = { scope.launch { ThumbnailSaveJob(amNyamPageViewModel, index, snackbarHostState, authUserViewModel) } },
            modifier = Modifier.fillMaxWidth(),
            colors = buttonColors,
            border = border,
        ) {
            // The label follows isSelected: "Выбрано" for the chosen card, "Выбрать" for the rest.
            Text(if (isSelected) "Выбрано" else "Выбрать")
        }
    }
}
