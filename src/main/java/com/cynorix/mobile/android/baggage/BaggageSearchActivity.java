package com.cynorix.mobile.android.baggage;

/**
 * The bag search, opened when there is no checked bag to track (flight details, bag tracking): the
 * bag tracking screen started without a passenger's bags, which opens the bag service on the search.
 */
public class BaggageSearchActivity extends BaggageTrackingActivity {
}
