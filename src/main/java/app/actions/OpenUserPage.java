/*
 * Navigates to a user page when invoked, building the route "UserPage/" + userId + "/" + section
 * and passing it to z_2.n with the stored navigator; every kind value produces the same route.
 */
package app.actions;

import Ea.a_2;

import pa.A_2;

import v3.z_2;

public final class OpenUserPage implements a_2 {
    public final int kind;
    public final z_2 navigator;
    public final String userId;
    public final String section;

    public OpenUserPage(z_2 navigator, String userId, String section, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.userId = userId;
        this.section = section;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Example: userId "42" and section "comments" give "UserPage/42/comments"; a null
                // part is concatenated as the text "null".
                z_2.n(this.navigator, "UserPage/" + this.userId + "/" + this.section, null, 6);
                return A_2.a;
            default:
                z_2.n(this.navigator, "UserPage/" + this.userId + "/" + this.section, null, 6);
                return A_2.a;
        }
    }
}
