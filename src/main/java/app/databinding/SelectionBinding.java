package app.databinding;

/**
 * Binding of layout activity_baggage_selection, with the members that BaggageSelectionActivity uses: it keeps
 * the presenter and the view model; the screen looks its views up from the root.
 */
public class SelectionBinding extends app.databinding.LayoutRootBinding {
    @androidx.databinding.Bindable
    protected app.baggage2.PassengerFilter mPresenter;

    @androidx.databinding.Bindable
    protected app.baggage3.BaggageViewModel mViewModel;

    public SelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }

    public void setPresenter(@androidx.annotation.Nullable app.baggage2.PassengerFilter presenter) {
        mPresenter = presenter;
    }

    public void setViewModel(@androidx.annotation.Nullable app.baggage3.BaggageViewModel viewModel) {
        mViewModel = viewModel;
    }
}
