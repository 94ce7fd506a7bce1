/*
 * Contract that creates one Screen, or lists Screens, for a given NavigationHost.
 */
package navigation;

import java.util.List;

import screen.Screen;

public interface RouteResolver {

    Screen createScreen(NavigationHost host, Ea.c_2 builder);

    List listScreens(NavigationHost host);
}
