/*
 * Keeps one passenger's editable booking details for a data-bound Android form. At construction it
 * picks the passenger by index from the PopulatePassengerResponseModel's passenger list and copies
 * names, loyalty number, secure-flight numbers and several visibility flags out of it. Views read
 * the getters, and setters that call notifyPropertyChanged tell bound views to refresh. Name
 * checks go through a PassengerNameValidationManager built with this instance, and the
 * package-private onXxxValidation methods record state and error text. Duplicate names are checked
 * against the other passengers, and setPassengerInfo, setFrequentFlyerNumber and the traveler-info
 * setters write edited values back into the same shared model.
 */
package com.cynorix.mobile.android.booking.passengerinformation.viewmodel;

import android.content.Context;
import android.content.res.Resources;
import android.text.InputType;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.StringRes;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.NameValidator;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.CustomerModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.NameModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PopulatePassengerResponseModel;
import com.cynorix.mobile.android.booking.passengerinformation.PassengerLaunchMode;
import com.cynorix.mobile.android.dralavik.DralavikUtils;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;

import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Abstract so subclasses supply the visibility getters declared at the end; one of them,
 * getKnownTravelerInfoVisibility, also decides whether setKnownTravelerInfo writes anything.
 */
public abstract class PassengerInfoBaseViewModel extends BaseObservable {

    /**
     * Joins four parts with no separators, e.g. "Ann", "Marie", "Lee", "Jr" gives "AnnMarieLeeJr";
     * only used to compare passengers' names, never shown.
     */
    private static final String FULL_NAME_FORMAT = "%s%s%s%s";
    private static final int DEFAULT_SCROLL_POSITION = 0;
    /**
     * Turns the zero-based passengerPosition into the one-based number shown to the user, so
     * position 0 is displayed as passenger 1.
     */
    private static final int PAX_COUNT_OFFSET = 1;
    /**
     * String resource whose text, when a prefix or suffix equals it ignoring case, is treated as
     * no selection and replaced by "".
     */
    private static final int TEXT_SELECT = ResourceIds3.WE;
    /**
     * Loyalty airline code for which getInputType allows letters; every other code, or none, gets
     * a numeric keyboard.
     */
    private static final String LATAM_LOYALTY_CODE = "LA";
    /**
     * Only the passenger at this index shows contact info and can show the logged-in traveling
     * info.
     */
    private static final int PAX_POSITION_FIRST = 0;

    /**
     * Credits applied to the booking; scanned by isNonTransferableAppliedToLoggedInPax and
     * isPartiallyTransferableECreditApplied.
     */
    private List<DralavikResponseModel> appliedDralavik;
    private PassengerNameValidationManager passengerNameValidationViewModel;

    private String firstName;
    private String middleName;
    private String lastName;
    private String prefix;
    private String suffix;
    private String loyaltyAccountNumber;
    private String loyaltyAirLineCode;

    private String redressNumber;
    private String knownTravelerNumber;
    private String canadianTravelerNumber;

    /**
     * Stays GONE until isDuplicateNameValid finds another passenger with the same full name.
     */
    private int duplicateNamesState = View.GONE; // Default GONE
    /**
     * These four states are set to 1 in the constructor and later replaced with whatever state a
     * validation result passes in.
     */
    private int firstNameState;
    private int middleNameState;
    private int lastNameState;
    private int frequentFlyerNumberState;

    /**
     * Empty until an onXxxValidation call loads the text for its string resource.
     */
    private String firstNameErrorText = "";
    private String lastNameErrorText = "";
    private String middleNameErrorText = "";

    /**
     * Compared with PassengerLaunchMode labels to choose the screen title and the save/next button
     * text.
     */
    private String passengerLaunchModeLabel;
    private int removeLabelVisibility = View.GONE;
    private int companionSearchVisibility = View.GONE;

    private boolean corporateTripLinkTravel;

    private boolean frequentFlyerNumberFocusable;
    private boolean duplicateNamesFocusable;
    private boolean firstNameFocusable;
    private boolean middleNameFocusable;
    private boolean lastNameFocusable;

    private boolean saveCompanionCheckBoxChecked;
    /**
     * Package-private, so code in this package, such as subclasses implementing the abstract
     * visibility getters, can read them directly; the private setter for the checkbox visibility
     * does not notify bound views.
     */
    int saveCompanionCheckBoxVisibility = View.GONE;
    int companionBannerVisibility = View.GONE;
    int businessBannerVisibility = View.GONE;

