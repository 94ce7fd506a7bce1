/*
 * Holds the profile screens: the profile menu and card, the edit page, the account menu with
 * sign-out, and showcase editing. The signed-in user comes from MainViewModel.session. Edits go
 * through view-model calls that take the access token from UserStore and report to a snackbar.
 * UserImage builds the avatar or banner address from the backend domain and loads it through the
 * main image loader under a fixed memory-cache key. The edit page keys that image on each upload
 * state so it loads again. The showcase screen re-reads the user's showcases whenever a buy, edit
 * or delete result changes, and syncs the session after a successful purchase.
 */
package app.ui.pages

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import api.serializers.GetUserShowcase
import app.api.HandleResponse.HandleUiState.Error as ErrorState
import app.api.HandleResponse.HandleUiState.Success as SuccessState
import app.storage.UserStore
import app.ui.screens.LibraryFolderList
import app.ui.screens.LogoutTask
import app.ui.screens.sectionItem
import app.viewmodel.CommentsViewModel
import app.viewmodel.EditPageViewModel
import app.viewmodel.FriendsViewModel
import app.viewmodel.MainViewModel
import app.viewmodel.buyShowcaseCoroutine
import app.ui10.ShopPriceSelector
import app.util3.showcaseTypes
import showcase.ItemClickHandler
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import entities.AuthUserInfo
import kotlinx.coroutines.launch
import java.io.File

/**
 * The avatar or banner of [username] from the media host; [cacheKey] is the memory-cache key the
 * edit page replaces after an upload.
 */
@Composable
fun UserImage(main: MainViewModel, username: String, kind: String, cacheKey: String, modifier: Modifier) {
    val context = LocalContext.current
    // The domain is used as is, with nothing inserted before "media/", so it must end with a
    // slash. Worked example: domain D, user u and kind "avatar" give D + "media/user/u/150"; any
    // other kind ends in "/200".
    val url = main.actualBackendDomain.domain + "media/user/" + username + "/" + (if (kind == "avatar") "150" else "200")
    // The cache key does not include the username or URL, so an image cached under it is reused
    // until that key's entry is replaced.
    AsyncImage(
        model = ImageRequest.Builder(context).data(url).memoryCacheKey(cacheKey).build(),
        contentDescription = null,
        imageLoader = main.imageLoader,
        contentScale = ContentScale.Crop,
        modifier = modifier.background(MaterialTheme.colorScheme.surfaceVariant),
    )
}

/**
 * ProfileUserPage: the signed-in user's card and the pages of the profile.
 */
@Composable
fun ProfileScreen(navController: NavHostController, authUserViewModel: MainViewModel, showcasesViewModel: FriendsViewModel) {
    val user = authUserViewModel.session.collectAsState().value
    // The Unit key asks for a session sync once on entry; the card appears whenever the session is
    // non-null.
    LaunchedEffect(Unit) {
        authUserViewModel.waitForSync()
    }
    Scaffold(topBar = { LibraryFolderList.TitleText(navController, Modifier, "Профиль") }) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
            if (user != null) item { ProfileCard(authUserViewModel, user) }
            item { sectionItem(Modifier, "Редактирование профиля", 2131230823, onClick = { navController.navigate("EditProfileUserPage") }) }
            item { sectionItem(Modifier, "Уровень", 2131231165, onClick = { navController.navigate("ProfileLevelPage") }) }
            item { sectionItem(Modifier, "Друзья", 2131230823, onClick = { navController.navigate("FriendsPage") }) }
            item { sectionItem(Modifier, "Витрины", 2131230983, onClick = { navController.navigate("EditShowcasesPage") }) }
            item { sectionItem(Modifier, "Ам Ням", 2131231165, onClick = { navController.navigate("AmNyamPage") }) }
            item { sectionItem(Modifier, "BrilaDor Premium", 2131231165, onClick = { navController.navigate("SubPage") }) }
        }
    }
}

/**
 * The user's card: a banner, and beside the avatar their name, emoji, status, level, experience,
 * coins and, for subscribers, a Premium label.
 */
