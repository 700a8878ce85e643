/*
 * List tile for a vacation package receipt that shows which parts the package includes. The
 * constructor copies six flags from the receipt's VacationInfo. Each visibility getter turns one
 * flag into VISIBLE or GONE for its part of the tile. The section title is the destination, and
 * the tile has no details screen or route. equals and hashCode add the six flags to the superclass
 * versions.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import android.view.View;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.receipts.model.Receipt;
import com.cynorix.mobile.android.receipts.model.VacationInfo;

public class VacationReceiptViewModel extends ReceiptItemViewModel {
    private boolean hasCar;
    private boolean hasFlight;
    private boolean hasHotel;
    private boolean hasGroundTransport;
    private boolean hasActivity;
    private boolean hasInsurance;

    public VacationReceiptViewModel(Receipt receipt) {
        super(receipt);
        this.sectionTitle = receipt.getDestination();

        // getVacationInfo must return non-null, since all six flags are read from it.
        VacationInfo vacationInfo = receipt.getVacationInfo();
        this.hasCar = vacationInfo.hasCar();
        this.hasFlight = vacationInfo.hasFlight();
        this.hasHotel = vacationInfo.hasHotel();
        this.hasGroundTransport = vacationInfo.hasGroundTransport();
        this.hasActivity = vacationInfo.hasActivity();
        this.hasInsurance = vacationInfo.hasInsurance();
    }

    @Override
    public Class<? extends BaseActivity> getTargetActivity() {
        //There is no detail view.
        return null;
    }

    @Override
    public String getRoute() {
      // Also returns null, like getTargetActivity, so this tile has no route either.
      return null;
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.list_item_vacation_receipt;
    }

    @Override
    public int dataBindingVariable() {
        return 717;
    }

    public int getActivityVisibility() {
        // Uses GONE rather than INVISIBLE, so a missing part leaves no gap in the tile.
        return hasActivity ? View.VISIBLE : View.GONE;
    }

    public int getCarVisibility() {
        return hasCar ? View.VISIBLE : View.GONE;
    }

    public int getFlightVisibility() {
        return hasFlight ? View.VISIBLE : View.GONE;
    }

    public int getGroundTransportVisibility() {
        return hasGroundTransport ? View.VISIBLE : View.GONE;
    }

    public int getHotelVisibility() {
        return hasHotel ? View.VISIBLE : View.GONE;
    }

    public int getInsuranceVisibility() {
        return hasInsurance ? View.VISIBLE : View.GONE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class matching keeps a subclass instance from comparing equal.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        VacationReceiptViewModel that = (VacationReceiptViewModel) o;

        if (hasCar != that.hasCar) return false;
        if (hasFlight != that.hasFlight) return false;
        if (hasHotel != that.hasHotel) return false;
        if (hasGroundTransport != that.hasGroundTransport) return false;
        if (hasActivity != that.hasActivity) return false;
        return hasInsurance == that.hasInsurance;
    }

    @Override
    public int hashCode() {
        // Each flag adds 1 or 0 after the running value is multiplied by 31. With a superclass
        // hash of 0 and only hasInsurance set, the result is 1. With only hasCar set, it is 31^5 =
        // 28629151.
        int result = super.hashCode();
        result = 31 * result + (hasCar ? 1 : 0);
        result = 31 * result + (hasFlight ? 1 : 0);
        result = 31 * result + (hasHotel ? 1 : 0);
        result = 31 * result + (hasGroundTransport ? 1 : 0);
        result = 31 * result + (hasActivity ? 1 : 0);
        result = 31 * result + (hasInsurance ? 1 : 0);
        return result;
    }
}