    /**
     * Shared booking data: the passenger list inside it is read on every access, not copied, and
     * the write-back methods change its objects in place.
     */
    private PopulatePassengerResponseModel populatePassengerResponseModel;
    /**
     * Zero-based index into the passenger list; it must be in range, or every getCurrentPassenger
     * and getNameModel call throws IndexOutOfBoundsException from List.get.
     */
    private int passengerPosition;

    private Resources resources;

    PassengerInfoBaseViewModel(PopulatePassengerResponseModel populatePassengerResponseModel,
                               int passengerPosition,
                               String passengerLaunchModeLabel,
                               List<DralavikResponseModel> appliedDralavik,
                               Resources resources,
                               NameValidator nameValidator) {

        // The validation manager gets a reference to this object before the fields below are
        // assigned.
        passengerNameValidationViewModel = new PassengerNameValidationManager(this, nameValidator);

        firstNameState = 1;
        middleNameState = 1;
        lastNameState = 1;
        frequentFlyerNumberState = 1;

        this.populatePassengerResponseModel = populatePassengerResponseModel;
        this.passengerPosition = passengerPosition;
        this.passengerLaunchModeLabel = passengerLaunchModeLabel;
        this.resources = resources;
        this.appliedDralavik = appliedDralavik;

        // Must run after populatePassengerResponseModel and passengerPosition are assigned,
        // because it reads the current passenger through them.
        populatePassengerInfo();

    }

    private String fullNameWithSuffix(String firstName,
                                      String middleName,
                                      String lastName,
                                      String suffix) {
        return String.format(FULL_NAME_FORMAT, firstName, middleName, lastName, suffix);
    }

    private Optional<CustomerModel> getCustomerModel() {
        // Customer model may be absent; isPresent drives the companion-related visibility checks.
        return Optional.fromNullable(populatePassengerResponseModel.getCustomerModel());
    }

    private String getLoyaltyAirLineCode() {
        return loyaltyAirLineCode;
    }

    private NameModel getNameModel() {
        // Returns the NameModel stored in the booking data itself, so setPassengerInfo changes the
        // booking directly instead of a copy.
        return populatePassengerResponseModel.getBookingPassengerDetails().getPassengerData().getPassengersList().get(passengerPosition).getBasicInfo().getName();
    }

    /**
     * True when the current passenger is not the logged-in traveler, a customer model exists and
     * it carries a companion list (even an empty one).
     */
    private boolean hasCompanionList() {
        return !getCurrentPassenger().isLoggedInPassengerTraveling() &&
                getCustomerModel().isPresent() &&
                populatePassengerResponseModel.getCustomerModel().getCompanionList() != null;
    }

    /**
     * Same first two conditions as hasCompanionList but with no companion list, so for such a
     * passenger exactly one of the two methods is true.
     */
    private boolean isCompanionBannerVisible() {
        return !getCurrentPassenger().isLoggedInPassengerTraveling() &&
                getCustomerModel().isPresent() &&
                populatePassengerResponseModel.getCustomerModel().getCompanionList() == null;
    }

    private boolean isDuplicateNameValid(NameModel otherPaxName) {
        // A suffix equal to the "select" text counts as none; this.suffix must not be null here,
        // which populatePassengerInfo ensures by defaulting to "".
        String suffix = this.suffix.equalsIgnoreCase(resources.getString(TEXT_SELECT)) ? "" : getSuffix();

        if (otherPaxName != null) {
            // The other passenger's null middle name or suffix becomes "", so missing and empty
            // compare equal; null first or last names would format as "null".
            String otherPaxMiddleName = StringUtils2.isNullOrEmpty(otherPaxName.getMiddleName()) ? "" : otherPaxName.getMiddleName();
            String otherPaxSuffix = StringUtils2.isNullOrEmpty(otherPaxName.getSuffix()) ? "" : otherPaxName.getSuffix();

            // Compared ignoring case, so "Ann Lee" and "ANN LEE" count as the same passenger name.
            if (fullNameWithSuffix(getFirstName(), getMiddleName(), getLastName(), suffix)
                    .equalsIgnoreCase(fullNameWithSuffix(otherPaxName.getFirstName(), otherPaxMiddleName,
                            otherPaxName.getLastName(),
                            otherPaxSuffix))) {
                // Shows the duplicate warning and reports invalid; any call that reaches the end
                // instead hides the warning.
                setDuplicateNamesState(View.VISIBLE);
                return false;
            }
        }
        // Also reached when otherPaxName is null, which counts as no duplicate and clears the
        // warning.
        setDuplicateNamesState(View.GONE);
        return true;
    }

