package app.databinding;

/**
 * Views and variables of layout vacation_receipt_list, which ReceiptBinding binds.
 */
public abstract class ReceiptBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView firstIconView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView secondIconView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView thirdIconView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView fourthIconView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView fifthIconView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView sixthIconView;

    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    @androidx.annotation.NonNull
    public final android.widget.TextView currencyCodeText;

    @androidx.annotation.NonNull
    public final android.widget.TextView dateText;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout receiptHeaderLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView amountText;

    @androidx.annotation.NonNull
    public final android.widget.TextView receiptTotalLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView priceText;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout receiptDetailsLayout;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout receiptTotalLayout;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout receiptFooterLayout;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootLayout;

    @androidx.annotation.NonNull
    public final android.widget.ImageView receiptImage;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.receipts.viewmodel.VacationReceiptViewModel receiptViewModel;

    protected ReceiptBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.ImageView firstIconView, android.widget.ImageView secondIconView, android.widget.ImageView thirdIconView, android.widget.ImageView fourthIconView, android.widget.ImageView fifthIconView, android.widget.ImageView sixthIconView, android.widget.TextView titleText, android.widget.TextView currencyCodeText, android.widget.TextView dateText, android.widget.RelativeLayout receiptHeaderLayout, android.widget.TextView amountText, android.widget.TextView receiptTotalLabel, android.widget.TextView priceText, android.widget.LinearLayout receiptDetailsLayout, android.widget.RelativeLayout receiptTotalLayout, android.widget.LinearLayout receiptFooterLayout, android.widget.LinearLayout rootLayout, android.widget.ImageView receiptImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstIconView = firstIconView;
        this.secondIconView = secondIconView;
        this.thirdIconView = thirdIconView;
        this.fourthIconView = fourthIconView;
        this.fifthIconView = fifthIconView;
        this.sixthIconView = sixthIconView;
        this.titleText = titleText;
        this.currencyCodeText = currencyCodeText;
        this.dateText = dateText;
        this.receiptHeaderLayout = receiptHeaderLayout;
        this.amountText = amountText;
        this.receiptTotalLabel = receiptTotalLabel;
        this.priceText = priceText;
        this.receiptDetailsLayout = receiptDetailsLayout;
        this.receiptTotalLayout = receiptTotalLayout;
        this.receiptFooterLayout = receiptFooterLayout;
        this.rootLayout = rootLayout;
        this.receiptImage = receiptImage;
    }

    public abstract void setReceiptViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.receipts.viewmodel.VacationReceiptViewModel receiptViewModel);
}
