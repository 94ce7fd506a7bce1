/*
 * Node that reports a rect in root coordinates. v marks the node placed, and after that rectInRoot
 * can map a provider's rect against the root coordinator. V runs a ResolveLambda built from the
 * coordinates, the provider and an l_2 that captures them.
 */
package layout;

import A.l_2;
import A.o_2;

import I0.t_2;

import K0.j0_2;
import K0.y_2;

import Qa.G_2;

import l0.r_2;

import pa.A_2;

public final class RectResponderNode extends r_2 implements P0.a_2, y_2 {
    public o_2 delegate;
    /**
     * Set by v on placement; until then rectInRoot returns null.
     */
    public boolean placed;

    // Maps the provided rect into root coordinates once the node is attached and placed.
    public static final r0.b_2 rectInRoot(RectResponderNode responderNode, j0_2 coordinates, E0.d_2 rectProvider) {
        if (responderNode.o && responderNode.placed) {
            j0_2 rootCoordinator = K0.f_2.w(responderNode);
            // Coordinates whose U0().o is false are treated as absent, so the method returns null.
            if (!coordinates.U0().o) {
                coordinates = null;
            }
            if (coordinates != null) {
                r0.b_2 rect = (r0.b_2) rectProvider.invoke();
                if (rect != null) {
                    // A null rect from the provider yields null; otherwise i is applied with the
                    // position from rootCoordinator.F(coordinates, false).d().
                    return rect.i(rootCoordinator.F(coordinates, false).d());
                }
            }
        }
        return null;
    }

    @Override
    public final Object V(j0_2 j0_2Var, E0.d_2 d_2Var, va.c_2 c_2Var) {
        l_2 l_2Var = new l_2(this, j0_2Var, d_2Var, 3);
        Object result = G_2.l(new ResolveLambda(this, j0_2Var, d_2Var, l_2Var, null), c_2Var);
        ua.a_2 suspended = ua.a_2.COROUTINE_SUSPENDED;
        // COROUTINE_SUSPENDED must be passed up unchanged so the caller resumes later; any other
        // result means the work finished, and A_2.a is returned.
        if (result == suspended) {
            return result;
        }
        return A_2.a;
    }

    @Override
    public final boolean B0() {
        return false;
    }

    @Override
    public final void v(t_2 coordinates) {
        this.placed = true;
    }
}
