/*
 * Abstract base that joins the fare-detail property and visibility interfaces and adds no logic.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

import android.content.Context;

public abstract class FareDetailViewModel implements IFareDetailViewModelProperties,
        IFareDetailViewModelVisibilities{

    /**
     * Redeclares interface methods as abstract. isShowMilesBanner, getTaxBreakDownViewModel and
     * getFareLineItems are still required through the interface.
     */
    public abstract boolean isShowRefundableLabel();
    public abstract boolean isShowContractCarriageLabel();
    public abstract boolean isShowFareConditionLabel();

    public abstract String getRefundableLabel();
    public abstract String getContractCarriageLabel();
    public abstract String getFareConditionsLabel(Context appContext);
    public abstract int lessMilesMessageVisibility();
    public abstract String getLessMilesMessage();
}
