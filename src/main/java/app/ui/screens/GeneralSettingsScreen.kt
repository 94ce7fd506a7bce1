/*
 * Lists two settings rows, each read through rememberSettingState from a view model setting and
 * shown only once its value is non-null. The power-saving row writes its new value to local state
 * first, so the switch moves before the save finishes, then saves it under onSaveBatteryModeKey in
 * SettingsStore from a coroutine. The second row is built by SettingsItemContent with the same
 * store and scope.
 */
package app.ui.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import app.pagescreen.SettingsItemContent
import app.storage.SettingsStore
import app.ui.IconButton
import app.ui.screens2.rememberSettingState
import app.viewmodel.AuthSource
import app.viewmodel.MainViewModel
import kotlinx.coroutines.launch

/**
 * SettingsGeneralPage: the power saving mode and the alternative connection.
 */
@Composable
fun GeneralSettingsScreen(navController: NavHostController, settingsPageViewModel: AuthSource, authUserViewModel: MainViewModel) {
    // Made from the current context and used to save the power-saving value and by the second row.
    val store = SettingsStore(LocalContext.current)
    val scope = rememberCoroutineScope()
    val saveBattery = rememberSettingState(settingsPageViewModel.saveBatteryModeSetting)
    val altConnection = rememberSettingState(settingsPageViewModel.altConnectionSetting)
    Scaffold(topBar = { LibraryFolderList.TitleText(navController, Modifier, "Общие настройки") }) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
            item {
                // While the value is null this item is composed but empty.
                saveBattery.value?.let { enabled ->
                    IconButton.SettingsRow(
                        title = "Режим энергосбережения",
                        description = "Приложение будет автоматически отслеживать уровень заряда вашего устройства. Если он падает ниже 20%, приложение будет отключать энергозатратные элементы интерфейса.",
                        icon = null,
                        showDivider = true,
                        checked = enabled,
                        onCheckedChange = { checked ->
                            saveBattery.value = checked
                            scope.launch { store.save(SettingsStore.onSaveBatteryModeKey, checked) }
                        },
                        onSaveChecked = settingsPageViewModel,
                    )
                }
            }
            // SettingsItemContent returns a function that is called with this LazyItemScope as its
            // receiver; when altConnection is null, no item is added.
            if (altConnection.value != null) item { SettingsItemContent(scope, store, altConnection, settingsPageViewModel, 0)(this) }
        }
    }
}
