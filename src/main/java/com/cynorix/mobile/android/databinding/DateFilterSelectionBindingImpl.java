package com.cynorix.mobile.android.databinding;

/** Binding of layout receipt_list_filter_date_range, which binds no variables and whose views no code looks up. */
public class DateFilterSelectionBindingImpl extends app.databinding.LayoutRootBinding {
    public DateFilterSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
