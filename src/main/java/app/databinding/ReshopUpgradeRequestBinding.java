package app.databinding;

/** Binding of an included layout: the members that LocationUtils use. */
public abstract class ReshopUpgradeRequestBinding extends androidx.databinding.ViewDataBinding {
    protected ReshopUpgradeRequestBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
