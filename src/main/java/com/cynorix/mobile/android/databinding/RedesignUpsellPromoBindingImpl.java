package com.cynorix.mobile.android.databinding;

/** Binding of layout redesign_upsell_promo_view, which binds no variables and whose views no code looks up. */
public class RedesignUpsellPromoBindingImpl extends app.databinding.LayoutRootBinding {
    public RedesignUpsellPromoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
