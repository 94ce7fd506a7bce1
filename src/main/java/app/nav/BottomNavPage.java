/*
 * Defines four fixed ScreenItem constants. Each pairs a page name with an integer that is passed
 * unchanged to the ScreenItem constructor. The class adds no behaviour of its own.
 */
package app.nav;

import destinations.ScreenItem;

public final class BottomNavPage extends ScreenItem {
    public static final BottomNavPage LIBRARY_PAGE = new BottomNavPage("LibraryPage", 2131820544);
    public static final BottomNavPage MAIN_PAGE = new BottomNavPage("MainPage", 2131820545);
    public static final BottomNavPage NEWS_PAGE = new BottomNavPage("NewsPage", 2131820546);
    public static final BottomNavPage OFFLINE_PAGE = new BottomNavPage("OfflinePage", 2131820547);

    public BottomNavPage(String str, int i) {
        super(str, i);
    }
}
