package app.databinding;

/**
 * Binding of layout ?, with the members that
 * UpgradeRequestActivity, UpgradeRequestPresenter use.
 * No binding class of this tree implements it yet.
 */
public abstract class ActivityBinding extends androidx.databinding.ViewDataBinding {
    protected ActivityBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
