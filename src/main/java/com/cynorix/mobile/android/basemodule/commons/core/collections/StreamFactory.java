/*
 * Wraps lists, maps, arrays and other iterables as CollectionStream instances for the collection
 * helpers. Null or empty lists, maps and arrays become empty list or map streams. Other inputs
 * become ListStream or MapStream.
 */
package com.cynorix.mobile.android.basemodule.commons.core.collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import streams.CollectionStream;
import streams.EmptyListStream;
import streams.EmptyMapStream;
import streams.ListStream;
import streams.MapStream;

public abstract class StreamFactory {

    public static <E> CollectionStream<List, E> fromIterable(
            Iterable<E> i) {
        // Any iterable other than null is copied, so an empty one yields a ListStream over an
        // empty list rather than an EmptyListStream.
        return i == null ? new EmptyListStream<E>() : copyToList(i);
    }

    public static <E> CollectionStream<List, E> fromList(List<E> list) {
        return list == null || list.isEmpty() ? new EmptyListStream<E>()
                : new ListStream<E>(list);
    }

    public static <K, V> CollectionStream<Map, Map.Entry<K, V>> fromMap(
            Map<K, V> map) {
        return map == null || map.isEmpty() ? new EmptyMapStream<K, V>()
                : new MapStream<K, V>(map);
    }

    public static <E> CollectionStream<List, E> fromArray(
            E... array) {
        // Arrays.asList gives a fixed-size list backed by the array, so the stream shares the
        // caller's array.
        return array == null || array.length == 0
                ? new EmptyListStream<E>()
                : new ListStream<E>(Arrays.asList(array));
    }

    private static <E> CollectionStream<List, E> copyToList(Iterable<E> i) {
        List<E> list = new ArrayList<E>();
        for (E e : i) {
            list.add(e);
        }
        return new ListStream<E>(list);
    }

    /**
     * Mutable holder for one value; the public field can be reassigned after construction.
     */
    public static class Box<E> {
        public E value;

        public Box(E value) {
            this.value = value;
        }
    }
}
