/*
 * Base scope whose dispatcher and coroutine context are built lazily by LazyEngineInit. On its
 * first close it looks up the v_2 element of that context and calls c0 on it.
 */
package engine;

import app.ui.screens.T0_2;

import Qa.l0_2;
import Qa.o0_2;
import Qa.v_2;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import pa.p_2;

public abstract class AbstractEngine implements CloseableScope {
    /**
     * newUpdater finds closed by name and requires a volatile int, so renaming or retyping that
     * field breaks class initialization.
     */
    public static final AtomicIntegerFieldUpdater closedUpdater = AtomicIntegerFieldUpdater.newUpdater(AbstractEngine.class, "closed");
    private volatile int closed = 0;
    public final p_2 dispatcherLazy = T0_2.N(new LazyEngineInit(this, 0));
    public final p_2 contextLazy = T0_2.N(new LazyEngineInit(this, 1));

    @Override
    public ta.h_2 c() {
        return (ta.h_2) this.contextLazy.getValue();
    }

    @Override
    public void close() {
        v_2 job;
        // compareAndSet lets only the first close, across all threads, past this point; because
        // closed is private and set only here, later calls do nothing.
        if (closedUpdater.compareAndSet(this, 0, 1)) {
            // If c() was never called before, this lookup builds the context, and with it the
            // dispatcher, through contextLazy.
            ta.f_2 element = c().get(l0_2.b);
            if (element instanceof v_2) {
                job = (v_2) element;
            } else {
                job = null;
            }
            if (job != null) {
                ((o0_2) job).c0();
            }
        }
    }
}
