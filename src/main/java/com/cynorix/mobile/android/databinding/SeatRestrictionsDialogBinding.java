package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout seat_restrictions_dialog, with the members that
 * CheckoutActivity use.
 * No binding class of this tree implements it yet.
 */
public abstract class SeatRestrictionsDialogBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView seatRestrictionsItemsList;

    protected SeatRestrictionsDialogBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView seatRestrictionsItemsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.seatRestrictionsItemsList = seatRestrictionsItemsList;
    }

    public abstract void setSeatRestrictionsDialogHandler(@androidx.annotation.Nullable Object seatRestrictionsDialogHandler);

    public abstract void setSeatRestrictionsDialogViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.checkout.viewmodel.SeatRestrictionsDialogViewModel seatRestrictionsDialogViewModel);

    @androidx.annotation.NonNull
    public static SeatRestrictionsDialogBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.cynorix.mobile.android.R.layout.seat_restrictions_dialog, root, attachToRoot);
    }
}
