/*
 * Picks an inner page's top bar title from a variant number and draws it with
 * LibraryFolderList.TitleText.
 */
package slots

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.ui.screens.LibraryFolderList

/**
 * The common top bar of the inner pages with a fixed title chosen by variant (the titles of
 * app/anime/detail/SettingsTitleLambda); every value from 19 up falls to the default
 * interface-settings title.
 */
@Composable
fun NavTopBar(navigator: NavController, variant: Int) {
    // Variants 9 and 14 give the same profile title, and negative numbers, like those from 19 up,
    // reach the else branch.
    val title = when (variant) {
        0 -> "Комментарии"
        // The title text is used exactly as written, including its spelling.
        1 -> "Ответы на комменатрии"
        2 -> "Настройки данных и памяти"
        3 -> "Ам Ням"
        4 -> "Выбор озвучки"
        5 -> "Информация об аниме"
        6 -> "Уведомления"
        7 -> "Новые эпизоды"
        8 -> "Аккаунт"
        9 -> "Профиль"
        10 -> "Друзья"
        11 -> "Редактирование профиля"
        12 -> "Редактирование витрин"
        13 -> "Уровень"
        14 -> "Профиль"
        // Product name shown as a title without translation.
        15 -> "BrilaDor Premium"
        16 -> "Общие настройки"
        17 -> "Настройки"
        18 -> "Настройки воспроизведения"
        else -> "Настройки интерфейса"
    }
    // An empty Modifier leaves sizing and placement to TitleText; the navigator is handed on
    // unchanged.
    LibraryFolderList.TitleText(navigator, Modifier, title)
}