    private boolean isNonTransferableAppliedToLoggedInPax() {
        // Reference id from the passenger-data level travel info, not from this passenger's own
        // travel info.
        int currentSelectedPaxReferenceId = populatePassengerResponseModel.getBookingPassengerDetails().getPassengerData().getTravelInfo().getPassengerReferenceId();

        // True when any applied credit is both flagged by DralavikUtils.isNTransfer and tied to
        // that reference id.
        return CollectionUtils2.findOptional(model -> (DralavikUtils.isNTransfer(model) && model.getPassengerReferenceId() == currentSelectedPaxReferenceId), appliedDralavik)
                .isPresent();
    }

    private boolean isPartiallyTransferableECreditApplied() {
        // True when any applied credit is flagged by DralavikUtils.isPTransfer, whichever
        // passenger it belongs to.
        return CollectionUtils2.findOptional(DralavikUtils::isPTransfer, appliedDralavik).isPresent();
    }

    private boolean isPrimaryPassenger() {
        // True when this passenger's own reference id equals the one held at passenger-data level.
        return populatePassengerResponseModel.getBookingPassengerDetails().getPassengerData().getTravelInfo().getPassengerReferenceId() == getCurrentPassenger().getTravelInfo().getPassengerReferenceId();
    }

    private boolean isSaveCompanionCheckBoxVisible() {
        // Shown only for a passenger who is not the logged-in traveler and not already a
        // companion, when a customer model exists and the passenger has no loyalty account or an
        // empty loyalty number.
        return !getCurrentPassenger().isLoggedInPassengerTraveling() &&
                getCustomerModel().isPresent() &&
                !getCurrentPassenger().isCompanion() &&
                (getCurrentPassenger().getLoyaltyAccount() == null || StringUtils2.isNullOrEmpty(getCurrentPassenger().getLoyaltyAccount().getLoyaltyNumber()));
    }

    /**
     * Runs once from the constructor; first and last names are copied as they are and may be null,
     * while middle name, prefix and suffix default to "".
     */
    private void populatePassengerInfo() {
        setFirstName(getNameModel().getFirstName());
        setMiddleName(Optional.fromNullable(getNameModel().getMiddleName()).or(""));
        setLastName(getNameModel().getLastName());
        setPrefix(Optional.fromNullable(getNameModel().getPrefix()).or(""));
        setSuffix(Optional.fromNullable(getNameModel().getSuffix()).or(""));

        // The loyalty account and secure-flight data are dereferenced without checks, so the
        // passenger must have both when the object is built.
        setLoyaltyAccountNumber(Optional.fromNullable(getCurrentPassenger().getLoyaltyAccount().getLoyaltyNumber()).or(""));
        setRedressNumber(Optional.fromNullable(getCurrentPassenger().getSecureFlightPassengerData().getRedressNumber()).or(""));
        setKnownTravelerNumber(Optional.fromNullable(getCurrentPassenger().getSecureFlightPassengerData().getKnownTravelerNumber()).or(""));
        setCanadianTravelerNumber(Optional.fromNullable(getCurrentPassenger().getSecureFlightPassengerData().getCanadianTravelerNumber()).or(""));

        // All visibility flags are computed once here; later changes to the model do not recompute
        // them.
        setCompanionSearchVisibility(hasCompanionList() && !getCurrentPassenger().isCompanion() ? View.VISIBLE : View.GONE);
        setRemoveLabelVisibility(getCurrentPassenger().isCompanion() ? View.VISIBLE : View.GONE);
        setSaveCompanionCheckBoxVisibility(isSaveCompanionCheckBoxVisible() ? View.VISIBLE : View.GONE);
        setCompanionBannerVisibility(isCompanionBannerVisible() ? View.VISIBLE : View.GONE);
        // The banner shows whenever the business banner text is non-empty; the stored field is
        // what same-package subclasses can return.
        setBusinessBannerVisibility(!StringUtils2.isNullOrEmpty(getBusinessBannerText()) ? View.VISIBLE : View.GONE);
        setSaveCompanionCheckBoxChecked(getCurrentPassenger().isSaveAsCompanion());
        setCorporateTripLinkTravel(getCurrentPassenger().getTravelInfo().isTripLinkTravel());
    }

