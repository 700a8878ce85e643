package com.cynorix.mobile.android.databinding;

/** Binding of layout purchase_summary_toggle, which binds no variables and whose views no code looks up. */
public class PurchaseSummaryToggleBindingImpl extends app.databinding.LayoutRootBinding {
    public PurchaseSummaryToggleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
