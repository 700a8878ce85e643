package com.cynorix.mobile.android.basemodule.commons.core.collections;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import streams.CollectionStream;

public class CollectionUtils2 {


    /**
     * Treats null or an empty List as empty. The test relies on List equality, so an empty
     * Iterable that is not a List never compares equal to the empty list.
     */
    public static <T> boolean isEmpty(Iterable<T> iterable) {
        final Iterable<T> emptyList = Collections.emptyList();
        return emptyList.equals(nullToEmpty(iterable));
    }

    public static boolean isNullOrEmpty(Map<?, ?> map) {
        return (map == null || map.isEmpty());
    }

    /**
     * Elements are joined left to right with the separator only between them. For example ["a",
     * "b", "c"] with ", " gives "a, b, c", and an empty or null stream gives "".
     */
    public static <T, E> String join(String separator, CollectionStream<T, E> stream) {
        return CollectionUtils2.reduce((Reducer<String, E>) (e, string) -> appendWithSeparator(separator, e, string), "", stream);
    }

    public static <E> String joinList(
            String separator, List<E> list) {
        return CollectionUtils2.join(separator, StreamFactory.fromList(list));
    }

    /**
     * Adds to the accumulator stream itself and returns it, so filter can thread one container
     * through its reduce.
     */
    private static CollectionStream collectIfMatch(Matcher2 matcher, Object e, CollectionStream c) {
        if (matcher.match(e)) {
            c.add(e);
        }
        return c;
    }

    /**
     * A null value sorts before any non-null value whether or not reverse is set. Only the
     * comparison of two non-null values is flipped.
     */
    private static <T> int compareValues(boolean reverse, Valued<T> left, Valued<T> right) {
        Comparable<T> leftValue = left.getValue();
        Comparable<T> rightValue = right.getValue();
        if (leftValue == null && rightValue == null) {
            return 0;
        }
        if (leftValue == null) {
            return -1;
        }
        if (rightValue == null) {
            return 1;
        }

        int result;
        if (reverse) {
            result = rightValue.compareTo((T) leftValue);
        } else {
            result = leftValue.compareTo((T) rightValue);
        }

        return result;
    }

    /**
     * An empty soFar marks the start of the result, so no separator is written in front of the
     * first element.
     */
    private static String
    appendWithSeparator(String separator, Object newString, String soFar) {
        if (soFar.isEmpty()) {
            // Don't put the separator first
            return newString.toString();
        }

        StringBuilder sb = new StringBuilder(soFar);
        sb.append(separator);
        sb.append(newString.toString());
        return sb.toString();
    }

    /**
     * Always returns true, so filterMap keeps every entry.
     */
    private static <K, V> boolean keepEntry(Map.Entry<K, V> entry) {
        entry.getValue();
        return true;
    }