@Composable
fun ProfileCard(main: MainViewModel, user: AuthUserInfo) {
    val username = user.username ?: ""
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // The banner and the avatar use the same cache keys as the edit page, so a replaced key
        // affects both screens.
        UserImage(main, username, "banner", "userBanner", Modifier.fillMaxWidth().height(100.dp).clip(RoundedCornerShape(20.dp)))
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(15.dp)) {
            UserImage(main, username, "avatar", "userAvatar", Modifier.size(70.dp).clip(CircleShape))
            Column {
                Text(username + " " + (user.emoji ?: ""), color = MaterialTheme.colorScheme.onBackground, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                Text(user.status ?: "Отсутствует", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
                // Worked example: level 3, 120 exp and 50 coins read "Уровень 3 · 120 опыта · 50
                // монет"; null fields show 0.
                Text("Уровень " + (user.level ?: 0) + " · " + (user.exp ?: 0) + " опыта · " + (user.coins ?: 0) + " монет", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
                if (user.sub == true) Text("Premium", color = Color(0xFFFFB300), fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/**
 * EditProfileUserPage: avatar, banner, status, emoji and sex of the signed-in user.
 */
@Composable
fun EditPageScreen(navController: NavHostController, authUserViewModel: MainViewModel, editPageViewModel: EditPageViewModel) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val user = authUserViewModel.session.collectAsState().value
    // The token reads as an empty string until the store emits.
    val token = UserStore(context).accessToken.collectAsState("").value
    // These upload states are used only as keys for the images below.
    val avatarUpdated = editPageViewModel.avatarLoadingState.collectAsState().value
    val bannerUpdated = editPageViewModel.bannerLoadingState.collectAsState().value
    // Keying on the session's value resets the field whenever the server value changes, replacing
    // any unsaved text; otherwise typed text survives recomposition.
    val status = remember(user?.status) { mutableStateOf(user?.status ?: "") }
    val emoji = remember(user?.emoji) { mutableStateOf(user?.emoji ?: "") }
    // The picked image is copied into the cache before it is uploaded as a file.
    fun picked(uri: Uri?, kind: String) {
        // A null uri means the picker was closed without a choice, so nothing is uploaded.
        if (uri == null) return
        // Each kind writes a fixed file name in the cache directory, so every pick overwrites the
        // previous one.
        val file = File(context.cacheDir, "$kind.jpg")
        context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        scope.launch {
            if (kind == "avatar") editPageViewModel.uploadAvatar(token, file, snackbarHostState)
            else editPageViewModel.uploadBanner(token, file, snackbarHostState)
        }
    }
    val avatarPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { picked(it, "avatar") }
    val bannerPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { picked(it, "banner") }
    Scaffold(
        topBar = { LibraryFolderList.TitleText(navController, Modifier, "Редактирование профиля") },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            val username = user?.username ?: ""
            item {
                EditRow("Аватар", "Аватар отображаемый в профиле", { avatarPicker.launch("image/*") }) {
                    // Keying by the update flag reloads the image after each upload.
                    key(avatarUpdated) { UserImage(authUserViewModel, username, "avatar", "userAvatar", Modifier.size(50.dp).clip(CircleShape)) }
                }
            }
            item {
                EditRow("Баннер", "Баннер отображаемый в профиле", { bannerPicker.launch("image/*") }) {
                    key(bannerUpdated) { UserImage(authUserViewModel, username, "banner", "userBanner", Modifier.width(140.dp).height(50.dp).clip(RoundedCornerShape(10.dp))) }
                }
            }
            item {
                // The save button sends the field's current text; the type only picks the
                // placeholder.
                EditField("Статус", "status", status) {
                    scope.launch { editPageViewModel.changeUserStatus(token, status.value, snackbarHostState) }
                }
            }
            item {
                EditField("Эмодзи", "emoji", emoji) {
                    scope.launch { editPageViewModel.changeUserEmoji(token, emoji.value, snackbarHostState) }
                }
            }
            item {
                // 2 is male, 1 female.
                val sex = user?.sex ?: 0
                Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 15.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text("Пол", color = MaterialTheme.colorScheme.onBackground, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                        Text("Текущее значение: " + (if (sex == 2) "Муж." else if (sex == 1) "Жен." else ""), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
                    }
                    // Each button sends its code and is drawn at full strength only when it
                    // matches the session's value. The label changes only after the session itself
                    // updates.
                    TextButton(onClick = { scope.launch { editPageViewModel.updateUserSetting(token, 2, snackbarHostState) } }) {
                        Text("Муж.", color = if (sex == 2) Color(69, 199, 255) else Color(69, 199, 255).copy(alpha = 0.5f))
                    }
                    TextButton(onClick = { scope.launch { editPageViewModel.updateUserSetting(token, 1, snackbarHostState) } }) {
                        Text("Жен.", color = if (sex == 1) Color(255, 63, 239) else Color(255, 63, 239).copy(alpha = 0.5f))
                    }
                }
            }
        }
    }
}

/**
 * A clickable settings row with a title, a description and a trailing image slot. Clipping comes
 * before clickable, so the press feedback follows the 20 dp rounded corners.
 */
@Composable
fun EditRow(title: String, description: String, onClick: () -> Unit, image: @Composable () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)).clickable { onClick() }.padding(horizontal = 20.dp, vertical = 15.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = MaterialTheme.colorScheme.onBackground, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            Text(description, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
        }
        image()
    }
}

/**
 * A labelled single-line text field with a save button. Typing writes straight into the caller's
 * state, so onSave reads the latest text from it, and an unknown type gets no placeholder text.
 */
@Composable
fun EditField(title: String, type: String, value: MutableState<String>, onSave: () -> Unit) {
    val placeholder = when (type) {
        "status" -> "Придумайте статус..."
        "userName" -> "Введите имя..."
        "hub" -> "Вставьте ссылку на хаб"
        "emoji" -> "Добавьте эмодзи :)"
        else -> ""
    }
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp), verticalArrangement = Arrangement.spacedBy(5.dp)) {
        Text(title, color = MaterialTheme.colorScheme.onBackground, fontSize = 16.sp, fontWeight = FontWeight.Medium)
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // RoundedCornerShape(50) is a percentage, which gives a pill shape. With the indicator
            // lines transparent, only the drawn border outlines the field.
            TextField(
                value = value.value,
                onValueChange = { value.value = it },
                placeholder = { Text(placeholder) },
                modifier = Modifier.weight(1f).border(1.dp, MaterialTheme.colorScheme.onSurfaceVariant, RoundedCornerShape(50)),
                shape = RoundedCornerShape(50),
                colors = TextFieldDefaults.colors(focusedIndicatorColor = Color.Transparent, unfocusedIndicatorColor = Color.Transparent),
                singleLine = true,
            )
            Button(onClick = onSave) { Text("Сохранить") }
        }
    }
}

