package app.databinding;

/**
 * Binding of layout whats_new_content, with the views and variables that WhatsNewFragment uses.
 */
public class WhatsNewContentBinding extends app.databinding.LayoutRootBinding {
    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.whatsnew.WhatsNewViewModel mViewModel;

    public WhatsNewContentBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0);
    }

    protected WhatsNewContentBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.whatsnew.WhatsNewViewModel viewModel) {
        mViewModel = viewModel;
    }

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.whatsnew.WhatsNewViewModel getViewModel() {
        return mViewModel;
    }
}