    /**
     * Get the last element of the list, or null if the list is empty.
     *
     * @param list A list of elements of the type to return
     * @return The last element of the list or null if the list is empty
     */
    @Deprecated
    public static <E> E lastOrNull(List<E> list) {
        // The list must not be null.
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /**
     * Returns an {@link Optional} at the last index in the list if the list is not null or empty. {@link Optional}
     * is absent if the list is null or empty.
     * @param list the list to read
     * @return an {@link Optional} instance possibly at the last index the list or absent if the list is null or empty
     */
    public static <E> Optional<E> lastOptional(List<E> list) {
        // Optional.of throws NullPointerException if the last element is null.
        return (list == null || list.isEmpty()) ? Optional.<E>absent() : Optional.of(list.get(list.size() - 1));
    }

    public static <T, E, R, TR> TR map(
            Mapper<E, R> f, CollectionStream<T, E> stream) {
        return stream.map(f);
    }

    public static <E, R> List<R> mapList(Mapper<E, R> f,
                                         List<E> list) {
        return map(f, StreamFactory.fromList(list));
    }

    /**
     * Modifies first in place, and on duplicate keys the value from second wins. The result comes
     * from filterMap with a matcher that keeps every entry. first must not be null.
     */
    public static <K, V>
    Map<K, V> mergeMaps(Map<K, V> first, Map<K, V> second) {
        first.putAll(second);
        return filterMap((Matcher2<Map.Entry<K, V>>) entry -> keepEntry(entry), first);
    }

    public static <K, V, E extends Map.Entry<K, V>> Map<K, V> mergeEntries(
            Map<K, V> first, E... more) {
        // The entries are first collected into a HashMap, so among them a later entry with the
        // same key wins.
        return mergeMaps(first, CollectionUtils2.<K, V, E>toMap(more));
    }

    /**
     * Keeps main's order and duplicates, and matches elements by equals. Each element costs one
     * contains scan of toSubtract.
     */
    public static <K> List<K> minus(List<K> main, List<K> toSubtract) {
        List<K> result = new ArrayList<>();
        for (K element : main) {
            if (toSubtract.contains(element) == false) {
                result.add(element);
            }
        }
        return result;
    }

    public static <T> Iterable<T> nullToEmpty(Iterable<T> i) {
        if (i == null) {
            return Collections.emptyList();
        } else {
            return i;
        }
    }

    public static <K, V> Map.Entry<K, V> entry(K key, V value) {
        return new SimpleEntry<K, V>(key, value);
    }

    /**
     * The reducer receives the element first and the accumulated result second.
     */
    public static <T, E, R> R reduce(Reducer<R, E> f, R initialValue,
                                     CollectionStream<T, E> stream) {
        return stream.reduce(initialValue, f);
    }

    public static <E, R> R foldList(Reducer<R, E> f, R initialValue,
                                    List<E> list) {
        return reduce(f, initialValue, StreamFactory.fromList(list));
    }

    public static <K, V, R> R foldMap(Reducer<R, Map.Entry<K, V>> f,
                                      R initialValue, Map<K, V> map) {
        return reduce(f, initialValue, StreamFactory.fromMap(map));
    }

    /**
     * Find the first matching element in a list of elements of a particular type
     * otherwise return null if there is no match
     *
     * @param matcher A Matcher that takes in elements of a particular type and evaluates to
     *                true or false
     * @param list    The list of elements to search through to find a match
     * @return An element of the type E or null if there is no match
     */
    @SuppressWarnings("unchecked")
    public static <E> E findFirst(Matcher2<E> matcher, List<E> list) {
        // A null return means either no match or a matching null element.
        if (list == null) {
            return null;
        }
        for (Object element : list) {
            if (matcher.match((E) element)) {
                return (E) element;
            }
        }
        return null;
    }


    /**
     * The matcher sees each adjacent pair, and true starts a new sublist at the second element.
     * For example [1, 2, 5, 6] with (a, b) -> b - a > 1 gives [[1, 2], [5, 6]]. An empty list
     * gives an empty result.
     */
    public static <E> List<List<E>> splitWhen(PairMatcher<E> matcher, List<E> list) {
        List<List<E>> result = new ArrayList<>();
        Iterator<E> ii = list.iterator();
        if (ii.hasNext()) {
            List<E> current = new ArrayList<>();
            result.add(current);
            E prev = ii.next();
            current.add(prev);
            while (ii.hasNext()) {
                if (!ii.hasNext()) {
                    break;
                }
                E next = ii.next();
                if (matcher.matches(prev, next)) {
                    // create a new sublist
                    current = new ArrayList<>();
                    result.add(current);
                }
                current.add(next);
                prev = next;
            }
        }
        return result;
    }


    /**
     * Returns a copy of the list or {@code null} if the list is {@code null}
     */
    @Nullable
    public static <T> List<T> copyOrNull(@Nullable final List<T> list) {
        // The copy is shallow: the new list holds the same element references.
        return list == null ? null : new ArrayList<T>(list);
    }


    public static <T, E> T appendTo(E element, CollectionStream<T, E> stream) {
        return stream.add(element).unwrap();
    }

    public static <E> List<E> append(E element, List<E> list) {
        return appendTo(element, StreamFactory.fromList(list));
    }

    @SafeVarargs
    @NonNull
    public static <T> List<T> concat(List<T>... lists) {
        // Null lists are skipped, and the result is always a new ArrayList even when nothing is
        // added.
        List<T> result = new ArrayList<>();

        for (List<T> list : lists) {
            if (list != null) {
                result.addAll(list);
            }
        }
        return result;
    }

    public static <E> int countMatching(Matcher2<E> matcher, List<E> list) {
        return filterList(matcher, list).size();
    }

    public static <T, E> void forEachStream(Action2<E> action,
                                            CollectionStream<T, E> stream) {
        stream.each(action);
    }

    public static <E> void forEach(Action2<E> action, Iterable<E> i) {
        forEachStream(action, StreamFactory.fromIterable(i));
    }

    public static <E> void forEachInList(Action2<E> action, List<E> list) {
        forEachStream(action, StreamFactory.fromList(list));
    }

    public static <K, V> void forEachEntry(Action2<Map.Entry<K, V>> action,
                                           Map<K, V> map) {
        forEachStream(action, StreamFactory.fromMap(map));
    }

    public static <K, V> Map.Entry<K, V> pair(K key, V value) {
        return new SimpleEntry<K, V>(key, value);
    }

    /**
     * An empty list gives true. A null list throws NullPointerException.
     */
    public static <E> boolean allMatch(Matcher2<E> matcher, List<E> list) {
        for (Object element : list) {
            @SuppressWarnings("unchecked")
            E e = (E) element;
            if (!matcher.match(e)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts from the stream's own empty container, so a list stream yields a List and a map
     * stream yields a Map.
     */
    public static <T, E> T filter(
            Matcher2<E> matcher, CollectionStream<T, E> stream) {
        @SuppressWarnings("unchecked")
        CollectionStream<T, E> result = stream.<CollectionStream<T, E>>reduce(stream.empty(),
                (e, c) -> (CollectionStream<T, E>) collectIfMatch(matcher, e, c));
        return result.unwrap();
    }

    public static <E> List<E> filterIterable(Matcher2<E> matcher,
                                             Iterable<E> iterable) {
        return filter(matcher, StreamFactory.fromIterable(iterable));
    }

    public static <E> List<E> filterList(Matcher2<E> matcher, List<E> list) {
        return filter(matcher, StreamFactory.fromList(list));
    }

    public static <K, V> Map<K, V> filterMap(
            Matcher2<Map.Entry<K, V>> matcher, Map<K, V> input) {
        return filter(matcher, StreamFactory.fromMap(input));
    }

    /**
     * Find and return the first element found in a list that meets the match criteria
     *
     * @return An {@link Optional} instance that may have a present instance of the first element found
     * from the list that matches the criteria or absent, which is determined by the {@link Matcher2}
     */
    public static <E> Optional<E> findOptional(final Matcher2<E> matcher, List<E> list) {
        // The whole list is filtered before the first match is taken, so the matcher runs on every
        // element. A matching null element makes Optional.of throw.
        List<E> result = filter(matcher, StreamFactory.fromList(list));

        return result.isEmpty() ? Optional.<E>absent() : Optional.of(result.iterator().next());
    }

    /**
     * Get the first element of the list, or null if the list is empty.
     *
     * @param list A list of elements
     * @return The first element of the type of the list or {@code null} if the list is empty
     */
    @Deprecated
    public static <E> E firstOrNull(List<E> list) {
        return (list == null || list.isEmpty()) ? null : list.iterator().next();
    }

    /**
     * Returns an {@link Optional} instance that is an object of type E or {@code absent}
     * @param list takes in an list of type E to iterate over
     * @return An {@link Optional} type that is present if the list is not null or empty, absent otherwise
     */
    public static <E> Optional<E> firstOptional(List<E> list) {
        return (list == null || list.isEmpty()) ? Optional.<E>absent() :
                Optional.of(list.iterator().next());
    }

    /**
     * Convert a list of list of elements of the same type into a single list of elements of the parent's type
     *
     * @param listOfLists A list of lists of elements of the same type
     * @return A list of elements of the parent's type
     */
    public static <E> List<E> flatten(List<List<E>> listOfLists) {
        // Every inner list must be non-null.
        ArrayList<E> result = new ArrayList<>();
        for (List<E> list : listOfLists) {
            result.addAll(list);
        }
        return result;
    }

    /**
     * Sort, in place, a list of elements of the same type that have the ability to extract values using the
     * Valued interface by the extracted values
     *
     * @param list    A list of elements that implements the Valued interface
     * @param reverse Whether the results should be reverse sorted or not
     * @param <K>     The type of the elements to be sorted
     * @param <T>     The background type of the values to be sorted by
     * @param <V>     A comparable value type (must extend Comparable<V>)
     */
    public static <K extends Valued<T>, T, V extends Comparable<V>> void sortByValue(
            List<K> list, final boolean reverse) {

        // Sorts in place, with nulls ordered as compareValues orders them.
        Collections.sort(
                list,
                (left, right) -> compareValues(reverse, left, right));
    }

    public static <E> boolean anyMatch(Matcher2<E> matcher, List<E> list) {
        // Returns false when the only matching elements are null, because findFirst returns null
        // for them.
        return findFirst(matcher, list) != null;
    }

    public static <K, V, E extends Map.Entry<K, V>> Map<K, V> toMap(E... entries) {
        // The map is presized to the entry count. A later entry with a duplicate key overwrites
        // the earlier one.
        Map<K, V> result = new HashMap<K, V>(entries.length);
        for (Map.Entry<K, V> entry : entries) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }


    public static <E> int indexOfMatch(
            Matcher2<E> matcher, List<E> list) {
        // Returns -1 when nothing matches. Uses indexed get, so each step costs whatever get costs
        // for this list type.
        for (int i = 0; i < list.size(); i++) {
            if (matcher.match(list.get(i))) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Two entries are equal only if both are exactly this class with equal key and value. The hash
     * is 31 * keyHash + valueHash, with null counted as 0; for example hashes 1 and 2 give 33.
     */
    public static class SimpleEntry<K, V> implements Map.Entry<K,V> {

        private K key;
        private V value;

        public SimpleEntry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            SimpleEntry that = (SimpleEntry) o;

            if (key != null ? !key.equals(that.key) : that.key != null)
                return false;
            return !(value != null ? !value.equals(that.value) : that.value != null);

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
        public int hashCode() {
            int result = key != null ? key.hashCode() : 0;
            result = 31 * result + (value != null ? value.hashCode() : 0);
            return result;
        }

        @Override
        public V setValue(V value) {
            // Returns the value it replaced.
            V old = this.value;
            this.value = value;
            return old;
        }

        @Override
        public String toString() {
            return "Entry{" +
                    "key=" + key +
                    ", value=" + value +
                    '}';
        }
    }
}
