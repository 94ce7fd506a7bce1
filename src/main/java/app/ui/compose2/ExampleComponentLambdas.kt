/*
 * Supplies three shared button-content lambdas that take a ButtonScope, a Composer and a change
 * mask and choose their content by kind. Kinds 0 and 1 both render the text "example button"
 * through ButtonComponent.Text, and any other kind renders "example chip". The companion holds one
 * instance per kind.
 */
package app.ui.compose2

import layout.ButtonScope
import material.ButtonComponent
import runtime.Composer

internal class ExampleComponentLambdas(val kind: Int) : Function3<ButtonScope, Composer, Int, Unit> {
    override fun invoke(buttonScope: ButtonScope, composer: Composer, changed: Int) {
        when (this.kind) {
            // Each content skips when nothing changed and the composer allows skipping.
            0 -> if ((changed and 0x11) == 16 && composer.skipping) {
                // The mask test needs bit 4 set and bit 0 clear: changed 16 gives 16 and may skip,
                // while 17 gives 17 and always renders.
                composer.skipToGroupEnd()
            } else {
                ButtonComponent.Text(
                    "example button", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 131070
                )
            }

            1 -> if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                ButtonComponent.Text(
                    "example button", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 131070
                )
            }

            else -> if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                ButtonComponent.Text(
                    "example chip", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 6, 0, 131070
                )
            }
        }
    }

    companion object {
        /**
         * The kinds 0, 1 and 2 fixed here are the only values the companion creates, so each one
         * reaches its matching branch.
         */
        val textButtonLambda = ExampleComponentLambdas(0)
        val buttonLambda = ExampleComponentLambdas(1)
        val chipLambda = ExampleComponentLambdas(2)
    }
}
