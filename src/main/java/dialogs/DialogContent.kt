/*
 * Draws one of two dialog bodies chosen by kind, and both run the same action when their button is
 * pressed. A kind of 0 gives only a text cancel button. Any other value gives a scrollable warning
 * column with an icon, a heading, a message and a full-width button.
 */
package dialogs

import W.O_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import appbar.AppBarDefaults

/**
 * kind is only compared with 0, so 1, -1 or any other nonzero value all select the warning layout.
 */
class DialogContent(
    private val kind: Int,
    private val action: () -> Unit
) {
    @Composable
    operator fun invoke() {
        if (kind == 0) {
            TextButton(
                onClick = { action() },
                content = CancelButtonContent
            )
        } else {
            // Every color in the warning layout comes from this one value: q for the icon, the
            // texts and the button content, and B for the button container.
            val colors = O_2.a.current

            // Vertical scrolling keeps the long message and the button reachable when the dialog
            // is shorter than its content, and the children are spaced 15 dp apart.
            Column(
                modifier = Modifier
                    .padding(
                        horizontal = 20.dp,
                        vertical = 15.dp
                    )
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(15.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Padding applied after size shrinks the drawn area inside the fixed 58 dp box,
                // leaving 58 dp wide by 58 − 2·10 = 38 dp tall.
                Icon(
                    painter = painterResource(R.drawable.image_294),
                    contentDescription = null,
                    modifier = Modifier
                        .size(58.dp)
                        .padding(vertical = 10.dp),
                    tint = colors.q
                )

                Text(
                    text = "Внимание!",
                    color = colors.q,
                    fontSize = 18.sp,
                    fontWeight = Z0.k_2.f,
                    textAlign = TextAlign.Center
                )

                Text(
                    text = "Если вы/ваш друг использует не основной плеер, то время может отображаться некорректно. Для совместного просмотра рекомендуем использовать именно основной плеер (доступен только с Premium).",
                    color = colors.q,
                    fontSize = 16.sp,
                    fontWeight = Z0.k_2.d
                )

                // The button label comes from AppBarDefaults.buttonContent, and the click runs the
                // same action as the cancel button.
                Button(
                    onClick = { action() },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colors.B,
                        contentColor = colors.q
                    ),
                    content = AppBarDefaults.buttonContent
                )
            }
        }
    }
}
