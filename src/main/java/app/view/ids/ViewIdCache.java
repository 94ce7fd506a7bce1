/*
 * Gives each string key a view id from View.generateViewId on its first lookup and caches it, so
 * later lookups of that key return the same int; get reads the same map but returns only
 * ViewHandle values.
 */
package app.view.ids;

import coreview.KeyDispatchUtils;

import android.view.View;

import java.util.WeakHashMap;

import handles.ViewHandle;
import maps.ArrayMap;

public final class ViewIdCache implements ViewIdLookup {
    public final ArrayMap cache;

    public ViewIdCache(int variant) {
        switch (variant) {
            case 1:
                cache = new ArrayMap(0);
                return;
            default:
                cache = new ArrayMap(0);
                return;
        }
    }

    public int viewIdFor(String id) {
        // A null key yields -1 and is never cached.
        if (id == null) return -1;
        Object cached = cache.get(id);
        if (cached == null) {
            // static read, the value is not used
            WeakHashMap views = KeyDispatchUtils.views;
            cached = View.generateViewId();
            cache.put(id, cached);
        }
        return ((Number) cached).intValue();
    }

    @Override
    public ViewHandle get(String id) {
        Object cached = cache.get(id);
        // Ids cached by viewIdFor are Integers, so get returns null for those keys.
        return cached instanceof ViewHandle ? (ViewHandle) cached : null;
    }
}
