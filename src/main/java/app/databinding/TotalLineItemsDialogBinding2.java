package app.databinding;

/**
 * Binding of layout total_line_items_dialog, with the members that the legacy CheckoutActivity and
 * ConfirmationActivity use: it keeps the handler and the view model; the screens look the views up from the root.
 */
public class TotalLineItemsDialogBinding2 extends app.databinding.LayoutRootBinding {
    @androidx.databinding.Bindable
    protected Object mHandler;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.TotalLineItemsDialogViewModel mViewModel;

    public TotalLineItemsDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }

    public void setHandler(@androidx.annotation.Nullable Object handler) {
        mHandler = handler;
    }

    public void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.TotalLineItemsDialogViewModel viewModel) {
        mViewModel = viewModel;
    }
}
