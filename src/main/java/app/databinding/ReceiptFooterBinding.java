package app.databinding;

/**
 * Binding of layout receipt_footer, with the views and variables that MultiProductReceiptDetailsFragment uses.
 * A generated *Impl subclass binds them.
 */
public abstract class ReceiptFooterBinding extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.receipts.viewmodel.MultiProductReceiptViewModel mViewModel;

    protected ReceiptFooterBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.receipts.viewmodel.MultiProductReceiptViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.receipts.viewmodel.MultiProductReceiptViewModel getViewModel() {
        return mViewModel;
    }
}
