package app.databinding;

/**
 * Views and variables of layout purchase_confirmation, which PurchaseConfirmationBindingImpl binds.
 */
public abstract class PurchaseConfirmationBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.Button confirmButton;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout purchaseDetailsContainer;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView purchaseDetailsList;

    @androidx.annotation.NonNull
    public final android.widget.TextView confirmationNumberText;

    @androidx.databinding.Bindable
    protected handlers.ClickHandler clickHandler;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.payment.pcr.viewmodel.PurchaseDetailsViewModel viewModel;

    protected PurchaseConfirmationBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.Button confirmButton, android.widget.LinearLayout purchaseDetailsContainer, androidx.recyclerview.widget.RecyclerView purchaseDetailsList, android.widget.TextView confirmationNumberText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.purchaseDetailsContainer = purchaseDetailsContainer;
        this.purchaseDetailsList = purchaseDetailsList;
        this.confirmationNumberText = confirmationNumberText;
    }

    public abstract void setClickHandler(@androidx.annotation.Nullable handlers.ClickHandler clickHandler);

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.payment.pcr.viewmodel.PurchaseDetailsViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.payment.pcr.viewmodel.PurchaseDetailsViewModel getViewModel() {
        return viewModel;
    }
}
