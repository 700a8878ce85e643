package app.databinding;

/**
 * Views and variables of layout line_item_main_insurance (InsuranceReceiptDetailsFragment), which ReceiptSummaryBinding3 binds.
 */
public abstract class ReceiptSummaryBindingBase2 extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView baseAmountText;

    @androidx.annotation.NonNull
    public final android.widget.TextView descriptionText;

    @androidx.annotation.NonNull
    public final android.widget.TextView totalPremiumText;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView receiptSummaryFooter;

    @androidx.annotation.NonNull
    public final android.widget.TextView summaryLabelText;

    @androidx.annotation.NonNull
    public final android.widget.TextView costTotalText;

    @androidx.annotation.NonNull
    public final android.widget.TextView summaryLastSpacer;

    @androidx.annotation.NonNull
    public final android.widget.TextView descriptionDetailText;

    @androidx.annotation.NonNull
    public final android.widget.TextView premiumTotalText;

    @androidx.annotation.NonNull
    public final android.widget.TextView detailLabelText;

    @androidx.annotation.NonNull
    public final android.widget.TextView receiptSummaryBody;

    @androidx.annotation.NonNull
    public final android.widget.TextView policyNumberText;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.receipts.viewmodel.InsuranceReceiptDetailsViewModel receipt;

    protected ReceiptSummaryBindingBase2(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView baseAmountText, android.widget.TextView descriptionText, android.widget.TextView totalPremiumText, androidx.recyclerview.widget.RecyclerView receiptSummaryFooter, android.widget.TextView summaryLabelText, android.widget.TextView costTotalText, android.widget.TextView summaryLastSpacer, android.widget.TextView descriptionDetailText, android.widget.TextView premiumTotalText, android.widget.TextView detailLabelText, android.widget.TextView receiptSummaryBody, android.widget.TextView policyNumberText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseAmountText = baseAmountText;
        this.descriptionText = descriptionText;
        this.totalPremiumText = totalPremiumText;
        this.receiptSummaryFooter = receiptSummaryFooter;
        this.summaryLabelText = summaryLabelText;
        this.costTotalText = costTotalText;
        this.summaryLastSpacer = summaryLastSpacer;
        this.descriptionDetailText = descriptionDetailText;
        this.premiumTotalText = premiumTotalText;
        this.detailLabelText = detailLabelText;
        this.receiptSummaryBody = receiptSummaryBody;
        this.policyNumberText = policyNumberText;
    }

    public abstract void setReceipt(@androidx.annotation.Nullable com.cynorix.mobile.android.receipts.viewmodel.InsuranceReceiptDetailsViewModel receipt);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.receipts.viewmodel.InsuranceReceiptDetailsViewModel getReceipt() {
        return receipt;
    }
}
