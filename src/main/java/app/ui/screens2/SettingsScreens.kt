/*
 * Draws the settings pages: a menu of four sections that open by route name, and the play, view
 * and notification pages. Each page reads current values from AuthSource flows and writes changes
 * through SettingsStore in a coroutine from rememberCoroutineScope. A click therefore changes the
 * UI only once the stored value comes back through the flow. Switch rows go through
 * rememberSettingState and SettingsItemContent, whose last argument picks the row. The
 * notification page also loads the server-side options and shows a spinner, an error or the option
 * rows, depending on the load state.
 */
package app.ui.screens2

import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import api.serializers.GetUserSettings
import app.pagescreen.NotificationSettingItem
import app.pagescreen.loadPreferenceString
import app.storage.UserStore
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import app.pagescreen.SettingsItemContent
import app.storage.SettingsStore
import app.ui.screens.LibraryFolderList
import app.ui.screens.sectionItem
import app.viewmodel.AuthSource
import app.viewmodel.MainViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * SettingsPage: the four settings sections.
 */
@Composable
fun SettingsTabScreen(navController: NavHostController, settingsPageViewModel: AuthSource, authUserViewModel: MainViewModel) {
    // Each section row pushes its page's route onto the NavHostController. The number given to
    // sectionItem is passed on unchanged.
    Scaffold(topBar = { LibraryFolderList.TitleText(navController, Modifier, "Настройки") }) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
            item { sectionItem(Modifier, "Общее", 2131230818, onClick = { navController.navigate("SettingsGeneralPage") }) }
            item { sectionItem(Modifier, "Уведомления", 2131231150, onClick = { navController.navigate("SettingsNotificationsPage") }) }
            item { sectionItem(Modifier, "Вид", 2131231137, onClick = { navController.navigate("SettingsViewPage") }) }
            item { sectionItem(Modifier, "Воспроизведение", 2131231156, onClick = { navController.navigate("SettingsPlayPage") }) }
        }
    }
}

/**
 * A switch state seeded from a stored setting, for SettingsItemContent.
 */
@Composable
fun rememberSettingState(setting: StateFlow<Boolean?>): MutableState<Boolean?> {
    // collectAsState reads the flow's current value, where null means the setting is not loaded
    // yet.
    val stored = setting.collectAsState().value
    // The local state starts as null whatever the flow holds, and the effect fills it only after
    // composition, so the first frame always sees null.
    val item = remember { mutableStateOf<Boolean?>(null) }
    // Whenever the stored value changes, it replaces the local one. A local change alone does not
    // re-run the effect, so a toggle keeps its value until the store emits something new.
    LaunchedEffect(stored) { item.value = stored }
    return item
}

/**
 * SettingsPlayPage: the default player and the player switches.
 */
@Composable
fun SettingsScreen(navController: NavHostController, settingsPageViewModel: AuthSource, authUserViewModel: MainViewModel) {
    // Made from the current context and used only for the save calls below.
    val store = SettingsStore(LocalContext.current)
    val scope = rememberCoroutineScope()
    // Read as a plain value, so the radio buttons follow the stored index. While the index is none
    // of 4, 0 or 3, no option is checked.
    val playerIndex = settingsPageViewModel.playerIndexSetting.collectAsState().value
    // Each switch state is null until the first value arrives from its flow.
    val skipButton = rememberSettingState(settingsPageViewModel.showSkipButtonSetting)
    val smartSaving = rememberSettingState(settingsPageViewModel.smartPlayerOptionsSetting)
    val autoSkip = rememberSettingState(settingsPageViewModel.autoSkipSetting)
    val portrait = rememberSettingState(settingsPageViewModel.portraitOrientationSetting)
    Scaffold(topBar = { LibraryFolderList.TitleText(navController, Modifier, "Настройки воспроизведения") }) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
            item {
                Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 15.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    Text("Выберите плеер", color = MaterialTheme.colorScheme.onBackground, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                    Text(
                        "Плеер по умолчанию будет автоматически открываться, если выбран, вместо окна с выбором.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp
                    )
                    // 4 asks every time, 0 opens the main player and 3 the source's web player.
                    PlayerOption("Спрашивать", "Показаывать окно с выбором плеера перед просмотром эпизода.", playerIndex == 4) {
                        // Only the stored index is written here. The radio button moves when
                        // playerIndexSetting emits the new value.
                        scope.launch { store.saveInt(4) }
                    }
                    PlayerOption("Основной плеер", "Наш встроенный плеер с сохранением времени, 4К качеством, и другими полезными функциями.", playerIndex == 0) {
                        scope.launch { store.saveInt(0) }
                    }
                    PlayerOption("Плеер источника", "Веб-плеер источника. Используйте, если не работают другие.", playerIndex == 3) {
                        scope.launch { store.saveInt(3) }
                    }
                }
            }
            // SettingsItemContent returns content that is applied to the LazyItemScope; its last
            // argument selects which setting row is drawn.
            item { SettingsItemContent(scope, store, skipButton, settingsPageViewModel, 2)(this) }
            // Rows 0, 1, 3 and 6 need their value loaded before they are drawn.
            if (smartSaving.value != null) item { SettingsItemContent(scope, store, smartSaving, settingsPageViewModel, 3)(this) }
            // The auto-skip and portrait rows are drawn even while their state is still null.
            item { SettingsItemContent(scope, store, autoSkip, settingsPageViewModel, 4)(this) }
            item { SettingsItemContent(scope, store, portrait, settingsPageViewModel, 5)(this) }
        }
    }
}

