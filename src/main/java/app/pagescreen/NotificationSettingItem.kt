/*
 * Renders one notification switch in the settings list, picked by variant. Variants 0 to 3 map to
 * fixed setting keys, and any other value maps to the new-episodes key. The checked state comes
 * from the loaded settings list by key. The key and the component go to IconButton.SettingSwitch.
 */
package app.pagescreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import api.serializers.GetUserSettings as UserSettings
import app.viewmodel.AuthSource
import app.ui.IconButton
import app.api.HandleResponse.HandleUiState.Success as SuccessState

class NotificationSettingItem(
    val settings: SuccessState<List<UserSettings>>,
    val component: AuthSource,
    val variant: Int,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Any variant outside 0..3, negatives included, falls through to the eps_nots toggle.
        when (variant) {
            0 -> toggle(
                "О повышении уровня",
                "Вы будете получать уведомления о повышении уровня",
                "level_nots",
            )
            1 -> toggle(
                "Об ответах на комментарии",
                "Вы будете получать уведомления о том, что на ваш комментарий кто-то ответил",
                "comment_answer_nots",
            )
            2 -> toggle(
                "О комментариях в профиле",
                "Вы будете получать уведомления о том, что ваш профиль кто-то прокомментировал",
                "comment_profile_nots",
            )
            3 -> toggle(
                "О комментариях в подборках",
                "Вы будете получать уведомления о том, что вашу подборку кто-то прокомментировал",
                "comment_selection_nots",
            )
            else -> toggle(
                "О новых эпизодах",
                "Вы будете получать уведомления о новых эпизодах, выбранных вами озвучек и аниме. Необходим Premium статус аккаунта",
                "eps_nots",
            )
        }
    }

    @Composable
    private fun toggle(title: String, description: String, key: String) {
            // Takes the first entry with a matching key. If the key is absent, setting is null.
            val setting = settings.data.firstOrNull { it.key == key }
            // A missing setting or a null value shows the switch unchecked.
            val checked = setting?.value?.toBoolean() ?: false
            // The click lambda is empty and remembered, so each recomposition passes the same
            // instance.
            val onClick = remember { {} }
            IconButton.SettingSwitch(
                Modifier,
                title,
                description,
                key,
                false,
                checked,
                onClick,
                component,
            )
    }
}
