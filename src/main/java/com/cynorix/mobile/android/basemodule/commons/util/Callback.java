package com.cynorix.mobile.android.basemodule.commons.util;

/** An action to run later, with nothing to hand over; see {@link VoidCallback}. */
@FunctionalInterface
public interface Callback extends VoidCallback {
}
