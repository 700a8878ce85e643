/*
 * Implements the flight search results binding with one observed object, the applied-edoc banner
 * view model, whose text and visibility are the only values pushed to views. Construction maps 37
 * slots from the layout, hands 35 of them to the base class, and keeps the banner's two private
 * containers from slots 1 and 2. Three dirty bits drive rebinding: a new model, a bannerVisibility
 * notice, and a full invalidate. executeBindings reads only what the set bits require, so a
 * visibility notice leaves the text untouched.
 */
package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;

/**
 * Binds the applied-edoc banner: its text goes to appliedDralavikMsg and its visibility to the card
 * wrapping it.
 */
public class ActivityFlightSearchResultsRedesignBindingImpl extends ActivityFlightSearchResultsRedesignBinding  {

    /**
     * No included layouts are bound here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 to 3 are absent here
        // because those views are located without an id entry: 0 is the coordinator root, 1 and 2
        // are private containers, and 3 is appliedDralavikMsg. Every slot must be unique and below
        // 37.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.place_holder_chicklet, 4);
        sViewsWithIds.put(R.id.cabin_swipe_overlay_old, 5);
        sViewsWithIds.put(R.id.cabin_swipe_overlay_new, 6);
        sViewsWithIds.put(R.id.flight_search_results_container, 7);
        sViewsWithIds.put(R.id.flight_search_results_header_container, 8);
        sViewsWithIds.put(R.id.flight_results_business_travel_banner, 9);
        sViewsWithIds.put(R.id.edp_banner, 10);
        sViewsWithIds.put(R.id.flight_search_results_layout, 11);
        sViewsWithIds.put(R.id.select_slice_label, 12);
        sViewsWithIds.put(R.id.origin, 13);
        sViewsWithIds.put(R.id.destination, 14);
        sViewsWithIds.put(R.id.current_slice_progress, 15);
        sViewsWithIds.put(R.id.depart_date, 16);
        sViewsWithIds.put(R.id.disclaimer_text, 17);
        sViewsWithIds.put(R.id.passenger_types_container_layout, 18);
        sViewsWithIds.put(R.id.compare_experiences_link, 19);
        sViewsWithIds.put(R.id.price_miles_toggle_layout, 20);
        sViewsWithIds.put(R.id.miles_toggle_layout, 21);
        sViewsWithIds.put(R.id.miles_toggle_group, 22);
        sViewsWithIds.put(R.id.radio_revenue, 23);
        sViewsWithIds.put(R.id.radio_miles, 24);
        sViewsWithIds.put(R.id.radio_miles_plus_cash, 25);
        sViewsWithIds.put(R.id.spinner_type_passenger, 26);
        sViewsWithIds.put(R.id.guideline, 27);
        sViewsWithIds.put(R.id.flight_search_top_marketing_banner, 28);
        sViewsWithIds.put(R.id.view_fare_comparison_link, 29);
        sViewsWithIds.put(R.id.placeholder, 30);
        sViewsWithIds.put(R.id.miles_plus_cash_error_container, 31);
        sViewsWithIds.put(R.id.miles_plus_cash_error, 32);
        sViewsWithIds.put(R.id.more_results_buttons, 33);
        sViewsWithIds.put(R.id.see_more_results_button, 34);
        sViewsWithIds.put(R.id.modify_search_button, 35);
        sViewsWithIds.put(R.id.reshop_card, 36);
    }
    /**
     * This is the card from slot 2; it is held here because its visibility is bound and the base
     * class has no field for it.
     */
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView2;

    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Bit 0x1 means a new model, 0x2 a bannerVisibility change, and 0x4 a full invalidate. The
     * starting value -1 sets every bit until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1;

    public ActivityFlightSearchResultsRedesignBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 slots, 0 to 36, so the highest id slot in sViewsWithIds, 36, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityFlightSearchResultsRedesignBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field: the banner view model, observed at index 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.cynorix.mobile.android.booking.legacy.flightsearch.view.FlightSearchResultCustomScrollView) bindings[11]
            , (com.cynorix.mobile.android.basemodule.uikit.banners.marketing.MarketingBannerContainer) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.RadioGroup) bindings[22]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.Button) bindings[35]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[30]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.Button) bindings[34]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Spinner) bindings[26]
            , (android.widget.TextView) bindings[29]
            );
        // Clears the tags of the views that bindings touch, once they have been located.
        this.appliedDralavikMsg.setTag(null);
        this.flightSearchCoordinator.setTag(null);
        // Slots 1 and 2 are not passed to the base class, so they are read here after super
        // returns.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.card.MaterialCardView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 drops any other pending bits. 0x4 lies in both the 0x5 and 0x7
                // masks, so a full rebind refreshes both text and visibility.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, or from any change, until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 37 returns false; a value of another type fails the cast.
        boolean variableSet = true;
        // 37: id of the appliedEdocBannerViewModel variable
        if (37 == variableId) {
            setAppliedEdocBannerViewModel((com.cynorix.mobile.android.dralavik.viewmodel.AppliedEdocBannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAppliedEdocBannerViewModel(@Nullable com.cynorix.mobile.android.dralavik.viewmodel.AppliedEdocBannerViewModel AppliedEdocBannerViewModel) {
        // Moves change observation to the new model at local field 0. A null model drops it, and
        // the next bind then shows null text and a visible card.
        updateRegistration(0, AppliedEdocBannerViewModel);
        this.mAppliedEdocBannerViewModel = AppliedEdocBannerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that the variable changed, then schedules a rebind.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed object; other ids cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAppliedEdocBannerViewModel((com.cynorix.mobile.android.dralavik.viewmodel.AppliedEdocBannerViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Property notices with ids other than 0 and 60 return false. A change to the banner text
     * alone therefore reaches the view only after a whole-object notice or a new model.
     */
    private boolean onChangeAppliedEdocBannerViewModel(com.cynorix.mobile.android.dralavik.viewmodel.AppliedEdocBannerViewModel AppliedEdocBannerViewModel, int fieldId) {
        // 0: whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 60: bannerVisibility changed
        else if (fieldId == 60) {
            // Sets only bit 0x2, which re-reads the visibility but not the text.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes made during this pass set fresh
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model these defaults apply: visibility 0, which is View.VISIBLE, and null
        // text.
        int bannerVisibilityViewModelBannerVisibility = 0;
        java.lang.String bannerTextViewModelBannerText = null;
        com.cynorix.mobile.android.dralavik.viewmodel.AppliedEdocBannerViewModel appliedEdocBannerViewModel = mAppliedEdocBannerViewModel;

        // Any of the three bits re-reads the visibility.
        if ((dirtyFlags & 0x7L) != 0) {



                if (appliedEdocBannerViewModel != null) {
                    // read appliedEdocBannerViewModel.bannerVisibility
                    bannerVisibilityViewModelBannerVisibility = appliedEdocBannerViewModel.getBannerVisibility();
                }
            // Only a new model or a full rebind re-reads the text. Example: a bannerVisibility
            // notice leaves dirtyFlags at 0x2. Since 0x2 & 0x7 is 2, the visibility is read; since
            // 0x2 & 0x5 is 0, the text is neither read nor set.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (appliedEdocBannerViewModel != null) {
                        // read appliedEdocBannerViewModel.bannerText
                        bannerTextViewModelBannerText = appliedEdocBannerViewModel.getBannerText();
                    }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The text is set only under the same 0x5 mask it was read under, so a skipped read
            // never blanks the message.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appliedDralavikMsg, bannerTextViewModelBannerText);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // mboundView2 is the card holding the banner; hiding it hides appliedDralavikMsg along
            // with it.
            this.mboundView2.setVisibility(bannerVisibilityViewModelBannerVisibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): appliedEdocBannerViewModel
        flag 1 (0x2L): appliedEdocBannerViewModel.bannerVisibility
        flag 2 (0x4L): null
    flag mapping end*/
}
