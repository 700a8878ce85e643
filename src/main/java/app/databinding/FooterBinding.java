package app.databinding;

/**
 * Binding of layout ?, with the members that
 * MyTripReceiptDetailsFragment use.
 * No binding class of this tree implements it yet.
 */
public abstract class FooterBinding extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected Object mViewModel;

    protected FooterBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable Object viewModel);

    public Object getViewModel() {
        return mViewModel;
    }
}
