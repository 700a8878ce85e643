package app.databinding;

/**
 * Binding of layout ?, with the members that
 * RouteMapRenderer use.
 * No binding class of this tree implements it yet.
 */
public abstract class InfoWindowBinding extends androidx.databinding.ViewDataBinding {
    protected InfoWindowBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPoint(@androidx.annotation.Nullable Object point);
}
