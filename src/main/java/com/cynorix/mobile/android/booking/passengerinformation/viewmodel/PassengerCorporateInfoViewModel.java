/*
 * Holds one passenger's corporate-program member number and publishes its enabled, clickable,
 * focus and error state to data binding. The constructor copies the stored account number into
 * memberNumber. When the response's small-medium enterprise flag is READ_ONLY, it also locks the
 * number field, the checkbox and the spinner. getCorporateProgramValueItemPosition finds a program
 * value in the response's list and, for the passenger at position 0 only, shows the program
 * checkbox. That visibility flag gates both validateCorporateMemberInfo and
 * setPassengerCorporateInfo, which look up the program by the name given to setProgramType and
 * then validate the number or write it back into the response model.
 */
package com.cynorix.mobile.android.booking.passengerinformation.viewmodel;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Matcher2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.CorporateProgramModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PopulatePassengerResponseModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.SalesAffiliationInfoModel;
import com.cynorix.mobile.android.booking.passengerinformation.CorporateProgramPattern;
import com.cynorix.mobile.android.StringResources;

import java.util.regex.Pattern;

import ui.notice.NoticeBuilder;
import ui.notice.NoticeState;

import ColorResources.StringIds;

public class PassengerCorporateInfoViewModel extends BaseObservable {
    /**
     * Public sentinel returned by getCorporateProgramValueItemPosition when no entry matches; -1
     * can never be a valid list index.
     */
    public static final int CORPORATE_PROGRAM_VALUE_NOT_FOUND = -1;
    private static final int DEFAULT_PASSENGER_POSITION = 0;
    private static final String READ_ONLY = "READ_ONLY";
    private static final String BBIZ = "BBIZ";
    private static final String CRAM = "CRAM";
    private static final String SKYB = "SKYB";
    private static final String PATTERN_DEFAULT = "^[A-Za-z][0-9].*";
    public static final String HIDE = "HIDE";
    /**
     * Feeds the notice view state and also decides whether validation and write-back run at all;
     * it starts false, so neither does anything until a matching program value turns it on.
     */
    private boolean isCorporateProgramCheckBoxVisible;
    private boolean memberNumberFocusable;
    private PopulatePassengerResponseModel populatePassengerResponseModel;
    private int passengerPosition;
    private String memberNumber;
    private String memberNumberErrorText = "";
    private boolean memberNumberEnabled = true;
    private boolean corporateProgramCheckBoxClickable = true;
    private boolean corporateProgramSpinnerClickable = true;
    /**
     * State code sent to bound views: the constructor starts it at 1, and onMemberNumberValidation
     * sets 1 on a pass and 2 on an invalid number.
     */
    private int memberNumberState;
    private Resources resources;
    /**
     * Program name chosen by the caller; validateCorporateMemberInfo and setPassengerCorporateInfo
     * both look the program up by this name, so it must be set before either runs.
     */
    private String programType;

    /**
     * The fields are assigned first because populatePassengerCorporateInfo reads the response
     * model and resources through them.
     */
    public PassengerCorporateInfoViewModel(PopulatePassengerResponseModel populatePassengerResponseModel, Resources resources, int passengerPosition) {
        this.resources = resources;
        this.memberNumberState = 1;
        this.populatePassengerResponseModel = populatePassengerResponseModel;
        this.passengerPosition = passengerPosition;
        populatePassengerCorporateInfo();
    }

    /**
     * An absent account number becomes "", so memberNumber is non-null once construction finishes.
     */
    private void populatePassengerCorporateInfo() {
        setMemberNumber(populatePassengerResponseModel.getBookingPassengerDetails().
                getSalesAffiliationInfoModel().getAccountNumber().or(""));
        handleCorporateInfoProgram();
    }

    private void handleCorporateInfoProgram() {
        // The constant is the receiver, so a null flag gives false instead of throwing. This path
        // only locks the controls and never unlocks them; in every other case they keep their
        // default of true.
        if (READ_ONLY.equals(populatePassengerResponseModel.getSmallMediumEnterpriseFlag())) {
            setMemberNumberEnabled(false);
            setCorporateProgramCheckBoxClickable(false);
            setCorporateProgramSpinnerClickable(false);
        }
    }