    private void setSaveCompanionCheckBoxVisibility(int saveCompanionCheckBoxVisibility) {
        this.saveCompanionCheckBoxVisibility = saveCompanionCheckBoxVisibility;
    }

    private String showPassengerInfoTitleForLoggedInUser(Context context) {
        // T0 when the logged-in customer is the traveler, U0 otherwise.
        return getCurrentPassenger().isLoggedInPassengerTraveling() ? context.getString(ResourceIds3.T0) : context.getString(ResourceIds3.U0);
    }

    public String getBusinessBannerText() {
        return populatePassengerResponseModel.getBusinessBannerText();
    }

    public int getCanadianTravelerInfoVisibility() {
        return populatePassengerResponseModel.isShowCanadianTravelNumber() ? View.VISIBLE : View.GONE;
    }

    public String getCanadianTravelerNumber() {
        return canadianTravelerNumber;
    }

    public int getCompanionSearchVisibility() {
        return companionSearchVisibility;
    }

    public PassengersModel getCurrentPassenger() {
        return populatePassengerResponseModel.getBookingPassengerDetails().getPassengerData().getPassengersList().get(passengerPosition);
    }

    @Bindable()
    public int getDuplicateNamesState() {
        return duplicateNamesState;
    }

    public String getFirstName() {
        return firstName;
    }

    @Bindable()
    public String getFirstNameErrorText() {
        return firstNameErrorText;
    }

    @Bindable()
    public int getFirstNameState() {
        return firstNameState;
    }

    @Bindable()
    public int getFrequentFlyerNumberState() {
        return frequentFlyerNumberState;
    }

    @Bindable()
    public int getInputType() {
        // "LA" or "la" gives text input; null or any other code gives number input.
        return LATAM_LOYALTY_CODE.equalsIgnoreCase(loyaltyAirLineCode) ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_NUMBER;
    }

    public String getKnownTravelerNumber() {
        return knownTravelerNumber;
    }

    public String getLastName() {
        return lastName;
    }

    @Bindable()
    public String getLastNameErrorText() {
        return lastNameErrorText;
    }

    @Bindable()
    public int getLastNameState() {
        return lastNameState;
    }

    @Bindable()
    public int getLoggedInPassengerTravelingInfoVisibility() {
        // VISIBLE only for the first passenger when logged in, not trip-link travel, the primary
        // passenger, no partially transferable credit applied anywhere and no non-transferable
        // credit tied to the selected passenger; any failing condition gives GONE.
        return passengerPosition == PAX_POSITION_FIRST
                && getCurrentPassenger().getTravelInfo().isLoggedIn()
                && !getCurrentPassenger().getTravelInfo().isTripLinkTravel() && isPrimaryPassenger()
                && !isPartiallyTransferableECreditApplied()
                && !isNonTransferableAppliedToLoggedInPax() ? View.VISIBLE : View.GONE;
    }

    public String getLoyaltyAccountNumber() {
        return loyaltyAccountNumber;
    }

    public String getMiddleName() {
        return middleName;
    }

    @Bindable
    public String getMiddleNameErrorText() {
        return middleNameErrorText;
    }

    @Bindable()
    public int getMiddleNameState() {
        return middleNameState;
    }

    @Bindable()
    public int getPassengerContactInfoVisibility() {
        return passengerPosition == PAX_POSITION_FIRST ? View.VISIBLE : View.GONE;
    }

    public String getPassengerCount(Context context) {
        // Fills the resource's two arguments with the one-based position and the list size, e.g.
        // position 2 of 5 passengers gives 3 and 5.
        return context.getString(ResourceIds3.Xy, passengerPosition + PAX_COUNT_OFFSET,
                populatePassengerResponseModel.getBookingPassengerDetails().getPassengerData().getPassengersList().size());
    }

