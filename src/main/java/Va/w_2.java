/*
 * Holds a context a and two parallel arrays, both sized by the constructor's count i.
 */
package Va;

import Qa.I0_2;

public final class w_2 {
    public int d;
    public final ta.h_2 a;
    public final Object[] b;
    public final I0_2[] c;

    public w_2(int i, ta.h_2 a) {
        this.a = a;
        b = new Object[i];
        c = new I0_2[i];
    }
}
