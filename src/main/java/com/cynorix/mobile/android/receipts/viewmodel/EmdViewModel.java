/*
 * Sorts a list of Emd records into seat coupons, upgrade coupons and baggage rows for display. The
 * constructor does all the sorting. The getters return the lists themselves, and the has* flags
 * test them for emptiness; hasAny is true when any of the three has an entry. A BAGGAGE Emd
 * becomes one row built from its own description and total. Any type other than SEAT, UPGRADE or
 * BAGGAGE adds one baggage row per coupon.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import com.cynorix.mobile.android.receipts.model.Amount;
import com.cynorix.mobile.android.receipts.model.Coupon;
import com.cynorix.mobile.android.receipts.model.Emd;
import com.cynorix.mobile.android.receipts.model.Total;

import java.util.ArrayList;
import java.util.List;

public class EmdViewModel {

    /**
     * Created at declaration, so every getter returns a list, possibly empty, even when no Emd
     * falls into that category.
     */
    private List<SeatReceiptViewModel> seatCoupons = new ArrayList<>();
    private List<SeatReceiptViewModel> serviceFeeCoupons = new ArrayList<>();
    private List<ReceiptRowViewModel> baggageItems = new ArrayList<>();

    public EmdViewModel(List<Emd> emds) {
        addEmds(emds);
    }

    private void addSeatCoupons(List<Coupon> coupons) {
        for (Coupon c : coupons) {
            seatCoupons.add(new SeatReceiptViewModel(c));
        }
    }

    private void addBaggageCoupons(List<Coupon> coupons) {
        for (Coupon c : coupons) {
            baggageItems.add(buildItem(c.getDescription(), c.getTotal()));
        }
    }

    private void addUpgradeCoupons(List<Coupon> coupons) {
        for (Coupon c : coupons) {
            serviceFeeCoupons.add(new SeatReceiptViewModel(c));
        }
    }

    private void addEmd(Emd emd) {
        List<Coupon> coupons = emd.getCoupons();
        // Switching on a String throws NullPointerException when emdType is null. BAGGAGE never
        // reaches this switch because addEmds handles it first.
        switch (emd.emdType) {
            case "SEAT":
                addSeatCoupons(coupons);
                break;
            case "UPGRADE":
                addUpgradeCoupons(coupons);
                break;
            // Types other than SEAT and UPGRADE land here, so they show as baggage rows, one per
            // coupon, each with that coupon's description and total.
            default:
                addBaggageCoupons(coupons);
                break;
        }
    }

    /**
     * Builds a row from the description, currency code, formatted total and currency symbol,
     * passed in the order ReceiptRowViewModel's constructor takes them.
     */
    private ReceiptRowViewModel buildItem(String description, Total emdTotal) {
        Amount amount = emdTotal.getTotalAmount();
        return new ReceiptRowViewModel(description,
                amount.getCurrencyCode(),
                emdTotal.getFormattedTotalAmount(),
                amount.getCurrencySymbol());
    }

    private void addEmds(List<Emd> emds) {
        for (Emd emd : emds) {
            // BAGGAGE is checked before the switch so it yields a single row from the Emd-level
            // description and total instead of per-coupon rows. Calling equals on emdType requires
            // it to be non-null.
            if (!emd.emdType.equals("BAGGAGE")) {
                addEmd(emd);
            } else {
                baggageItems.add(buildItem(emd.getDescription(), emd.getTotal()));
            }
        }
    }

    public List<ReceiptRowViewModel> getBaggageItems() {
        return baggageItems;
    }

    public List<SeatReceiptViewModel> getSeatCoupons() {
        return seatCoupons;
    }

    public List<SeatReceiptViewModel> getServiceFeeCoupons() {
        return serviceFeeCoupons;
    }

    public boolean hasBaggage() {
        return !baggageItems.isEmpty();
    }

    public boolean hasSeatCoupons() {
        return !seatCoupons.isEmpty();
    }

    public boolean hasAny() {
        return hasSeatCoupons() || hasBaggage() || hasServiceFees();
    }

    public boolean hasServiceFees() {
        return !serviceFeeCoupons.isEmpty();
    }

}
