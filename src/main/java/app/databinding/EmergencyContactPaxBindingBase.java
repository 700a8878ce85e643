package app.databinding;

/**
 * Views and variables of layout reshop_emergency_contact_pax_item, which EmergencyContactPaxBinding binds.
 */
public abstract class EmergencyContactPaxBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout titleLayout;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout addedContactContainer;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox addedContactCheckBox;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl phoneNumberInput;

    @androidx.annotation.NonNull
    public final android.widget.Spinner view11;

    @androidx.annotation.NonNull
    public final android.widget.TextView view10;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl firstNameInput;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl lastNameInput;

    @androidx.annotation.NonNull
    public final android.widget.TextView namePaxView;

    @androidx.annotation.NonNull
    public final android.widget.FrameLayout passengerContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView sameAsPassengerLabel;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox useAllContactCheckBox;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.reshop.emergencycontact.ReshopEmergencyContactPaxViewModel mViewModel;

    protected EmergencyContactPaxBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout titleLayout, androidx.constraintlayout.widget.ConstraintLayout addedContactContainer, android.widget.CheckBox addedContactCheckBox, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl phoneNumberInput, android.widget.Spinner view11, android.widget.TextView view10, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl firstNameInput, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl lastNameInput, android.widget.TextView namePaxView, android.widget.FrameLayout passengerContainer, android.widget.TextView sameAsPassengerLabel, android.widget.CheckBox useAllContactCheckBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLayout = titleLayout;
        this.addedContactContainer = addedContactContainer;
        this.addedContactCheckBox = addedContactCheckBox;
        this.phoneNumberInput = phoneNumberInput;
        this.view11 = view11;
        this.view10 = view10;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.namePaxView = namePaxView;
        this.passengerContainer = passengerContainer;
        this.sameAsPassengerLabel = sameAsPassengerLabel;
        this.useAllContactCheckBox = useAllContactCheckBox;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.reshop.emergencycontact.ReshopEmergencyContactPaxViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.legacy.reshop.emergencycontact.ReshopEmergencyContactPaxViewModel getViewModel() {
        return mViewModel;
    }
}
