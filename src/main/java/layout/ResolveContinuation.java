/*
 * Keeps the locals of RectResolver.resolve (rect, items, index, count) across suspension;
 * invokeSuspend stores the resumed value, sets the top bit of label and calls resolve again with
 * itself.
 */
package layout;

import va.c_2;

public final class ResolveContinuation extends c_2 {
    public r0.b_2 rect;
    public Object[] items;
    public int index;
    public int count;
    public Object result;
    public int label;
    public final RectResolver resolver;

    public ResolveContinuation(RectResolver rectResolver, c_2 completion) {
        super(completion);
        this.resolver = rectResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.resolver.resolve(null, this);
    }
}
