package app.databinding;

/**
 * Binding of layout child_proximity_advisory_dialog, with the members that SeatMapDialogFragment uses;
 * ZenroTraAdvisoryDialogBinding (the mapper's) shows them.
 */
public abstract class ZenroTraDialogBinding extends app.databinding.LayoutRootBinding {
    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.seatmap.viewmodel.ZenroTraDialogViewModel mViewModel;

    protected ZenroTraDialogBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setBody(@androidx.annotation.Nullable Object body);

    public abstract void setTitle(@androidx.annotation.Nullable Object title);

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.seatmap.viewmodel.ZenroTraDialogViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.seatmap.viewmodel.ZenroTraDialogViewModel getViewModel() {
        return mViewModel;
    }
}