/**
 * A radio row with no state of its own: tapping the row or the radio button calls the same
 * onClick, and selected only sets how the radio looks. The view page reuses it for theme names,
 * with an empty description.
 */
@Composable
fun PlayerOption(title: String, description: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selected, onClick = onClick)
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = MaterialTheme.colorScheme.onBackground, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            Text(description, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
        }
    }
}

/**
 * SettingsViewPage: the colour theme and the compact bottom menu.
 */
@Composable
fun SettingsViewScreen(navController: NavHostController, settingsPageViewModel: AuthSource) {
    val context = LocalContext.current
    val store = SettingsStore(context)
    val scope = rememberCoroutineScope()
    // Compared by name with each entry below, so one radio is checked only when the stored theme
    // is one of the six names.
    val theme = settingsPageViewModel.themeSetting.collectAsState().value
    val compactMenu = rememberSettingState(settingsPageViewModel.compactMenuSetting)
    Scaffold(topBar = { LibraryFolderList.TitleText(navController, Modifier, "Настройки интерфейса") }) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
            item {
                Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 15.dp)) {
                    // These names are stored exactly as written. AppShell treats a stored name
                    // containing "Light" as light and any other name except "System" as dark, so
                    // "Dynamic" counts as dark there.
                    for (name in listOf("System", "SimpleLight", "SimpleDark", "DynamicLight", "DynamicDark", "Dynamic")) {
                        PlayerOption(name, "", theme == name) {
                            // Dynamic colors need Android 12 (API 31) or newer
                            if (name == "Dynamic" && Build.VERSION.SDK_INT < 31) {
                                // On older devices the toast is shown and nothing is stored, so
                                // the previous theme stays selected.
                                Toast.makeText(context, "Динамическая тема не поддерживается на вашем устройстве!", Toast.LENGTH_SHORT).show()
                            } else {
                                scope.launch { store.saveString(name) }
                            }
                        }
                    }
                }
            }
            // The compact-menu row is drawn only once its state has loaded.
            if (compactMenu.value != null) item { SettingsItemContent(scope, store, compactMenu, settingsPageViewModel, 6)(this) }
        }
    }
}

/**
 * SettingsNotificationsPage: the push switch of this device and the notification kinds kept on
 * the server.
 */
@Composable
fun SettingsNotificationsScreen(navController: NavHostController, settingsPageViewModel: AuthSource) {
    val store = SettingsStore(LocalContext.current)
    val scope = rememberCoroutineScope()
    val push = rememberSettingState(settingsPageViewModel.pushNotificationsSetting)
    // Handed to loadPreferenceString together with the view model when the page first enters
    // composition.
    val userStore = UserStore(LocalContext.current)
    val settingsState = settingsPageViewModel.userDataState.collectAsState().value
    // Keyed on Unit, so the server options are requested once each time the page enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) { loadPreferenceString(settingsPageViewModel, userStore) }
    Scaffold(topBar = { LibraryFolderList.TitleText(navController, Modifier, "Уведомления") }) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
            if (push.value != null) item { SettingsItemContent(scope, store, push, settingsPageViewModel, 1)(this) }
            // Success draws the five option rows and Error draws a message with an optional retry.
            // Any other state, including the initial one, draws a spinner.
            when (settingsState) {
                is SuccessState<*> -> {
                    // The star-projected Success matched above is narrowed to a list of
                    // GetUserSettings for NotificationSettingItem.
                    val settings = settingsState as SuccessState<List<GetUserSettings>>
                    // Variants 0 to 4 each get their own lazy item, all built from the same
                    // settings.
                    for (variant in 0..4) {
                        item { NotificationSettingItem(settings, settingsPageViewModel, variant)(this) }
                    }
                }
                is ErrorState -> item { ErrorContent(settingsState.message, settingsState.onRetry) }
                else -> item { LoadingContent() }
            }
        }
    }
}

@Composable
fun LoadingContent() {
    // A spinner centred in the full width with 20 dp padding, used as a list item.
    Box(modifier = Modifier.fillMaxWidth().padding(20.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/**
 * Shows the message in the theme's error colour. The retry button appears only when onRetry is
 * non-null and runs it in a scope tied to this composable, so leaving the screen cancels a retry
 * that is still running.
 */
@Composable
fun ErrorContent(message: String, onRetry: (suspend () -> Unit)?) {
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier.fillMaxWidth().padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(message, color = MaterialTheme.colorScheme.error, fontSize = 14.sp)
        if (onRetry != null) Button(onClick = { scope.launch { onRetry() } }) { Text("Повторить") }
    }
}
