/*
 * Connects the checkout screen layout to its view models and to nine included section bindings.
 * The constructor maps the inflated layout once into a 33-slot array, hands the slots to the base
 * class and registers the included bindings as children. Most setters store a view model, OR a bit
 * into mDirtyFlags and request a rebind. Changes reported by observed objects arrive through
 * onFieldChange, which also only sets bits. executeBindings later takes and clears all bits at
 * once, calls only the getters whose masks match, writes the results to the views and then runs
 * each included section's bindings; every read and write of mDirtyFlags after construction is
 * synchronized on this.
 */
package com.cynorix.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cynorix.mobile.android.R;

/**
 * Fills the view fields declared by ActivityCheckoutBinding from the mapped slots and implements
 * its variable setters with dirty-bit tracking, so one change touches only the views that depend
 * on it.
 */
public class ActivityCheckoutBindingImpl extends ActivityCheckoutBinding {

    /**
     * Says which layouts are included inside which parent view and which slots their bindings
     * take; it is built once in the static block and shared by every instance.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots for views that have an id but no binding expression, so mapBindings
     * can still place them in the array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so pending bindings are reported from the start. The
     * constructor's invalidateAll then replaces this with the single full-refresh bit. Bits 0x1 to
     * 0x400 track the eleven observed objects (local ids 0 to 10). 0x800, 0x1000, 0x4000, 0x8000
     * and 0x10000 track the variable setters. 0x40000 to 0x200000 track single payment model
     * properties, and 0x400000 means a full refresh. The payment model is the legacy checkout's,
     * which has no Amex Express Checkout: the layout keeps that button hidden.
     */
    private long mDirtyFlags = -1L;

