/*
 * Each instance owns its own ArrayList, which starts empty.
 */
package serialization2;

import java.util.ArrayList;

public final class ListHolder {
    public final ArrayList items;

    public ListHolder() {
        this.items = new ArrayList();
    }
}
