package com.cynorix.mobile.android.productModalPages.flightSpecificProductModal;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.handler.ProductModalActionHandler;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.CabinViewModel;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FSPMViewModel;

import java.util.List;

import app.databinding.FlightSpecificProductModalBinding2;
import callbacks.ProductModalListener;

/**
 * The flight-specific product modal: one cabin of a flight (its brand, price and seat experience)
 * drawn by the flight_specific_product_modal layout. The cabins arrive through {@link #onRender}
 * (TripsBrandsRepository, possibly off the main thread); the modal shows the selected one.
 */
public abstract class BaseFlightSpecificProductActivity extends AppCompatActivity implements ProductModalListener {

    protected FlightSpecificProductModalBinding2 binding;

    @Nullable
    protected FSPMViewModel fspmViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.flight_specific_product_modal, null);
        binding = new FlightSpecificProductModalBinding2(null, root);
        binding.setFlightSpecificHandler(new ProductModalActionHandler(this));
        setContentView(root);
    }

    /** The cabins of the flight have been loaded: the selected one is shown. */
    public void onRender(FSPMViewModel viewModel) {
        runOnUiThread(() -> {
            fspmViewModel = viewModel;
            showCabin(parseIndex(viewModel.getSelectedCabinIndex()));
        });
    }

    /** Another cabin page was settled on. */
    @Override
    public void onPageScroll(int position) {
        showCabin(position);
    }

    /** The seats link scrolls to the cabin's seat experience. */
    @Override
    public void viewSeats(String elementName) {
        binding.scrollView.smoothScrollTo(0, binding.actionBar.getRoot().getTop());
    }

    private void showCabin(int index) {
        List<CabinViewModel> cabins = fspmViewModel == null ? null : fspmViewModel.getCabins();
        if (cabins == null || index < 0 || index >= cabins.size()) {
            return;
        }
        CabinViewModel cabin = cabins.get(index);
        binding.setCabinViewModel(cabin);
        binding.setFlightSpecificBrandViewModel(cabin.getBrand());
        binding.executePendingBindings();
    }

    private static int parseIndex(@Nullable String index) {
        try {
            return index == null ? 0 : Integer.parseInt(index);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
