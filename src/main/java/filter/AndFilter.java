/*
 * StringFilter that matches only when every filter in its list matches. Filters are checked in
 * list order, and checking stops at the first rejection. An empty list matches every string.
 */
package filter;

import java.util.ArrayList;

public final class AndFilter implements StringFilter {
    public int index;
    /**
     * Held by reference, so the caller's later edits to this list change what matches.
     */
    public final ArrayList<StringFilter> filters;
    public String lower = null;

    public AndFilter(ArrayList<StringFilter> filters) {
        this.filters = filters;
        this.lower = "";
    }

    @Override // filter.StringFilter
    public final boolean matches(String string) {
        if (!this.filters.isEmpty()) {
            int size = this.filters.size();
            for (int i = 0; i < size; i++) {
                if (!this.filters.get(i).matches(string)) {
                    return false;
                }
            }
        }
        return true;
    }
}
