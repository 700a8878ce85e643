package com.cynorix.mobile.android.mydelta.skymiles;

/**
 * Contains the type of segments present in the DaldaRa tracker layout.
 *
 */
public enum DaldaRaTrackerSegmentType
{
    /**
     * UNIT is used for the miles and segments rows, and DOLLAR for the dollars and card spend
     * rows.
     */
    MY_SKY_MILES_TRACKER_SEGMENT_TYPE_UNIT, MY_SKY_MILES_TRACKER_SEGMENT_TYPE_DOLLAR;
}
