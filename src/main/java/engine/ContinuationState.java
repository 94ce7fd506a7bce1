/*
 * Holds the scope, call and resume state of a suspended x4.g_2.k call. On resume it records the
 * result, sets the top bit of label and re-enters x4.g_2.k with itself.
 */
package engine;

import T9.d_2;
import va.c_2;

public final class ContinuationState extends c_2 {
    public CloseableScope scope;
    public d_2 call;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return x4.g_2.k(null, null, this);
    }

    public ContinuationState(ta.c_2 completion) {
        super(completion);
    }
}
