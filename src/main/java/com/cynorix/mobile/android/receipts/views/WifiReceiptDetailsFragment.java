/*
 * Plugs WiFi receipts into the base details fragment: it supplies the WiFi layout and model class,
 * builds the view model from the model alone, binds it to the layout and records a screen view
 * once the view exists.
 */
package com.cynorix.mobile.android.receipts.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.receipts.model.WiFiReceiptDetails;
import com.cynorix.mobile.android.receipts.viewmodel.WiFiReceiptDetailsViewModel;

public class WifiReceiptDetailsFragment extends BaseReceiptDetailsFragment<WiFiReceiptDetails, WiFiReceiptDetailsViewModel> {

    @Override
    protected int getLayoutResourceId() {
        return ResourceIds2.wifiReceiptDetailsLayout;
    }

    @Override
    protected Class<WiFiReceiptDetails> getReceiptDetailsClass() {
        return WiFiReceiptDetails.class;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs the base setup first, before trackScreen uses receiptsDetailsPresenter.
        super.onViewCreated(view, savedInstanceState);
        receiptsDetailsPresenter.trackScreen("receipt - wifi");
    }

    @Override
    public WiFiReceiptDetailsViewModel createViewModel(WiFiReceiptDetails model) {
        // Unlike the other fragments it takes no ResourceHelper, so this line does not need the
        // fragment attached.
        return new WiFiReceiptDetailsViewModel(model);
    }

    @Override
    public void renderReceiptDetails(WiFiReceiptDetailsViewModel receiptViewModel) {
        binding.setVariable(734, receiptViewModel);
        // The terms and conditions link is the receipt link the view model holds.
        setTermsAndConditionsClickListener(receiptViewModel.getHref());
    }
}
