/*
 * Exposes a reshop credit model to a data-bound card. Labels pass straight through, and amounts
 * are formatted as currency, or as miles for award tickets. The original trips become row view
 * models for a list. ReshopECreditRender binds this object to the card and hands getFlightList to
 * the recycler adapter. Every value is recomputed from the model on each call.
 */
package com.cynorix.mobile.android.booking.reshop.ecredit;

import android.view.View;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.android.booking.reshop.services.model.ReShopCreditModel;
import com.cynorix.mobile.android.util.currency.AirlineCurrency;

import java.util.ArrayList;
import java.util.List;

public class ReshopCreditInfoViewModel {

    private final ReShopCreditModel eCreditModel;
    /**
     * Ticket type that marks an award booking. It is compared ignoring case, so "awd" also
     * matches.
     */
    private static final String AWARD_TYPE = "AWD";

    public ReshopCreditInfoViewModel(ReShopCreditModel eCreditModel) {
        this.eCreditModel = eCreditModel;
    }

    public String getFlightInfoHeader() {
        return eCreditModel.getOriginalFlightLabel();
    }

    public String getAvailableCreditLabel() {
        return eCreditModel.getAvailableCreditLabel();
    }

    public String getFlightInfoDateHeader() {
        return eCreditModel.getDateLabel();
    }

    public String getFlightInfoItemHeader() {
        return eCreditModel.getItemLabel();
    }

    public String getFlightInfoPaxHeader() {
        return eCreditModel.getPassengerLabel();
    }

    public String getChangeFeeLabel() {
        return eCreditModel.getChangeFeeLabel();
    }

    public String getFlightValueLabel() {
        return eCreditModel.getOriginalFlightValueLabel();
    }

    public String getChangeFee() {
        return AirlineCurrency.formatWithSymbol(eCreditModel.getCurrencyCode(), eCreditModel.getChangeFeeValue());
    }

    public int getChangeFeeVisibility() {
        return eCreditModel.isShowChangeFee() ? View.VISIBLE : View.GONE;
    }

    /**
     * Follows the same award branch as getAvailableCredit. Cash credit here also carries the
     * currency code, while award tickets show per-passenger miles in both methods.
     */
    public String getAvailableCreditBar() {
        if (AWARD_TYPE.equalsIgnoreCase(eCreditModel.getTicketType())) {
            return AirlineCurrency.getFormattedMiles(eCreditModel.getAvailableMilesPerPax());
        }
        return AirlineCurrency.formatWithSymbolAndCode(eCreditModel.getCurrencyCode(), eCreditModel.getAvailableCreditValue());
    }

    public String getAvailableCredit() {
        if (AWARD_TYPE.equalsIgnoreCase(eCreditModel.getTicketType())) {
            return AirlineCurrency.getFormattedMiles(eCreditModel.getAvailableMilesPerPax());
        }
        return AirlineCurrency.formatWithSymbol(eCreditModel.getCurrencyCode(), eCreditModel.getAvailableCreditValue());
    }

    /**
     * Award tickets report the ticket's miles per passenger. Any other type formats the ticket
     * value in the credit's currency code.
     */
    public String getTicketValue() {
        if (AWARD_TYPE.equalsIgnoreCase(eCreditModel.getTicketType())) {
            return AirlineCurrency.getFormattedMiles(eCreditModel.getTicketMilesPerPax());
        }
        return AirlineCurrency.formatWithSymbol(eCreditModel.getCurrencyCode(), eCreditModel.getTicketValue());
    }

    /**
     * Builds a fresh list on every call, one row per original trip. Each row shares this credit
     * model and its multiple-cabin label, so all rows show the same passenger count.
     */
    public List<ViewModel> getFlightList() {
        List<ViewModel> list = new ArrayList<>();
        CollectionUtilities.each(model -> list.add(new ReshopCardTripItemViewModel(model, eCreditModel, eCreditModel.getMultipleCabins())),
                eCreditModel.getOriginalTrips());
        return list;
    }

    public String getAvailableCreditPerPaxLabel() {
        return eCreditModel.getAvailableCreditPerPaxLabel();
    }
}
