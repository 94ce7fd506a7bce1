/*
 * Builds an alert that shows one annotated message, with two phrases in it as tappable links, and
 * a close button. Both dismissing and the button call isShowDialog(false), so the caller decides
 * whether the dialog goes away.
 */
package app.ui8

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink

/**
 * The outdated-version alert (readable form of ResultHelpers.outdatedVersionDialog): the message
 * with its two links, closed through isShowDialog(false).
 */
@Composable
fun outdatedVersionDialog(isShowDialog: (Boolean) -> Unit) {
    // Links use the theme's primary colour and are underlined. The style is read from the current
    // MaterialTheme, so it follows light or dark mode.
    val linkStyle = TextLinkStyles(SpanStyle(MaterialTheme.colorScheme.primary, textDecoration = TextDecoration.Underline))
    // The text is appended in order: the plain lead-in, the first link, a plain connector, then
    // the second link, so both links sit inline in one paragraph.
    val message = buildAnnotatedString {
        val builder = this
                    builder.append("\u0412\u044b \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u0435\u0442\u0435 \u0443\u0441\u0442\u0430\u0440\u0435\u0432\u0448\u0443\u044e \u0432\u0435\u0440\u0441\u0438\u044e \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f! \u0412 \u0441\u0442\u0430\u0440\u044b\u0445 \u0432\u0435\u0440\u0441\u0438\u044f\u0445 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f \u043c\u043e\u0433\u0443\u0442 \u043d\u0430\u0431\u043b\u044e\u0434\u0430\u0442\u044c\u0441\u044f \u043f\u0435\u0440\u0435\u0431\u043e\u0438 \u0432 \u0440\u0430\u0431\u043e\u0442\u0435. \u0414\u043b\u044f \u043e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u044f \u043d\u0430 \u043d\u043e\u0432\u0443\u044e \u0432\u0440\u0435\u0441\u0438\u044e \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f - \u043f\u0435\u0440\u0435\u0439\u0434\u0438\u0442\u0435 \u0432 ")
        // withLink puts a URL annotation on the text appended inside its block only. When tapped,
        // Compose's Text opens the URL through the platform's URI handler.
        withLink(LinkAnnotation.Url("https://play.google.com/store/apps/details?id=org.example.viewer", linkStyle)) {
                    builder.append("Google Play")
        }
                    builder.append(" \u0438\u043b\u0438 \u0441\u043a\u0430\u0447\u0430\u0439\u0442\u0435 APK ")
        withLink(LinkAnnotation.Url("https://t.me/example_channel", linkStyle)) {
                    builder.append("\u0441 \u043d\u0430\u0448\u0435\u0433\u043e \u0442\u0435\u043b\u0435\u0433\u0440\u0430\u043c \u043a\u0430\u043d\u0430\u043b\u0430")
        }
    }
    // There is no dismiss button: a tap outside, back, and the close button all report false
    // through the same callback.
    AlertDialog(
        onDismissRequest = { isShowDialog(false) },
        confirmButton = { TextButton(onClick = { isShowDialog(false) }) { Text("Закрыть") } },
        text = { Text(message) },
    )
}
