/*
 * A one-method function from T to V, used by Optional's map and bind.
 */
package com.cynorix.mobile.dorlefen.gson;

public interface Transformer<T, V> {
	V apply(T input);
}
