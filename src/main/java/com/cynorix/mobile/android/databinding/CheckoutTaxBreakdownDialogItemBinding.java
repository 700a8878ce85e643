package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of layout checkout_tax_breakdown_dialog_item, which CheckoutTaxBreakdownDialogItemBindingImpl binds.
 */
public abstract class CheckoutTaxBreakdownDialogItemBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.view.View divider;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout taxLineItemLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvTaxLineItemAmount;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvTaxLineItemLabel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.checkout.viewmodel.TaxTotalLineItemsViewModel mTaxTotalLineItemViewModel;

    protected CheckoutTaxBreakdownDialogItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.view.View divider, androidx.constraintlayout.widget.ConstraintLayout taxLineItemLayout, android.widget.TextView tvTaxLineItemAmount, android.widget.TextView tvTaxLineItemLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.taxLineItemLayout = taxLineItemLayout;
        this.tvTaxLineItemAmount = tvTaxLineItemAmount;
        this.tvTaxLineItemLabel = tvTaxLineItemLabel;
    }

    public abstract void setTaxTotalLineItemViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.checkout.viewmodel.TaxTotalLineItemsViewModel taxTotalLineItemViewModel);
}
