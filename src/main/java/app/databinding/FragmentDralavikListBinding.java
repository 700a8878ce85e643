package app.databinding;

/**
 * Binding of layout ?, with the members that
 * DralavikListFragment use.
 * No binding class of this tree implements it yet.
 */
public abstract class FragmentDralavikListBinding extends androidx.databinding.ViewDataBinding {
    protected FragmentDralavikListBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.dralavik.viewmodel.DralavikPaymentViewModel viewModel);
}
