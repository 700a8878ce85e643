package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.util.ImageBindingAdapter;
import com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItChangeStateModalViewModel;

/**
 * Binding of layout plan_it_change_state_modal, with the views and variables that PlanItChangeStateModalFragment uses:
 * the Plan It icon and its header text, the state's header, message and button, whose click goes to the view model.
 */
public class PlanItChangeStateModalBinding extends ObservingLayoutBinding {
    @androidx.databinding.Bindable
    protected PlanItChangeStateModalViewModel mViewModel;
    private final ImageFetcherView planItIcon;
    private final TextView planItIconHeaderText;
    private final TextView modalStateHeader;
    private final TextView modalStateMessage;
    private final Button modalPrimaryButton;

    public PlanItChangeStateModalBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 0);
    }

    protected PlanItChangeStateModalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        planItIcon = _root.findViewById(R.id.plan_it_icon);
        planItIconHeaderText = _root.findViewById(R.id.plan_it_icon_header_text);
        modalStateHeader = _root.findViewById(R.id.modal_state_header);
        modalStateMessage = _root.findViewById(R.id.modal_state_message);
        modalPrimaryButton = _root.findViewById(R.id.modal_primary_button);
        modalPrimaryButton.setOnClickListener(v -> {
            PlanItChangeStateModalViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.onModalButtonClick();
            }
        });
    }

    public void setViewModel(@Nullable PlanItChangeStateModalViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public PlanItChangeStateModalViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void bindViews() {
        PlanItChangeStateModalViewModel viewModel = mViewModel;
        if (viewModel != null) {
            ImageBindingAdapter.setImageUrl(planItIcon, viewModel.getPlanItIconUrl());
            TextViewBindingAdapter.setText(planItIconHeaderText, viewModel.getModalIconHeaderText());
            TextViewBindingAdapter.setText(modalStateHeader, viewModel.getModalSateHeader());
            TextViewBindingAdapter.setText(modalStateMessage, viewModel.getModalStateMessage());
            TextViewBindingAdapter.setText(modalPrimaryButton, viewModel.getModalPrimaryButtonText());
        }
    }
}
