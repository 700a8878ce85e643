package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout activity_checkin_advisory, with the members that
 * CheckinAdvisoryActivity use.
 */
public class ActivityCheckinAdvisoryBinding extends app.databinding.LayoutRootBinding {
    public ActivityCheckinAdvisoryBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0);
    }

    protected ActivityCheckinAdvisoryBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public void setCheckinAdvisoryViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.checkin.viewmodel.CheckinAdvisoryViewModel checkinAdvisoryViewModel) {
    }
}