    public String getPassengerInfoTitle(Context context) {
        // Logged in: title depends on whether the logged-in customer travels; otherwise T0 only in
        // EDITINFO mode, else U0.
        return getCurrentPassenger().getTravelInfo().isLoggedIn() ? showPassengerInfoTitleForLoggedInUser(context) :
                PassengerLaunchMode.EDITINFO.getPassengerLaunchModeLabel().equals(passengerLaunchModeLabel) ? context.getString(ResourceIds3.T0) :
                        context.getString(ResourceIds3.U0);
    }

    public String getPassengerTypeLabel() {
        // WordUtils.capitalize upper-cases the first letter of each space-separated word, e.g.
        // "adult passenger" becomes "Adult Passenger".
        return WordUtils.capitalize(getCurrentPassenger().getTravelInfo().getPassengerTypeLabel());
    }

    public String getPrefix() {
        return prefix;
    }

    public String getRedressNumber() {
        return redressNumber;
    }

    public int getRemoveLabelVisibility() {
        return removeLabelVisibility;
    }

    public String getSaveOrNextPassengerInfoButtonText(Context context) {
        List<PassengersModel> passengersList = populatePassengerResponseModel.getBookingPassengerDetails().getPassengerData().getPassengersList();
        // Only the ADDINFO and IAMNOTTRAVELING modes can show the Iv text; every other mode gets
        // dD.
        if (PassengerLaunchMode.ADDINFO.getPassengerLaunchModeLabel().equals(passengerLaunchModeLabel)
                || PassengerLaunchMode.IAMNOTTRAVELING.getPassengerLaunchModeLabel().equals(passengerLaunchModeLabel)) {
            // The last or only passenger gets dD; e.g. with 3 passengers, positions 0 and 1 get Iv
            // and position 2 gets dD.
            if (passengersList.size() <= 1 || passengerPosition >= passengersList.size() - 1) {
                return context.getString(ResourceIds3.dD);
            }
            return context.getString(ResourceIds3.Iv);
        }
        return context.getString(ResourceIds3.dD);
    }

    public String getSuffix() {
        return suffix;
    }

    public boolean isCorporateTripLinkTravel() {
        return corporateTripLinkTravel;
    }

    @Bindable()
    public boolean isDuplicateNamesFocusable() {
        return duplicateNamesFocusable;
    }

    @Bindable()
    public boolean isFirstNameFocusable() {
        return firstNameFocusable;
    }

    @Bindable()
    public boolean isFrequentFlyerNumberFocusable() {
        return frequentFlyerNumberFocusable;
    }

    @Bindable()
    public boolean isLastNameFocusable() {
        return lastNameFocusable;
    }

    public boolean isLoyaltyEntryEnabled() {
        // A null current passenger leaves loyalty entry enabled unless trip-link travel; trip-link
        // travel disables both loyalty and name entry.
        return (getCurrentPassenger() == null || !getCurrentPassenger().getTravelInfo().isLoyaltyNumberLocked())
                && !isCorporateTripLinkTravel();
    }

    @Bindable()
    public boolean isMiddleNameFocusable() {
        return middleNameFocusable;
    }

    public boolean isNameEntryEnabled() {
        return (getCurrentPassenger() == null || !getCurrentPassenger().getTravelInfo().isNameLocked())
                && !isCorporateTripLinkTravel();
    }

    public boolean isSaveCompanionCheckBoxChecked() {
        return saveCompanionCheckBoxChecked;
    }

    void onFirstNameValidation(int validationState, @StringRes int stringResource) {
        firstNameState = validationState;
        // Each field's state and error text notify separately, in that order; resources.getString
        // throws Resources.NotFoundException if stringResource is not a valid id.
        notifyPropertyChanged(322);
        firstNameErrorText = resources.getString(stringResource);
        notifyPropertyChanged(320);
    }

    void onLastNameValidation(int validationState, @StringRes int stringResource) {
        lastNameState = validationState;
        notifyPropertyChanged(425);
        lastNameErrorText = resources.getString(stringResource);
        notifyPropertyChanged(423);
    }

    void onMiddleNameValidation(int validationState, @StringRes int stringResource) {
        middleNameState = validationState;
        notifyPropertyChanged(450);
        middleNameErrorText = resources.getString(stringResource);
        notifyPropertyChanged(448);
    }

