package app.databinding;

/**
 * Binding of layout ?, with the members that
 * DralaVikLookupFragment use.
 * No binding class of this tree implements it yet.
 */
public abstract class FragmentDralavikLookupBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.view.View run;

    @androidx.databinding.Bindable
    protected Object mViewModel;

    protected FragmentDralavikLookupBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.view.View run) {
        super(_bindingComponent, _root, _localFieldCount);
        this.run = run;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable Object viewModel);

    public Object getViewModel() {
        return mViewModel;
    }
}
