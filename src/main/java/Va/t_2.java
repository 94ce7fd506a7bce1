/*
 * Holds a value b for a ThreadLocal c and acts as a context element keyed by d. n and S work as a
 * pair: n stores b in the thread local and hands back the value it replaced, and S is later given
 * that value to restore it.
 */
package Va;

import Qa.I0_2;

import app.ui.screens.H0_2;

public final class t_2 implements I0_2 {
    public final G3.v_2 b;
    public final ThreadLocal c;
    public final u_2 d;

    public t_2(G3.v_2 b, ThreadLocal c) {
        this.b = b;
        this.c = c;
        // The key is built once from c, and get and minusKey match a requested key only through
        // d.equals.
        d = new u_2(c);
    }

    // Puts the saved previous value back into the thread local.
    @Override
    public final void S(Object o) {
        c.set(o);
    }

    @Override
    public final Object fold(Object o, Ea.e_2 e_) {
        return e_.invoke(o, this);
    }

    @Override
    public final ta.f_2 get(ta.g_2 g_) {
        if (d.equals(g_)) {
            return this;
        }
        return null;
    }

    @Override
    public final ta.g_2 getKey() {
        return d;
    }

    @Override
    public final ta.h_2 minusKey(ta.g_2 g_) {
        if (d.equals(g_)) {
            // Removing its own key leaves ta.i.b, and any other key leaves this element unchanged.
            return ta.i.b;
        }
        return this;
    }

    // Installs this element's value and returns the one it replaced.
    @Override
    public final Object n(ta.h_2 h_) {
        ThreadLocal c = this.c;
        Object o = c.get();
        c.set(b);
        return o;
    }

    @Override
    public final ta.h_2 plus(ta.h_2 h_) {
        return H0_2.w(this, h_);
    }

    @Override
    public final String toString() {
        return "ThreadLocal(value=" + b + ", threadLocal = " + c + ")";
    }
}
