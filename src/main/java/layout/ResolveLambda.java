/*
 * Two-argument suspend lambda that RectResponderNode.V runs. Each run starts a ChildRectLambda and
 * then a ParentRectLambda on the E_2 scope it receives. Both share the node, the child also gets
 * the coordinates and rect provider, and the parent gets the l_2.
 */
package layout;

import A.l_2;

import K0.j0_2;

import Qa.E_2;
import Qa.G_2;

import pa.A_2;

import va.i;

public final class ResolveLambda extends i implements Ea.e_2 {
    /**
     * Filled by create with the first invoke argument, and read back as the E_2 scope in
     * invokeSuspend.
     */
    public Object scope;
    public final RectResponderNode node;
    public final j0_2 coordinates;
    public final E0.d_2 rectProvider;
    public final l_2 rectLambda;

    public ResolveLambda(RectResponderNode responderNode, j0_2 j0_2Var, E0.d_2 d_2Var, l_2 l_2Var, ta.c_2 continuation) {
        super(2, continuation);
        this.node = responderNode;
        this.coordinates = j0_2Var;
        this.rectProvider = d_2Var;
        this.rectLambda = l_2Var;
    }

    @Override
    public final ta.c_2 create(Object obj, ta.c_2 continuation) {
        E0.d_2 d_2Var = this.rectProvider;
        l_2 l_2Var = this.rectLambda;
        j0_2 j0_2Var = this.coordinates;
        RectResponderNode responderNode = this.node;
        // create returns a fresh instance rather than reusing this one, so each invocation gets
        // its own scope slot.
        ResolveLambda resolveLambda = new ResolveLambda(responderNode, j0_2Var, d_2Var, l_2Var, continuation);
        resolveLambda.scope = obj;
        return resolveLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResolveLambda resolveLambda = (ResolveLambda) create((E_2) obj, (ta.c_2) obj2);
        return resolveLambda.invokeSuspend(A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ua.a_2 suspended = ua.a_2.COROUTINE_SUSPENDED;
        // obj is A_2.a when the lambda starts through invoke; it goes to g0.c_2.D before anything
        // is launched.
        g0.c_2.D(obj);
        E_2 coroutineScope = (E_2) this.scope;
        j0_2 j0_2Var = this.coordinates;
        E0.d_2 d_2Var = this.rectProvider;
        RectResponderNode responderNode = this.node;
        G_2.B(coroutineScope, null, null, new ChildRectLambda(responderNode, j0_2Var, d_2Var, null), 3);
        l_2 l_2Var = this.rectLambda;
        // The value from the ParentRectLambda call becomes this lambda's result.
        return G_2.B(coroutineScope, null, null, new ParentRectLambda(responderNode, l_2Var, null), 3);
    }
}
