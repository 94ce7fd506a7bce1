package app.callbacks;

import callbacks.ResultCallback;

import collections.CollectionUtils;
import collections.EmptyCollection;

import core.ValuePair;

import results.ResultValue;

import sorting.SelectorComparator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds results by key and hands the listener a sorted snapshot of them.
 */
public final class SortedResultDispatcher {
    public ResultCallback listener;
    public final ResultCallback source;
    public final LinkedHashMap<ValuePair, ResultValue> results;
    public Object current;

    public SortedResultDispatcher(ResultCallback source) {
        this.source = source;
        results = new LinkedHashMap<>();
        current = EmptyCollection.INSTANCE;
    }

    /**
     * Builds a fresh list on every call, so later changes to results never alter a snapshot
     * already handed to the listener.
     */
    public final void dispatch() {
        // Pair the second part of each key with its value, then sort before invoking the callback.
        LinkedHashMap<ValuePair, ResultValue> m = results;
        ArrayList<ValuePair> pairs = new ArrayList<>(m.size());
        for (Map.Entry<ValuePair, ResultValue> entry : m.entrySet()) {
            ValuePair key = entry.getKey();
            ResultValue value = entry.getValue();
            // Only the second part of each key is kept, so two keys that share a second part give
            // two entries with equal first parts.
            pairs.add(new ValuePair(key.second, value));
        }
        // The snapshot is sorted before delivery, so the listener never sees the map's insertion
        // order.
        List snapshot = CollectionUtils.sortedWith(new SelectorComparator(20), pairs);
        // Reads the listener once, so the null check and the call use the same instance even if
        // the field is reassigned meanwhile.
        ResultCallback listener = this.listener;
        if (listener != null) {
            listener.invoke(snapshot);
        }
    }
}
