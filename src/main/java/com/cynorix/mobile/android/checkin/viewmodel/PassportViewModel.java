/*
 * Bindable state for the passport step of check-in. The constructor snapshots the current
 * passenger's verified flag and expiry fields, while the name and notice getters read the
 * passenger afresh on each call. enableEditing moves the screen from its read-only start to
 * editable and clears both snapshots. canProceed requires the verified flag or a completed
 * nationality, plus a completed phone and, where the subclass asks for it, a loyalty account.
 * Subclasses supply the hooks isPassengerEligible and isSkymilesRequired.
 */
package com.cynorix.mobile.android.checkin.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.checkin.CheckInManager;
import com.cynorix.mobile.android.checkin.PassportScreenViewType;
import com.cynorix.mobile.android.checkin.TravelDocument;
import com.cynorix.mobile.android.profile.viewmodel.PassportExpiryStatus;
import com.cynorix.mobile.android.profile.viewmodel.EmergencyContactViewModel;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import ui.text.ActionBinding;
import ui.text.ButtonModel;

import ui.notice.NoticeBuilder;
import ui.notice.NoticeState;

/**
 * Every passenger lookup goes to the CheckInManager singleton, so values follow whichever passenger
 * is current.
 */
public abstract class PassportViewModel extends BaseObservable {

    private final ResourceHelper resourceProvider;
    private EmergencyContactViewModel profileViewModel;
    private boolean editPending = false;
    /**
     * Starts as READ_ONLY and changes only through enableEditing or setViewType. Observers read it
     * through viewTypeLive.
     */
    private final MutableLiveData<PassportScreenViewType> viewType = new MutableLiveData(PassportScreenViewType.READ_ONLY);
    public LiveData<PassportScreenViewType> viewTypeLive = viewType;
    /**
     * Only ever set to true, by startLoading.
     */
    private final MutableLiveData<Boolean> loadingState = new MutableLiveData(false);
    public LiveData<Boolean> loadingStateLive = loadingState;
    /**
     * Copied from the travel document at construction. enableEditing clears it, and nothing in
     * this class sets it back to true.
     */
    private boolean passportDataVerified;
    private final ButtonModel passportHeader;
    private boolean expanded;
    private PassportExpiryStatus passportFields;

    public PassportViewModel(ResourceHelper resourceProvider) {
        this.resourceProvider = resourceProvider;
        passportHeader = new ButtonModel(new ActionBinding(false, resourceProvider.getString(ResourceIds3.passport_header_primary)));
        // A current passenger must already be set in CheckInManager when this model is built.
        passportDataVerified = getTravelDocument().isPassportDataVerified();

        passportFields = PassportExpiryStatus.createFromData(getTravelDocument());
    }

    private TravelDocument getTravelDocument() {
        return getPassenger().getTravelDocument();
    }

    /**
     * After an update the check uses isSkymilesLoyaltyAccountPresent, and otherwise
     * hasSkymilesLoyaltyAccount.
     */
    private boolean hasSkymilesLoyalty(boolean isCheckingLoyaltyAfterUpdate) {
        return isCheckingLoyaltyAfterUpdate ? getPassenger().isSkymilesLoyaltyAccountPresent() : getPassenger().hasSkymilesLoyaltyAccount();
    }

    private CheckInManager getCheckinSession() {
        return CheckInManager.getInstance();
    }

    private Passenger getPassenger() {
        return getCheckinSession().getCurrentPassenger();
    }

    public boolean canProceed(Boolean hasCompletedNationality, Boolean hasCompletedPhone, boolean isCheckingLoyaltyAfterUpdate) {
        // Both Boolean arguments are unboxed, so each must be non-null wherever it is evaluated.
        // For example, verified false, nationality true, phone true and loyalty not required gives
        // true, while verified false with nationality false gives false whatever the phone value.
        if (passportDataVerified || hasCompletedNationality) {
            return hasCompletedPhone && (!isSkymilesRequired() || hasSkymilesLoyalty(isCheckingLoyaltyAfterUpdate));
        } else {
            return false;
        }
    }

    /**
     * Each of the three actions rewrites the header message with its own string and shows the
     * header; clearHeader dismisses it.
     */
    public void onPrimaryAction() {
        passportHeader.getState().setMessage(resourceProvider.getString(ResourceIds3.passport_header_primary));
        passportHeader.show();
    }

    public void updateLoyaltyAccount(String loyaltyAccount, String loyaltyPin) {
        // Hands the account number and PIN to the header model before refreshing bound views.
        passportHeader.setContent(loyaltyAccount, loyaltyPin);
        // data binding property id
        notifyPropertyChanged(230);
    }

    public void onSecondaryAction() {
        passportHeader.getState().setMessage(resourceProvider.getString(ResourceIds3.passport_header_secondary));
        passportHeader.show();
    }

    public void onTertiaryAction() {
        passportHeader.getState().setMessage(resourceProvider.getString(ResourceIds3.passport_header_tertiary));
        passportHeader.show();
    }

    @Bindable
    public ButtonModel getPassportHeader() {
        return passportHeader;
    }

    @Bindable
    public NoticeState getNonInfantNotice() {
        // A new notice state is built on each call. This notice and getInfantNotice read the same
        // passenger flag with opposite results, so exactly one of them is visible.
        return new NoticeBuilder()
                .setVisible(!getPassenger().isInfantPassenger())
                .getState();
    }

    public String getPassengerName() {
        return getPassenger().getDisplayName();
    }

    protected abstract boolean isPassengerEligible(Passenger passenger);

    public EmergencyContactViewModel getProfileViewModel() {
        return profileViewModel;
    }

    @Bindable
    public NoticeState getPassengerEligibilityNotice() {
        // Visibility comes from the subclass hook, applied to the current passenger.
        return new NoticeBuilder()
                .setVisible(isPassengerEligible(getPassenger())).getState();
    }

    @Bindable
    public NoticeState getInfantNotice() {
        return new NoticeBuilder()
                .setVisible(getPassenger().isInfantPassenger())
                .getState();
    }

    @Bindable
    public PassportExpiryStatus getPassportFields() {
        return passportFields;
    }

    public boolean isEditPending() {
        return editPending;
    }

    public void clearHeader() {
        passportHeader.dismiss();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isPassportDataVerified() {
        return passportDataVerified;
    }

    public void setProfileViewModel(EmergencyContactViewModel profileViewModel) {
        this.profileViewModel = profileViewModel;
    }

    public void enableEditing() {
        // Clearing the verified snapshot means canProceed now depends on hasCompletedNationality.
        // The expiry fields are replaced with an empty status before the view switches to
        // EDITABLE.
        passportDataVerified = false;
        passportFields = PassportExpiryStatus.createEmpty();
        viewType.setValue(PassportScreenViewType.EDITABLE);
        // data binding property ids
        notifyPropertyChanged(214);
        notifyPropertyChanged(522);
        notifyPropertyChanged(365);
    }

    /**
     * This setter notifies bound views, unlike setEditPending, which only stores its flag.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyPropertyChanged(258);
    }

    /**
     * Uses MutableLiveData.setValue, which has to be called on the main thread.
     */
    public void setViewType(PassportScreenViewType viewType) {
        this.viewType.setValue(viewType);
    }

    public void setEditPending(boolean editPending) {
        this.editPending = editPending;
    }

    public void startLoading() {
        loadingState.setValue(true);
    }

    /**
     * Package-private and abstract, so only subclasses in this package can implement it.
     */
    abstract boolean isSkymilesRequired();
}
