package com.cynorix.mobile.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.checkin.viewmodel.CheckinAdvisoryViewModel;

/**
 * Binding of layout activity_checkin_advisory, with the members that CheckinAdvisoryActivity use: the advisory's
 * title and message (the layout's OK button calls the screen's okButtonClicked).
 */
public class ActivityCheckinAdvisoryBinding extends app.databinding.ObservingLayoutBinding {
    @Nullable
    protected CheckinAdvisoryViewModel mCheckinAdvisoryViewModel;

    public ActivityCheckinAdvisoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 0);
    }

    protected ActivityCheckinAdvisoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public void setCheckinAdvisoryViewModel(@Nullable CheckinAdvisoryViewModel checkinAdvisoryViewModel) {
        mCheckinAdvisoryViewModel = checkinAdvisoryViewModel;
        invalidateAll();
    }

    @Override
    protected void bindViews() {
        CheckinAdvisoryViewModel viewModel = mCheckinAdvisoryViewModel;
        if (viewModel != null) {
            TextViewBindingAdapter.setText(getRoot().<TextView>findViewById(R.id.checkin_advisory_title), viewModel.getTitle());
            TextViewBindingAdapter.setText(getRoot().<TextView>findViewById(R.id.checkin_advisory_message), viewModel.getMessage());
        }
    }
}
