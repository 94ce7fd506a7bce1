package app.pagescreen

import app.dispatch.ServiceFactory
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import api.serializers.UserSettings
import app.viewmodel.AuthSource
import components.IconButton
import app.api.HandleResponse.HandleUiState.Success as SuccessState

/**
 * One composable lambda per variant; variants 0 to 3 pick a fixed setting and any other value
 * falls back to the new-episodes setting.
 */
class NotificationSettingItem(
    val settings: SuccessState<List<UserSettings>>,
    val component: AuthSource,
    val variant: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        when (variant) {
            0 -> toggle(
                composer,
                changed,
                "О повышении уровня",
                "Вы будете получать уведомления о повышении уровня",
                "level_nots",
            )
            1 -> toggle(
                composer,
                changed,
                "Об ответах на комментарии",
                "Вы будете получать уведомления о том, что на ваш комментарий кто-то ответил",
                "comment_answer_nots",
            )
            2 -> toggle(
                composer,
                changed,
                "О комментариях в профиле",
                "Вы будете получать уведомления о том, что ваш профиль кто-то прокомментировал",
                "comment_profile_nots",
            )
            3 -> toggle(
                composer,
                changed,
                "О комментариях в подборках",
                "Вы будете получать уведомления о том, что вашу подборку кто-то прокомментировал",
                "comment_selection_nots",
            )
            else -> toggle(
                composer,
                changed,
                "О новых эпизодах",
                "Вы будете получать уведомления о новых эпизодах, выбранных вами озвучек и аниме. Необходим Premium статус аккаунта",
                "eps_nots",
            )
        }
    }

    private fun toggle(composer: Composer, changed: Int, title: String, description: String, key: String) {
        // Skips recomposition only when the changed bits are 16 and the composer allows skipping;
        // otherwise redraws the switch.
        if ((changed and 0x11) != 16 || !composer.skipping) {
            val setting = settings.value.firstOrNull { it.key == key }
            // A missing setting, or a value other than "true" ignoring case, shows the switch
            // unchecked.
            val checked = setting?.value?.toBoolean() ?: false
            composer.startReplaceGroup(1849434622)
            // The click handler is created once and remembered across recompositions, so it keeps
            // its identity and the switch is not recomposed for a new lambda.
            var remembered = composer.rememberedValue()
            if (remembered == Composer.Empty) {
                remembered = ServiceFactory(21)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = remembered as () -> Unit
            composer.endReplaceGroup()
            IconButton.SettingSwitch(
                Modifier,
                title,
                description,
                key,
                false,
                checked,
                onClick,
                component,
                composer,
                1576368,
                16,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
