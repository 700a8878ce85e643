package com.cynorix.mobile.android.basemodule.commons.core.collections;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Null-safe helpers over collections: a null collection counts as empty. The functional
 * interfaces below are what the helpers take; lambdas fit them directly.
 */
public final class CollectionUtilities {

    private CollectionUtilities() {
    }

    /** An action on one element. */
    public interface Block<T> {
        void execute(T item);
    }

    /** An action on one element; see {@link Block}. */
    public interface Each<T> extends Block<T> {
    }

    /** A test of one element. */
    public interface Filterable<T> {
        boolean test(T item);
    }

    /** A test of one element; see {@link Filterable}. */
    public interface UnaryPredicate<T> extends Filterable<T> {
        boolean evaluate(T input);

        @Override
        default boolean test(T item) {
            return evaluate(item);
        }
    }

    /** The value R that an element T has. */
    public interface HasProperty<R, T> extends MapFunction<T, R> {
        R value(T object);

        @Override
        default R map(T element) {
            return value(element);
        }
    }

    /** Turns an element T into an R. */
    public interface UnaryFunction<T, R> extends MapFunction<T, R> {
        R apply(T input);

        @Override
        default R map(T element) {
            return apply(element);
        }
    }

    /** A map entry that holds its key and value. */
    public static class Entry<K, V> implements Map.Entry<K, V> {
        private final K key;
        private V value;

        public Entry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public V setValue(V newValue) {
            V old = value;
            value = newValue;
            return old;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof Map.Entry)) {
                return false;
            }
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) other;
            return (key == null ? entry.getKey() == null : key.equals(entry.getKey()))
                    && (value == null ? entry.getValue() == null : value.equals(entry.getValue()));
        }

        @Override
        public int hashCode() {
            return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    private static <T> Iterable<T> safe(Iterable<T> items) {
        return items == null ? Collections.<T>emptyList() : items;
    }

    public static boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    public static <T> Iterable<T> neverNull(Iterable<T> items) {
        return safe(items);
    }

    public static <T> void each(Block<T> block, Iterable<T> items) {
        for (T item : safe(items)) {
            block.execute(item);
        }
    }

    public static <T> void forEach(Block<T> block, Iterable<T> items) {
        each(block, items);
    }

    public static <T> void forEachInList(Block<T> block, List<T> items) {
        each(block, items);
    }

    public static <T> List<T> filter(Filterable<T> filter, Iterable<T> items) {
        List<T> result = new ArrayList<>();
        for (T item : safe(items)) {
            if (filter.test(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /** The first element that passes, or absent; a null element counts as absent. */
    public static <T> Optional<T> find(Filterable<T> filter, Iterable<T> items) {
        return Optional.fromNullable(search(filter, items));
    }

    public static <T> Optional<T> findOptional(Filterable<T> filter, Iterable<T> items) {
        return find(filter, items);
    }

    /** The first element that passes, or null. */
    public static <T> T search(Filterable<T> filter, Iterable<T> items) {
        for (T item : safe(items)) {
            if (filter.test(item)) {
                return item;
            }
        }
        return null;
    }

    public static <T> T findFirst(Filterable<T> filter, Iterable<T> items) {
        return search(filter, items);
    }

    public static <T> boolean has(Filterable<T> filter, Iterable<T> items) {
        for (T item : safe(items)) {
            if (filter.test(item)) {
                return true;
            }
        }
        return false;
    }

    /** The index of the first element that passes, or -1. */
    public static <T> int indexOf(Filterable<T> filter, List<T> items) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (filter.test(items.get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static <T, R> List<R> map(MapFunction<T, R> function, Iterable<T> items) {
        List<R> result = new ArrayList<>();
        for (T item : safe(items)) {
            result.add(function.map(item));
        }
        return result;
    }

    /** Folds the elements from first to last; the reducer gets the element, then the result so far. */
    public static <E, R> R reduce(Reducer<R, E> reducer, R initialValue, Iterable<E> items) {
        R result = initialValue;
        for (E item : safe(items)) {
            result = reducer.apply(item, result);
        }
        return result;
    }

    public static <E, R> R foldList(Reducer<R, E> reducer, R initialValue, List<E> items) {
        return reduce(reducer, initialValue, items);
    }

    /** The first element, absent when there is none or it is null. */
    public static <T> Optional<T> first(List<T> items) {
        return isEmpty(items) ? Optional.<T>absent() : Optional.fromNullable(items.get(0));
    }

    public static <T> Optional<T> firstElement(List<T> items) {
        return first(items);
    }

    /** The last element, absent when there is none or it is null. */
    public static <T> Optional<T> lastElement(List<T> items) {
        return isEmpty(items) ? Optional.<T>absent() : Optional.fromNullable(items.get(items.size() - 1));
    }

    /** The elements of main that toSubtract doesn't hold, in main's order. */
    public static <T> List<T> minus(List<T> main, List<T> toSubtract) {
        List<T> result = new ArrayList<>();
        for (T item : safe(main)) {
            if (toSubtract == null || !toSubtract.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /** The elements' strings with the separator between them; null elements are skipped. */
    public static String join(String separator, Iterable<?> items) {
        StringBuilder builder = new StringBuilder();
        for (Object item : safe(items)) {
            if (item == null) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(item);
        }
        return builder.toString();
    }

    /** Sorts in place by natural order, ascending or descending. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void genericAscDescSorter(List<? extends Comparable> items, final boolean ascending) {
        if (items != null) {
            Collections.sort((List<Comparable>) items,
                    (left, right) -> ascending ? left.compareTo(right) : right.compareTo(left));
        }
    }

    public static <K, V> Map.Entry<K, V> entry(K key, V value) {
        return new Entry<>(key, value);
    }

    public static <K, V> Map.Entry<K, V> pair(K key, V value) {
        return new Entry<>(key, value);
    }

    /** A map of the entries in their order; a later entry wins over an earlier one of the same key. */
    @SafeVarargs
    public static <K, V> Map<K, V> hash(Map.Entry<? extends K, ? extends V>... entries) {
        Map<K, V> result = new LinkedHashMap<>();
        if (entries != null) {
            for (Map.Entry<? extends K, ? extends V> entry : entries) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    @SafeVarargs
    public static <K, V> Map<K, V> toMap(Map.Entry<? extends K, ? extends V>... entries) {
        return hash(entries);
    }

    /** A new map of base's entries and then the given ones. */
    @SafeVarargs
    public static <K, V> Map<K, V> merge(Map<? extends K, ? extends V> base, Map.Entry<? extends K, ? extends V>... entries) {
        Map<K, V> result = new LinkedHashMap<>();
        if (base != null) {
            result.putAll(base);
        }
        result.putAll(hash(entries));
        return result;
    }
}
