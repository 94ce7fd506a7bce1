/*
 * Acts as a stateless composable body held in one shared instance; each call either emits its
 * content or skips the group.
 */
package app.player2;

import W.M_2;
import W.O_2;
import W.j0_2;
import androidx.compose.runtime.Composer;
import app.icons.IconResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable body that draws the "More" icon, tinted from the color scheme.
 */
public final class MoreLabelComposable implements Function2 {

    public static final MoreLabelComposable instance = new MoreLabelComposable();

    /**
     * @return Unit (discarded)
     */
    @Override
    public Object invoke(Object c, Object i) {
        Composer composer = (Composer) c;
        int changed = ((Number) i).intValue();
        // Skips only when the low two bits of the changed mask equal 2 and the composer allows
        // skipping; for example, a mask of 6 gives 6 & 3 = 2.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            j0_2.b(
                IconResources.moreIcon(),
                "More",
                null,
                ((M_2) composer.consume(O_2.a)).q,
                composer, 48, 4
            );
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
