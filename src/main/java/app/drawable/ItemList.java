/*
 * Wraps a list together with a mode. getItems returns the same backing list for every mode, so all
 * callers share it and can change it.
 */
package app.drawable;

import java.util.ArrayList;
import java.util.List;

public final class ItemList {

    public final int mode;
    public final ArrayList items;

    public ItemList(ArrayList items, int mode) {
        this.mode = mode;
        this.items = items;
    }

    public final List getItems() {
        switch (mode) {
            case 0:
                return this.items;

            default:
                return this.items;
        }
    }
}
