package app.databinding;

/**
 * Views and variables of layout multiproduct_receipt_details, which ReceiptLineBinding binds.
 */
public abstract class ReceiptLineBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout layoutReceiptLine;

    @androidx.annotation.NonNull
    public final android.widget.TextView totalTitleText;

    @androidx.annotation.NonNull
    public final android.widget.TextView paymentValueText;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.receipts.viewmodel.MultiProductReceiptViewModel item;

    protected ReceiptLineBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.LinearLayout layoutReceiptLine, android.widget.TextView totalTitleText, android.widget.TextView paymentValueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutReceiptLine = layoutReceiptLine;
        this.totalTitleText = totalTitleText;
        this.paymentValueText = paymentValueText;
    }

    public abstract void setItem(@androidx.annotation.Nullable com.cynorix.mobile.android.receipts.viewmodel.MultiProductReceiptViewModel item);
}
