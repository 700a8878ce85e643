/*
 * Abstract base for multi-coupon receipts. Subclasses choose the concrete model and view model
 * types, while this class fixes the layout. On render it binds the view model, wires the terms
 * link from getHref3 and fills a vertical list with the coupon view models through a generic
 * recycler adapter.
 */
package com.cynorix.mobile.android.receipts.views;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter;
import com.cynorix.mobile.android.receipts.model.MultiCouponReceiptDetails;
import com.cynorix.mobile.android.receipts.viewmodel.MultiCouponBaseViewModel;

public abstract class MultiCouponsReceiptDetailsFragment
        <MODEL extends MultiCouponReceiptDetails, VIEWMODEL extends MultiCouponBaseViewModel>
        extends BaseReceiptDetailsFragment<MODEL, VIEWMODEL> {

    private void renderDetailedReceipt(VIEWMODEL multiCouponsDetailsViewModel) {
        // A new adapter is built on every render, so a repeated render replaces the list contents
        // instead of adding to them.
        RecyclerView recyclerView = binding.getRoot().findViewById(R.id.receipt_items);

        RecyclerAdapter adapter = new RecyclerAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        adapter.updateData(multiCouponsDetailsViewModel.getCouponViewModels());
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.line_item_main;
    }

    @Override
    public void renderReceiptDetails(VIEWMODEL viewModel) {
        // The numeric id must match a variable declared in line_item_main for the binding to
        // receive the view model.
        binding.setVariable(469, viewModel);

        setTermsAndConditionsClickListener(viewModel.getHref3());

        renderDetailedReceipt(viewModel);
    }
}
