package app.databinding;

/**
 * Views and variables of layout upsell_purchase_summary_passenger, which PassengerUpsellBinding binds.
 */
public abstract class PassengerUpsellFragmentBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView formattedMilesSavingsView;

    @androidx.annotation.NonNull
    public final android.widget.TextView formattedMilesSubtotalView;

    @androidx.annotation.NonNull
    public final android.widget.TextView nameView;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.view.ExpandableLinearLayout passengerDetailContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView formattedSavingsView;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout savingsContainer;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout PA;

    @androidx.annotation.NonNull
    public final android.widget.TextView formattedSubtotalView;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout savingsRow;

    @androidx.annotation.NonNull
    public final android.widget.TextView totalFareTitleTextView;

    @androidx.annotation.NonNull
    public final android.widget.TextView totalMilesTextView;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.payment.upsell.models.PassengerModel passengerModel;

    protected PassengerUpsellFragmentBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView formattedMilesSavingsView, android.widget.TextView formattedMilesSubtotalView, android.widget.TextView nameView, com.cynorix.mobile.android.view.ExpandableLinearLayout passengerDetailContainer, android.widget.TextView formattedSavingsView, android.widget.RelativeLayout savingsContainer, android.widget.LinearLayout PA, android.widget.TextView formattedSubtotalView, android.widget.RelativeLayout savingsRow, android.widget.TextView totalFareTitleTextView, android.widget.TextView totalMilesTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.formattedMilesSavingsView = formattedMilesSavingsView;
        this.formattedMilesSubtotalView = formattedMilesSubtotalView;
        this.nameView = nameView;
        this.passengerDetailContainer = passengerDetailContainer;
        this.formattedSavingsView = formattedSavingsView;
        this.savingsContainer = savingsContainer;
        this.PA = PA;
        this.formattedSubtotalView = formattedSubtotalView;
        this.savingsRow = savingsRow;
        this.totalFareTitleTextView = totalFareTitleTextView;
        this.totalMilesTextView = totalMilesTextView;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.payment.upsell.models.PassengerModel passengerModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.payment.upsell.models.PassengerModel getViewModel() {
        return passengerModel;
    }
}
