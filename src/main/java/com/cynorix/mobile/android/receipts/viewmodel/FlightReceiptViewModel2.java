/*
 * List tile for a flight receipt that adds origin, destination and an itinerary flag to the shared
 * receipt item state. It names FlightReceiptDetailsActivity and the matching route as targets, and
 * inflates the flight tile layout. The constructor first lets the superclass fill receiptNumber,
 * then rewrites that label and builds sectionTitle from the route endpoints. equals and hashCode
 * extend the superclass versions with the three fields added here.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import android.view.View;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.navigation.destinations.AppDestination;
import com.cynorix.mobile.android.receipts.model.Receipt;
import com.cynorix.mobile.android.receipts.views.FlightReceiptDetailsActivity;
import com.cynorix.mobile.android.util.ResourceHelper;

public class FlightReceiptViewModel2 extends ReceiptItemViewModel {
    public final String origin;
    public final String destination;
    private final boolean hasItinerary;

    public FlightReceiptViewModel2(Receipt receipt, ResourceHelper resourceHelper) {
        super(receipt);
        // This must come after super(receipt), because normalizeLabel reads the receiptNumber that
        // the superclass has just set.
        this.receiptNumber = normalizeLabel(resourceHelper);
        this.origin = receipt.getOrigin();
        this.destination = receipt.getDestination();
        // The title is origin and destination joined by a separator character; it reads the
        // receipt again rather than the fields.
        this.sectionTitle = receipt.getOrigin() + " \u25b6 " + receipt.getDestination();
        this.hasItinerary = receipt.hasItinerary();
    }

    /**
     * Swaps one resource string for another: if the label equals the miles refund receipt string,
     * the ticket receipt string is used instead, and any other label is kept. A null receiptNumber
     * throws here.
     */
    private String normalizeLabel(ResourceHelper helper) {
        String label = this.receiptNumber;
        if (label.equals(helper.getString(ResourceIds3.miles_refund_receipt))) {
            label = helper.getString(ResourceIds3.receipt_ticket);
        }
        return label;
    }

    @Override
    public Class<? extends BaseActivity> getTargetActivity() {
        return FlightReceiptDetailsActivity.class;
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.list_item_tile_flight_receipt;
    }

    @Override
    public int dataBindingVariable() {
        return 342;
    }

    public int getItineraryVisibility() {
        // Uses GONE so that the itinerary part of the tile takes no space when the receipt has no
        // itinerary.
        return hasItinerary ? View.VISIBLE : View.GONE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        FlightReceiptViewModel2 that = (FlightReceiptViewModel2) o;
        if (hasItinerary != that.hasItinerary) return false;
        if (origin != null ? !origin.equals(that.origin) : that.origin != null) return false;
        return destination != null ? destination.equals(that.destination) : that.destination == null;
    }

    @Override
    public int hashCode() {
        // Folds the three added fields into the superclass hash with multiplier 31. These are the
        // same fields that equals compares, so equal objects get equal hashes.
        int result = super.hashCode();
        result = 31 * result + (origin != null ? origin.hashCode() : 0);
        result = 31 * result + (destination != null ? destination.hashCode() : 0);
        result = 31 * result + (hasItinerary ? 1 : 0);
        return result;
    }

    @Override
    public String getRoute() {
        return AppDestination.FlightReceiptDetailsDestination.INSTANCE.route();
    }
}
