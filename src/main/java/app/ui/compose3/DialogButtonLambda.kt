/*
 * Supplies the composable bodies of a dialog's two text buttons, picking the cancel or confirm
 * label by id and coloring it with the theme's buttonText color. Callers use the two companion
 * instances. Each call either skips when the composer reports nothing changed or emits exactly one
 * text.
 */
package app.ui.compose3

import button.ButtonScope
import functions.Callback3
import material.Texts
import material.ThemeColors
import material.ThemeLocals
import runtime.Composer

/** Content of the dialog's text buttons; [id] selects the label. */
class DialogButtonLambda(@JvmField val id: Int) : Callback3 {

    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (this.id) {
            0 -> {
                arg1 as ButtonScope
                val composer = arg2 as Composer
                val changed = (arg3 as Number).toInt()
                // Skips only when bit 0 is clear and bit 4 is set. For example, changed = 0x10
                // gives 0x11 and 0x10 = 16, so the text is skipped if the composer is skipping.
                // changed = 0x11 gives 17, so the text is drawn again.
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    Texts.text(
                        "Отменить", null, (composer.consume(ThemeLocals.LocalThemeColors) as ThemeColors).buttonText, 0L,
                        null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066
                    )
                }
                return Unit
            }
            else -> {
                // Every id other than 0 lands here, so both confirmButton (id 1) and any unknown
                // id show the confirm label.
                arg1 as ButtonScope
                val composer = arg2 as Composer
                val changed = (arg3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToGroupEnd()
                } else {
                    Texts.text(
                        "Подтвердить", null,
                        (composer.consume(ThemeLocals.LocalThemeColors) as ThemeColors).buttonText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066
                    )
                }
                return Unit
            }
        }
    }

    companion object {
        @JvmField
        val cancelButton = DialogButtonLambda(0)

        @JvmField
        val confirmButton = DialogButtonLambda(1)
    }
}
