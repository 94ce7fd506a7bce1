package app.syrarel

import E.RowScope
import R.S
import W.O_2
import Z.Composer
import x5.PainterResources

object SyraRelButtonContent
    : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(buttonScope: RowScope, composer: Composer, i: Int) {
        // Skip recomposition when nothing relevant changed
        if ((i and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The text string is the icon's accessibility description.
            S.a(
                PainterResources.loadPainter(
                    2131231117,
                    0,
                    composer
                ),
                "watch anime in joint viewing mode",
                null,
                composer.consume(O_2.a).b,
                composer,
                48,
                4
            )
        }
    }
}
