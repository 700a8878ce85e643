package app.databinding;

/**
 * Views and variables of layout activity_passenger_info, which PassengerSaveCompanionInfoBinding binds.
 */
public abstract class PassengerInfoDataBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.Button saveButton;

    @androidx.annotation.NonNull
    public final android.widget.TextView passengerInfoTitleText;

    @androidx.annotation.NonNull
    public final app.databinding.BusinessBannerBinding businessBanner;

    @androidx.annotation.NonNull
    public final androidx.compose.ui.platform.ComposeView saveCompanionInfoLabel;

    @androidx.annotation.NonNull
    public final app.databinding.CompanionBannerBinding companionBanner;

    @androidx.annotation.NonNull
    public final app.databinding.PassengerContactInfoBinding passengerContactInfo;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout companionBannerContainer;

    @androidx.annotation.NonNull
    public final app.databinding.CorporateProgramInfoBinding corporateProgramInfo;

    @androidx.annotation.NonNull
    public final app.databinding.FrequentFlyerInfoBinding frequentFlyerInfo;

    @androidx.annotation.NonNull
    public final android.widget.TextView fullNameExampleLabel;

    @androidx.annotation.NonNull
    public final app.databinding.InfantSeatInfoBinding infantSeatInfo;

    @androidx.annotation.NonNull
    public final android.widget.TextView saveCompanionInfoText;

    @androidx.annotation.NonNull
    public final app.databinding.KnownTravelerInfoBinding knownTravelerInfo;

    @androidx.annotation.NonNull
    public final android.widget.ScrollView scrollView;

    @androidx.annotation.NonNull
    public final app.databinding.PassengerDateBirthInfoBinding passengerDateBirthInfo;

    @androidx.annotation.NonNull
    public final android.widget.TextView passengerCountText;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout businessBannerContainer;

    @androidx.annotation.NonNull
    public final app.databinding.PassengerInitialsInfoBinding passengerInitialsInfo;

    @androidx.annotation.NonNull
    public final app.databinding.TravelInfoStatusBinding travelInfoStatus;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox saveCompanionCheckBox;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout companionSearchLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView viewCompanionDivider;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.StyledEditText companionSearchEditText;

    @androidx.annotation.NonNull
    public final app.databinding.SecureFlightPassengerDataBinding secureFlightPassengerData;

    @androidx.annotation.NonNull
    public final android.widget.TextView viewBusinessDivider;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.passengerinformation.view.PassengerInformationActivityListener mActivityListener;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInfoBaseViewModel mPassengerInfoViewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerSaveCompanionInfoViewModel mSaveCompanionInfoViewModel;

    protected PassengerInfoDataBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.Button saveButton, android.widget.TextView passengerInfoTitleText, app.databinding.BusinessBannerBinding businessBanner, androidx.compose.ui.platform.ComposeView saveCompanionInfoLabel, app.databinding.CompanionBannerBinding companionBanner, app.databinding.PassengerContactInfoBinding passengerContactInfo, androidx.constraintlayout.widget.ConstraintLayout companionBannerContainer, app.databinding.CorporateProgramInfoBinding corporateProgramInfo, app.databinding.FrequentFlyerInfoBinding frequentFlyerInfo, android.widget.TextView fullNameExampleLabel, app.databinding.InfantSeatInfoBinding infantSeatInfo, android.widget.TextView saveCompanionInfoText, app.databinding.KnownTravelerInfoBinding knownTravelerInfo, android.widget.ScrollView scrollView, app.databinding.PassengerDateBirthInfoBinding passengerDateBirthInfo, android.widget.TextView passengerCountText, androidx.constraintlayout.widget.ConstraintLayout businessBannerContainer, app.databinding.PassengerInitialsInfoBinding passengerInitialsInfo, app.databinding.TravelInfoStatusBinding travelInfoStatus, android.widget.CheckBox saveCompanionCheckBox, androidx.constraintlayout.widget.ConstraintLayout companionSearchLayout, android.widget.TextView viewCompanionDivider, com.cynorix.mobile.android.basemodule.uikit.view.StyledEditText companionSearchEditText, app.databinding.SecureFlightPassengerDataBinding secureFlightPassengerData, android.widget.TextView viewBusinessDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.passengerInfoTitleText = passengerInfoTitleText;
        this.businessBanner = businessBanner;
        this.saveCompanionInfoLabel = saveCompanionInfoLabel;
        this.companionBanner = companionBanner;
        this.passengerContactInfo = passengerContactInfo;
        this.companionBannerContainer = companionBannerContainer;
        this.corporateProgramInfo = corporateProgramInfo;
        this.frequentFlyerInfo = frequentFlyerInfo;
        this.fullNameExampleLabel = fullNameExampleLabel;
        this.infantSeatInfo = infantSeatInfo;
        this.saveCompanionInfoText = saveCompanionInfoText;
        this.knownTravelerInfo = knownTravelerInfo;
        this.scrollView = scrollView;
        this.passengerDateBirthInfo = passengerDateBirthInfo;
        this.passengerCountText = passengerCountText;
        this.businessBannerContainer = businessBannerContainer;
        this.passengerInitialsInfo = passengerInitialsInfo;
        this.travelInfoStatus = travelInfoStatus;
        this.saveCompanionCheckBox = saveCompanionCheckBox;
        this.companionSearchLayout = companionSearchLayout;
        this.viewCompanionDivider = viewCompanionDivider;
        this.companionSearchEditText = companionSearchEditText;
        this.secureFlightPassengerData = secureFlightPassengerData;
        this.viewBusinessDivider = viewBusinessDivider;
    }

    public abstract void setActivityListener(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.passengerinformation.view.PassengerInformationActivityListener activityListener);

    public abstract void setPassengerInfoViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInfoBaseViewModel passengerInfoViewModel);

    public abstract void setSaveCompanionInfoViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerSaveCompanionInfoViewModel saveCompanionInfoViewModel);
}