    /**
     * Returns the index of the first non-null entry whose value equals programValue, and shows the
     * checkbox on that hit. Example: values [X, BBIZ] with "BBIZ" return 1. For any
     * passengerPosition other than 0 the condition never holds, so the result is -1. A miss leaves
     * the checkbox visibility as it was.
     */
    public int getCorporateProgramValueItemPosition(@NonNull String programValue) {
        for (int i = 0; i < populatePassengerResponseModel.getCorporateProgramModelList().size(); i++) {
            CorporateProgramModel corporateProgramModel = populatePassengerResponseModel.getCorporateProgramModelList().get(i);
            if (corporateProgramModel != null && passengerPosition == DEFAULT_PASSENGER_POSITION &&
                    programValue.equals(corporateProgramModel.getCorporateProgramValue())) {
                setCorporateProgramCheckBoxVisible(true);
                return i;
            }
        }
        return CORPORATE_PROGRAM_VALUE_NOT_FOUND;
    }

    /**
     * Matches on the program name with case-sensitive equals, while getCorporateProgramValue
     * compares names ignoring case.
     */
    private Matcher2<CorporateProgramModel> getCorporateProgramModel(final String programName) {
        return item -> item.getCorporateProgramName().equals(programName);
    }

    /**
     * Returns true without touching the error state when the program list is null or the checkbox
     * is hidden. Otherwise it takes the program whose name equals getProgramType, and the code
     * relies on that lookup finding an entry.
     */
    boolean validateCorporateMemberInfo() {
        boolean isMemberNumberValid = true;

        if (Optional.fromNullable(populatePassengerResponseModel.getCorporateProgramModelList()).isPresent() &&
                isCorporateProgramCheckBoxVisible) {
            CorporateProgramModel corporateProgramModel = CollectionUtils2.findOptional(getCorporateProgramModel(getProgramType()),
                    populatePassengerResponseModel.getCorporateProgramModelList()).get();
            isMemberNumberValid = validateMemberNumber(corporateProgramModel);
        }
        return isMemberNumberValid;
    }

    private boolean validateMemberNumber(CorporateProgramModel corporateProgramModel) {
        boolean isMemberNumberValid;
        Pattern memberNumberRegex = getMemberNumberRegex(corporateProgramModel);
        // An empty or non-matching number fails with state 2 and the invalid-number text only
        // while the checkbox is visible. With the checkbox hidden, the same input gets state 1 and
        // the pass text.
        if (StringUtils2.isEmpty(getMemberNumber()) || !memberNumberRegex.matcher(getMemberNumber()).matches()) {
            if (isCorporateProgramCheckBoxVisible) {
                onMemberNumberValidation(2, StringResources.corporate_member_number_invalid);
                isMemberNumberValid = false;
            } else {
                onMemberNumberValidation(1, StringIds.obn_RPH_validation_pass);
                isMemberNumberValid = true;
            }
        } else {
            onMemberNumberValidation(1, StringIds.obn_RPH_validation_pass);
            isMemberNumberValid = true;
        }
        return isMemberNumberValid;
    }

    /**
     * A new Pattern is compiled on each call, and matches() must cover the whole member number.
     * The switch on the program value needs that value to be non-null.
     */
    private Pattern getMemberNumberRegex(CorporateProgramModel corporateProgramModel) {
        Pattern memberNumberRegex;
        // Program values other than BBIZ, CRAM and SKYB fall back to PATTERN_DEFAULT. The default
        // accepts a number that starts with one letter followed by one digit: "A1" and "A12" pass,
        // while "1A" fails.
        switch (corporateProgramModel.getCorporateProgramValue()) {
            case BBIZ:
                memberNumberRegex = Pattern.compile(CorporateProgramPattern.BBIZ.getValidPattern());
                break;
            case CRAM:
                memberNumberRegex = Pattern.compile(CorporateProgramPattern.CRAM.getValidPattern());
                break;
            case SKYB:
                memberNumberRegex = Pattern.compile(CorporateProgramPattern.SKYB.getValidPattern());
                break;
            default:
                memberNumberRegex = Pattern.compile(PATTERN_DEFAULT);
                break;
        }
        return memberNumberRegex;
    }

