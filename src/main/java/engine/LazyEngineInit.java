/*
 * Supplies AbstractEngine's two lazy values according to kind. Kind 0 yields Xa.d_2.c. Any other
 * kind builds the context from a new H0_2 job and a Z0.g_2 element, adds that Xa.d_2.c value and a
 * D_2 named ktor-okhttp-context.
 */
package engine;

import Qa.A_2;
import Qa.B_2;
import Qa.D_2;
import Qa.H0_2;
import Qa.S;

public final class LazyEngineInit implements Ea.a_2 {
    public final int kind;
    public final AbstractEngine engine;

    public LazyEngineInit(AbstractEngine abstractEngine, int i) {
        this.kind = i;
        this.engine = abstractEngine;
    }

    @Override
    public final Object invoke() {
        AbstractEngine abstractEngine = this.engine;
        switch (this.kind) {
            // Kind 0 requires the engine to be a J9.f_2 with a non-null e, or the cast or getClass
            // throws.
            case 0:
                ((J9.f_2) abstractEngine).e.getClass();
                // Reads the dispatcher holder before returning the shared scheduler.
                Xa.e_2 defaultDispatcher = S.a;
                return Xa.d_2.c;
            default:
                H0_2 job = new H0_2(null);
                B_2 handlerKey = B_2.b;
                // Reading dispatcherLazy here means that the first access to the context also
                // creates the dispatcher value.
                return app.ui.screens.H0_2.w(job, new Z0.g_2(handlerKey, 1)).plus((A_2) abstractEngine.dispatcherLazy.getValue()).plus(new D_2("ktor-okhttp-context"));
        }
    }
}
