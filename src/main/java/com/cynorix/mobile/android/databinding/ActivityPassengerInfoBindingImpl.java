/*
 * Binds the passenger information screen's views to two view models and an activity listener, and
 * keeps eleven included sub-layout bindings in step with it. Setters and observed property changes
 * OR bits into a shared dirty mask under the instance lock. requestRebind then schedules
 * executeBindings, which takes and clears that mask, re-reads only the view-model values whose
 * bits are set, writes them to views, and finally runs each child binding. The first pass, marked
 * by bit 0x10000 from invalidateAll, also attaches the two click callbacks and the checkbox's
 * two-way listener. Clicks return through _internalCallbackOnClick by source id, and checkbox taps
 * flow back into the passenger view model.
 */
package com.cynorix.mobile.android.databinding;

import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.generated.callback.OnClickListener;

/**
 * Extends the binding that declares the public view fields and implements the click-callback
 * interface, so the two OnClickListener objects built in the constructor can route clicks back
 * here by numeric source id.
 */
public class ActivityPassengerInfoBindingImpl extends ActivityPassengerInfoBinding implements OnClickListener.Listener {

    /**
     * Tells mapBindings, for each parent view slot, which layouts are included inside it and which
     * bindings-array slots their bindings take.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to bindings-array slots for views that have an id but no binding
     * expressions; slots 22 to 24 are filled this way.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 25 matches the array length passed to mapBindings in the public constructor: slots 0 to
        // 10 are tagged views, 11 to 21 are included bindings, and 22 to 24 are id-only views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        // Slot 1, the banner container, holds the two banner layouts, whose bindings land in slots
        // 11 and 12. The three arrays are parallel, so the name, slot and layout at the same
        // position belong together.
        sIncludes.setIncludes(1, 
            new String[] {"passenger_info_companion_banner", "passenger_info_business_banner"},
            new int[] {11, 12},
            new int[] {com.cynorix.mobile.android.R.layout.passenger_info_companion_banner,
                com.cynorix.mobile.android.R.layout.passenger_info_business_banner});
        // Slot 2, the inner ConstraintLayout kept as mboundView2, holds nine section layouts in
        // slots 13 to 21 in the order listed. Adding or reordering one means changing all three
        // arrays and the casts in the private constructor together.
        sIncludes.setIncludes(2, 
            new String[] {"add_passenger_travel_info_status", "frequent_flyer_info", "passenger_initials_info", "secure_flight_passenger_data", "passenger_date_birth_info", "infant_seat_info", "known_traveler_info", "corporate_program_info", "passenger_contact_info"},
            new int[] {13, 14, 15, 16, 17, 18, 19, 20, 21},
            new int[] {com.cynorix.mobile.android.R.layout.add_passenger_travel_info_status,
                com.cynorix.mobile.android.R.layout.frequent_flyer_info,
                com.cynorix.mobile.android.R.layout.passenger_initials_info,
                com.cynorix.mobile.android.R.layout.secure_flight_passenger_data,
                com.cynorix.mobile.android.R.layout.passenger_date_birth_info,
                com.cynorix.mobile.android.R.layout.infant_seat_info,
                com.cynorix.mobile.android.R.layout.known_traveler_info,
                com.cynorix.mobile.android.R.layout.corporate_program_info,
                com.cynorix.mobile.android.R.layout.passenger_contact_info});
        // These views need no binding tag. They are found by id and handed to the base class, and
        // no data is bound to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cynorix.mobile.android.R.id.container, 22);
        sViewsWithIds.put(com.cynorix.mobile.android.R.id.terms_note, 23);
        sViewsWithIds.put(com.cynorix.mobile.android.R.id.saved_companion_label, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    /**
     * Click callback with source id 1, attached to the add/save passenger button on the first
     * bind.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback37;
    /**
     * Click callback with source id 2, attached to the saved-companion search view on the first
     * bind.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback38;
    // listeners
    private androidx.databinding.InverseBindingListener saveCompanionCheckboxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the checkbox's checked state changes and pushes the new state into the
        // passenger view model. This is the reverse half of the two-way binding; its forward half
        // is the setChecked call in executeBindings.
        @Override
        public void onChange() {
            // Inverse of viewModel.saveCompanionCheckBoxChecked
            //         is viewModel.setSaveCompanionCheckBoxChecked(((boolean) callbackArg_0))
            boolean callbackArg_0 = saveCompanionCheckbox.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInfoBaseViewModel viewModel = mPopulatePassengers;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model set, the tap is dropped. The checkbox still shows the new state
            // until a rebind with a view model sets it from the model's value.
            if (viewModelJavaLangObjectNull) {




                // If the view model answers by notifying a change, the rebind calls setChecked
                // with the same value. The adapter leaves the checkbox alone when it already has
                // that state, so the update does not loop.
                viewModel.setSaveCompanionCheckBoxChecked(callbackArg_0);
            }
        }
    };

    /**
     * mapBindings walks the root view tree once, using sIncludes and sViewsWithIds. It returns a
     * 25-slot array of views and included bindings, which the private constructor unpacks by
     * index.
     */
    public ActivityPassengerInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the base class expects, so a layout change that moves a view
     * to another slot or type fails here with a ClassCastException.
     */
    private ActivityPassengerInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable slots the base class allocates, matching local field ids
        // 0 to 11 handled in onFieldChange.
        super(bindingComponent, root, 12
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (com.cynorix.mobile.android.databinding.PassengerInfoBusinessBannerBinding) bindings[12]
            , (com.cynorix.mobile.android.databinding.PassengerInfoCompanionBannerBinding) bindings[11]
            , (com.cynorix.mobile.android.databinding.PassengerContactInfoBinding) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.cynorix.mobile.android.databinding.CorporateProgramInfoBinding) bindings[20]
            , (com.cynorix.mobile.android.databinding.FrequentFlyerInfoBinding) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (com.cynorix.mobile.android.databinding.InfantSeatInfoBinding) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (com.cynorix.mobile.android.databinding.KnownTravelerInfoBinding) bindings[19]
            , (android.widget.ScrollView) bindings[0]
            , (com.cynorix.mobile.android.databinding.PassengerDateBirthInfoBinding) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.cynorix.mobile.android.databinding.PassengerInitialsInfoBinding) bindings[15]
            , (com.cynorix.mobile.android.databinding.AddPassengerTravelInfoStatusBinding) bindings[13]
            , (android.widget.CheckBox) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (com.cynorix.mobile.android.basemodule.uikit.view.StyledEditText) bindings[10]
            , (com.cynorix.mobile.android.databinding.SecureFlightPassengerDataBinding) bindings[16]
            , (android.widget.TextView) bindings[23]
            );
        // Clears the tag each bound view carried for mapBindings, leaving the view's tag free once
        // mapping is done.
        this.addPassengerInfoButton.setTag(null);
        this.addPassengerInfoTitle.setTag(null);
        // Links each included binding to this one as its parent, so the child's rebind requests go
        // through this binding instead of running on their own.
        setContainedBinding(this.businessBanner);
        setContainedBinding(this.companionBanner);
        setContainedBinding(this.contactInfoContainer);
        setContainedBinding(this.corporateInfoContainer);
        setContainedBinding(this.frequentFlyerInfoContainer);
        this.fullNameExampleLabel.setTag(null);
        setContainedBinding(this.infantSeatInfoContainer);
        this.infoText.setTag(null);
        setContainedBinding(this.knownTravelerInfoContainer);
        // The inner ConstraintLayout has no field in the base class, so it is kept here. It is
        // only untagged and is never written in executeBindings.
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.parentContainer.setTag(null);
        setContainedBinding(this.passengerBirthInfoContainer);
        this.passengerCountLabel.setTag(null);
        this.passengerInfoBannerContainer.setTag(null);
        setContainedBinding(this.passengerInitialsInfoContainer);
        setContainedBinding(this.passengerTravelInfoContainer);
        this.saveCompanionCheckbox.setTag(null);
        this.savedCompanionContainer.setTag(null);
        this.savedCompanionSearch.setTag(null);
        setContainedBinding(this.secureFlightPassengerInfoContainer);
        // Stores this binding on the root view so the library can find the binding from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback37 = new OnClickListener(this, 1);
        // Both callbacks are created after every view is assigned, but they are attached later, in
        // the first executeBindings pass.
        mCallback38 = new OnClickListener(this, 2);
        // Sets the initial-binding bit, so the first executeBindings writes every view and
        // attaches the listeners.
        invalidateAll();
    }

    /**
     * Resets the mask to the initial-binding bit alone instead of OR-ing it in. 0x10000 already
     * passes every test in executeBindings, so all values are re-read and all listeners
     * reattached.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        // Children are invalidated before requestRebind, so when this binding's pass runs
        // executeBindingsOn on them they also rebind fully.
        companionBanner.invalidateAll();
        businessBanner.invalidateAll();
        passengerTravelInfoContainer.invalidateAll();
        frequentFlyerInfoContainer.invalidateAll();
        passengerInitialsInfoContainer.invalidateAll();
        secureFlightPassengerInfoContainer.invalidateAll();
        passengerBirthInfoContainer.invalidateAll();
        infantSeatInfoContainer.invalidateAll();
        knownTravelerInfoContainer.invalidateAll();
        corporateInfoContainer.invalidateAll();
        contactInfoContainer.invalidateAll();
        requestRebind();
    }

    /**
     * Reports whether this binding or any included one still owes a rebind, stopping at the first
     * one that does.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the child-change bits 0x1 to 0x800, even though
            // executeBindings tests none of them directly.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (companionBanner.hasPendingBindings()) {
            return true;
        }
        if (businessBanner.hasPendingBindings()) {
            return true;
        }
        if (passengerTravelInfoContainer.hasPendingBindings()) {
            return true;
        }
        if (frequentFlyerInfoContainer.hasPendingBindings()) {
            return true;
        }
        if (passengerInitialsInfoContainer.hasPendingBindings()) {
            return true;
        }
        if (secureFlightPassengerInfoContainer.hasPendingBindings()) {
            return true;
        }
        if (passengerBirthInfoContainer.hasPendingBindings()) {
            return true;
        }
        if (infantSeatInfoContainer.hasPendingBindings()) {
            return true;
        }
        if (knownTravelerInfoContainer.hasPendingBindings()) {
            return true;
        }
        if (corporateInfoContainer.hasPendingBindings()) {
            return true;
        }
        if (contactInfoContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Lets generic code set a layout variable by id. The three accepted ids are the same ones the
     * setters pass to notifyPropertyChanged, and an object of the wrong type for its id fails the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (544 == variableId) {
            setPopulatePassengers((com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInfoBaseViewModel) variable);
        }
        else if (597 == variableId) {
            setSaveCompanionInfo((com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerSaveCompanionInfoViewModel) variable);
        }
        else if (501 == variableId) {
            setPassengerInfoActivityListener((com.cynorix.mobile.android.booking.passengerinformation.view.PassengerInformationActivityListener) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id; nothing
            // is changed.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPopulatePassengers(@Nullable com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInfoBaseViewModel PopulatePassengers) {
        // Registers the new view model at local field id 1, so its property notifications arrive
        // in onFieldChange case 1. The library drops any observer on the object previously held in
        // that slot.
        updateRegistration(1, PopulatePassengers);
        this.mPopulatePassengers = PopulatePassengers;
        synchronized(this) {
            // Bit 0x2 is part of every populatePassengers mask in executeBindings, so a new view
            // model re-reads every value taken from it. Example: 0x2 & 0x18002 = 0x2, so
            // contact-info visibility is refreshed as well.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding itself, using the same id that setVariable maps to
        // this setter.
        notifyPropertyChanged(544);
        super.requestRebind();
    }
    /**
     * Unlike setPopulatePassengers, this registers no observer, so only passing a new object here
     * reruns the companion text read. Its bit 0x1000 feeds the 0x11000 tests.
     */
    @Override
    public void setSaveCompanionInfo(@Nullable com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerSaveCompanionInfoViewModel SaveCompanionInfo) {
        this.mSaveCompanionInfo = SaveCompanionInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(597);
        super.requestRebind();
    }
    /**
     * executeBindings never reads this listener, since no mask there contains bit 0x2000. Clicks
     * read the field at click time, so a new listener takes effect on the next click without
     * waiting for a rebind.
     */
    @Override
    public void setPassengerInfoActivityListener(@Nullable com.cynorix.mobile.android.booking.passengerinformation.view.PassengerInformationActivityListener PassengerInfoActivityListener) {
        this.mPassengerInfoActivityListener = PassengerInfoActivityListener;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(501);
        super.requestRebind();
    }

    /**
     * Passes the same owner to each of the eleven included bindings, so lifecycle-aware
     * observation in those sub-layouts follows this screen's owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        companionBanner.setLifecycleOwner(lifecycleOwner);
        businessBanner.setLifecycleOwner(lifecycleOwner);
        passengerTravelInfoContainer.setLifecycleOwner(lifecycleOwner);
        frequentFlyerInfoContainer.setLifecycleOwner(lifecycleOwner);
        passengerInitialsInfoContainer.setLifecycleOwner(lifecycleOwner);
        secureFlightPassengerInfoContainer.setLifecycleOwner(lifecycleOwner);
        passengerBirthInfoContainer.setLifecycleOwner(lifecycleOwner);
        infantSeatInfoContainer.setLifecycleOwner(lifecycleOwner);
        knownTravelerInfoContainer.setLifecycleOwner(lifecycleOwner);
        corporateInfoContainer.setLifecycleOwner(lifecycleOwner);
        contactInfoContainer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The base class calls this when an observed object reports a change; localFieldId picks the
     * handler and fieldId names the property. Returning true makes the base class request a
     * rebind, while false ignores the notice.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInfantSeatInfoContainer((com.cynorix.mobile.android.databinding.InfantSeatInfoBinding) object, fieldId);
            case 1 :
                return onChangePopulatePassengers((com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInfoBaseViewModel) object, fieldId);
            case 2 :
                return onChangeCompanionBanner((com.cynorix.mobile.android.databinding.PassengerInfoCompanionBannerBinding) object, fieldId);
            case 3 :
                return onChangePassengerBirthInfoContainer((com.cynorix.mobile.android.databinding.PassengerDateBirthInfoBinding) object, fieldId);
            case 4 :
                return onChangeBusinessBanner((com.cynorix.mobile.android.databinding.PassengerInfoBusinessBannerBinding) object, fieldId);
            case 5 :
                return onChangePassengerTravelInfoContainer((com.cynorix.mobile.android.databinding.AddPassengerTravelInfoStatusBinding) object, fieldId);
            case 6 :
                return onChangePassengerInitialsInfoContainer((com.cynorix.mobile.android.databinding.PassengerInitialsInfoBinding) object, fieldId);
            case 7 :
                return onChangeKnownTravelerInfoContainer((com.cynorix.mobile.android.databinding.KnownTravelerInfoBinding) object, fieldId);
            case 8 :
                return onChangeSecureFlightPassengerInfoContainer((com.cynorix.mobile.android.databinding.SecureFlightPassengerDataBinding) object, fieldId);
            case 9 :
                return onChangeFrequentFlyerInfoContainer((com.cynorix.mobile.android.databinding.FrequentFlyerInfoBinding) object, fieldId);
            case 10 :
                return onChangeCorporateInfoContainer((com.cynorix.mobile.android.databinding.CorporateProgramInfoBinding) object, fieldId);
            case 11 :
                return onChangeContactInfoContainer((com.cynorix.mobile.android.databinding.PassengerContactInfoBinding) object, fieldId);
        }
        // Slots outside 0 to 11 report no change.
        return false;
    }
    /**
     * Each included-binding handler reacts only to field id 0 and sets that child's bit. Any other
     * id from the child returns false and causes no rebind here.
     */
    private boolean onChangeInfantSeatInfoContainer(com.cynorix.mobile.android.databinding.InfantSeatInfoBinding InfantSeatInfoContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 sets the same bit as replacing the view model, so every value read from it is
     * refreshed. Ids 429 and 498 set narrower bits that each refresh one visibility.
     */
    private boolean onChangePopulatePassengers(com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInfoBaseViewModel PopulatePassengers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 429) {
            // Example with only 0x4000 dirty: 0x4000 & 0x1c002 passes the outer test, the 0x10002
            // and 0x18002 tests fail, and only the 0x14002 block re-reads and applies the
            // logged-in traveling-info visibility.
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 498) {
            // With only 0x8000 dirty, just the 0x18002 blocks run, re-reading and applying the
            // contact-info visibility.
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        // Any other property id returns false, so the remaining getters refresh only after field
        // id 0 or a new view model.
        return false;
    }
    private boolean onChangeCompanionBanner(com.cynorix.mobile.android.databinding.PassengerInfoCompanionBannerBinding CompanionBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePassengerBirthInfoContainer(com.cynorix.mobile.android.databinding.PassengerDateBirthInfoBinding PassengerBirthInfoContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBusinessBanner(com.cynorix.mobile.android.databinding.PassengerInfoBusinessBannerBinding BusinessBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePassengerTravelInfoContainer(com.cynorix.mobile.android.databinding.AddPassengerTravelInfoStatusBinding PassengerTravelInfoContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePassengerInitialsInfoContainer(com.cynorix.mobile.android.databinding.PassengerInitialsInfoBinding PassengerInitialsInfoContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeKnownTravelerInfoContainer(com.cynorix.mobile.android.databinding.KnownTravelerInfoBinding KnownTravelerInfoContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecureFlightPassengerInfoContainer(com.cynorix.mobile.android.databinding.SecureFlightPassengerDataBinding SecureFlightPassengerInfoContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFrequentFlyerInfoContainer(com.cynorix.mobile.android.databinding.FrequentFlyerInfoBinding FrequentFlyerInfoContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCorporateInfoContainer(com.cynorix.mobile.android.databinding.CorporateProgramInfoBinding CorporateInfoContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactInfoContainer(com.cynorix.mobile.android.databinding.PassengerContactInfoBinding ContactInfoContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots the mask, computes view-model values for the set bits, writes them to views, then
     * lets each included binding run its own pending work.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared inside one lock. A change that arrives while views are
        // being written sets a fresh bit and schedules another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value keeps its default when its view model is null: null text, unchecked, and 0
        // for visibilities. 0 is View.VISIBLE, so with no view model every controlled section is
        // shown.
        java.lang.String populatePassengersSaveOrNextPassengerInfoButtonText = null;
        int populatePassengersFullNameExampleLabelVisibility = 0;
        // Variables are read once into locals, so the whole pass works on one consistent set of
        // objects.
        com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInfoBaseViewModel populatePassengers = mPopulatePassengers;
        java.lang.String populatePassengersPassengerInfoTitle = null;
        int populatePassengersLoggedInPassengerTravelingInfoVisibility = 0;
        SpannableString saveCompanionInfoSaveCompanionInfoText = null;
        int populatePassengersSaveCompanionCheckBoxVisibility = 0;
        int populatePassengersPassengerContactInfoVisibility = 0;
        int populatePassengersCompanionBannerVisibility = 0;
        int populatePassengersInfantSeatedWithInfoVisibility = 0;
        com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerSaveCompanionInfoViewModel saveCompanionInfo = mSaveCompanionInfo;
        int populatePassengersCompanionSearchVisibility = 0;
        com.cynorix.mobile.android.booking.passengerinformation.view.PassengerInformationActivityListener passengerInfoActivityListener = mPassengerInfoActivityListener;
        boolean populatePassengersSaveCompanionCheckBoxChecked = false;
        java.lang.String populatePassengersPassengerCount = null;
        int populatePassengersKnownTravelerInfoVisibility = 0;
        int populatePassengersBusinessBannerVisibility = 0;
        int populatePassengersCorporateProgramInfoVisibility = 0;

        // 0x1c002 is the union of the three narrower masks below. It lets the pass skip every
        // populatePassengers read unless bit 0x2, 0x4000, 0x8000 or the initial bit is set.
        if ((dirtyFlags & 0x1c002L) != 0) {


            // Runs on bit 0x2 or the first pass and re-reads the texts and most visibilities. The
            // getters that need a Context take it from the root view.
            if ((dirtyFlags & 0x10002L) != 0) {

                if (populatePassengers != null) {
                    // read populatePassengers.saveOrNextPassengerInfoButtonText
                    populatePassengersSaveOrNextPassengerInfoButtonText = populatePassengers.getSaveOrNextPassengerInfoButtonText(getRoot().getContext());
                    // read populatePassengers.fullNameExampleLabelVisibility
                    populatePassengersFullNameExampleLabelVisibility = populatePassengers.getFullNameExampleLabelVisibility();
                    // read populatePassengers.saveCompanionCheckBoxVisibility
                    populatePassengersSaveCompanionCheckBoxVisibility = populatePassengers.getSaveCompanionCheckBoxVisibility();
                    // read populatePassengers.passengerInfoTitle
                    populatePassengersPassengerInfoTitle = populatePassengers.getPassengerInfoTitle(getRoot().getContext());
                    // read populatePassengers.isSaveCompanionCheckBoxChecked
                    populatePassengersSaveCompanionCheckBoxChecked = populatePassengers.isSaveCompanionCheckBoxChecked();
                    // read populatePassengers.passengerCount
                    populatePassengersPassengerCount = populatePassengers.getPassengerCount(getRoot().getContext());
                    // read populatePassengers.companionSearchVisibility
                    populatePassengersCompanionSearchVisibility = populatePassengers.getCompanionSearchVisibility();
                    // read populatePassengers.knownTravelerInfoVisibility
                    populatePassengersKnownTravelerInfoVisibility = populatePassengers.getKnownTravelerInfoVisibility();
                    // read populatePassengers.infantSeatedWithInfoVisibility
                    populatePassengersInfantSeatedWithInfoVisibility = populatePassengers.getInfantSeatedWithInfoVisibility();
                    // read populatePassengers.companionBannerVisibility
                    populatePassengersCompanionBannerVisibility = populatePassengers.getCompanionBannerVisibility();
                    // read populatePassengers.corporateProgramInfoVisibility
                    populatePassengersCorporateProgramInfoVisibility = populatePassengers.getCorporateProgramInfoVisibility();
                    // read populatePassengers.businessBannerVisibility
                    populatePassengersBusinessBannerVisibility = populatePassengers.getBusinessBannerVisibility();
                }
            }
            // 0x18002 adds bit 0x8000, so a contact-info visibility notice alone reaches this
            // read.
            if ((dirtyFlags & 0x18002L) != 0) {

                if (populatePassengers != null) {
                    // read populatePassengers.passengerContactInfoVisibility
                    populatePassengersPassengerContactInfoVisibility = populatePassengers.getPassengerContactInfoVisibility();
                }
            }
            // 0x14002 adds bit 0x4000, the logged-in traveling-info visibility notice.
            if ((dirtyFlags & 0x14002L) != 0) {

                if (populatePassengers != null) {
                    // read populatePassengers.loggedInPassengerTravelingInfoVisibility
                    populatePassengersLoggedInPassengerTravelingInfoVisibility = populatePassengers.getLoggedInPassengerTravelingInfoVisibility();
                }
            }
        }
        // Taken on the first pass or after setSaveCompanionInfo. The SpannableString is passed
        // straight to the TextView.
        if ((dirtyFlags & 0x11000L) != 0) {



                if (saveCompanionInfo != null) {
                    // read saveCompanionInfo.saveCompanionInfoText
                    saveCompanionInfoSaveCompanionInfoText = saveCompanionInfo.getSaveCompanionInfoText(getRoot().getContext());
                }
        }

        // Runs only on the first pass. These listeners depend on no variable, so they are attached
        // once and kept across later rebinds.
        if ((dirtyFlags & 0x10000L) != 0) {

            this.addPassengerInfoButton.setOnClickListener(mCallback37);
            // With null as the plain listener, a checked change only reaches the inverse listener,
            // which forwards it to the view model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.saveCompanionCheckbox, (android.widget.CompoundButton.OnCheckedChangeListener)null, saveCompanionCheckboxandroidCheckedAttrChanged);
            this.savedCompanionSearch.setOnClickListener(mCallback38);
        }
        // Each write block uses the same mask as its read block, so a view is never written with a
        // default that was not recomputed in this pass.
        if ((dirtyFlags & 0x10002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addPassengerInfoButton, populatePassengersSaveOrNextPassengerInfoButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addPassengerInfoTitle, populatePassengersPassengerInfoTitle);
            this.businessBanner.getRoot().setVisibility(populatePassengersBusinessBannerVisibility);
            this.companionBanner.getRoot().setVisibility(populatePassengersCompanionBannerVisibility);
            this.corporateInfoContainer.getRoot().setVisibility(populatePassengersCorporateProgramInfoVisibility);
            this.fullNameExampleLabel.setVisibility(populatePassengersFullNameExampleLabelVisibility);
            this.infantSeatInfoContainer.getRoot().setVisibility(populatePassengersInfantSeatedWithInfoVisibility);
            // infoText shares the checkbox's visibility, so the explanatory text appears and hides
            // with it. Its text comes from the companion view model under a different bit.
            this.infoText.setVisibility(populatePassengersSaveCompanionCheckBoxVisibility);
            this.knownTravelerInfoContainer.getRoot().setVisibility(populatePassengersKnownTravelerInfoVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passengerCountLabel, populatePassengersPassengerCount);
            // This is the forward side of the two-way binding. The adapter skips the call when the
            // checkbox already has this state, so the inverse listener does not fire back.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.saveCompanionCheckbox, populatePassengersSaveCompanionCheckBoxChecked);
            this.saveCompanionCheckbox.setVisibility(populatePassengersSaveCompanionCheckBoxVisibility);
            this.savedCompanionContainer.setVisibility(populatePassengersCompanionSearchVisibility);
        }
        if ((dirtyFlags & 0x18002L) != 0) {

            this.contactInfoContainer.getRoot().setVisibility(populatePassengersPassengerContactInfoVisibility);
        }
        if ((dirtyFlags & 0x11000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, saveCompanionInfoSaveCompanionInfoText);
        }
        // The traveling-info section's visibility has its own bit, so it can change without
        // rewriting the views above.
        if ((dirtyFlags & 0x14002L) != 0) {

            this.passengerTravelInfoContainer.getRoot().setVisibility(populatePassengersLoggedInPassengerTravelingInfoVisibility);
        }
        // Included bindings run on every pass, whatever bits were set, and each does nothing
        // unless it has pending work. The order matches invalidateAll and hasPendingBindings.
        executeBindingsOn(companionBanner);
        executeBindingsOn(businessBanner);
        executeBindingsOn(passengerTravelInfoContainer);
        executeBindingsOn(frequentFlyerInfoContainer);
        executeBindingsOn(passengerInitialsInfoContainer);
        executeBindingsOn(secureFlightPassengerInfoContainer);
        executeBindingsOn(passengerBirthInfoContainer);
        executeBindingsOn(infantSeatInfoContainer);
        executeBindingsOn(knownTravelerInfoContainer);
        executeBindingsOn(corporateInfoContainer);
        executeBindingsOn(contactInfoContainer);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // passengerInfoActivityListener
        com.cynorix.mobile.android.booking.passengerinformation.view.PassengerInformationActivityListener passengerInfoActivityListener = mPassengerInfoActivityListener;
        // passengerInfoActivityListener != null
        boolean passengerInfoActivityListenerJavaLangObjectNull = false;



        // sourceId is the number given when the callback was built: 1 for the add/save button, 2
        // for the saved-companion search. Any other id does nothing.
        switch(sourceId) {
            case 1: {
                // With no activity listener set, the click is ignored.
                passengerInfoActivityListenerJavaLangObjectNull = (passengerInfoActivityListener) != (null);
                if (passengerInfoActivityListenerJavaLangObjectNull) {

                    // The click only forwards to the listener; this class changes no view-model
                    // state in response.
                    passengerInfoActivityListener.onSaveButtonClicked();
                }
                break;
            }
            case 2: {
                passengerInfoActivityListenerJavaLangObjectNull = (passengerInfoActivityListener) != (null);
                if (passengerInfoActivityListenerJavaLangObjectNull) {

                    // Uses the same null handling as case 1, so a search click before the listener
                    // is set has no effect.
                    passengerInfoActivityListener.onClickSavedCompanionSearch();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): infantSeatInfoContainer
        flag 1 (0x2L): populatePassengers
        flag 2 (0x4L): companionBanner
        flag 3 (0x8L): passengerBirthInfoContainer
        flag 4 (0x10L): businessBanner
        flag 5 (0x20L): passengerTravelInfoContainer
        flag 6 (0x40L): passengerInitialsInfoContainer
        flag 7 (0x80L): knownTravelerInfoContainer
        flag 8 (0x100L): secureFlightPassengerInfoContainer
        flag 9 (0x200L): frequentFlyerInfoContainer
        flag 10 (0x400L): corporateInfoContainer
        flag 11 (0x800L): contactInfoContainer
        flag 12 (0x1000L): saveCompanionInfo
        flag 13 (0x2000L): passengerInfoActivityListener
        flag 14 (0x4000L): populatePassengers.loggedInPassengerTravelingInfoVisibility
        flag 15 (0x8000L): populatePassengers.passengerContactInfoVisibility
        flag 16 (0x10000L): initial binding
    flag mapping end*/
}
