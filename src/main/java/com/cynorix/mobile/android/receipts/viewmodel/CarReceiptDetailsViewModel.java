/*
 * Turns a car receipt's details into display-ready strings for its details screen. All values are
 * read once in the constructor and kept in final fields that plain getters return. Currency code,
 * symbol and the primary, secondary and tertiary texts go into fields inherited from
 * AmountViewModel. The other values go into this class's own fields. Pickup and drop-off dates are
 * formatted twice, with the default and the medium format, so a view can show a long or a short
 * form.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.receipts.model.Amount;
import com.cynorix.mobile.android.receipts.model.CarReceiptDetails;
import com.cynorix.mobile.android.receipts.model.Total;

import java.util.Date;

public class CarReceiptDetailsViewModel extends AmountViewModel {

    private final String vendorName;
    private final String locationName;
    private final String baseAmount;
    private final String taxAmount;
    private final String pickup;
    private final String dropoff;
    private final String phone;
    private final String pickupDate;
    private final String dropoffDate;
    private final String pickupDateShort;
    private final String dropoffDateShort;
    private final String ownerName;
    private final String href;

    /**
     * Dereferences details, its total, the total amount and the link directly, so each must be
     * non-null. The medium-format receipt date becomes primaryText, not the pickup date.
     */
    public CarReceiptDetailsViewModel(CarReceiptDetails details) {
        final Date pickupDate = details.getPickupDate();
        final Date dropOffDate = details.getDropoffDate();
        final Total total = details.getTotal();
        final Amount amount = total.getTotalAmount();
        currencyCode = amount.getCurrencyCode();
        // amountText receives only the currency symbol. The formatted total number goes to
        // tertiaryText a few steps later, so a view joins the two to show a price.
        amountText = amount.getCurrencySymbol();
        vendorName = details.getVendorName();
        secondaryText = details.getSecondaryText();
        locationName = details.getLocationName();
        baseAmount = total.getFormattedBaseAmount();
        taxAmount = total.getFormattedTaxAmount();
        tertiaryText = total.getFormattedTotalAmount();
        pickup = details.getPickup();
        dropoff = details.getDropoff();
        phone = details.getPhone();
        // The same pickup and drop-off Date objects feed both formats, so the long and short
        // strings always describe the same instant.
        this.pickupDate = DateFormatter.formatDateDefault(pickupDate);
        this.dropoffDate = DateFormatter.formatDateDefault(dropOffDate);
        pickupDateShort = DateFormatter.formatMediumDate(pickupDate);
        dropoffDateShort = DateFormatter.formatMediumDate(dropOffDate);
        ownerName = details.getOwnerName();
        primaryText = DateFormatter.formatMediumDate(details.getDate());
        // The link is kept only as its href string. getHref returns it unchanged for the view to
        // open or pass on.
        href = details.getLink().getHref();
    }

    public String getPickup() {
        return pickup;
    }

    public String getBaseAmount() {
        return baseAmount;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getPhone() {
        return phone;
    }

    public String getDropoffDateShort() {
        return dropoffDateShort;
    }

    public String getDropoffDate() {
        return dropoffDate;
    }

    public String getDropoff() {
        return dropoff;
    }

    public String getPickupDateShort() {
        return pickupDateShort;
    }

    public String getPickupDate() {
        return pickupDate;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public String getHref() {
        return href;
    }

    public String getVendorName() {
        return vendorName;
    }
}
