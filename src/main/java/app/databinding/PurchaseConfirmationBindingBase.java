package app.databinding;

/**
 * Views and variables of layout plan_it_confirmation_total_price_section, which PurchaseConfirmationBinding2 binds.
 */
public abstract class PurchaseConfirmationBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout planItConfirmMap;

    @androidx.annotation.NonNull
    public final android.widget.TextView planItConfirmDirections;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView planItConfirmIcon;

    @androidx.annotation.NonNull
    public final android.widget.TextView planItConfirmInformation;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel.PurchaseConfirmationPlanItViewModel viewModel;

    protected PurchaseConfirmationBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.LinearLayout planItConfirmMap, android.widget.TextView planItConfirmDirections, com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView planItConfirmIcon, android.widget.TextView planItConfirmInformation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.planItConfirmMap = planItConfirmMap;
        this.planItConfirmDirections = planItConfirmDirections;
        this.planItConfirmIcon = planItConfirmIcon;
        this.planItConfirmInformation = planItConfirmInformation;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel.PurchaseConfirmationPlanItViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel.PurchaseConfirmationPlanItViewModel getViewModel() {
        return viewModel;
    }
}
