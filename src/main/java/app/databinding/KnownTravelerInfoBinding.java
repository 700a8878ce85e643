package app.databinding;

/**
 * Views and variables of layout known_traveler_info, which PassengerInformationBinding2 binds.
 */
public abstract class KnownTravelerInfoBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl canadianTravelerNumberField;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.mydelta.skymiles.view.TextViewWithImages knownTravelerInfoText;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl knownTravelerNumberField;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl redressNumberField;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInformationViewModel viewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.passengerinformation.view.PassengerInformationActivityListener activityListener;

    protected KnownTravelerInfoBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl canadianTravelerNumberField, com.cynorix.mobile.android.mydelta.skymiles.view.TextViewWithImages knownTravelerInfoText, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl knownTravelerNumberField, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl redressNumberField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.canadianTravelerNumberField = canadianTravelerNumberField;
        this.knownTravelerInfoText = knownTravelerInfoText;
        this.knownTravelerNumberField = knownTravelerNumberField;
        this.redressNumberField = redressNumberField;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInformationViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInformationViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setActivityListener(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.passengerinformation.view.PassengerInformationActivityListener activityListener);
}
