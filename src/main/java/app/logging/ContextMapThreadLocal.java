package app.logging;

import java.util.HashMap;
import java.util.Map;

public final class ContextMapThreadLocal extends InheritableThreadLocal {
    // A child thread starts with its own copy of the parent's map
    @Override // java.lang.InheritableThreadLocal
    public final Object childValue(Object obj) {
        Map map = (Map) obj;
        // A parent with no map gives the child none, not an empty map.
        if (map == null) {
            return null;
        }
        return new HashMap(map);
    }
}
