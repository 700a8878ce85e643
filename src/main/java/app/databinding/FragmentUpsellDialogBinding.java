package app.databinding;

/**
 * Binding of layout fragment_upsell_dialog, with the views and variables that ExpressCheckoutActivity uses.
 * A generated *Impl subclass binds them.
 */
public abstract class FragmentUpsellDialogBinding extends androidx.databinding.ViewDataBinding {
    protected FragmentUpsellDialogBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
