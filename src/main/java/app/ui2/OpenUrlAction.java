package app.ui2;

import E3.w_2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.di.SharedUtils;

import pa.A_2;

public final class OpenUrlAction implements Ea.a_2 {
    public final String url;
    public final int kind;

    public final Context context;

    public OpenUrlAction(Context context, String str) {
        this.kind = 0;
        this.context = context;
        this.url = str;
    }

    @Override
    public final Object invoke() {
        Intent chooser;
        switch (this.kind) {
            case 0:
                // In kind 0 url is parsed as given, so it must already carry its scheme.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(this.url));
                // setFlags replaces any flags already on the intent rather than adding to them.
                intent.setFlags(268435456);
                chooser = Intent.createChooser(intent, "\u041e\u0442\u043a\u0440\u044b\u0442\u044c \u0441 \u043f\u043e\u043c\u043e\u0449\u044c\u044e");
                this.context.startActivity(chooser);
                return A_2.a;
            case 1:
                StringBuilder sb = new StringBuilder("https://");
                sb.append(this.url);
                String sb2 = sb.toString();
                Context context = this.context;
                h4.c_2 launcher = new w_2(9, false).a();
                Uri parse = Uri.parse(sb2);
                launcher.N(context, parse);
                return A_2.a;
            default:
                StringBuilder sb3 = new StringBuilder("https://");
                String str = this.url;
                String appendTwoStrings = SharedUtils.appendTwoStrings(sb3, str, "/premium");
                Context context2 = this.context;
                h4.c_2 launcher2 = new w_2(9, false).a();
                Uri parse2 = Uri.parse(appendTwoStrings);
                launcher2.N(context2, parse2);
                return A_2.a;
        }
    }

    public OpenUrlAction(Context context, String str, int i) {
        this.kind = i;
        this.url = str;
        this.context = context;
    }
}
