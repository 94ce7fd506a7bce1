/*
 * Forwards the stored settings-item arguments to SettingsItemComposables.SettingsItem when invoked
 * with a composer, and sets bit 0 of the changed flags.
 */
package app.download.ui;

import Z.o_2;

import pa.A_2;

import settings.SettingsItemComposables;

public final class SettingsItemContent implements Ea.e_2 {
    public final String tag;
    public final String description;
    public final Ea.c_2 onClick;
    public final int changedFlags;
    public final int titleRes;
    public final int subtitleRes;
    public final int iconRes;
    public final Ea.c_2 onLongClick;
    public SettingsItemContent(int titleRes, int subtitleRes, int iconRes, String description, String tag, Ea.c_2 onClick, Ea.c_2 onLongClick, int changedFlags) {
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.iconRes = iconRes;
        // The description argument lands in tag, and tag lands in description. invoke passes tag
        // before description, so SettingsItem still receives them in constructor order.
        this.tag = description;
        this.description = tag;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        Ea.c_2 function1 = this.onClick;
        Ea.c_2 function12 = this.onLongClick;
        // With changedFlags 4, SettingsItem receives Z.b_2.B(5), and the second argument's number
        // is not used.
        SettingsItemComposables.SettingsItem(this.titleRes, this.subtitleRes, this.iconRes, this.tag, this.description, function1, function12, (o_2) obj, Z.b_2.B(this.changedFlags | 1));
        return A_2.a;
    }
}
