package app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.ui.screens2.ErrorContent
import app.ui.screens2.LoadingContent
import app.viewmodel.AuthSource
import app.viewmodel.SettingsDataModel
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState

object PasswordField {

    /**
     * SettingsDataPage: how much the cached photos and the downloaded videos take.
     */
    @Composable
    fun FoldersScreen(navController: NavHostController, settingsPageViewModel: AuthSource) {
        val context = LocalContext.current
        val sizeState = settingsPageViewModel.currentUserState.collectAsState().value
        LaunchedEffect(Unit) {
            settingsPageViewModel.calculateCacheSize(context)
        }
        Scaffold(topBar = { LibraryFolderList.TitleText(navController, Modifier, "Настройки данных и памяти") }) { padding ->
            LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
                when (sizeState) {
                    is SuccessState<*> -> items(sizeState.data as List<SettingsDataModel>) { model ->
                        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 15.dp)) {
                            Column(modifier = Modifier.weight(1f)) {
                                Text(model.title, color = MaterialTheme.colorScheme.onBackground, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                            }
                            Text(sizeText(model.size), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
                        }
                    }
                    is ErrorState -> item { ErrorContent(sizeState.message, sizeState.onRetry) }
                    else -> item { LoadingContent() }
                }
            }
        }
    }

    /**
     * The size in KB, MB or GB, whichever is the largest unit that reaches 1.
     */
    fun sizeText(bytes: Long): String {
        val kilobytes = bytes / 1024.0
        val megabytes = kilobytes / 1024.0
        val gigabytes = megabytes / 1024.0
        return if (gigabytes >= 1.0) {
            "%.2f \u0413\u0411".format(gigabytes)
        } else if (megabytes >= 1.0) {
            "%.2f \u041c\u0411".format(megabytes)
        } else {
            "%.2f \u041a\u0411".format(kilobytes)
        }
    }
}
