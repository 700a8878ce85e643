package com.cynorix.mobile.android.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.reshop.changeflight.ReshopChangeFlightViewModel;
import com.cynorix.mobile.android.booking.reshop.changeflight.ReshopChangeFlightsHandler;
import com.cynorix.mobile.android.booking.reshop.disclaimer.ReshopDisclaimerViewModel;

/**
 * Binding of layout fragment_reshop_change_flight, with the members that ReshopChangeFlightFragment use: the
 * layout's binding ReshopChangeFlightBinding (the title, details, advisory, add-flight link, the find and exit
 * buttons and their clicks) under the names the fragment gives its variables, the flights list and disclaimer,
 * the disclaimer's linked text, and the refundable-fares option with its info link.
 */
public class FragmentReshopChangeFlightBinding extends app.databinding.ReshopChangeFlightBinding {
    @NonNull
    public final TextView changeFlightDisclaimer;
    @NonNull
    public final View changeFlightSelectionContainer;
    private final CheckBox refundableCheckbox;
    @Nullable
    private ReshopDisclaimerViewModel changeFlightDisclaimerViewModel;

    public FragmentReshopChangeFlightBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        changeFlightDisclaimer = disclaimer;
        changeFlightSelectionContainer = notesCheckbox;
        refundableCheckbox = root.findViewById(R.id.refundable_checkbox);
        refundableCheckbox.setOnClickListener(v -> {
            ReshopChangeFlightViewModel viewModel = mReshopChangeFlightViewModel;
            if (viewModel != null) {
                viewModel.onRefundableChecked();
            }
        });
        root.findViewById(R.id.refundable_info_button).setOnClickListener(v -> {
            ReshopChangeFlightsHandler handler = mReshopChangeFlightsHandler;
            if (handler != null) {
                handler.openRefundableFlightsInfo();
            }
        });
    }

    public void setChangeFlightDisclaimerViewModel(@Nullable ReshopDisclaimerViewModel changeFlightDisclaimerViewModel) {
        this.changeFlightDisclaimerViewModel = changeFlightDisclaimerViewModel;
        invalidateAll();
    }

    public void setChangeFlightHandler(@Nullable ReshopChangeFlightsHandler changeFlightHandler) {
        setReshopChangeFlightsHandler(changeFlightHandler);
    }

    public void setChangeFlightViewModel(@Nullable ReshopChangeFlightViewModel changeFlightViewModel) {
        setReshopChangeFlightViewModel(changeFlightViewModel);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The view model notifies its changes under other ids than the ones the layout's binding reads, and the
        // refundable option under none of them, so any change of it sets every view again.
        if (localFieldId == 0) {
            invalidateAll();
            return true;
        }
        return super.onFieldChange(localFieldId, object, fieldId);
    }

    @Override
    protected void executeBindings() {
        super.executeBindings();
        ReshopChangeFlightViewModel viewModel = mReshopChangeFlightViewModel;
        if (viewModel != null) {
            getRoot().findViewById(R.id.refundable_option).setVisibility(viewModel.getRefundableCheckBoxVisibility());
            TextViewBindingAdapter.setText(refundableCheckbox, viewModel.getRefundableText());
            refundableCheckbox.setChecked(viewModel.isRefundableChecked());
        }
        ReshopDisclaimerViewModel disclaimerViewModel = changeFlightDisclaimerViewModel;
        if (disclaimerViewModel != null) {
            changeFlightDisclaimer.setText(disclaimerViewModel.getDisclaimerText());
            changeFlightDisclaimer.setVisibility(disclaimerViewModel.disclaimerVisibility());
        }
    }
}
