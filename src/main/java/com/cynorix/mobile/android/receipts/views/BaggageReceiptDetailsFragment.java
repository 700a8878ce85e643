/*
 * Baggage receipt details screen built on the shared receipt fragment. It names the layout and the
 * model class used to load details, and wraps the loaded BaggageReceiptDetails in a
 * BaggageDetailsViewModel. It then binds that view model to the layout and wires the terms and
 * conditions link.
 */
package com.cynorix.mobile.android.receipts.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.receipts.model.BaggageReceiptDetails;
import com.cynorix.mobile.android.receipts.viewmodel.BaggageDetailsViewModel;

/*maintains its own view of the baggage details screen.*/
public class BaggageReceiptDetailsFragment extends BaseReceiptDetailsFragment<BaggageReceiptDetails, BaggageDetailsViewModel> {

    @Override
    protected int getLayoutResourceId() {
        return ResourceIds2.baggage_receipt_details;
    }

    @Override
    protected Class<BaggageReceiptDetails> getReceiptDetailsClass() {
        return BaggageReceiptDetails.class;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // super.onViewCreated must run first, because it creates receiptsDetailsPresenter, the
        // object trackScreen is called on.
        super.onViewCreated(view, savedInstanceState);
        super.receiptsDetailsPresenter.trackScreen("receipt - baggage");
    }


    @Override
    public BaggageDetailsViewModel createViewModel(BaggageReceiptDetails baggageReceiptDetails) {
        return new BaggageDetailsViewModel(baggageReceiptDetails);
    }

    @Override
    public void renderReceiptDetails(BaggageDetailsViewModel baggageDetailsViewModel) {
        binding.setVariable(54, baggageDetailsViewModel);
        // The link comes from getHref2. A null or empty value makes tapping terms and conditions
        // do nothing.
        setTermsAndConditionsClickListener(baggageDetailsViewModel.getHref2());

    }
}
