/*
 * Binds a coordinator layout that holds a companion-certificate banner and a field block to two
 * view models. The banner model's presence alone switches the banner between VISIBLE and GONE. An
 * observed EdocFieldViewModel supplies a detail value, a label and two visibilities. Setters store
 * a model, OR a bit into mDirtyFlags and request a rebind, while property changes inside the
 * observed model arrive through onFieldChange and mark narrower bits. executeBindings takes and
 * clears the bits under the lock, re-reads only the values whose masks are dirty and writes them
 * to the views. The bits are 0x1 for the field model, 0x2 for the banner model, 0x4 and 0x8 for
 * single field properties, and 0x10 for everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.basemodule.uikit.banners.marketing.MarketingBannerContainer;
import com.cynorix.mobile.android.booking.legacy.flightsearch.view.FlightSearchResultCustomScrollView;
import com.cynorix.mobile.android.booking.legacy.reshop.amexcompanioncertificatebanner.AmexCompanionBannerViewModel;
import com.cynorix.mobile.android.booking.legacy.reshop.view.AmexCompanionBannerView;
import com.cynorix.mobile.android.dralavik.viewmodel.EdocFieldViewModel;
import com.google.android.material.card.MaterialCardView;

/**
 * Of the 42 mapped views, only slots 2 to 7 are written in executeBindings; every other slot is
 * only handed to the superclass as a reference.
 */
