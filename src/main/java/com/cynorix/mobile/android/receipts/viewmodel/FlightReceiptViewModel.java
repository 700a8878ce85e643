/*
 * Recycler row for a flight receipt. It shows the record locator, origin and destination codes,
 * the receipt date as primaryText, and one FlightSummaryViewModel per ticket coupon. Everything is
 * built in the constructor, and the class supplies the flight receipt layout and a fixed binding
 * variable id.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.receipts.model.FlightReceiptDetails;
import com.cynorix.mobile.android.receipts.model.TicketCoupon;

import java.util.ArrayList;
import java.util.List;

public class FlightReceiptViewModel extends AmountViewModel implements RecyclerComponent {

    private String pnr;
    private String originCode;
    private String destinationCode;
    private List<FlightSummaryViewModel> coupons = new ArrayList<>();

    public FlightReceiptViewModel(FlightReceiptDetails details) {
        // buildCoupons appends to the list already held by the field, created at declaration, and
        // returns that same list. The assignment therefore keeps the same instance.
        coupons = buildCoupons(details);
        pnr = details.getPnr();
        originCode = details.getOriginCode();
        destinationCode = details.getDestinationCode();
        primaryText = DateFormatter.formatMediumDate(details.getDate());
    }

    private List<FlightSummaryViewModel> buildCoupons(FlightReceiptDetails details) {
        FlightSummaryViewModel vm;
        // One summary per ticket coupon, built from the coupon's flight and kept in coupon order.
        // No coupons leaves the list empty.
        for (TicketCoupon coupon : details.getTicketCoupons()) {
            vm = new FlightSummaryViewModel(coupon.getFlight());
            coupons.add(vm);
        }
        return coupons;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public String getOriginCode() {
        return originCode;
    }

    public String getPnr() {
        return pnr;
    }

    public List<FlightSummaryViewModel> getCoupons() {
        return coupons;
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.flight_receipt;
    }

    @Override
    public int dataBindingVariable() {
        // Fixed data-binding variable id that the flight receipt layout expects for this object.
        return 563;
    }
}
