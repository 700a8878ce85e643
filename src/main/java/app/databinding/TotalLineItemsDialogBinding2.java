package app.databinding;

/**
 * Binding of layout ?, with the members that
 * CheckoutActivity use.
 * No binding class of this tree implements it yet.
 */
public abstract class TotalLineItemsDialogBinding2 extends androidx.databinding.ViewDataBinding {
    protected TotalLineItemsDialogBinding2(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setHandler(@androidx.annotation.Nullable Object handler);

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.TotalLineItemsDialogViewModel viewModel);
}
