package app.viewmodel;

import app.navigation.NavRouteAction;
import app.ui.screens.ActionButton;

/**
 * Holds the single shared JSON codec that the view model classes here use to encode and decode
 * messages.
 */
public abstract class AppJson {
    public static final kb.t_2 json;

    static {
        json = ActionButton.createJsonCodec(new NavRouteAction(10));
    }
}
