package com.cynorix.mobile.android.basemodule.commons.core.collections;

/** A test of one element; see {@link Matcher2}. */
public interface ItemMatcher<E> extends Matcher2<E> {
}
