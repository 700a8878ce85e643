/*
 * Car receipt details screen built on the shared receipt fragment. It supplies the car layout and
 * the CarReceiptDetails class used for loading, and wraps the loaded details in a
 * CarReceiptDetailsViewModel. It binds that view model to the layout and sets the terms and
 * conditions link from the view model's href.
 */
package com.cynorix.mobile.android.receipts.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.receipts.model.CarReceiptDetails;
import com.cynorix.mobile.android.receipts.viewmodel.CarReceiptDetailsViewModel;

/*Car Receipt Details Fragment*/
public class CarReceiptDetailsFragment extends BaseReceiptDetailsFragment<CarReceiptDetails, CarReceiptDetailsViewModel> {

    @Override
    protected int getLayoutResourceId() {
        return ResourceIds2.car_receipt_details;
    }

    @Override
    protected Class<CarReceiptDetails> getReceiptDetailsClass() {
        return CarReceiptDetails.class;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must follow super.onViewCreated, which creates the presenter that records this screen
        // view.
        super.receiptsDetailsPresenter.trackScreen("receipt - car");
    }

    @Override
    public CarReceiptDetailsViewModel createViewModel(CarReceiptDetails carReceiptDetails) {
        return new CarReceiptDetailsViewModel(carReceiptDetails);
    }

    @Override
    public void renderReceiptDetails(CarReceiptDetailsViewModel carReceiptDetailsViewModel) {
        binding.setVariable(88, carReceiptDetailsViewModel);
        // A null or empty href makes tapping terms and conditions do nothing.
        setTermsAndConditionsClickListener(carReceiptDetailsViewModel.getHref());

    }
}
