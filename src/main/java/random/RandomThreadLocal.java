/*
 * Gives each thread its own lazily created value, with type choosing which one: 0 gives a new
 * java.util.Random, 1 a c0_2 built from the thread's Choreographer and Looper, 2 Boolean.FALSE,
 * and any other type a Long zero.
 */
package random;

import L0.c0_2;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import app.ui.screens.H0_2;

import java.util.Random;

public final class RandomThreadLocal extends ThreadLocal {
    public final int type;

    public RandomThreadLocal(int i) {
        this.type = i;
    }

    @Override
    public final Object initialValue() {
        switch (this.type) {
            case 0:
                return new Random();
            case 1:
                Object companion = c0_2.m;
                Choreographer choreographer = Choreographer.getInstance();
                Looper looper = Looper.myLooper();
                // A thread without a Looper gets an IllegalStateException instead of a value for
                // type 1.
                if (looper != null) {
                    Handler handler = H0_2.o(looper);
                    c0_2 dispatcher = new c0_2(choreographer, handler);
                    // The stored value is the c0_2 combined through plus with its own l field, not
                    // the bare c0_2.
                    return dispatcher.plus(dispatcher.l);
                }
                throw new IllegalStateException("no Looper on this thread");
            case 2:
                return Boolean.FALSE;
            default:
                return 0L;
        }
    }
}
