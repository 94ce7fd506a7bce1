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
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.dialogs.ReportAndCloseButtons
import app.viewmodel.MainViewModel
import app.viewmodel.UserReportsViewModel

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
     * "Произошла ошибка!" with the connection hint, a retry button that runs onRetry (the
     * failed request's retry from HandleUiState.Error) in a remembered scope, and the button that
     * opens the report dialog over reportItems (the error's message).
     */
    @Composable
    @JvmStatic
    fun errorScreen(modifier: Modifier = Modifier, onRetry: (suspend () -> Unit)? = null, reportItems: String? = null) {
        val scope = rememberCoroutineScope()
        // The dialog flag starts false and is remembered for the life of this call site. The
        // button below only flips it.
        val showReport = remember { mutableStateOf(false) }
        if (showReport.value) reportDialog(reportItems) { showReport.value = false }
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
                    TextButton(onClick = { showReport.value = true }, content = ReportAndCloseButtons.INSTANCE)
                }
            }
        }
    }

    /**
     * The report dialog of the error screen: the error's text, sent to the developer through
     * POST reports/ (FetchReportJob under the signed-in user's token and name), or closed.
     */
    @Composable
    @JvmStatic
    fun reportDialog(reportItems: String?, onClose: () -> Unit) {
        val context = LocalContext.current
        val activity = LocalActivity.current as ComponentActivity
        val userReportsViewModel = viewModel<UserReportsViewModel>(activity)
        val authUserViewModel = viewModel<MainViewModel>(activity)
        val message = reportItems ?: "Произошла ошибка!"
        AlertDialog(
            onDismissRequest = onClose,
            text = { Text(message) },
            confirmButton = {
                TextButton(onClick = {
                    userReportsViewModel.viewModelScope.launch {
                        userReportsViewModel.SelfApi(authUserViewModel.token.value, authUserViewModel.session.value?.username ?: "", message)
                        Toast.makeText(context, "Отправлено", Toast.LENGTH_SHORT).show()
                    }
                    onClose()
                }, content = ReportAndCloseButtons.INSTANCE)
            },
            dismissButton = { TextButton(onClick = onClose, content = ReportAndCloseButtons.CLOSE) },
        )
    }
}
