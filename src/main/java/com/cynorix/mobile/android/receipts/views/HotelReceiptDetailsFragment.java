/*
 * Shows a hotel receipt using the shared receipt details fragment base. This class supplies the
 * layout and the model class, and it turns fetched details into a hotel view model. To render, it
 * binds that view model into the layout, fills a list of passenger names and wires the terms link
 * to the view model's href.
 */
package com.cynorix.mobile.android.receipts.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.receipts.model.HotelReceiptDetails;
import com.cynorix.mobile.android.receipts.viewmodel.HotelReceiptDetailsViewModel;
import receipts.ui.StringListAdapter;

public class HotelReceiptDetailsFragment
        extends BaseReceiptDetailsFragment<HotelReceiptDetails, HotelReceiptDetailsViewModel> {

    @Override
    protected int getLayoutResourceId() {
        return R.layout.line_item_main_hotel;
    }

    @Override
    protected Class<HotelReceiptDetails> getReceiptDetailsClass() {
        return HotelReceiptDetails.class;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        receiptsDetailsPresenter.trackScreen("receipt - hotel");
    }

    @Override
    public HotelReceiptDetailsViewModel createViewModel(HotelReceiptDetails receiptDetails) {
        return new HotelReceiptDetailsViewModel(receiptDetails);
    }

    @Override
    public void renderReceiptDetails(HotelReceiptDetailsViewModel viewModel) {
        // The numeric id selects the data-binding variable that receives the view model, so it
        // must match a variable declared in line_item_main_hotel.
        binding.setVariable(387, viewModel);

        RecyclerView passengerList = binding.getRoot().findViewById(R.id.passengerList);

        // The list scrolls vertically, with one row per name from getPassengerNames. An empty list
        // shows no rows.
        passengerList.setLayoutManager(new LinearLayoutManager(requireContext()));
        passengerList.setAdapter(new StringListAdapter(viewModel.getPassengerNames()));

        // The value from getHref5 becomes the target opened when the terms and conditions are
        // tapped.
        setTermsAndConditionsClickListener(viewModel.getHref5());
    }
}
