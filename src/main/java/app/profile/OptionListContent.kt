/*
 * Draws one element of a subscription offer screen, chosen by listType: 0 a bold trial label in
 * the primary color, 1 a green online label, 2 a large centered title, 3 a faint divider, and
 * anything else a column of feature cards. Each call emits exactly one element, so several calls
 * are needed to show more than one.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun OptionListContent(listType: Int) {
    // Matching is exact: negative values and anything above 3 all fall to the feature list.
    when (listType) {
        // Content of the trial button
        0 -> Text(
            color = MaterialTheme.colorScheme.primary,
            text = "Попробовать бесплатно",
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        // The color argument takes precedence over the style's color, so the label is drawn in the
        // same green as its 25-pixel blur shadow, which gives it a glow.
        1 -> Text(
            modifier = Modifier.padding(top = 10.dp),
            color = Color(0xFF2DB72D),
            text = "Онлайн",
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            style = TextStyle(
                color = Color(android.graphics.Color.rgb(255, 74, 106)),
                shadow = Shadow(color = Color(0xFF2DB72D), blurRadius = 25f)
            )
        )
        // At 26 sp this is the largest text in the function; the 15 dp bottom padding spaces it
        // from the next element.
        2 -> Text(
            modifier = Modifier.padding(bottom = 15.dp),
            color = MaterialTheme.colorScheme.onSurface,
            text = "Vidorama Premium",
            fontSize = 26.sp,
            textAlign = TextAlign.Center
        )
        // The outline color at 10% alpha keeps the line faint, and the 25 dp vertical padding puts
        // space above and below it.
        3 -> HorizontalDivider(
            modifier = Modifier.padding(vertical = 25.dp),
            color = MaterialTheme.colorScheme.outline.copy(alpha = 0.1f)
        )
        else -> Column(
            modifier = Modifier.padding(bottom = 10.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            // The eight cards appear in this fixed order, 5 dp apart; each gets a plain Modifier,
            // a title, a description in shortName and an emoji icon.
            OptionCard(
                Modifier,
                title = "Отключение рекламы",
                shortName = "Отключение рекламы на сайте и в Vidorama плеере",
                iconString = "📺"
            )
            OptionCard(
                Modifier,
                title = "4K библиотека",
                shortName = "Доступ к нашей библиотеке аниме в 4К качестве",
                iconString = "🍀"
            )
            OptionCard(
                Modifier,
                title = "Удвоенные лимиты",
                shortName = "Вы сможете оставлять вдвое больше комментариев в день, комментариев к профилям в день, видео в профиль и т.д.",
                iconString = "📕"
            )
            OptionCard(
                Modifier,
                title = "Уведомления о новых эпизодах",
                shortName = "Вы будете получать уведомления о выходе новых эпизодов выбранных вами аниме и озвучек.",
                iconString = "🔔"
            )
            OptionCard(
                Modifier,
                title = "Уровень",
                shortName = "Вы сможете получить уровень выше 5-го",
                iconString = "✨"
            )
            OptionCard(
                Modifier,
                title = "Видеоаватары",
                shortName = "Возможность установить gif аватарку",
                iconString = "🎬"
            )
            OptionCard(
                Modifier,
                title = "Эмодзи-статусы",
                shortName = "Возможность установить эмодзи рядом с именем пользователя",
                iconString = "😃"
            )
            // The last card is followed by the column's 10 dp bottom padding.
            OptionCard(
                Modifier,
                title = "Баннер профиля",
                shortName = "Возможность установить баннер, который будет отображаться в вашем профиле",
                iconString = "🌄"
            )
        }
    }
}
