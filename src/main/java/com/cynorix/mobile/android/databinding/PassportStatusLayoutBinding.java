package com.cynorix.mobile.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.util.StringResource;
import com.cynorix.mobile.android.profile.viewmodel.PassportStatusViewModel;

/**
 * Binding of layout passport_status_layout, included by PassportInfoBindingImpl: the passport's status row shows
 * while no expiry warning does, with the status message of its expiry state.
 */
public class PassportStatusLayoutBinding extends app.databinding.ObservingLayoutBinding {
    @Nullable
    protected PassportStatusViewModel mViewModel;

    public PassportStatusLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 0);
    }

    protected PassportStatusLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public void setViewModel(@Nullable PassportStatusViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        PassportStatusViewModel viewModel = mViewModel;
        if (viewModel != null) {
            getRoot().setVisibility(viewModel.getStatusVisibility());
            StringResource message = viewModel.getExpiryMessage();
            showText(getRoot().<TextView>findViewById(R.id.passport_status_text),
                    message.getResId() == 0 ? null : getRoot().getContext().getString(message.getResId(), message.getArgs()));
        }
    }
}