    /**
     * Clears all five focus flags, each setter notifying its bound view.
     */
    void resetPassengerInfoFocusable() {
        setFirstNameFocusable(false);
        setMiddleNameFocusable(false);
        setLastNameFocusable(false);
        setDuplicateNamesFocusable(false);
        setFrequentFlyerNumberFocusable(false);
    }

    public void resetScroll(ScrollView scrollView) {
        // Scrolls the given view back to its top-left corner.
        scrollView.scrollTo(DEFAULT_SCROLL_POSITION, DEFAULT_SCROLL_POSITION);
    }

    @Bindable()
    public void setBusinessBannerVisibility(int businessBannerVisibility) {
        this.businessBannerVisibility = businessBannerVisibility;
        notifyPropertyChanged(71);
    }

    public void setCanadianTravelerInfo() {
        // Copies the number into the model only when the field is shown and secure-flight data
        // exists; otherwise the model keeps its value.
        if (getCanadianTravelerInfoVisibility() == View.VISIBLE &&
                getCurrentPassenger().getSecureFlightPassengerData() != null) {
            getCurrentPassenger().getSecureFlightPassengerData().setCanadianTravelerNumber(getCanadianTravelerNumber());
        }
    }

    public void setCanadianTravelerNumber(String canadianTravelerNumber) {
        this.canadianTravelerNumber = canadianTravelerNumber;
    }

    @Bindable()
    public void setCompanionBannerVisibility(int companionBannerVisibility) {
        this.companionBannerVisibility = companionBannerVisibility;
        notifyPropertyChanged(131);
    }

    @Bindable()
    public void setCompanionSearchVisibility(int companionSearchVisibility) {
        this.companionSearchVisibility = companionSearchVisibility;
        notifyPropertyChanged(135);
    }

    public void setCorporateTripLinkTravel(boolean corporateTripLinkTravel) {
        this.corporateTripLinkTravel = corporateTripLinkTravel;
    }

    public void setDuplicateNamesFocusable(boolean duplicateNamesFocusable) {
        this.duplicateNamesFocusable = duplicateNamesFocusable;
        notifyPropertyChanged(239);
    }

