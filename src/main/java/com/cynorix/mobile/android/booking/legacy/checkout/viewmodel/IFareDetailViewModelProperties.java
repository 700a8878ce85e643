/*
 * Lists the values a fare detail view reads: display flags, label strings, a tax breakdown dialog
 * model and fare line items.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

import android.content.Context;

import com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.LineItem;
import com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.TaxBreakdownDialogViewModel;

import java.util.List;

public interface IFareDetailViewModelProperties {
    boolean isShowMilesBanner();
    boolean isShowRefundableLabel();
    boolean isShowContractCarriageLabel();
    boolean isShowFareConditionLabel();

    String getRefundableLabel();
    String getContractCarriageLabel();
    /**
     * The only getter here that needs a Context, which the caller supplies when resolving the
     * label.
     */
    String getFareConditionsLabel(Context appContext);
    String getLessMilesMessage();

    TaxBreakdownDialogViewModel getTaxBreakDownViewModel();
    List<LineItem> getFareLineItems();
}
