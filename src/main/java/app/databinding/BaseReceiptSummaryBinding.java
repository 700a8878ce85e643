package app.databinding;

/**
 * Views and variables of layout mytrip_receipt_footer, which ReceiptSummaryBinding binds.
 */
public abstract class BaseReceiptSummaryBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView descriptionText;

    @androidx.annotation.NonNull
    public final android.widget.TextView receiptFeeTitle;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout receiptFeeLayout;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.receipts.viewmodel.FlightReceiptViewModel3 viewModel;

    protected BaseReceiptSummaryBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView descriptionText, android.widget.TextView receiptFeeTitle, android.widget.LinearLayout receiptFeeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.receiptFeeTitle = receiptFeeTitle;
        this.receiptFeeLayout = receiptFeeLayout;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.receipts.viewmodel.FlightReceiptViewModel3 viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.receipts.viewmodel.FlightReceiptViewModel3 getViewModel() {
        return viewModel;
    }
}
