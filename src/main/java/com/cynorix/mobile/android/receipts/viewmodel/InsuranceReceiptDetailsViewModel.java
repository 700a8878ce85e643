/*
 * Detail-screen model for an insurance receipt, filled in one constructor pass from
 * InsuranceReceiptDetails. Base and tax amounts come from the receipt's Total. The displayed
 * total, symbol and code come from a separate Amount, so the two sources are never checked against
 * each other. It also builds a coverage date range, copies the policy number and passenger names,
 * and keeps the link href.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import android.text.format.DateUtils;

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.receipts.model.Amount;
import com.cynorix.mobile.android.receipts.model.InsuranceReceiptDetails;
import com.cynorix.mobile.android.receipts.model.Passenger;
import com.cynorix.mobile.android.receipts.model.Total;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class InsuranceReceiptDetailsViewModel extends AmountViewModel {

    private String description;
    private String baseAmount;
    private String taxAmount;
    private String policyType;
    private String policyNumber;
    private String insuredName;
    private List<String> passengers = new ArrayList<>();
    private final String href;

    public InsuranceReceiptDetailsViewModel(InsuranceReceiptDetails insuranceReceiptDetails) {
        Total receiptDetailsTotal = insuranceReceiptDetails.getTotal();
        // This Amount, not receiptDetailsTotal, feeds tertiaryText, amountText and currencyCode
        // below.
        Amount feeRecontfiguration = insuranceReceiptDetails.getAmount();
        policyNumber = insuranceReceiptDetails.getPolicyNumber();
        primaryText = DateFormatter.formatMediumDate(insuranceReceiptDetails.getPurchasedOn());
        secondaryText = insuranceReceiptDetails.getDocumentNumber();
        baseAmount = receiptDetailsTotal.getFormattedBaseAmount();
        taxAmount = receiptDetailsTotal.getFormattedTaxAmount();
        tertiaryText = feeRecontfiguration.format();
        amountText = feeRecontfiguration.getCurrencySymbol();
        currencyCode = feeRecontfiguration.getCurrencyCode();
        description = buildDescription(insuranceReceiptDetails);
        // The policy type value is passed through formatMediumDate, so it must be in a form that
        // this formatter accepts.
        policyType = DateFormatter.formatMediumDate(insuranceReceiptDetails.getPolicyType());
        // The details' description is stored as insuredName, which getDescription returns. The
        // field named description holds the coverage date range instead, which getDescriptionText
        // returns.
        insuredName = insuranceReceiptDetails.getDescription();
        addPassengerNames(insuranceReceiptDetails.getPassengers());
        this.href = insuranceReceiptDetails.getLink().getHref();
    }

    /**
     * Keeps the passengers' order; an empty list leaves passengers empty.
     */
    private void addPassengerNames(List<Passenger> paxList) {
        for (Passenger paxName : paxList) {
            passengers.add(paxName.getName());
        }
    }

    private String buildDescription(InsuranceReceiptDetails insuranceReceiptDetails) {
        final Calendar startDate = DateFormatter.toCalendar(insuranceReceiptDetails.getStartDate());
        final Calendar endDate = DateFormatter.toCalendar(insuranceReceiptDetails.getEndDate());
        // The start date shows the abbreviated month and day without a year, the end date adds the
        // year, and the two are joined by " - ". The start's year is left out even when it differs
        // from the end's.
        return DateFormatter.formatCalendarWithStyle(startDate, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH
                | DateUtils.FORMAT_NO_YEAR)
                + " - " + DateFormatter.formatCalendarWithStyle(endDate, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH |
                DateUtils.FORMAT_SHOW_YEAR);
    }

    public String getDescription() {
        return insuredName;
    }

    public String getBaseAmount() {
        return baseAmount;
    }

    public List<String> getPassengerNames() {
        return passengers;
    }

    public String getDescriptionText() {
        return description;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

        public String getHref6() {
                return this.href;
        }

    public String getPolicyType() {
        return policyType;
    }

    public String getPolicyNumber() {
        return policyNumber;
    }
}
