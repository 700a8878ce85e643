/*
 * Shows an insurance receipt using the shared receipt details fragment base. This class supplies
 * the layout and the model class, and it turns fetched details into an insurance view model. To
 * render, it binds that view model into the layout, fills a list of passenger names and wires the
 * terms link to the view model's href.
 */
package com.cynorix.mobile.android.receipts.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.receipts.model.InsuranceReceiptDetails;
import com.cynorix.mobile.android.receipts.viewmodel.InsuranceReceiptDetailsViewModel;
import receipts.ui.StringListAdapter;

public class InsuranceReceiptDetailsFragment
        extends BaseReceiptDetailsFragment<InsuranceReceiptDetails, InsuranceReceiptDetailsViewModel> {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.line_item_main_insurance;
    }

    @Override
    protected Class<InsuranceReceiptDetails> getReceiptDetailsClass() {
        return InsuranceReceiptDetails.class;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        receiptsDetailsPresenter.trackScreen("receipt - insurance");
    }

    @Override
    public InsuranceReceiptDetailsViewModel createViewModel(InsuranceReceiptDetails receiptDetails) {
        return new InsuranceReceiptDetailsViewModel(receiptDetails);
    }

    @Override
    public void renderReceiptDetails(InsuranceReceiptDetailsViewModel viewModel) {
        // The numeric id selects the data-binding variable that receives the view model, so it
        // must match a variable declared in line_item_main_insurance.
        binding.setVariable(401, viewModel);

        RecyclerView passengerList = binding.getRoot().findViewById(R.id.passengerList);

        // The list scrolls vertically, with one row per insured passenger name. An empty list
        // shows no rows.
        passengerList.setLayoutManager(new LinearLayoutManager(requireContext()));
        passengerList.setAdapter(new StringListAdapter(viewModel.getPassengerNames()));

        // The value from getHref6 becomes the target opened when the terms and conditions are
        // tapped.
        setTermsAndConditionsClickListener(viewModel.getHref6());
    }
}
