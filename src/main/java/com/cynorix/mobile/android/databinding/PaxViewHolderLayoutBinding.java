package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutPaxViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.handler.CheckoutHandler;
import com.cynorix.mobile.android.core.data.BR;

/**
 * Binding of layout pax_view_holder_layout, a passenger row of the legacy checkout (PaxAdapter, which hands
 * it the row's view model and handler under the ids expressCheckoutPaxViewModel and expressCheckoutPaxHandler):
 * the passenger's type, name, email and loyalty number, and the link that opens the details to add or edit,
 * as the view model says.
 */
public class PaxViewHolderLayoutBinding extends CheckoutSectionBinding<CheckoutPaxViewModel> {
    @Nullable
    private CheckoutHandler handler;

    public PaxViewHolderLayoutBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        view(R.id.pax_holder_edit_link).setOnClickListener(link -> {
            if (handler != null) {
                handler.invokePaxEditInformationEvent();
            }
        });
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR.expressCheckoutPaxViewModel) {
            setViewModel((CheckoutPaxViewModel) variable);
        } else if (variableId == BR.expressCheckoutPaxHandler) {
            handler = (CheckoutHandler) variable;
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void bindViews() {
        CheckoutPaxViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        showText(view(R.id.pax_holder_header), viewModel.getPaxHeader());
        showText(view(R.id.pax_holder_name), viewModel.getPaxName());
        showText(view(R.id.pax_holder_email), viewModel.getPaxEmail());
        showText(view(R.id.pax_holder_skymiles), viewModel.getPaxSkymiles());
        view(R.id.pax_holder_email).setVisibility(viewModel.getPassengerInfoVisibility());
        view(R.id.pax_holder_skymiles).setVisibility(viewModel.getPassengerInfoVisibility());
        showText(view(R.id.pax_holder_edit_link), viewModel.getAddOrEditInfoLabel());
    }
}
