package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of the layout, which ReceiptBindingImpl binds.
 */
public abstract class ReceiptBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView purchasedOn;

    @androidx.annotation.NonNull
    public final android.widget.TextView receiptCurrencyCode;

    @androidx.annotation.NonNull
    public final android.widget.TextView receiptCurrencySymbol;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout receiptHeaderContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView receiptHeading;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout receiptText;

    @androidx.annotation.NonNull
    public final android.widget.TextView receiptTotalText;

    @androidx.annotation.NonNull
    public final android.widget.TextView receiptTotalValue;

    @androidx.annotation.NonNull
    public final android.widget.TextView receiptTypeText;

    @androidx.annotation.NonNull
    public final android.widget.TextView receiptTypeValue;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout receiptsTotalLayout;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout receiptsTotalLayoutInner;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.receipts.viewmodel.ReceiptViewModel mReceiptViewModel;

    protected ReceiptBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView purchasedOn, android.widget.TextView receiptCurrencyCode, android.widget.TextView receiptCurrencySymbol, android.widget.RelativeLayout receiptHeaderContainer, android.widget.TextView receiptHeading, android.widget.LinearLayout receiptText, android.widget.TextView receiptTotalText, android.widget.TextView receiptTotalValue, android.widget.TextView receiptTypeText, android.widget.TextView receiptTypeValue, android.widget.RelativeLayout receiptsTotalLayout, android.widget.LinearLayout receiptsTotalLayoutInner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.purchasedOn = purchasedOn;
        this.receiptCurrencyCode = receiptCurrencyCode;
        this.receiptCurrencySymbol = receiptCurrencySymbol;
        this.receiptHeaderContainer = receiptHeaderContainer;
        this.receiptHeading = receiptHeading;
        this.receiptText = receiptText;
        this.receiptTotalText = receiptTotalText;
        this.receiptTotalValue = receiptTotalValue;
        this.receiptTypeText = receiptTypeText;
        this.receiptTypeValue = receiptTypeValue;
        this.receiptsTotalLayout = receiptsTotalLayout;
        this.receiptsTotalLayoutInner = receiptsTotalLayoutInner;
    }

    public abstract void setReceiptViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.receipts.viewmodel.ReceiptViewModel receiptViewModel);
}
