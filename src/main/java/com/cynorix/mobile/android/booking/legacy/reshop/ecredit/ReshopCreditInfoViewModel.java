/*
 * Turns one credit model into display strings, a visibility value and trip rows for the credit
 * panel. Award tickets, those whose type equals "AWD" ignoring case, show miles per passenger; all
 * other types are formatted as money with the model's currency code. getFlightList builds a fresh
 * row view model for each original trip on every call, each sharing this credit model and its
 * multiple-cabin label.
 */
package com.cynorix.mobile.android.booking.legacy.reshop.ecredit;

import android.view.View;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.booking.reshop.services.model.ReShopCreditModel;

import java.util.ArrayList;
import java.util.List;

import formatting.CurrencyFormatter;

public class ReshopCreditInfoViewModel {
    private final ReShopCreditModel eCreditModel;
    /**
     * Compared as AWARD_TYPE.equalsIgnoreCase(type), so a null ticket type takes the currency
     * branch instead of throwing.
     */
    private static final String AWARD_TYPE = "AWD";

    public ReshopCreditInfoViewModel(@NonNull ReShopCreditModel eCreditModel) {
        this.eCreditModel = eCreditModel;
    }

    public String getAvailableCredit() {
        if (AWARD_TYPE.equalsIgnoreCase(eCreditModel.getTicketType())) {
            return CurrencyFormatter.formatMiles(eCreditModel.getAvailableMilesPerPax());
        }
        return CurrencyFormatter.formatCurrency(eCreditModel.getCurrencyCode(), eCreditModel.getAvailableCreditValue());
    }

    /**
     * Matches getAvailableCredit except that the money branch uses formatCurrencyBar; the miles
     * branch is identical.
     */
    public String getAvailableCreditBar() {
        if (AWARD_TYPE.equalsIgnoreCase(eCreditModel.getTicketType())) {
            return CurrencyFormatter.formatMiles(eCreditModel.getAvailableMilesPerPax());
        }
        return CurrencyFormatter.formatCurrencyBar(eCreditModel.getCurrencyCode(), eCreditModel.getAvailableCreditValue());
    }

    public String getAvailableCreditLabel() {
        return eCreditModel.getAvailableCreditLabel();
    }

    /**
     * Always formatted as money, even for award tickets, unlike the credit and ticket values.
     */
    public String getChangeFee() {
        return CurrencyFormatter.formatCurrency(eCreditModel.getCurrencyCode(), eCreditModel.getChangeFeeValue());
    }

    public String getChangeFeeLabel() {
        return eCreditModel.getChangeFeeLabel();
    }

    public int getChangeFeeVisibility() {
        return eCreditModel.isShowChangeFee() ? View.VISIBLE : View.GONE;
    }

    public String getCreditPerPaxLabel() {
        return eCreditModel.getAvailableCreditPerPaxLabel();
    }

    public String getFlightInfoDateHeader() {
        return eCreditModel.getDateLabel();
    }

    public String getFlightInfoHeader() {
        return eCreditModel.getOriginalFlightLabel();
    }

    public String getFlightInfoItemHeader() {
        return eCreditModel.getItemLabel();
    }

    public String getFlightInfoPaxHeader() {
        return eCreditModel.getPassengerLabel();
    }

    public List<RecyclerComponent> getFlightList() {
        List<RecyclerComponent> components = new ArrayList<>();
        // ReshopECreditRender calls this once to fill the trip list's adapter.
        CollectionUtils2.forEachInList(trip -> components.add(new ReshopCardTripItemViewModel(trip, eCreditModel, eCreditModel.getMultipleCabins())), eCreditModel.getOriginalTrips());
        return components;
    }

    public String getFlightValueLabel() {
        return eCreditModel.getOriginalFlightValueLabel();
    }

    public String getTicketValue() {
        // Miles use the per-passenger figure while money uses the model's ticket value, mirroring
        // the split in getAvailableCredit.
        if (AWARD_TYPE.equalsIgnoreCase(eCreditModel.getTicketType())) {
            return CurrencyFormatter.formatMiles(eCreditModel.getTicketMilesPerPax());
        }
        return CurrencyFormatter.formatCurrency(eCreditModel.getCurrencyCode(), eCreditModel.getTicketValue());
    }
}
