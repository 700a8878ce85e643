package app.databinding;

/**
 * Views and variables of layout tax_details, which ReceiptsSummaryBinding binds.
 */
public abstract class ReceiptsSummaryBindingBase extends app.databinding.TaxDetailsBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView currencyCodeText;

    @androidx.annotation.NonNull
    public final android.widget.TextView currencySymbolText;

    @androidx.annotation.NonNull
    public final android.widget.TextView taxItemsText;

    @androidx.annotation.NonNull
    public final android.widget.TextView formattedTotalText;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootLayout;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout taxItemsView;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView receiptConfirmationCurrencyCodeText;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.receipts.viewmodel.TotalTaxViewModel mViewModel;

    protected ReceiptsSummaryBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView currencyCodeText, android.widget.TextView currencySymbolText, android.widget.TextView taxItemsText, android.widget.TextView formattedTotalText, android.widget.LinearLayout rootLayout, android.widget.LinearLayout taxItemsView, androidx.recyclerview.widget.RecyclerView receiptConfirmationCurrencyCodeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currencyCodeText = currencyCodeText;
        this.currencySymbolText = currencySymbolText;
        this.taxItemsText = taxItemsText;
        this.formattedTotalText = formattedTotalText;
        this.rootLayout = rootLayout;
        this.taxItemsView = taxItemsView;
        this.receiptConfirmationCurrencyCodeText = receiptConfirmationCurrencyCodeText;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.receipts.viewmodel.TotalTaxViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.receipts.viewmodel.TotalTaxViewModel getViewModel() {
        return mViewModel;
    }
}
