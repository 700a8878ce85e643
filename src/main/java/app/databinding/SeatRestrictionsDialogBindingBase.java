package app.databinding;

/**
 * Views and variables of layout seat_restrictions_dialog, which SeatRestrictionsDialogBinding binds.
 */
public abstract class SeatRestrictionsDialogBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.Button dismissButton;

    @androidx.annotation.NonNull
    public final android.view.View seatRestrictionsItemDivider;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView seatRestrictionsRecyclerView;

    @androidx.annotation.NonNull
    public final android.widget.TextView termsTextView;

    @androidx.annotation.NonNull
    public final android.widget.TextView textTextView;

    @androidx.annotation.NonNull
    public final android.widget.TextView scrollDialogBody;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.checkout.FareDetailView mFareDetail;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.checkout.viewmodel.SeatRestrictionsDialogViewModel mViewModel;

    protected SeatRestrictionsDialogBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.Button dismissButton, android.view.View seatRestrictionsItemDivider, androidx.recyclerview.widget.RecyclerView seatRestrictionsRecyclerView, android.widget.TextView termsTextView, android.widget.TextView textTextView, android.widget.TextView scrollDialogBody) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dismissButton = dismissButton;
        this.seatRestrictionsItemDivider = seatRestrictionsItemDivider;
        this.seatRestrictionsRecyclerView = seatRestrictionsRecyclerView;
        this.termsTextView = termsTextView;
        this.textTextView = textTextView;
        this.scrollDialogBody = scrollDialogBody;
    }

    public abstract void setFareDetail(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.checkout.FareDetailView fareDetail);

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.checkout.viewmodel.SeatRestrictionsDialogViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.checkout.viewmodel.SeatRestrictionsDialogViewModel getViewModel() {
        return mViewModel;
    }
}
