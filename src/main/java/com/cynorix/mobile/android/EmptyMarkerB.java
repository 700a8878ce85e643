/*
 * Final class declaring no fields, methods, or supertypes at all.
 */
package com.cynorix.mobile.android;

public final class EmptyMarkerB {
}
