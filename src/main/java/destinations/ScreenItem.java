/*
 * Holds the route and label resource id of one bottom bar destination; both fields are final.
 */
package destinations;

/**
 * A destination of the bottom bar: its route and the string id of its label.
 */
public class ScreenItem {
    public final String route;
    public final int title;

    public ScreenItem(String route, int title) {
        this.route = route;
        this.title = title;
    }
}
