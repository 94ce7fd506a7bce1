/*
 * Orders Map.Entry objects by their String keys through ScaffoldKt.compareStrings; arguments of
 * other types fail the casts.
 */
package http;

import app.ui.screens.ScaffoldKt;

import java.util.Comparator;
import java.util.Map;

public final class HeaderNameComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ScaffoldKt.compareStrings((String) ((Map.Entry) a).getKey(), (String) ((Map.Entry) b).getKey());
    }
}
