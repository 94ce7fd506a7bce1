/*
 * A GoogleApi subclass whose constructor forwards every argument unchanged. The class also owns
 * one shared Api descriptor named "Fido.FIDO2_API", built once when the class loads from a zzo
 * instance and a fresh ClientKey.
 */
package app.fido;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.internal.fido.zzo;

public final class FidoClient extends GoogleApi {
    public static final Api fido2Api;

    static {
        Api.ClientKey options = new Api.ClientKey();
        fido2Api = new Api("Fido.FIDO2_API", new zzo(), options);
    }

    public FidoClient(Context context, Activity activity, Api api, Api.ApiOptions callbacks, GoogleApi.Settings listener) {
        super(context, activity, api, callbacks, listener);
    }
}
