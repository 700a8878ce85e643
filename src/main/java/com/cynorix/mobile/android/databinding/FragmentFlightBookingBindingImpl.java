/*
 * Binds a flight-booking screen layout to a FlightBookingBaseViewModel: it caches the layout's
 * views, watches the view model for property changes and pushes its values into those views, and
 * forwards clicks, checkbox changes and promo-code edits back to it. A property change or a new
 * view model ORs bits into mDirtyFlags and requests a rebind, and executeBindings later snapshots
 * and clears those bits. It then reads only the getters whose bits are set and updates only the
 * views that depend on them. All event callbacks are created once in the constructor and attached
 * in the first binding pass; they read the current view model when they fire.
 */
package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;

/**
 * Implements the three callback listener interfaces so that every view event arrives at one of the
 * _internalCallback methods below, tagged with the small integer source id given to its callback
 * object in the constructor.
 */
public class FragmentFlightBookingBindingImpl extends FragmentFlightBookingBinding implements com.cynorix.mobile.android.generated.callback.AfterTextChanged.Listener, com.cynorix.mobile.android.generated.callback.OnCheckedChangeListener.Listener, com.cynorix.mobile.android.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that get no data binding to the slots 25 to 34 of the bindings array, after
     * the 25 bound views at slots 0 to 24, so mapBindings can still return them for the parent's
     * fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ten ids below cover the title, drawer list, divider, flight-type container and
        // pager, tab bar, best-fares container and label, refundable icon and find-flights button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.book_a_flight_title, 25);
        sViewsWithIds.put(R.id.booking_ecredits_drawer_recycler_view, 26);
        sViewsWithIds.put(R.id.divider, 27);
        sViewsWithIds.put(R.id.booking_flight_type_container, 28);
        sViewsWithIds.put(R.id.booking_flight_type_pager, 29);
        sViewsWithIds.put(R.id.booking_tab_bar, 30);
        sViewsWithIds.put(R.id.booking_show_best_fares_for_container, 31);
        sViewsWithIds.put(R.id.booking_show_best_fares_for, 32);
        sViewsWithIds.put(R.id.booking_refundable_fares_icon, 33);
        sViewsWithIds.put(R.id.booking_find_flights_button, 34);
    }
    /**
     * The root scroll view and two other bound views are kept in private fields because the parent
     * class has no public field for them.
     */
    @Nullable
    private final android.widget.ScrollView mboundView0;
    @Nullable
    private final android.widget.ImageView mboundView23;
    @Nullable
    private final android.widget.TextView mboundView7;
    /**
     * One bit per group of dependent views; -1 marks everything dirty until the constructor's
     * invalidateAll replaces it with the 0x80000 bit.
     */
    private long mDirtyFlags = -1L;
    /**
     * Each callback wraps this object plus a source id, from 1 for the drawer header to 10 for the
     * more-search-options link; ids 7 and 8 belong to the checkbox and text-change callbacks.
     */
    private final android.view.View.OnClickListener mCallback59;
    private final android.view.View.OnClickListener mCallback55;
    private final android.view.View.OnClickListener mCallback62;
    private final android.view.View.OnClickListener mCallback56;
    private final android.view.View.OnClickListener mCallback63;
    private final android.view.View.OnClickListener mCallback57;
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback60;
    private final android.view.View.OnClickListener mCallback58;
    private final android.view.View.OnClickListener mCallback54;
    /**
     * Only the after-text hook is used for the promo code field; before and on-text hooks are
     * passed as null when it is attached.
     */
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback61;
    /**
     * mapBindings walks the root's view tree and returns an array of 35 views, indexed by the slot
     * numbers in the layout tags and in sViewsWithIds.
     */
    public FragmentFlightBookingBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the mapped views and hands them to the parent positionally, so each array index
     * must stay in step with the parent's constructor parameters.
     */
    private FragmentFlightBookingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields this binding tracks; the view model is
        // the only one, at local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.Spinner) bindings[17]
            , (android.widget.Button) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (com.cynorix.mobile.android.basemodule.uikit.view.viewpager.WrapContentViewPager) bindings[29]
            , (android.widget.TextView) bindings[24]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.EditText) bindings[21]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (com.google.android.material.tabs.TabLayout) bindings[30]
            , (android.view.View) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // Clears the binding tag that mapBindings used to find each bound view, freeing the view's
        // tag for other use.
        this.addEcreditsOptionsLink.setTag(null);
        this.bookAFlightTitleLogo.setTag(null);
        this.bookingBestCabinInfoIcon.setTag(null);
        this.bookingCurrencySelector.setTag(null);
        this.bookingCurrencyToggleMiles.setTag(null);
        this.bookingCurrencyToggleMoney.setTag(null);
        this.bookingEcreditsSelectedBody.setTag(null);
        this.bookingEcreditsSelectedHeader.setTag(null);
        this.bookingEcreditsSelectedHeaderArrow.setTag(null);
        this.bookingEcreditsSelectedHeaderContainer.setTag(null);
        this.bookingFareError.setTag(null);
        this.bookingFareTypeSpinner.setTag(null);
        this.bookingFlightSearchOptionsContainer.setTag(null);
        this.bookingMoreSearchOptions.setTag(null);
        this.bookingPassengerAdd.setTag(null);
        this.bookingPassengerCount.setTag(null);
        this.bookingPassengerRemove.setTag(null);
        this.bookingPassengerSelector.setTag(null);
        this.bookingPromoCodeEntry.setTag(null);
        this.bookingRefundableFaresCheckbox.setTag(null);
        this.bookingRefundableFaresContainer.setTag(null);
        this.dralavikBookingDrawer.setTag(null);
        // These three views are taken straight from the array because they are not passed to the
        // parent.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView23 = (android.widget.ImageView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Stores this binding on the root view so the library can later look it up from the view.
        setRootTag(root);
        // listeners
        mCallback59 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 6);
        // The numbers are the source ids that the _internalCallback switch uses to choose the view
        // model method; ids 2 and 9 both lead to onAddEcreditsClicked.
        mCallback55 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 2);
        mCallback62 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 9);
        mCallback56 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 3);
        mCallback63 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 10);
        mCallback57 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 4);
        mCallback60 = new com.cynorix.mobile.android.generated.callback.OnCheckedChangeListener(this, 7);
        mCallback58 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 5);
        mCallback54 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 1);
        mCallback61 = new com.cynorix.mobile.android.generated.callback.AfterTextChanged(this, 8);
        // Called last, after every callback field is assigned, because the rebind it requests
        // attaches those callbacks to the views.
        invalidateAll();
    }

    /**
     * Forces a full rebind: the 0x80000 bit is included in every dependency mask in
     * executeBindings, so every getter is read again and every view property and listener is set.
     */
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since this one bit already covers all views and any
                // older bits add nothing.
                mDirtyFlags = 0x80000L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several changes
        // close together are applied in one pass.
        requestRebind();
    }

    /**
     * Any set bit, including the initial 0x80000, means a pass is still pending; it reads under
     * the same lock the writers use.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry point used when the variable is set by its binding id instead of through the
     * typed setter.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 321 is the binding id of the flightBookingViewModel variable; any other id is ignored
        // and false tells the caller it was not handled.
        if (321 == variableId) {
            setFlightBookingViewModel((com.cynorix.mobile.android.booking.flightbooking.viewmodel.FlightBookingBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the bound view model; null is accepted and makes the next pass fall back to default
     * values for every view.
     */
    public void setFlightBookingViewModel(@Nullable com.cynorix.mobile.android.booking.flightbooking.viewmodel.FlightBookingBaseViewModel flightBookingViewModel) {
        // Moves the property-change registration at local field 0 from the old view model to the
        // new one, so later changes on the new one reach onFieldChange.
        updateRegistration(0, flightBookingViewModel);
        this.mFlightBookingViewModel = flightBookingViewModel;
        synchronized(this) {
            // Bit 0x1 is in every getter mask, so a new view model leads to every value being read
            // again.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its view model variable itself has changed.
        notifyPropertyChanged(321);
        // Schedules executeBindings so the views pick up the new view model's values.
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change; returning true means a bit was set and
     * a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is registered, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFlightBookingViewModel((com.cynorix.mobile.android.booking.flightbooking.viewmodel.FlightBookingBaseViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId is the binding id of the changed property; each one marks the dirty bits of the views that depend on it
    private boolean onChangeFlightBookingViewModel(com.cynorix.mobile.android.booking.flightbooking.viewmodel.FlightBookingBaseViewModel flightBookingViewModel, int fieldId) {
        // Field id 0 means that all properties may have changed, so it is treated like a new view
        // model and marks everything through bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 246) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 247) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 512) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 401) {
            // Some ids mark more than one bit; 401 sets 0x8 and 0x80, so both the passenger
            // selector and the currency selector visibilities are read again.
            synchronized(this) {
                    mDirtyFlags |= 0x88L;
            }
            return true;
        }
        else if (fieldId == 499) {
            // Example: id 499 sets 0x70, and in executeBindings 0x70 matches the masks 0x80011,
            // 0x80021 and 0x80041, so the minus-enabled, passenger-count and add-enabled values
            // are read again and nothing else.
            synchronized(this) {
                    mDirtyFlags |= 0x70L;
            }
            return true;
        }
        else if (fieldId == 459) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 199) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 403) {
            // 0x1100 covers both the miles-search toggles (0x100) and the fare spinner adapter
            // (0x1000).
            synchronized(this) {
                    mDirtyFlags |= 0x1100L;
            }
            return true;
        }
        else if (fieldId == 467) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 340) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 289) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 288) {
            // 0x3000 re-reads both the fare adapter (0x1000) and the fare error text (0x2000).
            synchronized(this) {
                    mDirtyFlags |= 0x3000L;
            }
            return true;
        }
        else if (fieldId == 285) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 455) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 404) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 555) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 339) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        // Unknown property ids are ignored and set no bits, so changes to other view model
        // properties cause no rebind here.
        return false;
    }

    /**
     * Applies pending changes to the views; each getter is read and each view written only when
     * its mask shares a bit with the snapshot.
     */
    @Override
    protected void executeBindings() {
        // The snapshot is taken and mDirtyFlags cleared under the lock, so a change that arrives
        // during this pass sets a fresh bit and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults stay when the view model is null: 0 equals View.VISIBLE, so every view is
        // shown, texts and drawables become null and the toggles and buttons are disabled.
        int logoVisibility = 0;
        int bestFareInfoIconVisibility = 0;
        java.lang.String dralavikHeaderString = null;
        boolean minusPassengerEnabled = false;
        boolean addPassengerEnabled = false;
        boolean moneyMilesToggleEnabled = false;
        boolean isRefundableChecked = false;
        java.lang.String passengerCountString = null;
        com.cynorix.mobile.android.booking.flightbooking.viewmodel.FlightBookingBaseViewModel flightBookingViewModel = mFlightBookingViewModel;
        int addEcreditsVisibility = 0;
        java.lang.String addEcreditsString = null;
        int flightSearchOptionsVisibility = 0;
        int dralavikDrawerVisibility = 0;
        boolean isMilesSearch = false;
        boolean notMilesSearch = false;
        android.widget.ArrayAdapter<java.lang.String> itemAdapter = null;
        int passengerSelectionVisible = 0;
        java.lang.String fareError = null;
        int dralavikExpandedDrawerVisibility = 0;
        java.lang.String flightSearchOptionsText = null;
        int currencySelectionVisibility = 0;
        int milesOptionsVisibility = 0;
        java.lang.String promoCode = null;
        int fareIndex = 0;
        android.graphics.drawable.Drawable dralavikHeaderArrowDrawable = null;
        android.widget.AdapterView.OnItemSelectedListener fareSelectedListener = null;

        // 0xfffff covers bits 0 through 19, every bit this class uses, so the reading phase is
        // skipped when nothing is dirty.
        if ((dirtyFlags & 0xfffffL) != 0) {


            // Seven values with no property id of their own share mask 0x80001, so they are read
            // only for a new view model, field id 0 or a full invalidate; the context-based
            // getters get the root view's context.
            if ((dirtyFlags & 0x80001L) != 0) {

                    // Each read is guarded separately, so a null view model leaves the default
                    // declared above.
                    if (flightBookingViewModel != null) {
                        // read flightBookingViewModel.logoVisibility
                        logoVisibility = flightBookingViewModel.getLogoVisibility();
                        // read flightBookingViewModel.bestFareInfoIconVisibility
                        bestFareInfoIconVisibility = flightBookingViewModel.getBestFareInfoIconVisibility();
                        // read flightBookingViewModel.getDralavikHeaderText(getRoot().getContext())
                        dralavikHeaderString = flightBookingViewModel.getDralavikHeaderText(getRoot().getContext());
                        // read flightBookingViewModel.getDralavikHeaderArrow(getRoot().getContext())
                        dralavikHeaderArrowDrawable = flightBookingViewModel.getDralavikHeaderArrow(getRoot().getContext());
                        // read flightBookingViewModel.getAddEcreditsString(getRoot().getContext())
                        addEcreditsString = flightBookingViewModel.getAddEcreditsString(getRoot().getContext());
                        // read flightBookingViewModel.addEcreditsVisibility
                        addEcreditsVisibility = flightBookingViewModel.getAddEcreditsVisibility();
                        // read flightBookingViewModel.onFareSelected()
                        fareSelectedListener = flightBookingViewModel.onFareSelected();
                    }
            }
            // Each later block pairs one or two property bits with 0x80001, so it runs for its own
            // change as well as for a new view model or a full invalidate.
            if ((dirtyFlags & 0x80041L) != 0) {

                    if (flightBookingViewModel != null) {
                        // read flightBookingViewModel.addPassengerEnabled
                        addPassengerEnabled = flightBookingViewModel.getAddPassengerEnabled();
                    }
            }
            if ((dirtyFlags & 0x80011L) != 0) {

                    if (flightBookingViewModel != null) {
                        // read flightBookingViewModel.minusPassengerEnabled
                        minusPassengerEnabled = flightBookingViewModel.getMinusPassengerEnabled();
                    }
            }
            if ((dirtyFlags & 0x80201L) != 0) {

                    if (flightBookingViewModel != null) {
                        // read flightBookingViewModel.isMoneyMilesToggleEnabled
                        moneyMilesToggleEnabled = flightBookingViewModel.isMoneyMilesToggleEnabled();
                    }
            }
            if ((dirtyFlags & 0x88001L) != 0) {

                    if (flightBookingViewModel != null) {
                        // read flightBookingViewModel.getIsRefundableChecked()
                        isRefundableChecked = flightBookingViewModel.getIsRefundableChecked();
                    }
            }
            if ((dirtyFlags & 0x80021L) != 0) {

                    if (flightBookingViewModel != null) {
                        // read flightBookingViewModel.getPassengerCount()
                        passengerCountString = flightBookingViewModel.getPassengerCount();
                    }
            }
            // 0xa0001 adds bit 0x20000, set only by property id 339.
            if ((dirtyFlags & 0xa0001L) != 0) {

                    if (flightBookingViewModel != null) {
                        // read flightBookingViewModel.flightSearchOptionsText
                        flightSearchOptionsText = flightBookingViewModel.getFlightSearchOptionsText();
                    }
            }
            if ((dirtyFlags & 0xc0001L) != 0) {

                    if (flightBookingViewModel != null) {
                        // read flightBookingViewModel.getIsBusinessSearch()
                        flightBookingViewModel.getIsBusinessSearch();
                    }
            }
            if ((dirtyFlags & 0x80081L) != 0) {

                    if (flightBookingViewModel != null) {
                        // read flightBookingViewModel.currencySelectionVisibility
                        currencySelectionVisibility = flightBookingViewModel.getCurrencySelectionVisibility();
                    }
            }
            if ((dirtyFlags & 0x80801L) != 0) {

                    if (flightBookingViewModel != null) {
                        // read flightBookingViewModel.fareIndex
                        fareIndex = flightBookingViewModel.getFareIndex();
                    }
            }
            if ((dirtyFlags & 0x80005L) != 0) {

                    if (flightBookingViewModel != null) {
                        // read flightBookingViewModel.dralavikExpandedDrawerVisibility
                        dralavikExpandedDrawerVisibility = flightBookingViewModel.getDralavikExpandedDrawerVisibility();
                    }
            }
            if ((dirtyFlags & 0x81001L) != 0) {

                    if (flightBookingViewModel != null) {
                        // read flightBookingViewModel.fareAdapter
                        itemAdapter = flightBookingViewModel.getFareAdapter();
                    }
            }
            if ((dirtyFlags & 0x80401L) != 0) {

                    if (flightBookingViewModel != null) {
                        // read flightBookingViewModel.flightSearchOptionsVisibility
                        flightSearchOptionsVisibility = flightBookingViewModel.getFlightSearchOptionsVisibility();
                    }
            }
            if ((dirtyFlags & 0x80009L) != 0) {

                    if (flightBookingViewModel != null) {
                        // read flightBookingViewModel.passengerSelectionVisibility
                        passengerSelectionVisible = flightBookingViewModel.getPassengerSelectionVisibility();
                    }
            }
            if ((dirtyFlags & 0x82001L) != 0) {

                    if (flightBookingViewModel != null) {
                        // read flightBookingViewModel.fareError
                        fareError = flightBookingViewModel.getFareError();
                    }
            }
            if ((dirtyFlags & 0x80003L) != 0) {

                    if (flightBookingViewModel != null) {
                        // read flightBookingViewModel.dralavikDrawerVisibility
                        dralavikDrawerVisibility = flightBookingViewModel.getDralavikDrawerVisibility();
                    }
            }
            // notMilesSearch is computed outside the null check, so with no view model
            // isMilesSearch stays false and the money toggle is shown as checked.
            if ((dirtyFlags & 0x80101L) != 0) {

                    if (flightBookingViewModel != null) {
                        // read flightBookingViewModel.isMilesSearch
                        isMilesSearch = flightBookingViewModel.getIsMilesSearch();
                    }
                    // read !(isMilesSearch)
                notMilesSearch = !(isMilesSearch);
            }
            if ((dirtyFlags & 0x84001L) != 0) {

                    if (flightBookingViewModel != null) {
                        // read flightBookingViewModel.milesOptionsVisibility
                        milesOptionsVisibility = flightBookingViewModel.getMilesOptionsVisibility();
                    }
            }
            if ((dirtyFlags & 0x90001L) != 0) {

                    if (flightBookingViewModel != null) {
                        // read flightBookingViewModel.promoCode
                        promoCode = flightBookingViewModel.getPromoCode();
                    }
            }
        }
        // From here the values read above are written, each under the same mask that controlled
        // its read, so a view is touched only when its value was refreshed.
        if ((dirtyFlags & 0x80081L) != 0) {

            this.bookingCurrencySelector.setVisibility(currencySelectionVisibility);
        }
        // Listeners are attached only during a full invalidate; a new view model does not need
        // them again because each callback reads mFlightBookingViewModel when it fires.
        if ((dirtyFlags & 0x80000L) != 0) {

            // Two views, the add-ecredits link and mboundView7, both end in onAddEcreditsClicked,
            // through source ids 9 and 2.
            this.addEcreditsOptionsLink.setOnClickListener(mCallback62);
            this.bookingCurrencyToggleMiles.setOnClickListener(mCallback59);
            this.bookingCurrencyToggleMoney.setOnClickListener(mCallback58);
            this.bookingEcreditsSelectedHeaderContainer.setOnClickListener(mCallback54);
            this.bookingMoreSearchOptions.setOnClickListener(mCallback63);
            this.bookingPassengerAdd.setOnClickListener(mCallback57);
            this.bookingPassengerRemove.setOnClickListener(mCallback56);
            // Only the after-text hook is installed; it runs after every edit to the promo field,
            // including edits made by the binding's own setText further down.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.bookingPromoCodeEntry, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mCallback61, (androidx.databinding.InverseBindingListener)null);
            // Because this listener is attached earlier in the same first pass, the later
            // setChecked that reflects the view model's refundable state is also reported back
            // through onRefundableFaresCheckedChanged when it changes the box.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.bookingRefundableFaresCheckbox, mCallback60, (androidx.databinding.InverseBindingListener)null);
            this.mboundView7.setOnClickListener(mCallback55);
        }
        // The adapter's setText is used for the link, so a null string from a missing view model
        // clears it.
        if ((dirtyFlags & 0x80001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addEcreditsOptionsLink, addEcreditsString);
            this.addEcreditsOptionsLink.setVisibility(addEcreditsVisibility);
            this.bookAFlightTitleLogo.setVisibility(logoVisibility);
            this.bookingBestCabinInfoIcon.setVisibility(bestFareInfoIconVisibility);
            this.bookingEcreditsSelectedHeader.setText(dralavikHeaderString);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.bookingEcreditsSelectedHeaderArrow, dralavikHeaderArrowDrawable);
            // The fare spinner's item-selected listener is whatever onFareSelected returns, handed
            // over through the project's GenderBindingAdapter.
            com.cynorix.mobile.android.basemodule.uikit.util.GenderBindingAdapter.setOnItemSelectedListener(this.bookingFareTypeSpinner, fareSelectedListener);
            // mboundView23 shares the add-ecredits visibility with the link, so the two always
            // appear and disappear together.
            this.mboundView23.setVisibility(addEcreditsVisibility);
        }
        // The two toggles always get opposite checked states, taken from one isMilesSearch read.
        if ((dirtyFlags & 0x80101L) != 0) {

            this.bookingCurrencyToggleMiles.setChecked(isMilesSearch);
            this.bookingCurrencyToggleMoney.setChecked(notMilesSearch);
        }
        if ((dirtyFlags & 0x80201L) != 0) {

            this.bookingCurrencyToggleMiles.setEnabled(moneyMilesToggleEnabled);
            this.bookingCurrencyToggleMoney.setEnabled(moneyMilesToggleEnabled);
        }
        if ((dirtyFlags & 0x80005L) != 0) {

            this.bookingEcreditsSelectedBody.setVisibility(dralavikExpandedDrawerVisibility);
        }
        if ((dirtyFlags & 0x82001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookingFareError, fareError);
        }
        if ((dirtyFlags & 0x80801L) != 0) {

            com.cynorix.mobile.android.booking.flightbooking.viewmodel.FlightBookingBaseViewModel.setSelectedItem(this.bookingFareTypeSpinner, fareIndex);
        }
        if ((dirtyFlags & 0x81001L) != 0) {

            com.cynorix.mobile.android.booking.flightbooking.viewmodel.FlightBookingBaseViewModel.setSpinnerAdapter(this.bookingFareTypeSpinner, itemAdapter);
        }
        if ((dirtyFlags & 0x80401L) != 0) {

            this.bookingFlightSearchOptionsContainer.setVisibility(flightSearchOptionsVisibility);
        }
        if ((dirtyFlags & 0xa0001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookingMoreSearchOptions, flightSearchOptionsText);
        }
        if ((dirtyFlags & 0x80041L) != 0) {

            this.bookingPassengerAdd.setEnabled(addPassengerEnabled);
        }
        if ((dirtyFlags & 0x80021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookingPassengerCount, passengerCountString);
        }
        if ((dirtyFlags & 0x80011L) != 0) {

            this.bookingPassengerRemove.setEnabled(minusPassengerEnabled);
        }
        if ((dirtyFlags & 0x80009L) != 0) {

            this.bookingPassengerSelector.setVisibility(passengerSelectionVisible);
        }
        // The promo text is written through the adapter, which leaves the field alone when the
        // text is unchanged, so the user's own typing is not rewritten with an equal value.
        if ((dirtyFlags & 0x90001L) != 0) {

            // A change here runs the after-text callback attached above, so onPromoCodeChanged
            // also sees values that came from the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookingPromoCodeEntry, promoCode);
        }
        // One milesOptionsVisibility value drives both the promo field and the refundable-fares
        // container.
        if ((dirtyFlags & 0x84001L) != 0) {

            this.bookingPromoCodeEntry.setVisibility(milesOptionsVisibility);
            this.bookingRefundableFaresContainer.setVisibility(milesOptionsVisibility);
        }
        // The adapter only sets the checkbox when the state differs, so an unchanged value fires
        // no checked-change callback.
        if ((dirtyFlags & 0x88001L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.bookingRefundableFaresCheckbox, isRefundableChecked);
        }
        // The drawer container's visibility comes from bit 0x2, field id 246, independently of the
        // expanded body under bit 0x4.
        if ((dirtyFlags & 0x80003L) != 0) {

            this.dralavikBookingDrawer.setVisibility(dralavikDrawerVisibility);
        }
    }
    /**
     * Dispatches the click callbacks by source id; each case copies mFlightBookingViewModel to a
     * local so that the null check and the call see the same object.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 1 is the drawer header container; it fires onDralavikHeaderClicked.
            case 1: {
                // localize variables for thread safety
                // flightBookingViewModel != null
                boolean flightBookingViewModelJavaLangObjectNull = false;
                // flightBookingViewModel
                com.cynorix.mobile.android.booking.flightbooking.viewmodel.FlightBookingBaseViewModel flightBookingViewModel = mFlightBookingViewModel;



                // Clicks that arrive before a view model is set, or after it is set to null, do
                // nothing.
                flightBookingViewModelJavaLangObjectNull = (flightBookingViewModel) != (null);
                if (flightBookingViewModelJavaLangObjectNull) {




                    flightBookingViewModel.onDralavikHeaderClicked();
                }
                break;
            }
            // Source 2 is mboundView7, which leads to the same onAddEcreditsClicked as source 9.
            case 2: {
                // localize variables for thread safety
                // flightBookingViewModel != null
                boolean flightBookingViewModelJavaLangObjectNull = false;
                // flightBookingViewModel
                com.cynorix.mobile.android.booking.flightbooking.viewmodel.FlightBookingBaseViewModel flightBookingViewModel = mFlightBookingViewModel;



                flightBookingViewModelJavaLangObjectNull = (flightBookingViewModel) != (null);
                if (flightBookingViewModelJavaLangObjectNull) {




                    flightBookingViewModel.onAddEcreditsClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // flightBookingViewModel != null
                boolean flightBookingViewModelJavaLangObjectNull = false;
                // flightBookingViewModel
                com.cynorix.mobile.android.booking.flightbooking.viewmodel.FlightBookingBaseViewModel flightBookingViewModel = mFlightBookingViewModel;



                flightBookingViewModelJavaLangObjectNull = (flightBookingViewModel) != (null);
                if (flightBookingViewModelJavaLangObjectNull) {




                    flightBookingViewModel.onMinusPaxClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // flightBookingViewModel != null
                boolean flightBookingViewModelJavaLangObjectNull = false;
                // flightBookingViewModel
                com.cynorix.mobile.android.booking.flightbooking.viewmodel.FlightBookingBaseViewModel flightBookingViewModel = mFlightBookingViewModel;



                flightBookingViewModelJavaLangObjectNull = (flightBookingViewModel) != (null);
                if (flightBookingViewModelJavaLangObjectNull) {




                    flightBookingViewModel.onAddPaxClicked();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // flightBookingViewModel != null
                boolean flightBookingViewModelJavaLangObjectNull = false;
                // flightBookingViewModel
                com.cynorix.mobile.android.booking.flightbooking.viewmodel.FlightBookingBaseViewModel flightBookingViewModel = mFlightBookingViewModel;



                flightBookingViewModelJavaLangObjectNull = (flightBookingViewModel) != (null);
                if (flightBookingViewModelJavaLangObjectNull) {




                    flightBookingViewModel.onMoneyToggleClicked();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // flightBookingViewModel != null
                boolean flightBookingViewModelJavaLangObjectNull = false;
                // flightBookingViewModel
                com.cynorix.mobile.android.booking.flightbooking.viewmodel.FlightBookingBaseViewModel flightBookingViewModel = mFlightBookingViewModel;



                flightBookingViewModelJavaLangObjectNull = (flightBookingViewModel) != (null);
                if (flightBookingViewModelJavaLangObjectNull) {




                    flightBookingViewModel.onMilesToggleClicked();
                }
                break;
            }
            // Source 9 is the add-ecredits link.
            case 9: {
                // localize variables for thread safety
                // flightBookingViewModel != null
                boolean flightBookingViewModelJavaLangObjectNull = false;
                // flightBookingViewModel
                com.cynorix.mobile.android.booking.flightbooking.viewmodel.FlightBookingBaseViewModel flightBookingViewModel = mFlightBookingViewModel;



                flightBookingViewModelJavaLangObjectNull = (flightBookingViewModel) != (null);
                if (flightBookingViewModelJavaLangObjectNull) {




                    flightBookingViewModel.onAddEcreditsClicked();
                }
                break;
            }
            // Source 10 is the more-search-options link, which opens onFlightSearchOptionsClicked.
            case 10: {
                // localize variables for thread safety
                // flightBookingViewModel != null
                boolean flightBookingViewModelJavaLangObjectNull = false;
                // flightBookingViewModel
                com.cynorix.mobile.android.booking.flightbooking.viewmodel.FlightBookingBaseViewModel flightBookingViewModel = mFlightBookingViewModel;



                flightBookingViewModelJavaLangObjectNull = (flightBookingViewModel) != (null);
                if (flightBookingViewModelJavaLangObjectNull) {




                    flightBookingViewModel.onFlightSearchOptionsClicked();
                }
                break;
            }
            // Ids 7 and 8 never reach this method because they belong to the checked-change and
            // text-change callbacks.
            default: {
                break;
            }
        }
    }
    /**
     * Only the refundable-fares checkbox uses a checked-change callback, so sourceId is not
     * checked; the new checked state is passed on.
     */
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // flightBookingViewModel != null
        boolean flightBookingViewModelJavaLangObjectNull = false;
        // flightBookingViewModel
        com.cynorix.mobile.android.booking.flightbooking.viewmodel.FlightBookingBaseViewModel flightBookingViewModel = mFlightBookingViewModel;





        // A change with no bound view model is dropped, so the checkbox state can differ from a
        // view model set later until the next rebind.
        flightBookingViewModelJavaLangObjectNull = (flightBookingViewModel) != (null);
        if (flightBookingViewModelJavaLangObjectNull) {




            flightBookingViewModel.onRefundableFaresCheckedChanged(callbackArg_1);
        }
    }
    /**
     * Only the promo code field uses a text-change callback, so sourceId is not checked here
     * either.
     */
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // localize variables for thread safety
        // flightBookingViewModel
        com.cynorix.mobile.android.booking.flightbooking.viewmodel.FlightBookingBaseViewModel flightBookingViewModel = mFlightBookingViewModel;
        // flightBookingViewModel != null
        boolean flightBookingViewModelJavaLangObjectNull = false;



        flightBookingViewModelJavaLangObjectNull = (flightBookingViewModel) != (null);
        if (flightBookingViewModelJavaLangObjectNull) {




            // Passes the field's live Editable, not a String copy, to the view model.
            flightBookingViewModel.onPromoCodeChanged(callbackArg_0);
        }
    }
}
