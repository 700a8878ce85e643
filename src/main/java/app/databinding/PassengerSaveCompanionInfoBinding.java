/*
 * Binds the passenger information form that can save a companion: a scroll view holding eleven
 * included sub-layouts plus a save button, a checkbox, a search field and labels. Three variables
 * feed it: an observed passenger info view model that drives texts and most visibilities, a
 * save-companion view model for one styled text, and an activity listener read only when clicks
 * arrive. Setters and observer callbacks OR bits into mDirtyFlags under the object lock and
 * request a rebind. executeBindings then takes and clears the bits, rereads only values whose bits
 * are set, updates views and binds every included layout, while checkbox edits flow back through
 * an inverse listener.
 */
package app.databinding;

import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LifecycleOwner;

import com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInfoBaseViewModel;

/**
 * Implementing the click callback interface lets the two listener objects built in the constructor
 * route clicks back here by source id.
 */
public class PassengerSaveCompanionInfoBinding extends PassengerInfoDataBindingBase implements com.cynorix.mobile.android.generated.callback.OnClickListener.ViewClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty-six binding slots. Each setIncludes call names a parent view's slot and the slots
        // its included bindings land in: slot 1 gets the companion banner in slot 13, slot 2 the
        // business banner in slot 12, and slot 3 the nine form sections in slots 14 to 22, in the
        // listed order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1, 
            new String[] {"passenger_info_companion_banner"},
            new int[] {13},
            new int[] {com.cynorix.mobile.android.LayoutIds.passenger_info_companion_banner});
        sIncludes.setIncludes(2, 
            new String[] {"passenger_info_business_banner"},
            new int[] {12},
            new int[] {com.cynorix.mobile.android.LayoutIds.passenger_info_business_banner});
        sIncludes.setIncludes(3, 
            new String[] {"add_passenger_travel_info_status", "frequent_flyer_info", "passenger_initials_info", "secure_flight_passenger_data", "passenger_date_birth_info", "infant_seat_info", "known_traveler_info", "corporate_program_info", "passenger_contact_info"},
            new int[] {14, 15, 16, 17, 18, 19, 20, 21, 22},
            new int[] {com.cynorix.mobile.android.LayoutIds.add_passenger_travel_info_status, com.cynorix.mobile.android.LayoutIds.frequent_flyer_info, com.cynorix.mobile.android.LayoutIds.passenger_initials_info, com.cynorix.mobile.android.LayoutIds.secure_flight_passenger_data, com.cynorix.mobile.android.LayoutIds.passenger_date_birth_info, com.cynorix.mobile.android.LayoutIds.infant_seat_info, com.cynorix.mobile.android.LayoutIds.known_traveler_info, com.cynorix.mobile.android.LayoutIds.corporate_program_info, com.cynorix.mobile.android.LayoutIds.passenger_contact_info});
        // Views with no binding expression are found by id rather than by tag, filling slots 23 to
        // 25, which is why the constructor never clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cynorix.mobile.android.ViewIds.save_companion_info_label, 23);
        sViewsWithIds.put(com.cynorix.mobile.android.ViewIds.viewBusinessDivider, 24);
        sViewsWithIds.put(com.cynorix.mobile.android.ViewIds.viewCompanionDivider, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    /**
     * Click listener with source id 2, attached to companionSearchEditText; mCallback13 above is
     * source id 1 for saveButton. Both are created in the constructor and attached during a full
     * refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    /**
     * Write-back half of the checkbox binding: on each check change it reads the checkbox state
     * and stores it in the current passenger info view model. With no view model set the change
     * stays only in the view.
     */
    private InverseBindingListener companionCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.saveCompanionCheckBoxChecked
            //         is viewModel.setSaveCompanionCheckBoxChecked((boolean) callbackArg_0)
            boolean callbackArg_0 = saveCompanionCheckBox.isChecked();
            // localize variables for thread safety
            // viewModel
            PassengerInfoBaseViewModel viewModel = mPassengerInfoViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // If the view model then reports a change, the next rebind passes the same state
                // to CompoundButtonBindingAdapter.setChecked, which leaves a checkbox already in
                // that state alone, so the round trip ends there.
                viewModel.setSaveCompanionCheckBoxChecked(callbackArg_0);
            }
        }
    };
    // dirty flags, all set until the first rebind
    private long mDirtyFlags = -1L;

    public PassengerSaveCompanionInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-six slots, matching the include and id tables built in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private PassengerSaveCompanionInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Twelve observed local fields, ids 0 to 11, dispatched in onFieldChange: id 1 is the
        // passenger info view model and the others are the included bindings.
        super(bindingComponent, root, 12
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (BusinessBannerBinding) bindings[12]
            , (androidx.compose.ui.platform.ComposeView) bindings[23]
            , (CompanionBannerBinding) bindings[13]
            , (PassengerContactInfoBinding) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (CorporateProgramInfoBinding) bindings[21]
            , (FrequentFlyerInfoBinding) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (InfantSeatInfoBinding) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (KnownTravelerInfoBinding) bindings[20]
            , (android.widget.ScrollView) bindings[0]
            , (PassengerDateBirthInfoBinding) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (PassengerInitialsInfoBinding) bindings[16]
            , (TravelInfoStatusBinding) bindings[14]
            , (android.widget.CheckBox) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[25]
            , (com.cynorix.mobile.android.basemodule.uikit.view.StyledEditText) bindings[11]
            , (SecureFlightPassengerDataBinding) bindings[17]
            , (android.widget.TextView) bindings[24]
            );
        // Clears the tags mapBindings used to find each bound view. Included bindings are instead
        // attached with setContainedBinding, which makes their rebind requests go through this
        // binding.
        this.saveButton.setTag(null);
        this.passengerInfoTitleText.setTag(null);
        setContainedBinding(this.businessBanner);
        setContainedBinding(this.companionBanner);
        setContainedBinding(this.passengerContactInfo);
        this.companionBannerContainer.setTag(null);
        setContainedBinding(this.corporateProgramInfo);
        setContainedBinding(this.frequentFlyerInfo);
        this.fullNameExampleLabel.setTag(null);
        setContainedBinding(this.infantSeatInfo);
        this.saveCompanionInfoText.setTag(null);
        setContainedBinding(this.knownTravelerInfo);
        // The inner constraint layout is slot 3, the parent of the nine form sections; slot 0 is
        // the scroll view root, passed up as scrollView.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView0.setTag(null);
        this.scrollView.setTag(null);
        setContainedBinding(this.passengerDateBirthInfo);
        this.passengerCountText.setTag(null);
        this.businessBannerContainer.setTag(null);
        setContainedBinding(this.passengerInitialsInfo);
        setContainedBinding(this.travelInfoStatus);
        this.saveCompanionCheckBox.setTag(null);
        this.companionSearchLayout.setTag(null);
        this.companionSearchEditText.setTag(null);
        setContainedBinding(this.secureFlightPassengerData);
        setRootTag(root);
        // listeners
        mCallback14 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 2);
        mCallback13 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10000 is the full-refresh bit. Every mask tested in executeBindings includes
                // it, so a full refresh rereads every value, attaches the listeners and updates
                // every bound view.
                mDirtyFlags = 0x10000L;
        }
        // Each included binding is invalidated too, so the refresh reaches their views when
        // executeBindings binds them at the end.
        businessBanner.invalidateAll();
        companionBanner.invalidateAll();
        travelInfoStatus.invalidateAll();
        frequentFlyerInfo.invalidateAll();
        passengerInitialsInfo.invalidateAll();
        secureFlightPassengerData.invalidateAll();
        passengerDateBirthInfo.invalidateAll();
        infantSeatInfo.invalidateAll();
        knownTravelerInfo.invalidateAll();
        corporateProgramInfo.invalidateAll();
        passengerContactInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any of the eleven included bindings also counts, because executeBindings
        // binds them as part of this binding's pass.
        if (businessBanner.hasPendingBindings()) {
            return true;
        }
        if (companionBanner.hasPendingBindings()) {
            return true;
        }
        if (travelInfoStatus.hasPendingBindings()) {
            return true;
        }
        if (frequentFlyerInfo.hasPendingBindings()) {
            return true;
        }
        if (passengerInitialsInfo.hasPendingBindings()) {
            return true;
        }
        if (secureFlightPassengerData.hasPendingBindings()) {
            return true;
        }
        if (passengerDateBirthInfo.hasPendingBindings()) {
            return true;
        }
        if (infantSeatInfo.hasPendingBindings()) {
            return true;
        }
        if (knownTravelerInfo.hasPendingBindings()) {
            return true;
        }
        if (corporateProgramInfo.hasPendingBindings()) {
            return true;
        }
        if (passengerContactInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only ids 503, 548 and 601; anything else returns false and changes no state.
        boolean variableSet = true;
        if (503 == variableId) {
            setActivityListener((com.cynorix.mobile.android.booking.passengerinformation.view.PassengerInformationActivityListener) variable);
        }
        else if (548 == variableId) {
            setPassengerInfoViewModel((com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInfoBaseViewModel) variable);
        }
        else if (601 == variableId) {
            setSaveCompanionInfoViewModel((com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerSaveCompanionInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivityListener(@Nullable com.cynorix.mobile.android.booking.passengerinformation.view.PassengerInformationActivityListener ActivityListener) {
        this.mActivityListener = ActivityListener;
        synchronized(this) {
            // No mask in executeBindings tests 0x2000. The listener is read from mActivityListener
            // when a click arrives, so a replacement takes effect without any view update.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(503);
        super.requestRebind();
    }
    @Override
    public void setPassengerInfoViewModel(@Nullable com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInfoBaseViewModel PassengerInfoViewModel) {
        // Registers the new view model under local field id 1 so its change notifications reach
        // onChangeViewModel. Registering replaces whatever was observed at that id, and passing
        // null stops observation.
        updateRegistration(1, PassengerInfoViewModel);
        this.mPassengerInfoViewModel = PassengerInfoViewModel;
        synchronized(this) {
            // Bit 0x2 is part of every mask that reads the passenger info view model, so a new
            // view model refreshes every value it supplies.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(548);
        super.requestRebind();
    }
    @Override
    public void setSaveCompanionInfoViewModel(@Nullable com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerSaveCompanionInfoViewModel SaveCompanionInfoViewModel) {
        this.mSaveCompanionInfoViewModel = SaveCompanionInfoViewModel;
        synchronized(this) {
            // Bit 0x1000 is tested only by mask 0x11000, which rereads the save-companion text
            // alone.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(601);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed to every included binding as well, so their lifecycle-aware bindings
        // follow the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        businessBanner.setLifecycleOwner(lifecycleOwner);
        companionBanner.setLifecycleOwner(lifecycleOwner);
        travelInfoStatus.setLifecycleOwner(lifecycleOwner);
        frequentFlyerInfo.setLifecycleOwner(lifecycleOwner);
        passengerInitialsInfo.setLifecycleOwner(lifecycleOwner);
        secureFlightPassengerData.setLifecycleOwner(lifecycleOwner);
        passengerDateBirthInfo.setLifecycleOwner(lifecycleOwner);
        infantSeatInfo.setLifecycleOwner(lifecycleOwner);
        knownTravelerInfo.setLifecycleOwner(lifecycleOwner);
        corporateProgramInfo.setLifecycleOwner(lifecycleOwner);
        passengerContactInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the twelve observed objects. An id outside 0 to 11 returns false,
        // so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeInfantSeatInfo((InfantSeatInfoBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInfoBaseViewModel) object, fieldId);
            case 2 :
                return onChangeCompanionBanner((CompanionBannerBinding) object, fieldId);
            case 3 :
                return onChangePassengerDateBirthInfo((PassengerDateBirthInfoBinding) object, fieldId);
            case 4 :
                return onChangeBusinessBanner((BusinessBannerBinding) object, fieldId);
            case 5 :
                return onChangeTravelInfoStatus((TravelInfoStatusBinding) object, fieldId);
            case 6 :
                return onChangePassengerInitialsInfo((PassengerInitialsInfoBinding) object, fieldId);
            case 7 :
                return onChangeKnownTravelerInfo((KnownTravelerInfoBinding) object, fieldId);
            case 8 :
                return onChangeSecureFlightPassengerData((SecureFlightPassengerDataBinding) object, fieldId);
            case 9 :
                return onChangeFrequentFlyerInfo((FrequentFlyerInfoBinding) object, fieldId);
            case 10 :
                return onChangeCorporateProgramInfo((CorporateProgramInfoBinding) object, fieldId);
            case 11 :
                return onChangePassengerContactInfo((PassengerContactInfoBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A field id 0 change from an included binding sets that binding's own bit, 0x1 up to 0x800
     * across these handlers, and returns true so a rebind is scheduled. None of these bits is in
     * any mask in executeBindings, so that pass updates no views here and only binds the included
     * layouts at its end.
     */
    private boolean onChangeInfantSeatInfo(InfantSeatInfoBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInfoBaseViewModel ViewModel, int fieldId) {
        // Field id 0 means the whole view model changed and maps to 0x2. Two single properties get
        // narrower bits: 435 sets 0x4000 and 500 sets 0x8000. Example: a 435 notification leaves
        // flags 0x4000; 0x4000 & 0x1c002 and 0x4000 & 0x14002 are non-zero, while 0x4000 & 0x10002
        // and 0x4000 & 0x18002 are zero, so only the travel info status visibility is reread and
        // applied. Any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 435) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 500) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCompanionBanner(CompanionBannerBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePassengerDateBirthInfo(PassengerDateBirthInfoBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBusinessBanner(BusinessBannerBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTravelInfoStatus(TravelInfoStatusBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePassengerInitialsInfo(PassengerInitialsInfoBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeKnownTravelerInfo(KnownTravelerInfoBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecureFlightPassengerData(SecureFlightPassengerDataBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFrequentFlyerInfo(FrequentFlyerInfoBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCorporateProgramInfo(CorporateProgramInfoBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePassengerContactInfo(PassengerContactInfoBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock means a change that arrives mid-pass
            // sets new bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Defaults used when the view model is null or a value is not reread: visibilities stay 0,
        // which is View.VISIBLE, texts stay null and the checked state false, so with no view
        // model every controlled section is shown.
        int businessBannerVisibility = 0;
        int viewModelKnownTravelerVisibility = 0;
        java.lang.String viewModelPassengerInformationDisplayTextPassengerTextView = null;
        int viewModelFullNameTypicallyVisibility = 0;
        int viewModelSaveCompanionVisibility = 0;
        boolean viewModelCompanionCheckBoxIsChecked = false;
        int viewModelCompanionSearchVisibility = 0;
        int viewModelInfantVisibility = 0;
        com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerSaveCompanionInfoViewModel saveCompanionInfoViewModel = mSaveCompanionInfoViewModel;
        SpannableString saveCompanionInfoViewModelGetSaveCompanionInfoTextView = null;
        java.lang.String viewModelGetSaveButtonTextBtncontinueAndroi = null;
        int viewModelCompanionVisibility = 0;
        com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInfoBaseViewModel viewModel = mPassengerInfoViewModel;
        int viewModelPassengerContactInfoVisibility = 0;
        int viewModelLoggedInPassengerTravelingVisibility = 0;
        int viewModelCorporateProgramVisibility = 0;
        java.lang.String viewModelPassengerInformationTitleTextTextView = null;

        // 0x1c002 combines the full-refresh bit, the two single-property bits and the
        // new-view-model bit; any of them means something from the passenger info view model must
        // be reread.
        if ((dirtyFlags & 0x1c002L) != 0) {


            // Most values depend only on a full refresh or a new or wholly changed view model. The
            // three texts need a context and take it from the root view.
            if ((dirtyFlags & 0x10002L) != 0) {

                // A null view model skips every read, leaving the defaults.
                if (viewModel != null) {
                    // read viewModel.businessBannerVisibility
                    businessBannerVisibility = viewModel.getBusinessBannerVisibility();
                    // read viewModel.knownTravelerInfoVisibility
                    viewModelKnownTravelerVisibility = viewModel.getKnownTravelerInfoVisibility();
                    // read viewModel.getPassengerCount(context)
                    viewModelPassengerInformationDisplayTextPassengerTextView = viewModel.getPassengerCount(getRoot().getContext());
                    // read viewModel.fullNameExampleLabelVisibility
                    viewModelFullNameTypicallyVisibility = viewModel.getFullNameExampleLabelVisibility();
                    // read viewModel.saveCompanionCheckBoxVisibility
                    viewModelSaveCompanionVisibility = viewModel.getSaveCompanionCheckBoxVisibility();
                    // read viewModel.isSaveCompanionCheckBoxChecked()
                    viewModelCompanionCheckBoxIsChecked = viewModel.isSaveCompanionCheckBoxChecked();
                    // read viewModel.companionSearchVisibility
                    viewModelCompanionSearchVisibility = viewModel.getCompanionSearchVisibility();
                    // read viewModel.infantSeatedWithInfoVisibility
                    viewModelInfantVisibility = viewModel.getInfantSeatedWithInfoVisibility();
                    // read viewModel.getPassengerInfoTitle(context)
                    viewModelPassengerInformationTitleTextTextView = viewModel.getPassengerInfoTitle(getRoot().getContext());
                    // read viewModel.getSaveOrNextPassengerInfoButtonText(context)
                    viewModelGetSaveButtonTextBtncontinueAndroi = viewModel.getSaveOrNextPassengerInfoButtonText(getRoot().getContext());
                    // read viewModel.companionBannerVisibility
                    viewModelCompanionVisibility = viewModel.getCompanionBannerVisibility();
                    // read viewModel.corporateProgramInfoVisibility
                    viewModelCorporateProgramVisibility = viewModel.getCorporateProgramInfoVisibility();
                }
            }
            // The contact info visibility is also reread on property 500, bit 0x8000.
            if ((dirtyFlags & 0x18002L) != 0) {

                if (viewModel != null) {
                    // read viewModel.passengerContactInfoVisibility
                    viewModelPassengerContactInfoVisibility = viewModel.getPassengerContactInfoVisibility();
                }
            }
            // The travel info status visibility is also reread on property 435, bit 0x4000.
            if ((dirtyFlags & 0x14002L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loggedInPassengerTravelingInfoVisibility
                    viewModelLoggedInPassengerTravelingVisibility = viewModel.getLoggedInPassengerTravelingInfoVisibility();
                }
            }
        }




        // The styled text depends only on the save-companion view model, bit 0x1000, or a full
        // refresh.
        if ((dirtyFlags & 0x11000L) != 0) {

                if (saveCompanionInfoViewModel != null) {
                    // read saveCompanionInfoViewModel.getSaveCompanionInfoText(context)
                    saveCompanionInfoViewModelGetSaveCompanionInfoTextView = saveCompanionInfoViewModel.getSaveCompanionInfoText(getRoot().getContext());
                }
        }
        // Listeners are set once per full refresh and left alone on ordinary updates. Passing null
        // as the first checkbox listener means only the inverse listener watches the checkbox.
        if ((dirtyFlags & 0x10000L) != 0) {

            this.saveButton.setOnClickListener(mCallback13);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.saveCompanionCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, companionCheckListener);
            this.companionSearchEditText.setOnClickListener(mCallback14);
        }
        // saveCompanionInfoText and the checkbox share one visibility value, so they are shown and
        // hidden together.
        if ((dirtyFlags & 0x10002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saveButton, viewModelGetSaveButtonTextBtncontinueAndroi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passengerInfoTitleText, viewModelPassengerInformationTitleTextTextView);
            // Included layouts are shown or hidden through their root views.
            this.businessBanner.getRoot().setVisibility(businessBannerVisibility);
            this.companionBanner.getRoot().setVisibility(viewModelCompanionVisibility);
            this.corporateProgramInfo.getRoot().setVisibility(viewModelCorporateProgramVisibility);
            this.fullNameExampleLabel.setVisibility(viewModelFullNameTypicallyVisibility);
            this.infantSeatInfo.getRoot().setVisibility(viewModelInfantVisibility);
            this.saveCompanionInfoText.setVisibility(viewModelSaveCompanionVisibility);
            this.knownTravelerInfo.getRoot().setVisibility(viewModelKnownTravelerVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passengerCountText, viewModelPassengerInformationDisplayTextPassengerTextView);
            // When this changes the checkbox state it fires the inverse listener, which stores the
            // same value back in the view model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.saveCompanionCheckBox, viewModelCompanionCheckBoxIsChecked);
            this.saveCompanionCheckBox.setVisibility(viewModelSaveCompanionVisibility);
            this.companionSearchLayout.setVisibility(viewModelCompanionSearchVisibility);
        }
        if ((dirtyFlags & 0x18002L) != 0) {

            this.passengerContactInfo.getRoot().setVisibility(viewModelPassengerContactInfoVisibility);
        }
        if ((dirtyFlags & 0x11000L) != 0) {

            // Passed as a CharSequence, so the spans of the SpannableString reach the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saveCompanionInfoText, saveCompanionInfoViewModelGetSaveCompanionInfoTextView);
        }
        if ((dirtyFlags & 0x14002L) != 0) {

            this.travelInfoStatus.getRoot().setVisibility(viewModelLoggedInPassengerTravelingVisibility);
        }
        // Included bindings are bound after this binding's own views on every pass, whatever flags
        // were set here.
        androidx.databinding.ViewDataBinding.executeBindingsOn(businessBanner);
        androidx.databinding.ViewDataBinding.executeBindingsOn(companionBanner);
        androidx.databinding.ViewDataBinding.executeBindingsOn(travelInfoStatus);
        androidx.databinding.ViewDataBinding.executeBindingsOn(frequentFlyerInfo);
        androidx.databinding.ViewDataBinding.executeBindingsOn(passengerInitialsInfo);
        androidx.databinding.ViewDataBinding.executeBindingsOn(secureFlightPassengerData);
        androidx.databinding.ViewDataBinding.executeBindingsOn(passengerDateBirthInfo);
        androidx.databinding.ViewDataBinding.executeBindingsOn(infantSeatInfo);
        androidx.databinding.ViewDataBinding.executeBindingsOn(knownTravelerInfo);
        androidx.databinding.ViewDataBinding.executeBindingsOn(corporateProgramInfo);
        androidx.databinding.ViewDataBinding.executeBindingsOn(passengerContactInfo);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Source id 1 comes from saveButton and id 2 from companionSearchEditText; any other id
        // does nothing. With no activity listener set, either click is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activityListener
                com.cynorix.mobile.android.booking.passengerinformation.view.PassengerInformationActivityListener activityListener = mActivityListener;


                // activityListener != null
                boolean activityListenerJavaLangObjectNull;



                activityListenerJavaLangObjectNull = (activityListener) != (null);
                if (activityListenerJavaLangObjectNull) {



                    // The save action takes no arguments, so nothing from the view model is passed
                    // along with the click.
                    activityListener.onSaveButtonClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activityListener
                com.cynorix.mobile.android.booking.passengerinformation.view.PassengerInformationActivityListener activityListener = mActivityListener;


                // activityListener != null
                boolean activityListenerJavaLangObjectNull;



                activityListenerJavaLangObjectNull = (activityListener) != (null);
                if (activityListenerJavaLangObjectNull) {



                    // The search field acts as a button here: tapping it only notifies the
                    // listener and passes no typed text.
                    activityListener.onClickSavedCompanionSearch();
                }
                break;
            }
        }
    }
}
