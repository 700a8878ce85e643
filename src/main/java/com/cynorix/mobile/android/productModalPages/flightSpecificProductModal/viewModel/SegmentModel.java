package com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel;

/**
 * The leg selected in the flight-specific product modal: its airports, whether it is selected,
 * and how many legs the trip has.
 */
public class SegmentModel {
    private final String origin;
    private final String destination;
    private final boolean selected;
    private final int segmentCount;

    public SegmentModel(String origin, String destination, boolean selected, int segmentCount) {
        this.origin = origin;
        this.destination = destination;
        this.selected = selected;
        this.segmentCount = segmentCount;
    }

    public String getOrigin() {
        return origin;
    }

    public String getDestination() {
        return destination;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getSegmentCount() {
        return segmentCount;
    }
}
