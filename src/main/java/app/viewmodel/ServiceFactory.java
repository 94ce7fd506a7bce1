/*
 * Builds an authentication client for AuthRepository's context, chosen by kind: 0 yields a
 * SignInHelper around Google Identity's SignInClient, and any other value yields a YandexAuthSdk.
 * Each invoke creates a new object.
 */
package app.viewmodel;

import android.content.Context;

import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.SignInClient;
import com.google.android.gms.common.internal.Preconditions;
import com.yandex.authsdk.YandexAuthOptions;
import com.yandex.authsdk.YandexAuthSdk;

import app.coroutines.machine.SignInHelper;
import kotlin.jvm.functions.Function0;

public final class ServiceFactory implements Function0<Object> {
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
            case 0:
                final Context context = owner.getContext();
                // Throws NullPointerException when the repository has no context; only the kind 0
                // path makes this check.
                Preconditions.checkNotNull(context);
                final SignInClient zbapVar = Identity.getSignInClient(context);

                vbVar = new SignInHelper(context, zbapVar);
                break;

            default:
                final Context mainActivity = owner.getContext();
                final YandexAuthOptions o2 = new YandexAuthOptions(mainActivity);
                vbVar = new YandexAuthSdk(o2);
                break;
        }
        // The declared type is Object, so callers must cast to the type that matches kind.
        return (Object) vbVar;
    }
}
