package com.cynorix.mobile.android.basemodule.commons.api;

/**
 * Marker for model classes that are mapped to and from JSON by reflection (Gson), so that their
 * field names must be kept as they are.
 */
public interface ProguardJsonMappable {
}
