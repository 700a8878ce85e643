package app.databinding;

/**
 * Binding of layout total_fare: the purchase summary's total, with the money/miles toggle it
 * includes.
 */
public abstract class TotalFareBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final RadioToggleBinding radioToggleBinding;

    protected TotalFareBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, RadioToggleBinding radioToggleBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioToggleBinding = radioToggleBinding;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.payment.upsell.models.TotalFareViewModel viewModel);
}
