package com.zennetec.analytics.internal.utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Allows mapping a 1 key to many values without needed to juggle
 * null Sets and create them/populate them manually.
 */
public final class SetMultiMap<K, T> {
    private HashMap<K, Set<T>> map = new HashMap<>();


    public synchronized Set<T> removeAll(K name) {
        return map.remove(name);
    }

    public synchronized void put(K name, T value) {
        Set<T> set = map.get(name);
        if (set == null) map.put(name, (set = new HashSet<>()));
        set.add(value);
    }

    public synchronized T remove(K name, T value) {
        Set<T> set = map.get(name);
        if (set == null) return null;
        if (!set.remove(value)) value = null;
        if (set.isEmpty()) map.remove(name);
        return value;
    }

    public synchronized Set<T> get(K name) {
        return map.get(name);
    }
}
