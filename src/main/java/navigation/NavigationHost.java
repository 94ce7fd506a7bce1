/*
 * Contract for a host that renders a keyed, labelled route with a layout, slots and a callback,
 * and builds a Screen from a namespace, shared elements and extra parameters. onEvent does nothing
 * by default, and DEFAULT_HOST provides one shared DefaultHost.
 */
package navigation;

import app.lambdas.RequestParams;

import routes.RouteInfo;

import layouts.Layout;
import layouts.Slots;

import navigation.events.NavCallback;
import navigation.events.NavEvent;

import screen.Screen;

import java.util.List;

public interface NavigationHost {
    public static final DefaultHost DEFAULT_HOST = new DefaultHost();

    default void onEvent(NavEvent event) {
    }

    Object render(
            String key,
            String label,
            RouteInfo route,
            Ea.c_2 animBuilder,
            Layout layout,
            Slots slots,
            NavCallback callback
    );

    Screen buildRequest(String namespace, List sharedElements, RequestParams extras);
}
