package app.databinding;

/**
 * Binding of layout new_edit_fop, with the views and variables that FOPControl uses.
 * A generated *Impl subclass binds them.
 */
public abstract class NewEditFopBinding extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected cardtypes.CardTypeViewModel mCardTypeViewModel;

    protected NewEditFopBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setCardTypeViewModel(@androidx.annotation.Nullable cardtypes.CardTypeViewModel cardTypeViewModel);

    @androidx.annotation.Nullable
    public cardtypes.CardTypeViewModel getCardTypeViewModel() {
        return mCardTypeViewModel;
    }
}
