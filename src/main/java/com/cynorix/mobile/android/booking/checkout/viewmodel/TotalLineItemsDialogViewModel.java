package com.cynorix.mobile.android.booking.checkout.viewmodel;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.NumberUtils;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.CurrencyModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.ECreditAmountModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.MilesModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalAmountDueModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalBasePriceModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalUpsellBrandAmountModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TripTotalForAllPaxResponseModel;
import com.cynorix.mobile.android.util.currency.AirlineCurrency;

/**
 * The total price breakdown dialog of checkout and booking confirmation (layout
 * checkout_tax_breakdown_dialog): base fare, taxes and fees, seats, upgrades and the amount due of
 * one trip total, in cash or miles as the trip total is priced.
 */
public class TotalLineItemsDialogViewModel {

    private final TripTotalForAllPaxResponseModel tripTotal;

    /**
     * isCheckout tells checkout (true) from the booking confirmation (false); both show the same
     * lines.
     */
    public TotalLineItemsDialogViewModel(TripTotalForAllPaxResponseModel tripTotal, Context context, boolean isCheckout) {
        this.tripTotal = tripTotal;
    }

    /** The base fare of all passengers: the "TOT" base price entry, else the first one. */
    public String getTotalBaseFare(Context context) {
        Optional<TotalBasePriceModel> basePrice = tripTotal.getTotalBasePriceModel();
        if (!basePrice.isPresent() || basePrice.get().getTotalAmountPerPaxModel() == null) {
            return "";
        }
        return formatAmount(basePrice.get().getTotalAmountPerPaxModel().getCurrencyModel(),
                basePrice.get().getTotalAmountPerPaxModel().getMilesModel(), context);
    }

    /** The per passenger type base fares are listed when the booking has several passenger types. */
    public int getPassengerBaseFareListVisibility() {
        return tripTotal.isBookingMultiPaxType() ? View.VISIBLE : View.GONE;
    }

    public String getTaxesAndFeesLabel(Context context) {
        return context.getString(R.string.taxes_and_fees);
    }

    /** The taxes and fees line opens its breakdown when the trip total lists tax line items. */
    public int getTaxesAndFeesLinkVisibility() {
        return tripTotal.getTotalsAndLineItemsModel() != null
                && !CollectionUtilities.isEmpty(tripTotal.getTotalsAndLineItemsModel().getTaxLineItemTotalChargesModelList())
                ? View.VISIBLE : View.GONE;
    }

    /**
     * The note under the tax details: the trip total carries no note text, so it is empty and
     * hidden.
     */
    public SpannableString getTaxDetailsNote(Context context) {
        return new SpannableString("");
    }

    public int getTaxDetailsNoteVisibility(Context context) {
        return getTaxDetailsNote(context).length() == 0 ? View.GONE : View.VISIBLE;
    }

    public String getSeatsTotalAmount(Context context) {
        return tripTotal.getSeatsTotal() != null
                ? formatAmount(tripTotal.getSeatsTotal().getCurrencyModel(), null, context) : "";
    }

    public int getSeatsTotalVisibility() {
        return tripTotal.getSeatsTotal() != null ? View.VISIBLE : View.GONE;
    }

    /** The upgrade (upsell brand) total: the first upsell brand entry, cash before miles. */
    public String getTotalUpgradesAmount(Context context) {
        Optional<TotalUpsellBrandAmountModel> upsell = CollectionUtilities.firstElement(tripTotal.getTotalUpsellBrandAmountModelList());
        if (!upsell.isPresent() || upsell.get().getTotalAmount() == null) {
            return "";
        }
        return formatAmount(upsell.get().getTotalAmount().getCurrencyModel(), upsell.get().getTotalAmount().getMilesModel(), context);
    }

    public int getTotalUpgradesVisibility() {
        Optional<TotalUpsellBrandAmountModel> upsell = CollectionUtilities.firstElement(tripTotal.getTotalUpsellBrandAmountModelList());
        return upsell.isPresent() && upsell.get().getTotalAmount() != null
                && (upsell.get().getTotalAmount().getCurrencyModel() != null || upsell.get().getTotalAmount().getMilesModel() != null)
                ? View.VISIBLE : View.GONE;
    }

    public String getTotalAmountDue(Context context) {
        TotalAmountDueModel amountDue = tripTotal.getTotalAmountDueModel();
        return amountDue != null ? formatAmount(amountDue.getCurrencyModel(), amountDue.getMilesModel(), context) : "";
    }

    /** The cost per passenger section (with its e-credit disclaimers) shows when the trip total lists it. */
    public int getCostPerPaxPresentVisibility() {
        return !CollectionUtilities.isEmpty(tripTotal.getCostPerPassenger()) ? View.VISIBLE : View.GONE;
    }

    /** An e-credit value left over after paying is issued again: the note shows when some remains. */
    public int getRemainingECreditValueWillBeIssuedVisibility() {
        ECreditAmountModel remaining = tripTotal.getRemainingECreditAmount();
        return remaining != null && remaining.getCurrency() != null && remaining.getCurrency().getAmount() > 0
                ? View.VISIBLE : View.GONE;
    }

    /** Miles alone as miles, cash (with or without miles) as the cash amount with its currency. */
    private String formatAmount(CurrencyModel currency, MilesModel miles, Context context) {
        if (currency != null) {
            return context.getString(R.string.checkout_price_format_with_currency,
                    AirlineCurrency.format(currency.getCode(), currency.getAmount()), currency.getCode());
        }
        if (miles != null) {
            return context.getString(R.string.checkout_miles, NumberUtils.formatMiles(String.valueOf(miles.getMiles())));
        }
        return "";
    }
}
