/*
 * Builds the fare breakdown for one passenger: the air fare, the reissue fare (which may be
 * absent), the total tax with its itemized rows, and a display name. The constructor builds the
 * air fare first, because its shop type is handed to the reissue fare as the payment type. Tax
 * rows come from the fare's tax breakdown list, and their total comes from the fare's total-tax
 * amount.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.receipts.model.Amount;
import com.cynorix.mobile.android.receipts.model.Fare;
import com.cynorix.mobile.android.receipts.model.FormOfPayment;
import com.cynorix.mobile.android.receipts.model.Passenger;
import com.cynorix.mobile.android.receipts.model.ReissueFare;
import com.cynorix.mobile.android.receipts.model.TaxBreakdownList;
import com.cynorix.mobile.android.util.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class PassengerFareViewModel extends BaseObservable {

    @Bindable
    private final AirFareViewModel airFare;
    @Bindable
    private final ReissueFareViewModel reissueFare;
    @Bindable
    private final TotalTaxViewModel totalTax;
    @Bindable
    private final String passengerName;

    public PassengerFareViewModel(FormOfPayment formOfPayment, Passenger passenger, ResourceHelper resourceHelper) {
        airFare = buildAirFare(formOfPayment, passenger, resourceHelper);
        // Must run after airFare is built. getShopType supplies the payment type that
        // ReissueFareViewModel compares with "MILES_PLUS_CASH" to choose between miles and cash
        // text.
        reissueFare = buildReissueFare(passenger.getReissueFare(), airFare.getShopType(), resourceHelper);
        totalTax = buildTotalTax(passenger.getFare());
        // Joins the two passenger values with one space. For example, name "A B" and number "123"
        // give "A B 123".
        passengerName = passenger.getName() + " " + passenger.getSkyMilesNumber();
    }

    private AirFareViewModel buildAirFare(FormOfPayment formOfPayment, Passenger passenger, ResourceHelper resourceHelper) {
        return new AirFareViewModel(formOfPayment, passenger, resourceHelper);
    }

    private ReissueFareViewModel buildReissueFare(Optional<ReissueFare> reissueFare, String paymentType, ResourceHelper resourceHelper) {
        return new ReissueFareViewModel(reissueFare, paymentType, resourceHelper);
    }

    private TotalTaxViewModel buildTotalTax(Fare fare) {
        // Reads the fare's total-tax Amount, so fare and getTotalTax() must be non-null. Its code,
        // formatted value and symbol become the summary's header values.
        Amount totalTax = fare.getTotalTax();
        List<ReceiptRowViewModel> taxItems = buildTaxItems(fare);
        return new TotalTaxViewModel(totalTax.getCurrencyCode(),
            totalTax.format(),
            totalTax.getCurrencySymbol(),
            taxItems);
    }

    @NonNull
    private List<ReceiptRowViewModel> buildTaxItems(Fare fare) {
        List<ReceiptRowViewModel> items = new ArrayList<>();
        ReceiptRowViewModel item;
        // One row per breakdown entry, labelled with its amountType and kept in list order. An
        // empty breakdown gives an empty item list, but the total still shows.
        for (TaxBreakdownList taxBreakdownList : fare.getTaxBreakdownList()) {
            Amount taxAmount = taxBreakdownList.getTaxAmount();
            item = new ReceiptRowViewModel(taxBreakdownList.amountType,
                taxAmount.getCurrencyCode(),
                taxAmount.format(),
                taxAmount.getCurrencySymbol());
            items.add(item);
        }
        return items;
    }

    public AirFareViewModel getAirFare() {
        return airFare;
    }

    public ReissueFareViewModel getReissueFare() {
        return reissueFare;
    }

    public TotalTaxViewModel getTotalTax() {
        return totalTax;
    }

    public String getPassengerName() {
        return passengerName;
    }

}
