/*
 * Collects headers and trailers in separate lists, with phase starting at ToggleItem.HEADERS.
 */
package http;

import java.util.ArrayList;

public final class HeaderState {
    public final ArrayList headerList = new ArrayList();
    public final ArrayList trailerList = new ArrayList();
    public ToggleItem phase;

    public HeaderState() {
        this.phase = ToggleItem.HEADERS;
    }
}
