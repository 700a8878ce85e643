package app.databinding;

/** Binding of an included layout: the members that DralavikBinding2 use. */
public abstract class DralavikDetailsIncludeBinding extends androidx.databinding.ViewDataBinding {
    protected DralavikDetailsIncludeBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