/**
 * SelectPageContent: the account menu reached from the top bar avatar, with sign-out behind a
 * confirmation.
 */
@Composable
fun AccountMenuScreen(navController: NavHostController, mainGraphsNavController: NavHostController, authUserViewModel: MainViewModel) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // failed switches the dialog text to the retry message. LogoutTask receives both failed and
    // confirmLogout.
    val confirmLogout = remember { mutableStateOf(false) }
    val failed = remember { mutableStateOf(false) }
    val loading = remember { mutableStateOf(false) }
    if (confirmLogout.value) {
        AlertDialog(
            onDismissRequest = { confirmLogout.value = false },
            title = { Text("Выход из аккаунта") },
            text = { Text(if (failed.value) "Не удалось выйти, повторите попытку." else "Вы действительно хотите выйти из аккаунта?") },
            confirmButton = {
                TextButton(onClick = {
                    scope.launch { LogoutTask(authUserViewModel, UserStore(context), mainGraphsNavController, failed, confirmLogout).run() }
                }) { Text("Выйти") }
            },
            dismissButton = { TextButton(onClick = { confirmLogout.value = false }) { Text("Отмена") } },
        )
    }
    Scaffold(topBar = { LibraryFolderList.TitleText(navController, Modifier, "Аккаунт") }) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
            item { sectionItem(Modifier, "Профиль", 2131230823, onClick = { navController.navigate("ProfileUserPage") }) }
            item { sectionItem(Modifier, "Уровень", 2131231165, onClick = { navController.navigate("ProfileLevelPage") }) }
            item { sectionItem(Modifier, "Вход в ТВ приложение", 2131231126, onClick = { mainGraphsNavController.navigate("TvLoginPage") }) }
            item { sectionItem(Modifier, "Настройки", 2131231163, onClick = { navController.navigate("SettingsPage") }) }
            // The sign-out item only opens the confirmation dialog; nothing is signed out until it
            // is confirmed.
            item { sectionItem(Modifier, "Выйти", 2131231163, color = MaterialTheme.colorScheme.error, onClick = { confirmLogout.value = true }) }
        }
    }
}

/**
 * EditShowcasesPage: the user's showcases, each with its content to edit and a delete button, and
 * the purchase of a new one of the chosen kind for the user's coins; the server's answer is shown
 * under the purchase button, and the list and the coins are read again after each change.
 */
