/*
 * Keeps entries by key and moves them between states. markStale detaches each entry whose state
 * equals the old state, and applyState gives each pending key's entry the new state, refreshing
 * those that were marked stale. LinkedHashMap and LinkedHashSet keep entries and keys in insertion
 * order, so both loops run in that order.
 */
package registry.entries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import app.callbacks.EventSink;
import states.State;

public final class EntryRegistry {

    public final EventSink sink;
    public final LinkedHashMap entriesByKey = new LinkedHashMap();
    public final LinkedHashSet pendingKeys = new LinkedHashSet();

    public EntryRegistry(EventSink sink) {
        this.sink = sink;
    }

    public final void applyState(State newState) {
        for (String key : (LinkedHashSet<String>) pendingKeys) {
            RegistryEntry data = (RegistryEntry) entriesByKey.get(key);
            // Missing entries and entries already at newState are skipped, so a repeated call with
            // the same state refreshes nothing.
            if (data == null || newState.equals(data.state)) continue;
            data.state = newState;
            if (data.stale) {
                data.handle.refresh();
                data.stale = false;
            }
        }
    }

    public final void markStale(State oldState) {
        for (RegistryEntry data : (Collection<RegistryEntry>) entriesByKey.values()) {
            // The test calls oldState.equals, so oldState must be non-null; an entry whose state
            // is null never matches.
            if (!oldState.equals(data.state)) continue;
            data.state = null;
            data.handle.unbind();
            data.stale = true;
        }
    }
}
