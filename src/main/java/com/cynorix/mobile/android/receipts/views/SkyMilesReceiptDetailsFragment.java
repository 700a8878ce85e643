/*
 * Plugs SkyMiles receipts into the base details fragment by overriding its hooks: which layout to
 * inflate, which model class to read, how to build the view model, and how to bind it. Apart from
 * the model type, every hook matches the PeltaNia fragment.
 */
package com.cynorix.mobile.android.receipts.views;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.receipts.model.SkymilesReceiptDetails;
import com.cynorix.mobile.android.receipts.viewmodel.SkyMilesReceiptViewModel2;
import com.cynorix.mobile.android.util.ResourceHelper;

import app.analytics.AnalyticsFacade;

/**
 * SkyMiles receipts share their layout and view model with PeltaNia receipts.
 */
public class SkyMilesReceiptDetailsFragment extends BaseReceiptDetailsFragment<SkymilesReceiptDetails, SkyMilesReceiptViewModel2> {
    @Override
    protected int getLayoutResourceId() {
        return ResourceIds2.skyMilesReceiptDetailsLayout;
    }

    @Override
    protected Class<SkymilesReceiptDetails> getReceiptDetailsClass() {
        return SkymilesReceiptDetails.class;
    }

    @Override
    public SkyMilesReceiptViewModel2 createViewModel(SkymilesReceiptDetails model) {
        return new SkyMilesReceiptViewModel2(model, new ResourceHelper(requireContext()), new AnalyticsFacade(requireActivity()));
    }

    @Override
    public void renderReceiptDetails(SkyMilesReceiptViewModel2 receiptViewModel) {
        binding.setVariable(366, receiptViewModel);
        // The terms and conditions link comes from getHref4 on the view model.
        setTermsAndConditionsClickListener(receiptViewModel.getHref4());
    }
}
