package app.databinding;

/**
 * Views and variables of layout multiproduct_receipt_list_item, which ReceiptSummaryBinding2 binds.
 */
public abstract class ReceiptSummaryBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView dateView;

    @androidx.annotation.NonNull
    public final android.widget.TextView currencyCodeView;

    @androidx.annotation.NonNull
    public final android.widget.TextView displaySymbolView;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout dateAndCurrencyLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView displayAmountView;

    @androidx.annotation.NonNull
    public final android.widget.TextView sectionTitleLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView sectionTitle;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout currencyLabels;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout paymentModeAmountLayout;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.receipts.viewmodel.ReceiptItemViewModel viewModel;

    protected ReceiptSummaryBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView dateView, android.widget.TextView currencyCodeView, android.widget.TextView displaySymbolView, android.widget.RelativeLayout dateAndCurrencyLayout, android.widget.TextView displayAmountView, android.widget.TextView sectionTitleLayout, android.widget.TextView sectionTitle, android.widget.RelativeLayout currencyLabels, android.widget.LinearLayout paymentModeAmountLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateView = dateView;
        this.currencyCodeView = currencyCodeView;
        this.displaySymbolView = displaySymbolView;
        this.dateAndCurrencyLayout = dateAndCurrencyLayout;
        this.displayAmountView = displayAmountView;
        this.sectionTitleLayout = sectionTitleLayout;
        this.sectionTitle = sectionTitle;
        this.currencyLabels = currencyLabels;
        this.paymentModeAmountLayout = paymentModeAmountLayout;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.receipts.viewmodel.ReceiptItemViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.receipts.viewmodel.ReceiptItemViewModel getViewModel() {
        return viewModel;
    }
}
