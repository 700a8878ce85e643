package app.databinding;

/**
 * Views and variables of layout checkout_total_carrier_surcharge_item, which CarrierSurchargeBinding binds.
 */
public abstract class BaseCarrierSurchargeBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.view.View carrierSurchargeDivider;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView amountText;

    @androidx.annotation.NonNull
    public final android.widget.TextView labelText;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CarrierSurchargeViewModel viewModel;

    protected BaseCarrierSurchargeBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.view.View carrierSurchargeDivider, androidx.constraintlayout.widget.ConstraintLayout containerLayout, android.widget.TextView amountText, android.widget.TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carrierSurchargeDivider = carrierSurchargeDivider;
        this.containerLayout = containerLayout;
        this.amountText = amountText;
        this.labelText = labelText;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CarrierSurchargeViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CarrierSurchargeViewModel getViewModel() {
        return viewModel;
    }
}
