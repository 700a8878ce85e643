package com.cynorix.mobile.android.util;

import com.cynorix.mobile.android.basemodule.commons.core.collections.Matcher2;

import java.util.Map;

/** Null-safe tests of single values. */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    /** Whether the value is present and the matcher accepts it. */
    public static <T> boolean matches(T value, Matcher2<T> matcher) {
        return value != null && matcher.match(value);
    }

    /** Whether both are null or equal. */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** The map's value for the key, or the default when the map is null or holds none. */
    public static <K, V> V getOrDefault(Map<K, V> map, K key, V defaultValue) {
        V value = map == null ? null : map.get(key);
        return value == null ? defaultValue : value;
    }
}