    static {
        // The size 33 must equal the slot count passed to mapBindings in the public constructor;
        // slots 0 to 32 are filled there.
        sIncludes = new ViewDataBinding.IncludedLayouts(
                33
        );
        // Slot 2 (mboundView2) is the parent of all nine includes. The names, target slots 17 to
        // 25 and layout ids are parallel arrays, so the nth entry of each must describe the same
        // include, and adding an include means changing all three.
        sIncludes.setIncludes(2, new String[]{"checkout_flight_details", "checkout_pax_details", "checkout_seats", "checkout_mileage_estimate", "express_checkout_trip_protection", "checkout_ecredits_section", "checkout_fare_detail", "checkout_payment", "checkout_business_trip"}, new int[]{17, 18, 19, 20, 21, 22, 23, 24, 25}, new int[]{R.layout.checkout_flight_details, R.layout.checkout_pax_details, R.layout.checkout_seats, R.layout.checkout_mileage_estimate, R.layout.express_checkout_trip_protection, R.layout.checkout_ecredits_section, R.layout.checkout_fare_detail, R.layout.checkout_payment, R.layout.checkout_business_trip});
        // These slots, 15, 16 and 26 to 32, are the ones the constructor below casts to id-only
        // views such as the scroll container and the promo list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ecredit_trip_protection, 15);
        sViewsWithIds.put(R.id.autofill_message_section, 16);
        sViewsWithIds.put(R.id.checkout_business_banner_container, 26);
        sViewsWithIds.put(R.id.checkout_business_travel_banner, 27);
        sViewsWithIds.put(R.id.sv_checkout_container, 28);
        sViewsWithIds.put(R.id.miles_banner_container, 29);
        sViewsWithIds.put(R.id.iv_miles_banner_error, 30);
        sViewsWithIds.put(R.id.checkout_promo_recycler_view, 31);
        sViewsWithIds.put(R.id.checkout_marketing_banner, 32);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    /**
     * mapBindings walks the inflated root once and returns the 33-slot array that the private
     * constructor unpacks; no view is looked up again after this.
     */
    public ActivityCheckoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    private ActivityCheckoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of observed local ids, 0 to 10, matching the cases in
        // onFieldChange. Arguments follow the base constructor's field order, and each slot is
        // cast to the type that field expects, so the slot numbers here must stay in step with the
        // static block and the layout.
        super(bindingComponent, root, 11,
                (android.widget.TextView) bindings[7]
                , (android.widget.Button) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (android.view.View) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[27]
                , (com.cynorix.mobile.android.basemodule.uikit.banners.fastaction.CongratulationsBannerView) bindings[13]
                , (android.widget.TextView) bindings[11]
                , (com.cynorix.mobile.android.databinding.CheckoutEcreditsSectionBinding) bindings[22]
                , (com.cynorix.mobile.android.basemodule.uikit.banners.fastaction.FastActionBannerView) bindings[14]
                , (com.cynorix.mobile.android.databinding.CheckoutFlightDetailsBinding) bindings[17]
                , (com.cynorix.mobile.android.basemodule.uikit.banners.marketing.MarketingBannerContainer) bindings[32]
                , (com.cynorix.mobile.android.databinding.CheckoutMileageEstimateBinding) bindings[20]
                , (com.cynorix.mobile.android.databinding.CheckoutPaxDetailsBinding) bindings[18]
                , (app.databinding.CheckoutPaymentBinding) bindings[24]
                , (androidx.recyclerview.widget.RecyclerView) bindings[31]
                , (com.cynorix.mobile.android.databinding.CheckoutSeatsBinding) bindings[19]
                , (com.cynorix.mobile.android.databinding.ExpressCheckoutTripProtectionBinding) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.view.View) bindings[15]
                , (app.databinding.CheckoutBusinessTripBinding) bindings[25]
                , (com.cynorix.mobile.android.databinding.CheckoutFareDetailBinding) bindings[23]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[8]
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[4]
                , (androidx.core.widget.NestedScrollView) bindings[28]
        );
        // Each view that takes bound values has its layout tag reset to null once it has been
        // found in the array.
        this.activityTitle.setTag(null);
        this.amexExpressCheckoutButton.setTag(null);
        this.amexExpressCheckoutButtonLayout.setTag(null);
        this.checkoutBusinessBannerDescription.setTag(null);
        this.checkoutCongratulationsBannerLayout.setTag(null);
        this.checkoutDisclaimer.setTag(null);
        // Included sections are linked to this binding with setContainedBinding instead of having
        // their tags cleared.
        setContainedBinding(this.checkoutECreditsSection);
        this.checkoutFastActionBannerLayout.setTag(null);
        setContainedBinding(this.checkoutFlightDetails);
        setContainedBinding(this.checkoutMileageEstimate);
        setContainedBinding(this.checkoutPaxDetails);
        setContainedBinding(this.paymentSection);
        setContainedBinding(this.checkoutSeatsContainer);
        setContainedBinding(this.checkoutTripProtection);
        this.clCheckoutContainer.setTag(null);
        setContainedBinding(this.expressCheckoutSapConcur);
        setContainedBinding(this.fareSection);
        this.mandatoryOrganizationFop.setTag(null);
        this.mandatorySapConcurFop.setTag(null);
        // mboundView2 is declared only in this class, so it is assigned here after super and not
        // passed to the base constructor.
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.milesFare.setTag(null);
        this.otherPaymentOptionLink.setTag(null);
        this.secondaryAction.setTag(null);
        this.submitPaymentButton.setTag(null);
        // setRootTag records this binding on the root view so it can be retrieved from the view
        // later. invalidateAll comes last because it calls into every included binding field and
        // schedules the first full bind, so all fields must already be assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assignment, not OR: earlier bits are replaced, which loses nothing because 0x400000 is
        // part of every mask tested in executeBindings, so the next pass refreshes every bound
        // view.
        synchronized(this) {
                mDirtyFlags = 0x400000L;
        }
        // The included sections keep their own dirty flags, so each one is invalidated separately;
        // this binding's full-refresh bit does not reach them.
        checkoutFlightDetails.invalidateAll();
        checkoutPaxDetails.invalidateAll();
        checkoutSeatsContainer.invalidateAll();
        checkoutMileageEstimate.invalidateAll();
        checkoutTripProtection.invalidateAll();
        checkoutECreditsSection.invalidateAll();
        fareSection.invalidateAll();
        paymentSection.invalidateAll();
        expressCheckoutSapConcur.invalidateAll();
        // One rebind request covers this binding; the included sections are then executed from
        // inside its executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked first under the lock, then each included binding in
        // turn, returning at the first one with work pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (checkoutFlightDetails.hasPendingBindings()) {
            return true;
        }
        if (checkoutPaxDetails.hasPendingBindings()) {
            return true;
        }
        if (checkoutSeatsContainer.hasPendingBindings()) {
            return true;
        }
        if (checkoutMileageEstimate.hasPendingBindings()) {
            return true;
        }
        if (checkoutTripProtection.hasPendingBindings()) {
            return true;
        }
        if (checkoutECreditsSection.hasPendingBindings()) {
            return true;
        }
        if (fareSection.hasPendingBindings()) {
            return true;
        }
        if (paymentSection.hasPendingBindings()) {
            return true;
        }
        if (expressCheckoutSapConcur.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each id selects one variable of this layout; an id not listed leaves variableSet false,
        // so the caller learns the variable doesn't belong here and nothing is stored.
        boolean variableSet = true;
        if (447 == variableId) {
            setMileageDetailsHandler((com.cynorix.mobile.android.booking.legacy.checkout.MileageDetailsHandler) variable);
        }
        else if (539 == variableId) {
            setPaymentViewModel((com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutPaymentViewModel) variable);
        }
        else if (114 == variableId) {
            setCheckoutDisclaimerViewModel((com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutDisclaimerViewModel) variable);
        }
        else if (7 == variableId) {
            // Ids 7 and 163 accept the same banner type but feed different views: 7 goes to the
            // fast action banner, 163 to the congratulations banner.
            setActionBannerViewModel((banner.CongratulationsBanner) variable);
        }
        else if (119 == variableId) {
            setCheckoutUpsellViewModel((com.cynorix.mobile.android.booking.checkout.CheckoutUpsellViewModel) variable);
        }
        else if (163 == variableId) {
            setCongratulationsActionBannerViewModel((banner.CongratulationsBanner) variable);
        }
        else if (116 == variableId) {
            setCheckoutMilesBannerViewModel((com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutMilesBannerViewModel) variable);
        }
        else if (112 == variableId) {
            setCheckoutActivityViewModel((com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMileageDetailsHandler(@Nullable com.cynorix.mobile.android.booking.legacy.checkout.MileageDetailsHandler MileageDetailsHandler) {
        // The handler is not registered for observation, so only a new call to this setter, not a
        // change inside the handler, reaches the mileage estimate section.
        this.mMileageDetailsHandler = MileageDetailsHandler;
        synchronized(this) {
            // 0x800 is combined with 0x400000 in the mask 0x400800 that passes the handler to the
            // mileage estimate section.
            mDirtyFlags |= 0x800L;
        }
        // notifyPropertyChanged with the variable's own id lets listeners on this binding see the
        // change; requestRebind then schedules executeBindings.
        notifyPropertyChanged(447);
        super.requestRebind();
    }
    @Override
    public void setPaymentViewModel(@Nullable com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutPaymentViewModel PaymentViewModel) {
        // updateRegistration(3, ...) drops the listener on the previous payment model and listens
        // to the new one under local id 3, which is how its property changes reach
        // onChangePaymentViewModel; passing null only removes the listener.
        updateRegistration(3, PaymentViewModel);
        this.mPaymentViewModel = PaymentViewModel;
        synchronized(this) {
            // 0x8 is the same bit onChangePaymentViewModel sets for field id 0, so replacing the
            // model refreshes every payment-driven view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(539);
        super.requestRebind();
    }
    @Override
    public void setCheckoutDisclaimerViewModel(@Nullable com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutDisclaimerViewModel CheckoutDisclaimerViewModel) {
        // Registered under local id 5, so a change notification from the disclaimer model sets the
        // same bit 0x20 through onChangeCheckoutDisclaimerViewModel as this setter does.
        updateRegistration(5, CheckoutDisclaimerViewModel);
        this.mCheckoutDisclaimerViewModel = CheckoutDisclaimerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }
    @Override
    public void setActionBannerViewModel(@Nullable banner.CongratulationsBanner ActionBannerViewModel) {
        // This banner is not registered for observation: property changes inside it don't rebind,
        // and only a new call to this setter refreshes the fast action banner.
        this.mActionBannerViewModel = ActionBannerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setCheckoutUpsellViewModel(@Nullable com.cynorix.mobile.android.booking.checkout.CheckoutUpsellViewModel CheckoutUpsellViewModel) {
        this.mCheckoutUpsellViewModel = CheckoutUpsellViewModel;
    }
    @Override
    public void setCongratulationsActionBannerViewModel(@Nullable banner.CongratulationsBanner CongratulationsActionBannerViewModel) {
        // 0x4000 pairs with 0x400000 in the mask 0x404000 that rebinds the congratulations banner
        // view and its visibility.
        this.mCongratulationsActionBannerViewModel = CongratulationsActionBannerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    @Override
    public void setCheckoutMilesBannerViewModel(@Nullable com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutMilesBannerViewModel CheckoutMilesBannerViewModel) {
        // 0x8000 drives four views at once: the payment section root, the miles fare text, the
        // secondary action and the submit button's visibility.
        this.mCheckoutMilesBannerViewModel = CheckoutMilesBannerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }
    @Override
    public void setCheckoutActivityViewModel(@Nullable com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutActivityViewModel CheckoutActivityViewModel) {
        // 0x10000 drives the title, the business banner text and the eCredit trip protection
        // visibility.
        this.mCheckoutActivityViewModel = CheckoutActivityViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on to each included binding as well, so their lifecycle-aware
        // bindings follow the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        checkoutFlightDetails.setLifecycleOwner(lifecycleOwner);
        checkoutPaxDetails.setLifecycleOwner(lifecycleOwner);
        checkoutSeatsContainer.setLifecycleOwner(lifecycleOwner);
        checkoutMileageEstimate.setLifecycleOwner(lifecycleOwner);
        checkoutTripProtection.setLifecycleOwner(lifecycleOwner);
        checkoutECreditsSection.setLifecycleOwner(lifecycleOwner);
        fareSection.setLifecycleOwner(lifecycleOwner);
        paymentSection.setLifecycleOwner(lifecycleOwner);
        expressCheckoutSapConcur.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot the object was registered under: ids 0 to 2, 4 and 6 to 10 are
        // included bindings, while 3 and 5 are the payment and disclaimer view models. A true
        // result makes the base class request a rebind; false means the change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeCheckoutSeatsContainer((com.cynorix.mobile.android.databinding.CheckoutSeatsBinding) object, fieldId);
            case 1 :
                return onChangeFareSection((com.cynorix.mobile.android.databinding.CheckoutFareDetailBinding) object, fieldId);
            case 2 :
                return onChangeCheckoutFlightDetails((com.cynorix.mobile.android.databinding.CheckoutFlightDetailsBinding) object, fieldId);
            case 3 :
                return onChangePaymentViewModel((com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutPaymentViewModel) object, fieldId);
            case 4 :
                return onChangeCheckoutECreditsSection((com.cynorix.mobile.android.databinding.CheckoutEcreditsSectionBinding) object, fieldId);
            case 5 :
                return onChangeCheckoutDisclaimerViewModel((com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutDisclaimerViewModel) object, fieldId);
            case 6 :
                return onChangePaymentSection((app.databinding.CheckoutPaymentBinding) object, fieldId);
            case 7 :
                return onChangeCheckoutPaxDetails((com.cynorix.mobile.android.databinding.CheckoutPaxDetailsBinding) object, fieldId);
            case 8 :
                return onChangeExpressCheckoutSapConcur((app.databinding.CheckoutBusinessTripBinding) object, fieldId);
            case 9 :
                return onChangeCheckoutTripProtection((com.cynorix.mobile.android.databinding.ExpressCheckoutTripProtectionBinding) object, fieldId);
            case 10 :
                return onChangeCheckoutMileageEstimate((com.cynorix.mobile.android.databinding.CheckoutMileageEstimateBinding) object, fieldId);
        }
        // An id outside 0 to 10 is not registered here, so it causes no rebind.
        return false;
    }
    private boolean onChangeCheckoutSeatsContainer(com.cynorix.mobile.android.databinding.CheckoutSeatsBinding CheckoutSeatsContainer, int fieldId) {
        // For included bindings only field id 0, the library's id for all properties, counts; any
        // other field id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFareSection(com.cynorix.mobile.android.databinding.CheckoutFareDetailBinding FareSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckoutFlightDetails(com.cynorix.mobile.android.databinding.CheckoutFlightDetailsBinding CheckoutFlightDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each watched property has its own bit, so only its view is refreshed: 493 → 0x40000 (other
     * payment link), 435 → 0x80000 (SAP Concur message), 84 →
     * 0x100000 (organization message), 284 → 0x200000 (autofill message). Field id 0 sets 0x8,
     * which is in every payment mask, so all of them refresh.
     */
    private boolean onChangePaymentViewModel(com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutPaymentViewModel PaymentViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 493) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 435) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 284) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        // A property with an unlisted id is ignored. The button label mask 0x400008 has no
        // property bit, so the label refreshes only on field id 0, a new model or invalidateAll.
        return false;
    }
    private boolean onChangeCheckoutECreditsSection(com.cynorix.mobile.android.databinding.CheckoutEcreditsSectionBinding CheckoutECreditsSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckoutDisclaimerViewModel(com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutDisclaimerViewModel CheckoutDisclaimerViewModel, int fieldId) {
        // Same bit as the setter: the disclaimer has no per-property bits, so any whole-object
        // change rereads both its text and its visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentSection(app.databinding.CheckoutPaymentBinding PaymentSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckoutPaxDetails(com.cynorix.mobile.android.databinding.CheckoutPaxDetailsBinding CheckoutPaxDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpressCheckoutSapConcur(app.databinding.CheckoutBusinessTripBinding ExpressCheckoutSapConcur, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckoutTripProtection(com.cynorix.mobile.android.databinding.ExpressCheckoutTripProtectionBinding CheckoutTripProtection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCheckoutMileageEstimate(com.cynorix.mobile.android.databinding.CheckoutMileageEstimateBinding CheckoutMileageEstimate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed in one locked step, so a change arriving while views are
        // being written sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null or 0, and 0 equals View.VISIBLE, so when a model is null but its
        // mask matches, its views are made visible and its text views receive null.
        android.text.SpannableString disclaimerText = null;
        // Each variable is read into a local once, so every block in this pass uses the same model
        // instance even if a setter runs meanwhile.
        com.cynorix.mobile.android.booking.legacy.checkout.MileageDetailsHandler mileageDetailsHandler = mMileageDetailsHandler;
        java.lang.String businessBannerText = null;
        int businessTripMandatoryPaymentMessageVisibility = 0;
        int paymentSectionVisibility = 0;
        com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutPaymentViewModel checkoutPaymentViewModel = mPaymentViewModel;
        java.lang.String checkoutActivityHeader = null;
        com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutDisclaimerViewModel checkoutDisclaimerViewModel = mCheckoutDisclaimerViewModel;
        int mandatoryPaymentSapConcurMessageVisibility = 0;
        banner.CongratulationsBanner actionBannerViewModel = mActionBannerViewModel;
        android.text.SpannableString milesBannerSpannableString = null;
        banner.CongratulationsBanner congratulationsActionBannerViewModel = mCongratulationsActionBannerViewModel;
        int fabAutoFillPaymentTextVisibility = 0;
        com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutMilesBannerViewModel checkoutMilesBannerViewModel = mCheckoutMilesBannerViewModel;
        java.lang.String paymentButtonLabel = null;
        int bannerVisibility = 0;
        int congratulationsBannerVisibility = 0;
        com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutActivityViewModel checkoutActivityViewModel = mCheckoutActivityViewModel;
        int otherPaymentOptionsLinkVisibility = 0;
        int eCreditTripInsuranceVisibility = 0;
        int insufficientMilesBannerVisibility = 0;
        int disclaimerVisibility = 0;

        // 0x7c0008 is the union of the payment view model bit 0x8, its four property bits 0x40000
        // through 0x200000 and the full-refresh bit 0x400000. The inner checks then call only the
        // getters whose bit is set.
        if ((dirtyFlags & 0x7c0008L) != 0) {


                // Worked case: property 435 alone leaves dirtyFlags at 0x80000. ANDed with
                // 0x480008 it is nonzero, while 0x500008, 0x400008, 0x440008 and 0x600008 all give
                // 0, so only the SAP Concur getter runs and only mandatorySapConcurFop is updated
                // below.
                if ((dirtyFlags & 0x480008L) != 0) {
                        if (checkoutPaymentViewModel != null) {
                            // read checkoutPaymentViewModel.mandatoryPaymentSapConcurMessageVisibility
                            mandatoryPaymentSapConcurMessageVisibility = checkoutPaymentViewModel.getMandatoryPaymentSapConcurMessageVisibility();
                        }
                }
                if ((dirtyFlags & 0x500008L) != 0) {
                        if (checkoutPaymentViewModel != null) {
                            // read checkoutPaymentViewModel.businessTripMandatoryPaymentMessageVisibility
                            businessTripMandatoryPaymentMessageVisibility = checkoutPaymentViewModel.getBusinessTripMandatoryPaymentMessageVisibility();
                        }
                }
                // Only a model replacement (0x8) or a full refresh (0x400000) reaches the label
                // getter; the root view's context is passed in.
                if ((dirtyFlags & 0x400008L) != 0) {



                        if (checkoutPaymentViewModel != null) {
                            // read checkoutPaymentViewModel.getPaymentButtonLabel(getRoot().getContext())
                            paymentButtonLabel = checkoutPaymentViewModel.getPaymentButtonLabel(getRoot().getContext());
                        }
                }
                if ((dirtyFlags & 0x440008L) != 0) {
                        if (checkoutPaymentViewModel != null) {
                            // read checkoutPaymentViewModel.otherPaymentOptionsLinkVisibility
                            otherPaymentOptionsLinkVisibility = checkoutPaymentViewModel.getOtherPaymentOptionsLinkVisibility();
                        }
                }
                if ((dirtyFlags & 0x600008L) != 0) {
                        if (checkoutPaymentViewModel != null) {
                            // read checkoutPaymentViewModel.fabAutoFillPaymentTextVisibility
                            fabAutoFillPaymentTextVisibility = checkoutPaymentViewModel.getFabAutoFillPaymentTextVisibility();
                        }
                }
        }
        // The disclaimer, both banners, the miles banner and the activity model each have a single
        // bit, so each of these blocks reads all of that model's values together.
        if ((dirtyFlags & 0x400020L) != 0) {


                if (checkoutDisclaimerViewModel != null) {
                    // read checkoutDisclaimerViewModel.disclaimerVisibility
                    disclaimerVisibility = checkoutDisclaimerViewModel.getDisclaimerVisibility();
                }


                if (checkoutDisclaimerViewModel != null) {
                    // read checkoutDisclaimerViewModel.getDisclaimerText(getRoot().getContext())
                    disclaimerText = checkoutDisclaimerViewModel.getDisclaimerText(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x401000L) != 0) {


                if (actionBannerViewModel != null) {
                    // read actionBannerViewModel.bannerVisibility
                    bannerVisibility = actionBannerViewModel.getBannerVisibility();
                }
        }
        // Both banner blocks read only visibility here; the banner objects themselves are passed
        // to their views in the write blocks below.
        if ((dirtyFlags & 0x404000L) != 0) {


                if (congratulationsActionBannerViewModel != null) {
                    // read congratulationsActionBannerViewModel.bannerVisibility
                    congratulationsBannerVisibility = congratulationsActionBannerViewModel.getBannerVisibility();
                }
        }

        // Worked case: a new miles banner model sets 0x8000. ANDed with 0x408000 it is nonzero and
        // no other mask here contains 0x8000, so this block alone reads three values and only the
        // four views in the matching write block change.
        if ((dirtyFlags & 0x408000L) != 0) {
                if (checkoutMilesBannerViewModel != null) {
                    // read checkoutMilesBannerViewModel.paymentSectionVisibility
                    paymentSectionVisibility = checkoutMilesBannerViewModel.getPaymentSectionVisibility();
                    // read checkoutMilesBannerViewModel.insufficientMilesBannerVisibility
                    insufficientMilesBannerVisibility = checkoutMilesBannerViewModel.getInsufficientMilesBannerVisibility();
                }


                if (checkoutMilesBannerViewModel != null) {
                    // read checkoutMilesBannerViewModel.getMilesBannerSpannableString(getRoot().getContext())
                    milesBannerSpannableString = checkoutMilesBannerViewModel.getMilesBannerSpannableString(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x410000L) != 0) {
                if (checkoutActivityViewModel != null) {
                    // read checkoutActivityViewModel.ECreditTripInsuranceVisibility
                    eCreditTripInsuranceVisibility = checkoutActivityViewModel.getECreditTripInsuranceVisibility();
                    // read checkoutActivityViewModel.businessBannerText
                    businessBannerText = checkoutActivityViewModel.getBusinessBannerText();
                }


                if (checkoutActivityViewModel != null) {
                    // read checkoutActivityViewModel.getCheckoutActivityHeader(getRoot().getContext())
                    checkoutActivityHeader = checkoutActivityViewModel.getCheckoutActivityHeader(getRoot().getContext());
                }
        }
        // Reads and writes use the same mask, so a view is written only in a pass where its value
        // was just read; a different mask would write the default 0 or null over it.
        if ((dirtyFlags & 0x410000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activityTitle, checkoutActivityHeader);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkoutBusinessBannerDescription, businessBannerText);
            this.ecreditTripProtection.setVisibility(eCreditTripInsuranceVisibility);
        }
        if ((dirtyFlags & 0x600008L) != 0) {

            // Only the autofill property bit 0x200000, the payment model bit or a full refresh
            // reach this view.
            this.autofillMessageSection.setVisibility(fabAutoFillPaymentTextVisibility);
        }
        if ((dirtyFlags & 0x404000L) != 0) {

            // The banner object goes to the view's adapter before visibility is applied from the
            // same object, so both reflect one instance.
            com.cynorix.mobile.android.basemodule.uikit.banners.fastaction.CongratulationsBannerView.BindingAdapters.bindViewModel(this.checkoutCongratulationsBannerLayout, congratulationsActionBannerViewModel);
            this.checkoutCongratulationsBannerLayout.setVisibility(congratulationsBannerVisibility);
        }
        if ((dirtyFlags & 0x400020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkoutDisclaimer, disclaimerText);
            this.checkoutDisclaimer.setVisibility(disclaimerVisibility);
        }
        if ((dirtyFlags & 0x401000L) != 0) {

            com.cynorix.mobile.android.basemodule.uikit.banners.fastaction.FastActionBannerView.BindingAdapters.bindViewModel(this.checkoutFastActionBannerLayout, actionBannerViewModel);
            this.checkoutFastActionBannerLayout.setVisibility(bannerVisibility);
        }
        // Besides a full refresh, only the mileage handler setter sets a bit matched here.
        if ((dirtyFlags & 0x400800L) != 0) {

            // The handler is set on the included section's own variable; that section renders it
            // when executeBindingsOn runs at the end of this pass.
            this.checkoutMileageEstimate.setMileageHandler(mileageDetailsHandler);
        }
        if ((dirtyFlags & 0x408000L) != 0) {

            // One visibility value from the miles banner model shows or hides both the whole
            // included payment section and the submit button, so they always match.
            this.paymentSection.getRoot().setVisibility(paymentSectionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.milesFare, milesBannerSpannableString);
            this.secondaryAction.setVisibility(insufficientMilesBannerVisibility);
            this.submitPaymentButton.setVisibility(paymentSectionVisibility);
        }
        if ((dirtyFlags & 0x400008L) != 0) {

            // Handing the payment model to the included payment section here, before
            // executeBindingsOn(paymentSection) below, lets that section bind it in this same
            // pass.
            this.paymentSection.setViewModel(checkoutPaymentViewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitPaymentButton, paymentButtonLabel);
        }
        if ((dirtyFlags & 0x500008L) != 0) {

            // The organization message uses the mask with bit 0x100000, set when property 84
            // changes.
            this.mandatoryOrganizationFop.setVisibility(businessTripMandatoryPaymentMessageVisibility);
        }
        if ((dirtyFlags & 0x480008L) != 0) {

            this.mandatorySapConcurFop.setVisibility(mandatoryPaymentSapConcurMessageVisibility);
        }
        if ((dirtyFlags & 0x440008L) != 0) {

            // The other payment link uses bit 0x40000, set when property 493 changes.
            this.otherPaymentOptionLink.setVisibility(otherPaymentOptionsLinkVisibility);
        }
        // Included sections run after this binding's own writes, in the same order as their
        // layouts were declared, so the mileage handler and payment model set above are already in
        // place when they bind.
        executeBindingsOn(checkoutFlightDetails);
        executeBindingsOn(checkoutPaxDetails);
        executeBindingsOn(checkoutSeatsContainer);
        executeBindingsOn(checkoutMileageEstimate);
        executeBindingsOn(checkoutTripProtection);
        executeBindingsOn(checkoutECreditsSection);
        executeBindingsOn(fareSection);
        executeBindingsOn(paymentSection);
        executeBindingsOn(expressCheckoutSapConcur);
    }
}
