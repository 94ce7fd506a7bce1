package app.viewmodel;

import android.content.Context;

import com.google.android.gms.internal.auth_api.zbap;

import auth.SignInHelper;

/**
 * Lazy initializer that, by kind, builds either the sign-in helper or the M7 client from the
 * repository context.
 */
public final class ServiceFactory implements Ea.a_2 {
    public final int kind;
    public final AuthRepository owner;

    public ServiceFactory(final AuthRepository detail, int i) {
        this.kind = i;
        this.owner = detail;
    }

    @Override
    public final Object invoke() {
        Object vbVar;

        switch (this.kind) {
            // Kind 0 builds SignInHelper; any other kind builds the M7 client.
            case 0:
                final Context context = owner.context;
                // Checks the context before the client is built, so a bad context fails here.
                com.google.android.gms.common.internal.G_2.g(context);
                final f5.u_2 v2 = new f5.u_2();
                final zbap zbapVar = new zbap(context, v2);

                vbVar = new SignInHelper(context, zbapVar);
                break;

            default:
                final Context mainActivity = owner.context;
                final M7.e_2 o2 = new M7.e_2(mainActivity);
                vbVar = new M7.k_2(o2);
                break;
        }
        return (Object) vbVar;
    }
}
