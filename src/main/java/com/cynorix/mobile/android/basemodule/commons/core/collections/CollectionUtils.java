package com.cynorix.mobile.android.basemodule.commons.core.collections;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;

import java.util.List;

/** The helpers of {@link CollectionUtils2} under another name, with a few more. */
public class CollectionUtils extends CollectionUtils2 {

    /** The first element, or absent for a null or empty list. */
    public static <E> Optional<E> findFirst(List<E> list) {
        return firstOptional(list);
    }

    public static <E> Optional<E> first(List<E> list) {
        return firstOptional(list);
    }

    public static <T> List<T> getCopyOrNull(List<T> list) {
        return copyOrNull(list);
    }

    public static <E> void forEachInList(Action2<E> action, List<E> list) {
        CollectionUtils2.forEachInList(action, list);
    }
}
