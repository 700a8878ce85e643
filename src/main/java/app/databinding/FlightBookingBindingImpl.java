/*
 * Binds the flight booking screen's views to a FlightBookingBaseViewModel in both directions. The
 * view model's properties set text, visibility, enabled state, alpha, checked state and the fare
 * spinner, and user actions on those views call back into the view model. Change notifications
 * arrive through onFieldChange, which turns each property id into bits in mDirtyFlags;
 * setViewModel and invalidateAll set broader bits. executeBindings later takes and clears those
 * bits under the lock, reads only the properties whose bits are set, and applies the values to
 * their views. Listeners share this object as their handler and look up mViewModel only when an
 * event fires.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.generated.callback.AfterTextChangedListener;
import com.cynorix.mobile.android.generated.callback.OnCheckedChangeListener;
import com.cynorix.mobile.android.generated.callback.OnClickListener;

/**
 * Serves as the handler for all three listener kinds built in the constructor; each listener hands
 * back its source id, so one handleClick serves nine clickable views.
 */
public class FlightBookingBindingImpl extends FlightBookingBaseBinding implements OnClickListener.ClickHandler, OnCheckedChangeListener.CheckedChangeHandler, AfterTextChangedListener.TextChangedHandler {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings has no nested bindings
     * to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no bound
     * expression; mapBindings finds these by id and stores each one at its slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 32 through 40 come after slots 0 to 31, which hold views found through binding
        // tags, so the array needs 41 entries, the count passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with id itemsList lands in slot 34, which the private constructor
        // casts to RecyclerView and passes to the base binding.
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.titleText, 32);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.iconImage, 33);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.itemsList, 34);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.divider, 35);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.tabsContainer, 36);
        // tabsPager in slot 37 is cast to WrapContentViewPager, and tabsLayout in slot 38 to
        // TabLayout, so the layout must use those view classes under these ids.
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.tabsPager, 37);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.tabsLayout, 38);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.tabsTitle, 39);
        // Slot 40 (tabsButton) is the Find flights button, which the fragment looks up and wires as
        // find_flights_button.
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.find_flights_button, 40);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * TextView in slot 24 that is only reachable here; its alpha follows refundableFaresEnabled
     * together with the refundable fares checkbox and row.
     */
    @NonNull
    private final android.widget.TextView mboundView24;
    /**
     * Image in slot 28 that is shown and hidden with addEcreditsButton by addDralaVikVisibility.
     */
    @NonNull
    private final android.widget.ImageView mboundView28;
    /**
     * Image in slot 30 whose visibility follows giftCardsVisibility together with
     * addGiftCardsButton.
     */
    @NonNull
    private final android.widget.ImageView mboundView30;
    /**
     * Clickable TextView in slot 9, wired to source id 2, which calls
     * onAddDralavikDrawerLinkClicked.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Each listener is created once in the constructor and tagged with the source id that matches
     * its name; none holds the view model, which is looked up only when an event fires.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Checked-change listener for refundableFaresCheckBox; it reaches handleCheckedChanged, which
     * forwards the new checked state.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * After-text-changed hook for promoCodeInput; it forwards the Editable to onPromoCodeChanged
     * through handleTextChanged.
     */
    @Nullable
    private final androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Fills a 41-slot array from the root view with mapBindings, using the static id table for
     * slots 32 to 40, and then hands that array to the private constructor, which unpacks it.
     */
    public FlightBookingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type in the argument order the base binding expects; a wrong
     * index would fail with a ClassCastException or put the wrong view into a field.
     */
    private FlightBookingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects. It matches the single slot 0 that setViewModel
        // registers and onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.Spinner) bindings[20]
            , (android.widget.Button) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (com.cynorix.mobile.android.basemodule.uikit.view.viewpager.WrapContentViewPager) bindings[37]
            , (android.widget.TextView) bindings[31]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.EditText) bindings[26]
            , (android.widget.CheckBox) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[39]
            , (android.widget.LinearLayout) bindings[18]
            , (com.google.android.material.tabs.TabLayout) bindings[38]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // Clears the layout tags that mapBindings used to find each bound view, so the view tags
        // are free for other use after binding.
        this.addEcreditsButton.setTag(null);
        this.addGiftCardsButton.setTag(null);
        this.logoView.setTag(null);
        this.bestFareInfoIcon.setTag(null);
        this.currencySelectionView.setTag(null);
        this.milesToggle.setTag(null);
        this.moneyMilesToggle.setTag(null);
        this.dralavikExpandedDrawer.setTag(null);
        this.dralavikHeaderView.setTag(null);
        this.dralavikHeaderLabel.setTag(null);
        this.dralavikHeaderArrow.setTag(null);
        this.fareErrorText.setTag(null);
        this.fareSpinner.setTag(null);
        this.flightSearchOptionsView.setTag(null);
        this.flightSearchOptionsLabel.setTag(null);
        this.addPassengerButton.setTag(null);
        this.passengerCountText.setTag(null);
        this.minusPassengerButton.setTag(null);
        this.passengerSelectionView.setTag(null);
        this.promoCodeInput.setTag(null);
        this.refundableFaresCheckBox.setTag(null);
        this.milesOptionsView.setTag(null);
        this.refundableFaresRow.setTag(null);
        this.fareSpinnerDivider.setTag(null);
        this.companionCertView.setTag(null);
        this.companionCertLabel.setTag(null);
        this.dralavikDrawerView.setTag(null);
        // Views with expressions but no id are kept in private fields, taken from the slots their
        // layout tags pointed to.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView28 = (android.widget.ImageView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView30 = (android.widget.ImageView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Attaches this binding to the root view so the binding can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 9);
        // The number is the source id that reaches the handler; 7 goes to handleCheckedChanged, 8
        // to handleTextChanged and the others to handleClick.
        mCallback4 = new OnClickListener(this, 4);
        mCallback10 = new OnClickListener(this, 10);
        mCallback5 = new OnClickListener(this, 5);
        mCallback11 = new OnClickListener(this, 11);
        mCallback7 = new OnCheckedChangeListener(this, 7);
        mCallback6 = new OnClickListener(this, 6);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback8 = new AfterTextChangedListener(this, 8);
        mCallback3 = new OnClickListener(this, 3);
        // At this point mDirtyFlags still holds its all-ones initial value. This call replaces it
        // with the single full-refresh bit and schedules the first pass, which also attaches the
        // listeners.
        invalidateAll();
    }

    /**
     * Sets only bit 0x10000000, which every apply mask in executeBindings includes. One pass then
     * refreshes every view and reattaches all listeners, so plain assignment loses nothing that
     * was pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000000L;
        }
        // Schedules the pass instead of binding right away, so several invalidations in a row
        // collapse into one executeBindings run.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work to do; there are no included bindings
        // to ask as well.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 325, the id setViewModel announces, is accepted. Any other id leaves
        // the binding untouched and returns false. A value that is not a
        // FlightBookingBaseViewModel under id 325 throws ClassCastException at the cast.
        boolean variableSet = true;
        if (325 == variableId) {
            setViewModel((com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel ViewModel) {
        // Moves observation on slot 0 from the previous model to the new one, so the new model's
        // property changes reach onFieldChange and the old model's no longer do.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every read and apply mask, so a new model refreshes every bound
            // property. Unlike 0x10000000, it does not reattach the listeners.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel variable, id 325, changed; the next
        // line then schedules the pass that reads the new model.
        notifyPropertyChanged(325);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, so any other slot returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Translates a view model property id into dirty bits; returning true asks for a rebind. Ids
     * not listed fall through to false and change nothing.
     */
    private boolean onChangeViewModel(com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel ViewModel, int fieldId) {
        // Property id 0 marks the whole object as changed, so it sets 0x1 just as setViewModel
        // does.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 251) {
            synchronized(this) {
                    // 251 sets 0x2. Together with 0x1 and 0x10000000 this forms mask 0x10000003,
                    // which guards the read and apply of dralavikDrawerVisibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 252) {
            synchronized(this) {
                    // 252 sets 0x4, which maps to mask 0x10000005 and
                    // dralavikExpandedDrawerVisibility.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 132) {
            synchronized(this) {
                    // 132 sets 0x8 for companionCertText, mask 0x10000009.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 133) {
            synchronized(this) {
                    // 133 sets 0x10 for companionCertVisibility, mask 0x10000011.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 407) {
            synchronized(this) {
                    // 407 sets two bits, 0x20 and 0x200. One change therefore refreshes both
                    // passengerSelectionVisibility (mask 0x10000021) and
                    // currencySelectionVisibility (mask 0x10000201).
                    mDirtyFlags |= 0x220L;
            }
            return true;
        }
        else if (fieldId == 513) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 501) {
            synchronized(this) {
                    // 501 sets 0x1c0, which is 0x40 plus 0x80 plus 0x100. One change re-reads
                    // minusPassengerEnabled, passengerCount and addPassengerEnabled together.
                    mDirtyFlags |= 0x1c0L;
            }
            return true;
        }
        else if (fieldId == 461) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 196) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 410) {
            synchronized(this) {
                    // 410 sets 0x8400, which is 0x400 plus 0x8000. It refreshes both toggle
                    // checked states from isMilesSearch and re-reads the fare adapter.
                    mDirtyFlags |= 0x8400L;
            }
            return true;
        }
        else if (fieldId == 467) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 344) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 294) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 290) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 293) {
            synchronized(this) {
                    // 293 sets 0x18000, which is 0x8000 plus 0x10000. It re-reads both fareAdapter
                    // and fareError.
                    mDirtyFlags |= 0x18000L;
            }
            return true;
        }
        else if (fieldId == 457) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 571) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 481) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 480) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 558) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 557) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 372) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 343) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        // A property the layout does not read lands here and schedules no pass.
        return false;
    }

    /**
     * Runs one rebind pass in three steps: take the dirty bits, read each property whose mask
     * matches, then apply each group of values to its views. Locals keep their defaults of 0,
     * false or null when viewModel is null. With a null model, visibilities become 0
     * (View.VISIBLE), texts are cleared and the three computed alphas become 0.5f.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives during the pass sets new
        // bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so a concurrent setViewModel cannot swap the model partway
        // through this pass.
        com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel viewModel = mViewModel;
        float viewModelBestFaresEnabledFloat1fFloat0p5f = 0;
        float viewModelPromoCodeEnabledFloat1fFloat0p5f = 0;
        float viewModelRefundableFaresEnabledFloat1fFloat0p5f = 0;
        android.graphics.drawable.Drawable viewModelDralavikHeaderArrow = null;
        java.lang.String viewModelDralavikHeaderText = null;
        java.lang.String viewModelAddEcreditsString = null;
        android.widget.AdapterView.OnItemSelectedListener viewModelOnFareSelected = null;
        int viewModelLogoVisibility = 0;
        int viewModelBestFareInfoIconVisibility = 0;
        boolean viewModelAddPassengerEnabled = false;
        boolean viewModelMinusPassengerEnabled = false;
        int viewModelGiftCardsVisibility = 0;
        int viewModelCurrencySelectionVisibility = 0;
        boolean viewModelPromoCodeEnabled = false;
        boolean viewModelRefundableFaresEnabled = false;
        boolean viewModelBestFaresEnabled = false;
        boolean viewModelNonRefundableFareBookingCheckboxChecked = false;
        java.lang.String viewModelCompanionCertText = null;
        java.lang.String viewModelFlightSearchOptionsText = null;
        boolean viewModelNonRefundableFareBookingEnabled = false;
        int viewModelDralavikExpandedDrawerVisibility = 0;
        int viewModelDralavikDrawerVisibility = 0;
        int viewModelFareIndex = 0;
        int viewModelAddGiftCardString = 0;
        int viewModelFlightSearchOptionsVisibility = 0;
        int viewModelAddDralaVikVisibility = 0;
        java.lang.String viewModelPassengerCount = null;
        android.widget.ArrayAdapter<java.lang.String> viewModelFareAdapter = null;
        java.lang.String viewModelPromoCode = null;
        int viewModelPassengerSelectionVisibility = 0;
        boolean viewModelIsMilesSearch = false;
        boolean notViewModelIsMilesSearch = false;
        java.lang.String viewModelFareError = null;
        boolean viewModelMoneyMilesToggleEnabled = false;
        int viewModelMilesOptionsVisibility = 0;
        int viewModelCompanionCertVisibility = 0;

        // 0x1fffffff covers bits 0 through 28, every bit that onChangeViewModel and invalidateAll
        // can set. An empty snapshot therefore skips all getter calls.
        if ((dirtyFlags & 0x1fffffffL) != 0) {


            // Each test pairs one property bit with 0x1 and 0x10000000. For example, property 133
            // sets 0x10, so 0x10000011 re-reads only companionCertVisibility, while a new model or
            // invalidateAll re-reads everything.
            if (((dirtyFlags & 0x10000011L) != 0) && (viewModel != null)) {
                // read viewModel.companionCertVisibility
                viewModelCompanionCertVisibility = viewModel.getCompanionCertVisibility();
            }
            // These six values have no property bit of their own. They are re-read only when the
            // whole model changes or invalidateAll runs, never on a single property notification.
            // The strings and the drawable are resolved with the root view's context.
            if (((dirtyFlags & 0x10000001L) != 0) && (viewModel != null)) {
                // read viewModel.logoVisibility
                viewModelLogoVisibility = viewModel.getLogoVisibility();
                // read viewModel.bestFareInfoIconVisibility
                viewModelBestFareInfoIconVisibility = viewModel.getBestFareInfoIconVisibility();
                // read viewModel.getDralavikHeaderText(getRoot().getContext())
                viewModelDralavikHeaderText = viewModel.getDralavikHeaderText(getRoot().getContext());
                // read viewModel.getDralavikHeaderArrow(getRoot().getContext())
                viewModelDralavikHeaderArrow = viewModel.getDralavikHeaderArrow(getRoot().getContext());
                // read viewModel.getAddEcreditsString(getRoot().getContext())
                viewModelAddEcreditsString = viewModel.getAddEcreditsString(getRoot().getContext());
                // read viewModel.onFareSelected()
                viewModelOnFareSelected = viewModel.onFareSelected();
            }
            // Property 17 sets 0x100 (mask 0x10000101) to re-read addPassengerEnabled.
            if (((dirtyFlags & 0x10000101L) != 0) && (viewModel != null)) {
                // read viewModel.addPassengerEnabled
                viewModelAddPassengerEnabled = viewModel.getAddPassengerEnabled();
            }
            // The null check sits inside the block because the alpha must still be computed when
            // the model is null. A missing model yields false and so a half alpha.
            if ((dirtyFlags & 0x10200001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.promoCodeEnabled
                    viewModelPromoCodeEnabled = viewModel.getPromoCodeEnabled();
                }
                if((dirtyFlags & 0x10200001L) != 0) {
                    if(viewModelPromoCodeEnabled) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                // read viewModel.promoCodeEnabled ? 1.0f : 0.5f
                viewModelPromoCodeEnabledFloat1fFloat0p5f = ((viewModelPromoCodeEnabled) ? (1.0f) : (0.5f));
            }
            // Property 480 sets 0x100000 (mask 0x10100001) for the checkbox's checked state.
            if (((dirtyFlags & 0x10100001L) != 0) && (viewModel != null)) {
                // read viewModel.isNonRefundableFareBookingCheckboxChecked
                viewModelNonRefundableFareBookingCheckboxChecked = viewModel.isNonRefundableFareBookingCheckboxChecked();
            }
            // Same pattern: refundableFaresEnabled picks 1.0f or 0.5f for the checkbox, its row
            // and mboundView24. It only sets alpha; the checkbox's enabled state comes from
            // isNonRefundableFareBookingEnabled.
            if ((dirtyFlags & 0x10040001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.refundableFaresEnabled
                    viewModelRefundableFaresEnabled = viewModel.getRefundableFaresEnabled();
                }
                if((dirtyFlags & 0x10040001L) != 0) {
                    if(viewModelRefundableFaresEnabled) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                // read viewModel.refundableFaresEnabled ? 1.0f : 0.5f
                viewModelRefundableFaresEnabledFloat1fFloat0p5f = ((viewModelRefundableFaresEnabled) ? (1.0f) : (0.5f));
            }
            // Property 132 sets 0x8 to re-read the companion certificate text.
            if (((dirtyFlags & 0x10000009L) != 0) && (viewModel != null)) {
                // read viewModel.companionCertText
                viewModelCompanionCertText = viewModel.getCompanionCertText();
            }
            // Property 343 sets 0x4000000 (mask 0x14000001) for the flight search options label
            // text.
            if (((dirtyFlags & 0x14000001L) != 0) && (viewModel != null)) {
                // read viewModel.flightSearchOptionsText
                viewModelFlightSearchOptionsText = viewModel.getFlightSearchOptionsText();
            }
            if (((dirtyFlags & 0x18000001L) != 0) && (viewModel != null)) {
                // read viewModel.isBusinessSearch; the value is not bound to any view
                viewModel.getIsBusinessSearch();
            }
            // Property 481 sets 0x80000 (mask 0x10080001) for the checkbox's enabled state.
            if (((dirtyFlags & 0x10080001L) != 0) && (viewModel != null)) {
                // read viewModel.isNonRefundableFareBookingEnabled
                viewModelNonRefundableFareBookingEnabled = viewModel.isNonRefundableFareBookingEnabled();
            }
            if (((dirtyFlags & 0x10000005L) != 0) && (viewModel != null)) {
                // read viewModel.dralavikExpandedDrawerVisibility
                viewModelDralavikExpandedDrawerVisibility = viewModel.getDralavikExpandedDrawerVisibility();
            }
            if (((dirtyFlags & 0x10000003L) != 0) && (viewModel != null)) {
                // read viewModel.dralavikDrawerVisibility
                viewModelDralavikDrawerVisibility = viewModel.getDralavikDrawerVisibility();
            }
            // Property 457 sets 0x20000 (mask 0x10020001); this one value drives both
            // promoCodeInput and milesOptionsView visibility.
            if (((dirtyFlags & 0x10020001L) != 0) && (viewModel != null)) {
                // read viewModel.milesOptionsVisibility
                viewModelMilesOptionsVisibility = viewModel.getMilesOptionsVisibility();
            }
            // Property 294 sets 0x4000 (mask 0x10004001) to re-read the selected fare position.
            if (((dirtyFlags & 0x10004001L) != 0) && (viewModel != null)) {
                // read viewModel.fareIndex
                viewModelFareIndex = viewModel.getFareIndex();
            }
            // Property 9 sets 0x1000000 (mask 0x11000001). The value is an int and is later passed
            // to TextView.setText(int).
            if (((dirtyFlags & 0x11000001L) != 0) && (viewModel != null)) {
                // read viewModel.addGiftCardString
                viewModelAddGiftCardString = viewModel.getAddGiftCardString();
            }
            if (((dirtyFlags & 0x10001001L) != 0) && (viewModel != null)) {
                // read viewModel.flightSearchOptionsVisibility
                viewModelFlightSearchOptionsVisibility = viewModel.getFlightSearchOptionsVisibility();
            }
            // Property 58 sets 0x2000 (mask 0x10002001). bestFaresEnabled picks 1.0f or 0.5f, and
            // the same value dims both the fare spinner and its divider.
            if ((dirtyFlags & 0x10002001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bestFaresEnabled
                    viewModelBestFaresEnabled = viewModel.getBestFaresEnabled();
                }
                if((dirtyFlags & 0x10002001L) != 0) {
                    if(viewModelBestFaresEnabled) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                // read viewModel.bestFaresEnabled ? 1.0f : 0.5f
                viewModelBestFaresEnabledFloat1fFloat0p5f = ((viewModelBestFaresEnabled) ? (1.0f) : (0.5f));
            }
            // Property 372 sets 0x2000000 (mask 0x12000001) for the gift cards button and its
            // image.
            if (((dirtyFlags & 0x12000001L) != 0) && (viewModel != null)) {
                // read viewModel.giftCardsVisibility
                viewModelGiftCardsVisibility = viewModel.getGiftCardsVisibility();
            }
            if (((dirtyFlags & 0x10000201L) != 0) && (viewModel != null)) {
                // read viewModel.currencySelectionVisibility
                viewModelCurrencySelectionVisibility = viewModel.getCurrencySelectionVisibility();
            }
            // Property 9 sets 0x800000 (mask 0x10800001) for the add ecredits button and its
            // image.
            if (((dirtyFlags & 0x10800001L) != 0) && (viewModel != null)) {
                // read viewModel.addDralaVikVisibility
                viewModelAddDralaVikVisibility = viewModel.getAddDralaVikVisibility();
            }
            if (((dirtyFlags & 0x10000081L) != 0) && (viewModel != null)) {
                // read viewModel.passengerCount
                viewModelPassengerCount = viewModel.getPassengerCount();
            }
            // fareAdapter is re-read for property 290, and also for 293 and 410, because their bit
            // sets include 0x8000.
            if (((dirtyFlags & 0x10008001L) != 0) && (viewModel != null)) {
                // read viewModel.fareAdapter
                viewModelFareAdapter = viewModel.getFareAdapter();
            }
            if (((dirtyFlags & 0x10400001L) != 0) && (viewModel != null)) {
                // read viewModel.promoCode
                viewModelPromoCode = viewModel.getPromoCode();
            }
            if (((dirtyFlags & 0x10000021L) != 0) && (viewModel != null)) {
                // read viewModel.passengerSelectionVisibility
                viewModelPassengerSelectionVisibility = viewModel.getPassengerSelectionVisibility();
            }
            // Property 467 sets 0x800 (mask 0x10000801); one flag enables or disables both
            // toggles.
            if (((dirtyFlags & 0x10000801L) != 0) && (viewModel != null)) {
                // read viewModel.isMoneyMilesToggleEnabled
                viewModelMoneyMilesToggleEnabled = viewModel.isMoneyMilesToggleEnabled();
            }
            // Both toggles derive from one boolean, so they are always set opposite each other.
            // isMilesSearch true checks milesToggle and unchecks moneyMilesToggle; a null model
            // leaves it false, so moneyMilesToggle ends up checked.
            if ((dirtyFlags & 0x10000401L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isMilesSearch
                    viewModelIsMilesSearch = viewModel.getIsMilesSearch();
                }
                // read !viewModel.isMilesSearch
                notViewModelIsMilesSearch = !viewModelIsMilesSearch;
            }
            // fareError has no property id of its own in onChangeViewModel. Only 293 (through
            // 0x10000), a new model or invalidateAll re-reads it.
            if (((dirtyFlags & 0x10010001L) != 0) && (viewModel != null)) {
                // read viewModel.fareError
                viewModelFareError = viewModel.getFareError();
            }
            // Property 461 sets 0x40, and property 501 also includes 0x40.
            if (((dirtyFlags & 0x10000041L) != 0) && (viewModel != null)) {
                // read viewModel.minusPassengerEnabled
                viewModelMinusPassengerEnabled = viewModel.getMinusPassengerEnabled();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10000001L) != 0) {

            // Applies the six values read together above. The fare spinner's item-selected
            // listener follows the model here through a binding adapter method, unlike the
            // listeners attached once below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addEcreditsButton, viewModelAddEcreditsString);
            this.logoView.setVisibility(viewModelLogoVisibility);
            this.bestFareInfoIcon.setVisibility(viewModelBestFareInfoIconVisibility);
            this.dralavikHeaderLabel.setText(viewModelDralavikHeaderText);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.dralavikHeaderArrow, viewModelDralavikHeaderArrow);
            com.cynorix.mobile.android.basemodule.uikit.util.GenderBindingAdapter.setOnItemSelectedListener(this.fareSpinner, viewModelOnFareSelected);
        }
        // Listeners are attached only on the full-refresh bit, that is after construction or
        // invalidateAll. Because the handlers read mViewModel when an event fires, swapping the
        // model needs no reattachment.
        if ((dirtyFlags & 0x10000000L) != 0) {

            this.addEcreditsButton.setOnClickListener(mCallback9);
            this.addGiftCardsButton.setOnClickListener(mCallback10);
            this.milesToggle.setOnClickListener(mCallback6);
            this.moneyMilesToggle.setOnClickListener(mCallback5);
            this.dralavikHeaderView.setOnClickListener(mCallback1);
            this.flightSearchOptionsLabel.setOnClickListener(mCallback11);
            this.addPassengerButton.setOnClickListener(mCallback4);
            this.minusPassengerButton.setOnClickListener(mCallback3);
            // Only the after-text-changed hook is installed. With the before and on-change hooks
            // and the inverse listener all null, typed text reaches the model only through
            // onPromoCodeChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.promoCodeInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, mCallback8, (androidx.databinding.InverseBindingListener)null);
            // The inverse listener is null, so checking the box updates the model only through
            // handleCheckedChanged.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.refundableFaresCheckBox, mCallback7, (androidx.databinding.InverseBindingListener)null);
            this.mboundView9.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x10800001L) != 0) {

            // The button and mboundView28 always share addDralaVikVisibility.
            this.addEcreditsButton.setVisibility(viewModelAddDralaVikVisibility);
            this.mboundView28.setVisibility(viewModelAddDralaVikVisibility);
        }
        if ((dirtyFlags & 0x11000001L) != 0) {

            // The int value goes to TextView.setText(int), which looks it up as a string resource
            // id.
            this.addGiftCardsButton.setText(viewModelAddGiftCardString);
        }
        if ((dirtyFlags & 0x12000001L) != 0) {

            this.addGiftCardsButton.setVisibility(viewModelGiftCardsVisibility);
            this.mboundView30.setVisibility(viewModelGiftCardsVisibility);
        }
        if ((dirtyFlags & 0x10000201L) != 0) {

            this.currencySelectionView.setVisibility(viewModelCurrencySelectionVisibility);
        }
        if ((dirtyFlags & 0x10000401L) != 0) {

            this.milesToggle.setChecked(viewModelIsMilesSearch);
            this.moneyMilesToggle.setChecked(notViewModelIsMilesSearch);
        }
        if ((dirtyFlags & 0x10000801L) != 0) {

            // The toggles are enabled and disabled together from one flag, independently of which
            // one is checked.
            this.milesToggle.setEnabled(viewModelMoneyMilesToggleEnabled);
            this.moneyMilesToggle.setEnabled(viewModelMoneyMilesToggleEnabled);
        }
        if ((dirtyFlags & 0x10000005L) != 0) {

            this.dralavikExpandedDrawer.setVisibility(viewModelDralavikExpandedDrawerVisibility);
        }
        if ((dirtyFlags & 0x10010001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fareErrorText, viewModelFareError);
        }
        if ((dirtyFlags & 0x10002001L) != 0) {

            // View.setAlpha exists from API 11, so on older builds the alpha is left as it is
            // while the rest of the pass still runs.
            if (getBuildSdkInt() >= 11) {
                this.fareSpinner.setAlpha(viewModelBestFaresEnabledFloat1fFloat0p5f);
                this.fareSpinnerDivider.setAlpha(viewModelBestFaresEnabledFloat1fFloat0p5f);
            }
        }
        if ((dirtyFlags & 0x10004001L) != 0) {

            // Static methods on the view model class apply the selection and the adapter to
            // fareSpinner. fareIndex and fareAdapter have separate bits, so either can be
            // refreshed without the other.
            com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel.setSelectedItem(this.fareSpinner, viewModelFareIndex);
        }
        if ((dirtyFlags & 0x10008001L) != 0) {

            com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel.setSpinnerAdapter(this.fareSpinner, viewModelFareAdapter);
        }
        if ((dirtyFlags & 0x10001001L) != 0) {

            this.flightSearchOptionsView.setVisibility(viewModelFlightSearchOptionsVisibility);
        }
        if ((dirtyFlags & 0x14000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flightSearchOptionsLabel, viewModelFlightSearchOptionsText);
        }
        if ((dirtyFlags & 0x10000101L) != 0) {

            this.addPassengerButton.setEnabled(viewModelAddPassengerEnabled);
        }
        if ((dirtyFlags & 0x10000081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passengerCountText, viewModelPassengerCount);
        }
        if ((dirtyFlags & 0x10000041L) != 0) {

            this.minusPassengerButton.setEnabled(viewModelMinusPassengerEnabled);
        }
        if ((dirtyFlags & 0x10000021L) != 0) {

            this.passengerSelectionView.setVisibility(viewModelPassengerSelectionVisibility);
        }
        if ((dirtyFlags & 0x10200001L) != 0) {

            if (getBuildSdkInt() >= 11) {
                this.promoCodeInput.setAlpha(viewModelPromoCodeEnabledFloat1fFloat0p5f);
            }
            // Alpha and enabled state come from the same promoCodeEnabled value, so a disabled
            // field is also dimmed to 0.5f.
            this.promoCodeInput.setEnabled(viewModelPromoCodeEnabled);
        }
        if ((dirtyFlags & 0x10400001L) != 0) {

            // The binding adapter skips the update when the text already matches, which keeps the
            // cursor in place. A different value does pass through the watcher attached above and
            // reaches onPromoCodeChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promoCodeInput, viewModelPromoCode);
        }
        if ((dirtyFlags & 0x10020001L) != 0) {

            // milesOptionsVisibility shows or hides the promo code field together with the miles
            // options container.
            this.promoCodeInput.setVisibility(viewModelMilesOptionsVisibility);
            this.milesOptionsView.setVisibility(viewModelMilesOptionsVisibility);
        }
        if ((dirtyFlags & 0x10040001L) != 0) {

            if (getBuildSdkInt() >= 11) {
                this.refundableFaresCheckBox.setAlpha(viewModelRefundableFaresEnabledFloat1fFloat0p5f);
                this.refundableFaresRow.setAlpha(viewModelRefundableFaresEnabledFloat1fFloat0p5f);
                this.mboundView24.setAlpha(viewModelRefundableFaresEnabledFloat1fFloat0p5f);
            }
        }
        if ((dirtyFlags & 0x10080001L) != 0) {

            // The checkbox's enabled state follows isNonRefundableFareBookingEnabled (property
            // 481), while its alpha above follows refundableFaresEnabled (property 571).
            this.refundableFaresCheckBox.setEnabled(viewModelNonRefundableFareBookingEnabled);
        }
        if ((dirtyFlags & 0x10100001L) != 0) {

            // CompoundButtonBindingAdapter.setChecked changes the box only when the value differs,
            // so rebinding the same state does not fire mCallback7 and call back into the model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.refundableFaresCheckBox, viewModelNonRefundableFareBookingCheckboxChecked);
        }
        if ((dirtyFlags & 0x10000011L) != 0) {

            // The companion certificate container and its label are always shown and hidden
            // together.
            this.companionCertView.setVisibility(viewModelCompanionCertVisibility);
            this.companionCertLabel.setVisibility(viewModelCompanionCertVisibility);
        }
        if ((dirtyFlags & 0x10000009L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companionCertLabel, viewModelCompanionCertText);
        }
        if ((dirtyFlags & 0x10000003L) != 0) {

            // Property 251 sets 0x2, so the drawer can be shown or hidden without touching its
            // expanded part, which uses 0x4.
            this.dralavikDrawerView.setVisibility(viewModelDralavikDrawerVisibility);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the source id given to each OnClickListener in the constructor. Ids 7 and
        // 8 never arrive here because they belong to the checked and text listeners. Each case
        // does nothing when no model is set.
        switch(sourceId) {
            // Source 1 comes from dralavikHeaderView.
            case 1: {
                // viewModel::onDralavikHeaderClicked
                com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onDralavikHeaderClicked();
                }
                break;
            }
            // Source 2 comes from mboundView9.
            case 2: {
                // viewModel::onAddDralavikDrawerLinkClicked
                com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onAddDralavikDrawerLinkClicked();
                }
                break;
            }
            // Source 3 comes from minusPassengerButton, whose enabled state follows
            // minusPassengerEnabled.
            case 3: {
                // viewModel::onMinusPaxClicked
                com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMinusPaxClicked();
                }
                break;
            }
            // Source 4 comes from addPassengerButton, whose enabled state follows
            // addPassengerEnabled.
            case 4: {
                // viewModel::onAddPaxClicked
                com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onAddPaxClicked();
                }
                break;
            }
            // Source 5 comes from moneyMilesToggle.
            case 5: {
                // viewModel::onMoneyToggleClicked
                com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMoneyToggleClicked();
                }
                break;
            }
            // Source 6 comes from milesToggle.
            case 6: {
                // viewModel::onMilesToggleClicked
                com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMilesToggleClicked();
                }
                break;
            }
            // Source 9 comes from addEcreditsButton.
            case 9: {
                // viewModel::onAddEcreditsClicked
                com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onAddEcreditsClicked();
                }
                break;
            }
            // Source 10 comes from addGiftCardsButton.
            case 10: {
                // viewModel::onAddGiftCardsClicked
                com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onAddGiftCardsClicked();
                }
                break;
            }
            // Source 11 comes from flightSearchOptionsLabel.
            case 11: {
                // viewModel::onFlightSearchOptionsClicked
                com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onFlightSearchOptionsClicked();
                }
                break;
            }
        }
    }
    /**
     * Only mCallback7 reaches this handler, so sourceId is not examined; the new checked state in
     * callbackArg_1 is passed to the model.
     */
    @Override
    public final void handleCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // viewModel::onRefundableFaresCheckedChanged
        com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onRefundableFaresCheckedChanged(callbackArg_1);
        }
    }
    /**
     * Only mCallback8 reaches this handler. The Editable is forwarded as it is, so the model gets
     * the field's current text after each edit, including changes made by the promo code setText
     * in executeBindings.
     */
    @Override
    public final void handleTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // viewModel::onPromoCodeChanged
        com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onPromoCodeChanged(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