public class AmexCompanionBannerBinding2 extends AmexCompanionBannerBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each listed layout id to its slot in the bindings array, slots 8 to 41; slots 0 to 7
     * are absent here and are found through their binding tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppResourceIds.flight_home_form_layout, 8);
        sViewsWithIds.put(AppResourceIds.close_layout_button, 9);
        sViewsWithIds.put(AppResourceIds.close_button, 10);
        sViewsWithIds.put(AppResourceIds.amex_banner_button, 11);
        sViewsWithIds.put(AppResourceIds.amex_banner_layout, 12);
        sViewsWithIds.put(AppResourceIds.amex_banner_image, 13);
        sViewsWithIds.put(AppResourceIds.amex_companion_banner_top_space, 14);
        sViewsWithIds.put(AppResourceIds.flightSearchResult, 15);
        sViewsWithIds.put(AppResourceIds.promoBanner, 16);
        sViewsWithIds.put(AppResourceIds.promoBannerButton, 17);
        sViewsWithIds.put(AppResourceIds.content_constraint_layout, 18);
        sViewsWithIds.put(AppResourceIds.searchFormContainer, 19);
        sViewsWithIds.put(AppResourceIds.scrollSearchForm, 20);
        sViewsWithIds.put(AppResourceIds.searchFlightButtonLl, 21);
        sViewsWithIds.put(AppResourceIds.expressCheckoutLl, 22);
        sViewsWithIds.put(AppResourceIds.amex_companion_element_small_space, 23);
        sViewsWithIds.put(AppResourceIds.searchExpressCheckoutTv, 24);
        sViewsWithIds.put(AppResourceIds.layoutFooterAmexComp, 25);
        sViewsWithIds.put(AppResourceIds.layoutOfferLabel, 26);
        sViewsWithIds.put(AppResourceIds.amexCompanionBonusPointsGroup, 27);
        sViewsWithIds.put(AppResourceIds.layoutBannerBanner, 28);
        sViewsWithIds.put(AppResourceIds.radioButtonPointsTypeTwo, 29);
        sViewsWithIds.put(AppResourceIds.radioButtonPointsTypeThree, 30);
        sViewsWithIds.put(AppResourceIds.amex_layout_divider2, 31);
        sViewsWithIds.put(AppResourceIds.radioButtonPointsTypeOne, 32);
        sViewsWithIds.put(AppResourceIds.spinnerAmexCompanionAccountOptions, 33);
        sViewsWithIds.put(AppResourceIds.layoutDeltaAmexCompanionAccountID, 34);
        sViewsWithIds.put(AppResourceIds.amex_layout_divider, 35);
        sViewsWithIds.put(AppResourceIds.amex_companion_cert_title, 36);
        sViewsWithIds.put(AppResourceIds.amex_companion_bonus_miles_text, 37);
        sViewsWithIds.put(AppResourceIds.amex_layout_member_miles, 38);
        sViewsWithIds.put(AppResourceIds.amex_companion_view_cert_button, 39);
        sViewsWithIds.put(AppResourceIds.amex_companion_body_text, 40);
        sViewsWithIds.put(AppResourceIds.amex_companion_context_info_button, 41);
    }
    /**
     * Slot 1, which has its tag cleared but receives no value in executeBindings.
     */
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Slot 2; its visibility follows valueVisibility and is refreshed when bit 0x1, 0x4 or 0x10 is
     * set.
     */
    @NonNull
    private final MaterialCardView mboundView2;
    /**
     * Slot 3; it shows the detail value, the same string that primaryLabel shows.
     */
    @NonNull
    private final TextView mboundView3;
    /**
     * Slot 4; its visibility follows labelVisibility and is refreshed when bit 0x1, 0x8 or 0x10 is
     * set.
     */
    @NonNull
    private final MaterialCardView mboundView4;
    /**
     * Slot 5; it shows the string from getLabel, computed with the root view's context.
     */
    @NonNull
    private final TextView mboundView5;

    /**
     * mapBindings walks the inflated root tree once and fills a 42-slot array, indices 0 to 41,
     * with the tagged views and the views named in sViewsWithIds.
     */
    public AmexCompanionBannerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private AmexCompanionBannerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the observed dralavik model. Argument order must
        // match the superclass constructor, and each cast fails at construction if the layout's
        // view type changes.
        super(bindingComponent, root, 1
            , (AmexCompanionBannerView) bindings[7]
            , (TextView) bindings[6]
            , (View) bindings[10]
            , (View) bindings[9]
            , (TextView) bindings[23]
            , (TextView) bindings[19]
            , (TextView) bindings[20]
            , (TextView) bindings[18]
            , (TextView) bindings[21]
            , (TextView) bindings[14]
            , (ImageView) bindings[13]
            , (CoordinatorLayout) bindings[0]
            , (LinearLayout) bindings[11]
            , (ConstraintLayout) bindings[12]
            , (FlightSearchResultCustomScrollView) bindings[15]
            , (MarketingBannerContainer) bindings[33]
            , (Guideline) bindings[32]
            , (TextView) bindings[37]
            , (LinearLayout) bindings[36]
            , (RadioGroup) bindings[27]
            , (FrameLayout) bindings[26]
            , (Button) bindings[40]
            , (LinearLayout) bindings[38]
            , (TextView) bindings[17]
            , (ConstraintLayout) bindings[22]
            , (View) bindings[8]
            , (View) bindings[35]
            , (ImageView) bindings[24]
            , (LinearLayout) bindings[25]
            , (RadioButton) bindings[29]
            , (RadioButton) bindings[30]
            , (RadioButton) bindings[28]
            , (LinearLayout) bindings[41]
            , (Button) bindings[39]
            , (TextView) bindings[16]
            , (Spinner) bindings[31]
            , (TextView) bindings[34]
            );
        // Each tagged slot from 0 to 7 has its tag cleared once mapping is done, through either a
        // superclass field or an mboundView field.
        this.amexCompanionBanner.setTag(null);
        this.primaryLabel.setTag(null);
        this.contentCoordinator.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (MaterialCardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (MaterialCardView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the root later.
        setRootTag(root);
        // Forces a full first pass, so every bound view is written even if no model is ever set:
        // the banner becomes GONE, and the field block shows null texts with VISIBLE parts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags takes this binding's lock, so a bit set while
        // executeBindings runs is kept for the next pass.
        synchronized(this) {
                // Plain assignment is enough here, because every mask tested in executeBindings
                // contains 0x10 and so covers any earlier pending bit.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 33 selects the banner model and 39 the dralavik model. Any other id returns false.
        if (33 == variableId) {
            setAmexCompanionBannerViewModel((AmexCompanionBannerViewModel) variable);
        }
        else if (39 == variableId) {
            setDralavikViewModel((EdocFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAmexCompanionBannerViewModel(@Nullable AmexCompanionBannerViewModel AmexCompanionBannerViewModel) {
        // The banner model is not registered for change callbacks, so its visibility is re-read
        // only when this setter or invalidateAll runs.
        this.amexCompanionBannerViewModel = AmexCompanionBannerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding that variable 33 changed; this is separate from the
        // rebind that the next line schedules.
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setDralavikViewModel(@Nullable EdocFieldViewModel DralavikViewModel) {
        // Attaches local field 0's observer to the new model, so that its property changes reach
        // onFieldChange; slot 0 exists only because the constructor passed a field count of 1.
        updateRegistration(0, DralavikViewModel);
        this.dralavikViewModel = DralavikViewModel;
        synchronized(this) {
            // Bit 0x1 refreshes both texts and both field visibilities but leaves the banner
            // untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; a true result lets the base class schedule a rebind, and
        // a false result drops the change.
        switch (localFieldId) {
            case 0 :
                return handleDralavikChange((EdocFieldViewModel) object, fieldId);
        }
        return false;
    }
    // marks the bindings that depend on the changed dralavik property as dirty
    private boolean handleDralavikChange(EdocFieldViewModel DralavikViewModel, int fieldId) {
        // Id 0 sets the same bit as replacing the model, so the texts and both visibilities are
        // all re-read.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 246) {
            // Bit 0x4 falls only inside masks 0x15 and 0x1d, so property 246 rewrites only
            // mboundView2's visibility.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 242) {
                // Likewise, bit 0x8 makes property 242 rewrite only mboundView4's visibility.
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        // Any other property id is ignored and causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Pending bits are taken and cleared in one locked step; a change that arrives later
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when a model is null or a mask is clean; each value is computed
        // and written under the same mask, so a default never overwrites a view by accident.
        int viewModelVisibility = 0;
        String dralavikViewModelGetLabelContextGetContextDralavikViewModelLabelTextDralavikViewModelDetailValue = null;
        String dralavikViewModelDetailValue = null;
        int dralavikViewModelValueVisibility = 0;
        // Each field is read once, so the whole pass works on one pair of models even if a setter
        // replaces one of them during the pass.
        AmexCompanionBannerViewModel amexCompanionBannerViewModel = this.amexCompanionBannerViewModel;
        EdocFieldViewModel dralavikViewModel = this.dralavikViewModel;
        int dralavikViewModelLabelVisibility = 0;
        boolean hasAmexCompanionBannerViewModel = false;

        // For example, after only setAmexCompanionBannerViewModel, dirtyFlags is 0x2: it passes
        // this test but fails 0x1d, so only the banner is updated.
        if ((dirtyFlags & 0x12L) != 0) {
                // the banner is shown only while a banner view model is set
                hasAmexCompanionBannerViewModel = amexCompanionBannerViewModel != null;
            if((dirtyFlags & 0x12L) != 0) {
                if(hasAmexCompanionBannerViewModel) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                viewModelVisibility = ((hasAmexCompanionBannerViewModel) ? (View.VISIBLE) : (View.GONE));
        }
        // 0x1d is the union of the three dralavik masks below, so the model is read only when one of
        // them is dirty.
        if ((dirtyFlags & 0x1dL) != 0) {

                // After setDralavikViewModel, dirtyFlags is 0x1 and all three inner tests pass;
                // after property 246 alone, it is 0x4 and only this test passes.
                if ((dirtyFlags & 0x15L) != 0) {

                        // With a null dralavik model, both visibilities stay 0 (View.VISIBLE) and
                        // both texts stay null.
                        if (dralavikViewModel != null) {
                            dralavikViewModelValueVisibility = dralavikViewModel.valueVisibility();
                        }
                }
                if ((dirtyFlags & 0x11L) != 0) {

                        if (dralavikViewModel != null) {
                            // The label depends on the root context, so it is computed during
                            // binding; the label and the detail value are always refreshed
                            // together under 0x11.
                            dralavikViewModelGetLabelContextGetContextDralavikViewModelLabelTextDralavikViewModelDetailValue = dralavikViewModel.getLabel(getRoot().getContext());
                            dralavikViewModelDetailValue = dralavikViewModel.getDetailValue();
                        }
                }
                if ((dirtyFlags & 0x19L) != 0) {

                        if (dralavikViewModel != null) {
                            dralavikViewModelLabelVisibility = dralavikViewModel.labelVisibility();
                        }
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The banner is written only in this block, so field-model changes never alter its
            // visibility.
            this.amexCompanionBanner.setVisibility(viewModelVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // primaryLabel and mboundView3 both receive the detail value, while mboundView5
            // receives the label.
            TextViewBindingAdapter.setText(this.primaryLabel, dralavikViewModelDetailValue);
            TextViewBindingAdapter.setText(this.mboundView3, dralavikViewModelDetailValue);
            TextViewBindingAdapter.setText(this.mboundView5, dralavikViewModelGetLabelContextGetContextDralavikViewModelLabelTextDralavikViewModelDetailValue);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.mboundView2.setVisibility(dralavikViewModelValueVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView4.setVisibility(dralavikViewModelLabelVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
