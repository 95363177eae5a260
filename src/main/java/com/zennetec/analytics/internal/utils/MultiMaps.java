package com.zennetec.analytics.internal.utils;

import com.zennetec.analytics.internal.utils.functional.Consumer;
import com.zennetec.analytics.internal.utils.functional.Supplier;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class MultiMaps {

    @SuppressWarnings ({"ignore", "unchecked"})
    public static final <K, V> Set<V> addToSet(Map<K, Set<V>> multiMap, K key, V item,
        Supplier<Set<V>> setFactory) {
        Set<V> set = getOrCreate(multiMap, key, setFactory);
        set.add(item);
        return set;
    }
    
    @SuppressWarnings ("ignore")
    public static final <K, V> V getOrCreate(Map<K, V> map, K key, Supplier<V> factory) {
        if (map.containsKey(key)) {
            return map.get(key);
        }
        
        V ret = factory.get();
        map.put(key, ret);
        return ret;
    }
    
    /**
     * Perform a clean remove:
     * Remove item from set, then remove mapping to empty set if possible.
     * Do nothing if key is not present.
     */
    @SuppressWarnings ("ignore")
    public static <K, V> void removeFromSetMap(Map<K, ? extends Set<V>> map, K key, Object value) {
        ifPresent(map, key, set -> {
            set.remove(value);
            if (set.isEmpty()) {
                map.remove(key);
            }
        });
    }
    
    @SuppressWarnings ({"unchecked", "ignore"})
    public static <K, V> Map<K, V> mapOf(Class<K> keyType, Class<V> valType, Object... kvs) {
        Map<K, V> ret = new HashMap<>();
        for (int i = 0; i < kvs.length; ) {
            K key = keyType.cast(kvs[i++]);
            V val = valType.cast(kvs[i++]);
            ret.put(key, val);
        }
        
        return ret;
    }
    
    /**
     * Removes the first element equal to value, or all of them if removeAll is set.
     */
    @SuppressWarnings ("ignore")
    public static <K, V> void removeFromListMap(Map<K, ? extends List<V>> map, K key, Object value,
        boolean removeAll) {
        ifPresent(map, key, list -> {
            if (!removeAll) {
                list.remove(value);
            } else {
                removeAllEqual(list, value);
            }
        });
    }
    
    @SuppressWarnings ("ignore")
    public static <K, V> boolean removeIfPresent(Map<K, V> map, K key) {
        if (map.containsKey(key)) {
            map.remove(key);
            return true;
        }
        return false;
    }
    
    /**
     * Removes all elements equal to val.
     */
    @SuppressWarnings ("ignore")
    private static <V> void removeAllEqual(List<V> list, Object val) {
        ListIterator<V> iter = list.listIterator();
        while (iter.hasNext()) {
            if (iter.next().equals(val)) {
                iter.remove();
            }
        }
    }
    
    @SuppressWarnings ("ignore")
    public static final <K, V> V getOrDefaultLazy(Map<K, V> map, K key, Supplier<V> func) {
        if (map.containsKey(key)) {
            return map.get(key);
        } else {
            return func.get();
        }
    }
    
    /**
     * Appends an item to a list-mapping defined by key, if exists. Otherwise, creates a new list
     * mapping.
     */
    @SuppressWarnings ({"unchecked", "ignore"})
    public static final <K, V> List<V> appendToList(Map<K, List<V>> multiMap, K key, V item,
        Supplier<List<V>> listFactory) {
        List<V> listForKey = getOrCreate(multiMap, key, listFactory);
        listForKey.add(item);
        return listForKey;
    }
    
    /**
     * If item is already in set, removes it and places at end of set
     */
    @SuppressWarnings ("ignore")
    public static final <K, V> Set<V> addSetMovingToEnd(Map<K, Set<V>> multiMap, K key, V item,
        Supplier<Set<V>> listFactory) {
        Set<V> set = getOrCreate(multiMap, key, listFactory);
        // add returns false if objects are already equal, re-adding into set inserts at end of set
        if (set.add(item) == false) {
            set.remove(item);
            set.add(item);
        }
        return set;
    }
    
    @SuppressWarnings ({"ignore", "unchecked"})
    public static final <K, V> boolean ifPresent(Map<K, V> map, K key, Consumer<V> handler) {
        if (map.containsKey(key)) {
            handler.accept(map.get(key));
            return true;
        }
        return false;
    }
    
    /**
     * Removes value from the set mapped to key.
     * Do nothing if key is not present
     */
    @SuppressWarnings ("ignore")
    public static <K, V> void removeFromSetIfPresent(Map<K, ? extends Set<V>> map, K key,
        Object value) {
        ifPresent(map, key, set -> removeFromSet(value, set));
    }
    
    @SuppressWarnings ("ignore")
    private static void removeFromSet(Object value, Set set) {
        set.remove(value);
    }
    
    // Walks the string from the end, xor-ing characters with two alternating keys
    public static String unscramble(Object encoded) {
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int i = length - 1;
        while (i >= 0) {
            chars[i] = (char) (text.charAt(i) ^ 0x2c);
            int next = i - 1;
            if (next < 0) {
                break;
            }
            i = next - 1;
            chars[next] = (char) (text.charAt(next) ^ 0x5a);
        }
        return new String(chars);
    }
}
