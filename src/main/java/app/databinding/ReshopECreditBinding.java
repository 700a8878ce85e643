package app.databinding;

/**
 * Binding of layout reshop_ecredit, with the views and variables that ReshopECreditRender uses.
 * A generated *Impl subclass binds them.
 */
public abstract class ReshopECreditBinding extends androidx.databinding.ViewDataBinding {
    protected ReshopECreditBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
