package app.ui.screens

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

/**
 * The loading and error states the pages share (readable forms of PageComposables.loadingPlaceholder
 * and errorScreen).
 */
object PageStates {
    /**
     * Shimmering placeholder rows, spaced 10, while a page loads.
     */
    @Composable
    @JvmStatic
    fun loadingPlaceholder(modifier: Modifier = Modifier, rows: Int = 6) {
        val shimmer by rememberInfiniteTransition(label = "shimmer").animateColor(
            Color(4280427042L), Color(4282532418L),
            infiniteRepeatable(tween(800), RepeatMode.Reverse), label = "shimmer",
        )
        LazyColumn(modifier = modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            items(rows) {
                Box(
                    Modifier.fillMaxWidth().padding(horizontal = 15.dp).height(120.dp)
                        .background(shimmer, RoundedCornerShape(10.dp))
                )
            }
        }
    }

    /**
     * "Произошла ошибка!" with the connection hint and a retry button that runs onRetry (the
     * failed request's retry from HandleUiState.Error) in a remembered scope.
     */
    @Composable
    @JvmStatic
    fun errorScreen(modifier: Modifier = Modifier, onRetry: (suspend () -> Unit)? = null) {
        val scope = rememberCoroutineScope()
        // Layout: a centered box padded by 20, holding a column spaced 20. That column
        // contains a title block spaced 5 and an action row spaced 15.
        Box(modifier.fillMaxSize().padding(20.dp), contentAlignment = Alignment.Center) {
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Column(
                    Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(5.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        "Произошла ошибка!", color = MaterialTheme.colorScheme.onBackground,
                        fontSize = 22.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center,
                    )
                    Text(
                        "Проверьте подключение к интернету и повторите попытку",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 16.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center,
                    )
                }
                Row(horizontalArrangement = Arrangement.spacedBy(15.dp)) {
                    Button(onClick = { if (onRetry != null) scope.launch { onRetry() } }) {
                        Text("Повторить")
                    }
                }
            }
        }
    }
}
