package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout activity_checkin_advisory, with the members that
 * CheckinAdvisoryActivity use.
 * No binding class of this tree implements it yet.
 */
public abstract class ActivityCheckinAdvisoryBinding extends androidx.databinding.ViewDataBinding {
    protected ActivityCheckinAdvisoryBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setCheckinAdvisoryViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.checkin.viewmodel.CheckinAdvisoryViewModel checkinAdvisoryViewModel);
}
