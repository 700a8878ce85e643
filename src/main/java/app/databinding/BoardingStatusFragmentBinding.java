package app.databinding;

/**
 * Binding of layout boarding_status_fragment, with the views and variables that BoardingStatusFragment uses.
 * A generated *Impl subclass binds them.
 */
public abstract class BoardingStatusFragmentBinding extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected app.boarding.BoardingStatusPresenter mPresenter;

    protected BoardingStatusFragmentBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPresenter(@androidx.annotation.Nullable app.boarding.BoardingStatusPresenter presenter);

    @androidx.annotation.Nullable
    public app.boarding.BoardingStatusPresenter getPresenter() {
        return mPresenter;
    }
}
