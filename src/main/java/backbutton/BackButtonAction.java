/*
 * Stateless composable content, shared through INSTANCE, that passes the result of Ga.a_2.C() and
 * the text "back to images" to j0_2.b. When the low two bits of the second argument equal 2 and
 * composer.x() is true, it only calls composer.N().
 */
package backbutton;

import Ea.Function2;
import W.j0_2;
import Z.o_2;
import pa.Unit;
import s0.q_2;

public final class BackButtonAction implements Function2 {

    public static final BackButtonAction INSTANCE = new BackButtonAction();

    @Override
    public final Object invoke(Object obj, Object o2) {
        o_2 composer = (o_2) obj;
        if ((((Number) o2).intValue() & 3) == 2 && composer.x()) {
            composer.N();
        } else {
            j0_2.b(
                    Ga.a_2.C(),
                    "back to images",
                    null,
                    q_2.f,
                    composer,
                    3120,
                    4
            );
        }
        return Unit.INSTANCE;
    }
}
