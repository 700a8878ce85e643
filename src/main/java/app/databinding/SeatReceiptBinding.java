package app.databinding;

/**
 * Binding of layout receipt_section_row, with the views and variables that ReceiptSectionViews uses.
 * A generated *Impl subclass binds them.
 */
public abstract class SeatReceiptBinding extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.receipts.viewmodel.SeatReceiptViewModel mViewModel;

    protected SeatReceiptBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.receipts.viewmodel.SeatReceiptViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.receipts.viewmodel.SeatReceiptViewModel getViewModel() {
        return mViewModel;
    }
}