    public void setDuplicateNamesState(int duplicateNamesState) {
        this.duplicateNamesState = duplicateNamesState;
        notifyPropertyChanged(240);
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFirstNameFocusable(boolean firstNameFocusable) {
        this.firstNameFocusable = firstNameFocusable;
        notifyPropertyChanged(321);
    }

    public void setFrequentFlyerNumber() {
        // Trims the number before storing; the airline code stays null unless
        // setLoyaltyAirLineCode was called, and the loyalty account must exist.
        getCurrentPassenger().getLoyaltyAccount().setLoyaltyNumber(getLoyaltyAccountNumber().trim());
        getCurrentPassenger().getLoyaltyAccount().setLoyaltyAirlineCode(getLoyaltyAirLineCode());
    }

    public void setFrequentFlyerNumberFocusable(boolean frequentFlyerNumberFocusable) {
        this.frequentFlyerNumberFocusable = frequentFlyerNumberFocusable;
        notifyPropertyChanged(358);
    }

    public void setFrequentFlyerNumberState(int frequentFlyerNumberState) {
        this.frequentFlyerNumberState = frequentFlyerNumberState;
        notifyPropertyChanged(359);
    }

    public void setKnownTravelerInfo() {
        // Gated by the subclass's getKnownTravelerInfoVisibility; redress and known traveler
        // numbers are written together or not at all.
        if (getKnownTravelerInfoVisibility() == View.VISIBLE &&
                getCurrentPassenger().getSecureFlightPassengerData() != null) {
            getCurrentPassenger().getSecureFlightPassengerData().setRedressNumber(getRedressNumber());
            getCurrentPassenger().getSecureFlightPassengerData().setKnownTravelerNumber(getKnownTravelerNumber());
        }
    }

    public void setKnownTravelerNumber(String knownTravelerNumber) {
        this.knownTravelerNumber = knownTravelerNumber;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastNameFocusable(boolean lastNameFocusable) {
        this.lastNameFocusable = lastNameFocusable;
        notifyPropertyChanged(424);
    }

    public void setLoyaltyAccountNumber(String loyaltyAccountNumber) {
        this.loyaltyAccountNumber = loyaltyAccountNumber;
    }

    public void setLoyaltyAirLineCode(String loyaltyAirLineCode) {
        this.loyaltyAirLineCode = loyaltyAirLineCode;
        notifyPropertyChanged(400);
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setMiddleNameFocusable(boolean middleNameFocusable) {
        this.middleNameFocusable = middleNameFocusable;
        notifyPropertyChanged(449);
    }

    public void setPassengerInfo() {
        // trim needs non-null first and last names; the middle name is safe because
        // populatePassengerInfo defaults it to "".
        getNameModel().setFirstName(getFirstName().trim());
        getNameModel().setMiddleName(getMiddleName().trim());
        getNameModel().setLastName(getLastName().trim());
        // Prefix or suffix equal to the "select" text is stored as "" instead.
        getNameModel().setPrefix(prefix.equalsIgnoreCase(resources.getString(TEXT_SELECT)) ? "" : getPrefix());
        getNameModel().setSuffix(suffix.equalsIgnoreCase(resources.getString(TEXT_SELECT)) ? "" : getSuffix());
        if (getCurrentPassenger().getSecureFlightPassengerData() != null) {
            // Gives the secure-flight data the same NameModel instance, so both places hold the
            // edited name.
            getCurrentPassenger().getSecureFlightPassengerData().setName(getNameModel());
        }
        // The email address is cleared every time passenger info is saved.
        getCurrentPassenger().setEmailAddress(null);
        getCurrentPassenger().setSaveAsCompanion(isSaveCompanionCheckBoxChecked());
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setRedressNumber(String redressNumber) {
        this.redressNumber = redressNumber;
    }

    @Bindable()
    public void setRemoveLabelVisibility(int removeLabelVisibility) {
        this.removeLabelVisibility = removeLabelVisibility;
        notifyPropertyChanged(576);
    }

    @Bindable()
    public void setSaveCompanionCheckBoxChecked(boolean saveCompanionCheckBoxChecked) {
        this.saveCompanionCheckBoxChecked = saveCompanionCheckBoxChecked;
        notifyPropertyChanged(600);
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    boolean validateDuplicateNames() {
        List<PassengersModel> passengersList = populatePassengerResponseModel.getBookingPassengerDetails().getPassengerData().getPassengersList();
        // Skips this passenger's own index and null entries, and stops at the first duplicate
        // found.
        for (int i = 0; i < passengersList.size(); i++) {
            PassengersModel otherPax = passengersList.get(i);
            if (otherPax != null) {
                if (i != passengerPosition) {
                    // Each call resets duplicateNamesState, so with no match the warning ends
                    // hidden; with no other passengers it is never touched.
                    boolean isValid = isDuplicateNameValid(otherPax.getBasicInfo().getName());
                    if (!isValid) {
                        return isValid;
                    }
                }
            }
        }
        return true;
    }

    boolean validatePassengerInfo() {
        boolean isValid = true;

        // All three checks always run, without short-circuiting, so every name field gets its own
        // error state even after an earlier one fails.
        boolean isFirstNameValid = passengerNameValidationViewModel.validateFirstName();
        boolean isLastNameValid = passengerNameValidationViewModel.validateLastName();
        boolean isMiddleNameValid = passengerNameValidationViewModel.validateMiddleName();

        if (!isFirstNameValid || !isMiddleNameValid || !isLastNameValid)
            isValid = false;

        return isValid;
    }

    /* Methods to be overridden at the subclass level */

    public abstract int getBusinessBannerVisibility();

    /**
     * The abstract visibility getters let each subclass decide which sections its form shows.
     */
    public abstract int getCompanionBannerVisibility();

    public abstract int getCorporateProgramInfoVisibility();

    public abstract int getFrequentFlyerSpinnerVisibility();

    public abstract int getFullNameExampleLabelVisibility();

    public abstract int getInfantSeatedWithInfoVisibility();

    /**
     * Besides hiding the section, this also decides whether setKnownTravelerInfo writes the
     * redress and known traveler numbers.
     */
    public abstract int getKnownTravelerInfoVisibility();

    public abstract int getPassengerTypeLabelVisibility();

    public abstract int getSaveCompanionCheckBoxVisibility();

    public abstract int getSecureFlightPassengerDataVisibility();

    public abstract int getSuffixVisibility();

}
