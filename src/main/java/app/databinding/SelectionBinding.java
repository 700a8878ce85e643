package app.databinding;

/**
 * Binding of layout ?, with the members that
 * BaggageSelectionActivity use.
 * No binding class of this tree implements it yet.
 */
public abstract class SelectionBinding extends androidx.databinding.ViewDataBinding {
    protected SelectionBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPresenter(@androidx.annotation.Nullable app.baggage2.PassengerFilter presenter);

    public abstract void setViewModel(@androidx.annotation.Nullable app.baggage3.BaggageViewModel viewModel);
}
