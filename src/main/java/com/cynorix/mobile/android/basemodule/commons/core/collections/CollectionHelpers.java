package com.cynorix.mobile.android.basemodule.commons.core.collections;

/** The helpers of {@link CollectionUtils2} under another name. */
public class CollectionHelpers extends CollectionUtils2 {
}
