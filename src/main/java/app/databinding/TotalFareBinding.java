package app.databinding;

/**
 * Binding of layout ?, with the members that
 * PassengerRenderer use.
 * No binding class of this tree implements it yet.
 */
public abstract class TotalFareBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.view.View radioToggleBinding;

    protected TotalFareBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.view.View radioToggleBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioToggleBinding = radioToggleBinding;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.payment.upsell.models.TotalFareViewModel viewModel);
}
