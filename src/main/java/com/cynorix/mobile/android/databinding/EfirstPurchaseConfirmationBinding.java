package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of layout efirst_purchase_confirmation, which EfirstPurchaseConfirmationBindingImpl binds.
 */
public abstract class EfirstPurchaseConfirmationBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.Button continueToCheckin;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout errorMessage;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView expandList;

    @androidx.annotation.NonNull
    public final android.widget.TextView pnrNumber;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.payment.pcr.handler.PurchaseConfirmationContinueHandler mHandler;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.payment.pcr.viewmodel.PurchaseDetailsViewModel mViewModel;

    protected EfirstPurchaseConfirmationBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.Button continueToCheckin, android.widget.LinearLayout errorMessage, androidx.recyclerview.widget.RecyclerView expandList, android.widget.TextView pnrNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueToCheckin = continueToCheckin;
        this.errorMessage = errorMessage;
        this.expandList = expandList;
        this.pnrNumber = pnrNumber;
    }

    public abstract void setHandler(@androidx.annotation.Nullable com.cynorix.mobile.android.payment.pcr.handler.PurchaseConfirmationContinueHandler handler);

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.payment.pcr.viewmodel.PurchaseDetailsViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.payment.pcr.viewmodel.PurchaseDetailsViewModel getViewModel() {
        return mViewModel;
    }
}
