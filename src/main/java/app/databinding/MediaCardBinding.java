package app.databinding;

/**
 * Binding of layout ?, with the members that
 * MediaCardAdapter use.
 * No binding class of this tree implements it yet.
 */
public abstract class MediaCardBinding extends androidx.databinding.ViewDataBinding {
    protected MediaCardBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
