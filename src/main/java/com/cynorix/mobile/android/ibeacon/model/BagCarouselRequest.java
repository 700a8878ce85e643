package com.cynorix.mobile.android.ibeacon.model;

/**
 * What the baggage carousel lookup asks about; sent inside RetrieveBagCarouselRequest. No field is
 * set by the app's code today (the beacon monitor that would fill it is not part of this build).
 */
public class BagCarouselRequest {
}