@Composable
fun ShowcasesScreen(
    navController: NavHostController,
    authUserViewModel: MainViewModel,
    showcasesViewModel: FriendsViewModel,
    profilePageViewModel: CommentsViewModel = hiltViewModel(),
) {
    val scope = rememberCoroutineScope()
    val user = authUserViewModel.session.collectAsState().value
    // The price state feeds the selector, and the buy, edit and delete states are shown as result
    // lines and also trigger the reload.
    val price = showcasesViewModel.notifications.collectAsState().value
    val bought = showcasesViewModel.buy.collectAsState().value
    val edited = showcasesViewModel.loading.collectAsState().value
    val deleted = showcasesViewModel.delete.collectAsState().value
    val showcases = profilePageViewModel.usersState.collectAsState().value
    // The kind chosen in the selector defaults to "anime" and is what the buy button purchases.
    val selectedType = remember { mutableStateOf("anime") }
    LaunchedEffect(Unit) {
        showcasesViewModel.loadShowcasePrice()
    }
    // The effect runs on entry and again whenever the user id or any result state changes,
    // re-reading the showcase list. A successful purchase also syncs the session, so the coin
    // count updates.
    LaunchedEffect(user?.id, bought, edited, deleted) {
        if (user != null) profilePageViewModel.loadUserProfile(user.id)
        if (bought is SuccessState<*>) authUserViewModel.waitForSync()
    }
    Scaffold(topBar = { LibraryFolderList.TitleText(navController, Modifier, "Редактирование витрин") }) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize().padding(padding).padding(vertical = 20.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            item {
                Column(modifier = Modifier.padding(horizontal = 20.dp)) {
                    Text("Витрины", color = MaterialTheme.colorScheme.onBackground, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                    Text("Добавь витрины в свой профиль, чтобы подчеркнуть свою индивидуальность", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 14.sp)
                }
            }
            item {
                when (price) {
                    is SuccessState<*> -> ShopPriceSelector(Modifier, price.data as String, user?.coins ?: 0, selectedType.value) { selectedType.value = it }
                    is ErrorState -> Text(price.message, modifier = Modifier.padding(horizontal = 20.dp), color = MaterialTheme.colorScheme.error, fontSize = 14.sp)
                    else -> {}
                }
            }
            item {
                Button(modifier = Modifier.padding(horizontal = 20.dp), onClick = { scope.launch { buyShowcaseCoroutine(showcasesViewModel, selectedType.value) } }) {
                    Text("Купить витрину")
                }
            }
            // A line appears for each result in Success or Error, in the order buy, edit, delete,
            // and stays until that state changes.
            for (result in listOf(bought, edited, deleted)) {
                when (result) {
                    is SuccessState<*> -> item { Text(result.data as String, modifier = Modifier.padding(horizontal = 20.dp), color = MaterialTheme.colorScheme.onBackground, fontSize = 14.sp) }
                    is ErrorState -> item { Text(result.message, modifier = Modifier.padding(horizontal = 20.dp), color = MaterialTheme.colorScheme.error, fontSize = 14.sp) }
                    else -> {}
                }
            }
            if (showcases is SuccessState<*>) {
                @Suppress("UNCHECKED_CAST")
                val list = showcases.data as List<GetUserShowcase>
                if (list.isEmpty()) item {
                    Text("Витрины отсутствуют :(", modifier = Modifier.padding(horizontal = 20.dp), color = MaterialTheme.colorScheme.outline, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                }
                // Keying by id keeps each row's remembered text tied to its showcase when the list
                // changes.
                items(list, key = { it.id }) { showcase -> ShowcaseEditRow(showcase, showcasesViewModel) }
            }
        }
    }
}

/**
 * One showcase: its kind, its content with a save button, and delete.
 */
@Composable
fun ShowcaseEditRow(showcase: GetUserShowcase, showcasesViewModel: FriendsViewModel) {
    // Keying on the server content resets unsaved text whenever a reload returns a new value.
    val content = remember(showcase.content) { mutableStateOf(showcase.content) }
    // The save handler is remembered per view model and showcase, and it is called with the edited
    // text.
    val onSave = remember(showcasesViewModel, showcase) { ItemClickHandler(showcasesViewModel, showcase, 0) }
    // Known kinds get their display name from showcaseTypes; an unknown kind is shown as the raw
    // value.
    val kind = showcaseTypes.firstOrNull { it.first == showcase.kind }?.second ?: showcase.kind
    Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
        Row(modifier = Modifier.padding(horizontal = 20.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            TextField(
                value = content.value,
                onValueChange = { content.value = it },
                label = { Text("Витрина: $kind") },
                modifier = Modifier.weight(1f),
                singleLine = true,
            )
            Button(onClick = { onSave(content.value) }) { Text("Сохранить") }
        }
        Row(modifier = Modifier.padding(horizontal = 20.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                "Если удалить витрину, то её нельзя будет бесплатно вернуть обратно!",
                modifier = Modifier.weight(1f), color = Color.Gray, fontSize = 14.sp, fontWeight = FontWeight.Light,
            )
            // Delete passes the showcase's id; the only warning is the text beside the button.
            TextButton(onClick = { showcasesViewModel.refreshUser(showcase.id) }) { Text("Удалить", color = MaterialTheme.colorScheme.error) }
        }
    }
}
