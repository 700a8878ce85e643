package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of the layout, which ActivityPassengerInfoBindingImpl binds.
 */
public abstract class ActivityPassengerInfoBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.Button addPassengerInfoButton;

    @androidx.annotation.NonNull
    public final android.widget.TextView addPassengerInfoTitle;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.databinding.PassengerInfoBusinessBannerBinding businessBanner;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.databinding.PassengerInfoCompanionBannerBinding companionBanner;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.databinding.PassengerContactInfoBinding contactInfoContainer;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.databinding.CorporateProgramInfoBinding corporateInfoContainer;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.databinding.FrequentFlyerInfoBinding frequentFlyerInfoContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView fullNameExampleLabel;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.databinding.InfantSeatInfoBinding infantSeatInfoContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView infoText;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.databinding.KnownTravelerInfoBinding knownTravelerInfoContainer;

    @androidx.annotation.NonNull
    public final android.widget.ScrollView parentContainer;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.databinding.PassengerDateBirthInfoBinding passengerBirthInfoContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView passengerCountLabel;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout passengerInfoBannerContainer;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.databinding.PassengerInitialsInfoBinding passengerInitialsInfoContainer;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.databinding.AddPassengerTravelInfoStatusBinding passengerTravelInfoContainer;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox saveCompanionCheckbox;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout savedCompanionContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView savedCompanionLabel;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.StyledEditText savedCompanionSearch;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.databinding.SecureFlightPassengerDataBinding secureFlightPassengerInfoContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView termsNote;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInfoBaseViewModel mPopulatePassengers;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerSaveCompanionInfoViewModel mSaveCompanionInfo;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.passengerinformation.view.PassengerInformationActivityListener mPassengerInfoActivityListener;

    protected ActivityPassengerInfoBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.Button addPassengerInfoButton, android.widget.TextView addPassengerInfoTitle, com.cynorix.mobile.android.databinding.PassengerInfoBusinessBannerBinding businessBanner, com.cynorix.mobile.android.databinding.PassengerInfoCompanionBannerBinding companionBanner, com.cynorix.mobile.android.databinding.PassengerContactInfoBinding contactInfoContainer, androidx.constraintlayout.widget.ConstraintLayout container, com.cynorix.mobile.android.databinding.CorporateProgramInfoBinding corporateInfoContainer, com.cynorix.mobile.android.databinding.FrequentFlyerInfoBinding frequentFlyerInfoContainer, android.widget.TextView fullNameExampleLabel, com.cynorix.mobile.android.databinding.InfantSeatInfoBinding infantSeatInfoContainer, android.widget.TextView infoText, com.cynorix.mobile.android.databinding.KnownTravelerInfoBinding knownTravelerInfoContainer, android.widget.ScrollView parentContainer, com.cynorix.mobile.android.databinding.PassengerDateBirthInfoBinding passengerBirthInfoContainer, android.widget.TextView passengerCountLabel, androidx.constraintlayout.widget.ConstraintLayout passengerInfoBannerContainer, com.cynorix.mobile.android.databinding.PassengerInitialsInfoBinding passengerInitialsInfoContainer, com.cynorix.mobile.android.databinding.AddPassengerTravelInfoStatusBinding passengerTravelInfoContainer, android.widget.CheckBox saveCompanionCheckbox, androidx.constraintlayout.widget.ConstraintLayout savedCompanionContainer, android.widget.TextView savedCompanionLabel, com.cynorix.mobile.android.basemodule.uikit.view.StyledEditText savedCompanionSearch, com.cynorix.mobile.android.databinding.SecureFlightPassengerDataBinding secureFlightPassengerInfoContainer, android.widget.TextView termsNote) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addPassengerInfoButton = addPassengerInfoButton;
        this.addPassengerInfoTitle = addPassengerInfoTitle;
        this.businessBanner = businessBanner;
        this.companionBanner = companionBanner;
        this.contactInfoContainer = contactInfoContainer;
        this.container = container;
        this.corporateInfoContainer = corporateInfoContainer;
        this.frequentFlyerInfoContainer = frequentFlyerInfoContainer;
        this.fullNameExampleLabel = fullNameExampleLabel;
        this.infantSeatInfoContainer = infantSeatInfoContainer;
        this.infoText = infoText;
        this.knownTravelerInfoContainer = knownTravelerInfoContainer;
        this.parentContainer = parentContainer;
        this.passengerBirthInfoContainer = passengerBirthInfoContainer;
        this.passengerCountLabel = passengerCountLabel;
        this.passengerInfoBannerContainer = passengerInfoBannerContainer;
        this.passengerInitialsInfoContainer = passengerInitialsInfoContainer;
        this.passengerTravelInfoContainer = passengerTravelInfoContainer;
        this.saveCompanionCheckbox = saveCompanionCheckbox;
        this.savedCompanionContainer = savedCompanionContainer;
        this.savedCompanionLabel = savedCompanionLabel;
        this.savedCompanionSearch = savedCompanionSearch;
        this.secureFlightPassengerInfoContainer = secureFlightPassengerInfoContainer;
        this.termsNote = termsNote;
    }

    public abstract void setPopulatePassengers(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInfoBaseViewModel populatePassengers);

    public abstract void setSaveCompanionInfo(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerSaveCompanionInfoViewModel saveCompanionInfo);

    public abstract void setPassengerInfoActivityListener(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.passengerinformation.view.PassengerInformationActivityListener passengerInfoActivityListener);
}