    /**
     * Each field is followed by its own notification so bound views refresh both the state and the
     * text. The error text is resolved from its resource id to a string here.
     */
    private void onMemberNumberValidation(int memberNumberState, @StringRes int memberNumberErrorText) {
        this.memberNumberState = memberNumberState;
        notifyPropertyChanged(447);
        this.memberNumberErrorText = resources.getString(memberNumberErrorText);
        notifyPropertyChanged(445);
    }

    /**
     * Writes back only while the checkbox is visible. It stores the number, the program value
     * resolved from programType, and the save flag into the response model passed to the
     * constructor.
     */
    public void setPassengerCorporateInfo() {
        if (isCorporateProgramCheckBoxVisible) {
            SalesAffiliationInfoModel salesAffiliationInfoModel = populatePassengerResponseModel.getBookingPassengerDetails().getSalesAffiliationInfoModel();
            salesAffiliationInfoModel.setAccountNumber(getMemberNumber());
            salesAffiliationInfoModel.setAffiliationType(getCorporateProgramValue(getProgramType()));
            salesAffiliationInfoModel.setSaveCorporateProgram(true);
        }
    }

    /**
     * Matches the name ignoring case and returns the value of the first hit, or "" when nothing
     * matches. Example: programType "gold" matches an entry named "Gold" and returns that entry's
     * value.
     */
    private String getCorporateProgramValue(@NonNull String programName) {
        for (CorporateProgramModel corporateProgramModel : populatePassengerResponseModel.getCorporateProgramModelList()) {
            if (corporateProgramModel != null && programName.equalsIgnoreCase(corporateProgramModel.getCorporateProgramName())) {
                return corporateProgramModel.getCorporateProgramValue();
            }
        }
        return "";
    }

    String getProgramType() {
        return programType;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    @Bindable
    public NoticeState getCorporateProgramViewState() {
        return new NoticeBuilder().setVisible(isCorporateProgramCheckBoxVisible).getState();
    }

    @Bindable
    public boolean isCorporateProgramCheckBoxVisible() {
        return isCorporateProgramCheckBoxVisible;
    }

    public void setCorporateProgramCheckBoxVisible(boolean corporateProgramCheckBoxVisible) {
        isCorporateProgramCheckBoxVisible = corporateProgramCheckBoxVisible;
        notifyPropertyChanged(172);
    }

    public String getMemberNumber() {
        return memberNumber;
    }

    /**
     * Sends no change notification, so setting the number here does not refresh bound views by
     * itself.
     */
    public void setMemberNumber(String memberNumber) {
        this.memberNumber = memberNumber;
    }

    @Bindable
    public String getMemberNumberErrorText() {
        return memberNumberErrorText;
    }

    public boolean isMemberNumberEnabled() {
        return memberNumberEnabled;
    }

    /**
     * Unlike the checkbox setter, this sends no notification; within this class it is called only
     * during construction.
     */
    void setMemberNumberEnabled(boolean memberNumberEnabled) {
        this.memberNumberEnabled = memberNumberEnabled;
    }

    @Bindable
    public boolean isCorporateProgramCheckBoxClickable() {
        return corporateProgramCheckBoxClickable;
    }

    public void setCorporateProgramCheckBoxClickable(boolean corporateProgramCheckBoxClickable) {
        this.corporateProgramCheckBoxClickable = corporateProgramCheckBoxClickable;
        notifyPropertyChanged(169);
    }

    public boolean isCorporateProgramSpinnerClickable() {
        return corporateProgramSpinnerClickable;
    }

    /**
     * Also sends no notification; within this class it is called only from the READ_ONLY branch
     * during construction.
     */
    void setCorporateProgramSpinnerClickable(boolean corporateProgramSpinnerClickable) {
        this.corporateProgramSpinnerClickable = corporateProgramSpinnerClickable;
    }

    @Bindable
    public int getMemberNumberState() {
        return memberNumberState;
    }

    @Bindable
    public boolean isMemberNumberFocusable() {
        return memberNumberFocusable;
    }

    void setMemberNumberFocusable(boolean memberNumberFocusable) {
        this.memberNumberFocusable = memberNumberFocusable;
        notifyPropertyChanged(446);
    }

    /**
     * Clears the focus flag through the notifying setter, so the view drops focus as well.
     */
    void resetCorporateMemberInfoFocusable() {
        setMemberNumberFocusable(false);
    }
}
