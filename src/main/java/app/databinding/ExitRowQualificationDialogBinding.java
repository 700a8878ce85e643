package app.databinding;

/**
 * Binding of layout ?, with the members that
 * SeatMapDialogFragment use.
 * No binding class of this tree implements it yet.
 */
public abstract class ExitRowQualificationDialogBinding extends androidx.databinding.ViewDataBinding {
    protected ExitRowQualificationDialogBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setBody(@androidx.annotation.Nullable Object body);

    public abstract void setTitle(@androidx.annotation.Nullable Object title);

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.seatmap.viewmodel.ExitRowQualificationDialogViewModel viewModel);
}
