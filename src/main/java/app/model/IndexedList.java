/*
 * Pairs a copied item list with a position. Equality, hashing and toString use only the items, so
 * two instances that differ only in position compare equal.
 */
package app.model;

import java.util.ArrayList;

public final class IndexedList {
    public final ArrayList items;
    public final int position;

    public IndexedList(ArrayList list, int position) {
        // The copy means later changes to the caller's list leave these items, and so the hash,
        // unchanged.
        this.items = new ArrayList(list);
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof IndexedList && this.items.equals(((IndexedList) obj).items);
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{ ");
        sb.append(this.items);
        sb.append(" }");
        return sb.toString();
    }
}
