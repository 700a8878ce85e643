package app.databinding;

/**
 * Binding of layout whats_new_content, with the views and variables that WhatsNewFragment uses.
 * A generated *Impl subclass binds them.
 */
public abstract class WhatsNewContentBinding extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.whatsnew.WhatsNewViewModel mViewModel;

    protected WhatsNewContentBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.whatsnew.WhatsNewViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.whatsnew.WhatsNewViewModel getViewModel() {
        return mViewModel;
    }
}
