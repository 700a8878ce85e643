/*
 * Plugs PeltaNia receipts into the base details fragment by overriding its hooks: which layout to
 * inflate, which model class to read, how to build the view model from that model, and how to bind
 * it. Binding sets the view model on the layout and then wires the terms link from that same view
 * model.
 */
package com.cynorix.mobile.android.receipts.views;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.receipts.model.PeltaNiaReceiptDetails;
import com.cynorix.mobile.android.receipts.viewmodel.SkyMilesReceiptViewModel2;
import com.cynorix.mobile.android.util.ResourceHelper;

import app.analytics.AnalyticsFacade;

/**
 * PeltaNia receipts reuse the SkyMiles layout and view model.
 */
public class PeltaNiaReceiptDetailsFragment extends BaseReceiptDetailsFragment<PeltaNiaReceiptDetails, SkyMilesReceiptViewModel2> {

    @Override
    protected int getLayoutResourceId() {
        return ResourceIds2.skyMilesReceiptDetailsLayout;
    }

    @Override
    protected Class<PeltaNiaReceiptDetails> getReceiptDetailsClass() {
        return PeltaNiaReceiptDetails.class;
    }

    @Override
    public SkyMilesReceiptViewModel2 createViewModel(PeltaNiaReceiptDetails model) {
        // Needs the fragment attached, since requireContext and requireActivity throw otherwise.
        return new SkyMilesReceiptViewModel2(model, new ResourceHelper(requireContext()), new AnalyticsFacade(requireActivity()));
    }

    @Override
    public void renderReceiptDetails(SkyMilesReceiptViewModel2 receiptViewModel) {
        binding.setVariable(366, receiptViewModel);
        setTermsAndConditionsClickListener(receiptViewModel.getHref4());
    }

}
