/*
 * Draws one settings switch row, chosen by id, with fixed Russian title and description text. Each
 * row takes its checked value from the shared MutableState item and sends changes through an
 * action object built from scope and context. Ids 0 to 3 and any other unlisted id give item
 * itself to SettingsToggleAction together with a slot number. Ids 4 and 5 give the unwrapped
 * Boolean to SettingsBooleanAction instead. Every row passes onSaveItem as onSaveChecked. Rows 2,
 * 4 and 5 draw nothing while item is null, and the other rows force-unwrap it.
 */
package app.pagescreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.storage.SettingsStore
import app.ui.IconButton
import app.viewmodel.AuthSource
import kotlinx.coroutines.CoroutineScope

/**
 * The id is fixed for the life of this object and selects the row that invoke draws; the other
 * fields are passed straight into SettingsRow or into the action objects.
 */
class SettingsItemContent(
    val scope: CoroutineScope,
    val context: SettingsStore,
    val item: MutableState<Boolean?>,
    val onSaveItem: AuthSource,
    val id: Int,
) {
    /**
     * Draws the row inside a lazy list item.
     */
    @Composable
    operator fun invoke(
        lazy: LazyItemScope,
    ) {
        // Slot numbers do not follow id. For example, id 7 falls to the else branch and uses
        // toggle slot 4, while ids 4 and 5 use boolean slots 0 and 1.
        when (id) {
            // The description builds the current value into its text, so true reads Включено.
            // trimIndent strips the shared leading indent and keeps the blank line. Both
            // item.value!! reads require a non-null value.
            0 ->
                IconButton.SettingsRow(
                    title = "Альтернативное подключение",
                    description = """
                        Если включено, то в плеере будет использоваться альтернативное соединение.
                        Используйте если испытываете проблемы с воспроизведением видео.
                        
                        Текущее значение: ${if (item.value!!) "Включено" else "Выключено"}
                        """.trimIndent(),
                    icon = null,
                    showDivider = true,
                    checked = item.value!!,
                    onCheckedChange = SettingsToggleAction(scope, context, item, 0),
                    onSaveChecked = onSaveItem,
                    modifier = Modifier,
                )

            // This is the only row that omits showDivider, so it takes SettingsRow's default for
            // that parameter.
            1 ->
                IconButton.SettingsRow(
                    title = "Включить уведомления",
                    description = "Вы будете получать push-уведомления",
                    icon = null,
                    checked = item.value!!,
                    onCheckedChange = SettingsToggleAction(scope, context, item, 1),
                    onSaveChecked = onSaveItem,
                    modifier = Modifier,
                )

            // let draws nothing while item.value is null, yet the toggle still receives the
            // MutableState item rather than the unwrapped it.
            2 ->
                item.value?.let { it ->
                    IconButton.SettingsRow(
                        title = "Кнопка пропуска моментов",
                        description = "Показывать кнопку \"Пропустить\" для опенингов, эндингов и других моментов, отмеченных пользователями",
                        icon = null,
                        showDivider = true,
                        checked = it,
                        onCheckedChange = SettingsToggleAction(scope, context, item, 2),
                        onSaveChecked = onSaveItem,
                        modifier = Modifier,
                    )
                }

            // This row has the same wiring as row 0, with a static description and toggle slot 3.
            3 ->
                IconButton.SettingsRow(
                    title = "Умное сохранение",
                    description = "Плеер будет автоматически запоминать и устанавливать предпочтительные значения скорости воспроизведения и качества видео, основанные на вашем частом использовании.",
                    icon = null,
                    showDivider = true,
                    checked = item.value!!,
                    onCheckedChange = SettingsToggleAction(scope, context, item, 3),
                    onSaveChecked = onSaveItem,
                    modifier = Modifier,
                )

            // SettingsBooleanAction receives the Boolean read during this composition, not the
            // MutableState, along with slot 0.
            4 ->
                item.value?.let { it ->
                    IconButton.SettingsRow(
                        title = "Автоматический пропуск моментов",
                        description = "Автоматически пропускать моменты, отмеченные пользователями. Обратите внимание, что пользователи могут ошибаться в расстановке моментов, и включение этой функции может испортить просмотр.",
                        icon = null,
                        showDivider = true,
                        checked = it,
                        onCheckedChange = SettingsBooleanAction(scope, context, it, 0),
                        onSaveChecked = onSaveItem,
                        modifier = Modifier,
                    )
                }

            // This row has the same shape as row 4 but uses SettingsBooleanAction slot 1.
            5 ->
                item.value?.let { it ->
                    IconButton.SettingsRow(
                        title = "Горизонтальное положение",
                        description = "Основной плеер будет всегда в горизонтальном положении",
                        icon = null,
                        showDivider = true,
                        checked = it,
                        onCheckedChange = SettingsBooleanAction(scope, context, it, 1),
                        onSaveChecked = onSaveItem,
                        modifier = Modifier,
                    )
                }

            else ->
                IconButton.SettingsRow(
                    title = "Компактный вид меню",
                    description = "В нижнем меню будут отображаться только иконки.",
                    icon = null,
                    showDivider = true,
                    checked = item.value!!,
                    onCheckedChange = SettingsToggleAction(scope, context, item, 4),
                    onSaveChecked = onSaveItem,
                    modifier = Modifier,
                )
        }
    }
}
