/*
 * Holds the three string values a document status can take, as constants on an annotation that the
 * compiler discards.
 */
package com.cynorix.mobile.android.dralavik.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EdocStatus {
    String OPEN = "open";
    String CLOSED = "closed";
    String EXPIRED = "expired";
}
