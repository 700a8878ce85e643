/*
 * Detail model for a membership purchase receipt paid through an EMD. The constructor copies into
 * fields the EMD total's amounts, the first EMD's description and number, the purchase date and
 * the link. It then compares the receipt title against two resource strings to choose a membership
 * label. Choosing a label also sends one analytics wallet-page event, so each construction is
 * tracked at most once.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.receipts.model.Amount;
import com.cynorix.mobile.android.receipts.model.Passenger;
import com.cynorix.mobile.android.receipts.model.ReceiptDetailsWithEmd;
import com.cynorix.mobile.android.receipts.model.Total;
import com.cynorix.mobile.android.util.ResourceHelper;

import app.analytics.AnalyticsFacade;

public class SkyMilesReceiptViewModel2 extends AmountViewModel {

    private final String description;
    private final String header;
    private final String membershipType;
    private String membershipLabel;
    private final String formattedBaseAmount;
    private final String formattedTaxAmount;
    private ResourceHelper resourceResolver;
    private final AnalyticsFacade tracker;
    private final String href;

    public SkyMilesReceiptViewModel2(ReceiptDetailsWithEmd receiptDetailsWithEmd, ResourceHelper resourceResolver, AnalyticsFacade tracker) {
        // resourceResolver and tracker are stored first because applyMembershipLabel, called at
        // the end, uses both.
        this.resourceResolver = resourceResolver;
        this.tracker = tracker;
        Passenger passenger = receiptDetailsWithEmd.getPassenger();
        Total emdTotal = receiptDetailsWithEmd.getEmdTotal();
        Amount totalAmount = emdTotal.getTotalAmount();
        membershipType = receiptDetailsWithEmd.getTitle();
        description = passenger.getFirstEmdDescription();
        currencyCode = totalAmount.getCurrencyCode();
        amountText = totalAmount.getCurrencySymbol();
        formattedBaseAmount = emdTotal.getFormattedBaseAmount();
        tertiaryText = emdTotal.getFormattedTotalAmount();
        formattedTaxAmount = emdTotal.getFormattedTaxAmount();
        primaryText = DateFormatter.formatMediumDate(receiptDetailsWithEmd.getPurchasedOn());
        header = passenger.getName() + " " + passenger.getSkyMilesNumber();
        secondaryText = passenger.getFirstEmdNumber();
        this.href = receiptDetailsWithEmd.getLink().getHref();
        // This call must stay last because it reads membershipType, which is set above.
        applyMembershipLabel();
    }

    /**
     * Matches the title exactly, and the first matching resource wins. If neither matches,
     * membershipLabel stays null and no event is sent; a null title throws NullPointerException.
     */
    private void applyMembershipLabel() {
        if (membershipType.equals(resourceResolver.getString(ResourceIds3.receipts_skymiles))) {
            membershipLabel = resourceResolver.getString(ResourceIds3.receipts_skymiles_membership_type);
            tracker.trackWalletPage("receipt - skymiles");
        } else if (membershipType.equals(resourceResolver.getString(ResourceIds3.receipts_peltania))) {
            membershipLabel = resourceResolver.getString(ResourceIds3.receipts_peltania_membership_type);
            tracker.trackWalletPage("receipt - peltania");
        }
    }

    public String getDescription() {
        return description;
    }

    public String getHeader() {
        return header;
    }

    public String getFormattedBaseAmount() {
        return formattedBaseAmount;
    }

    public String getMembershipLabel() {
        return membershipLabel;
    }

    public String getFormattedTaxAmount() {
        return formattedTaxAmount;
    }

        public String getHref4() {
                return this.href;
        }
}
