package com.cynorix.mobile.android.mirivik.models;

/**
 * Tag of the bags carousel item that opens bag tracking. The bag tracking page needs no values
 * from the trip, so the tag only marks the action.
 */
public class BagTrackFlowParams {
}
