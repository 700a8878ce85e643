/*
 * Binds a checkout fare breakdown screen to a fare-detail view model and a click handler. The
 * public constructor walks the inflated view tree with mapBindings into a 44-slot array, using the
 * include and id tables from the static block. The private constructor hands those slots to the
 * superclass, clears view tags and queues a first full bind. Setters record changes as bits in
 * mDirtyFlags and request a rebind; executeBindings later snapshots and clears those bits, reads
 * every value from the view model in one pass and writes text and visibility into the views. The
 * four embedded link rows are kept in step, since lifecycle owner, invalidation, pending checks
 * and binding passes are all passed on to them, and clicks on the total label reach the handler
 * through mCallback12.
 */
package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the click-callback Listener interface so that the single click callback built in the
 * constructor can route back into _internalCallbackOnClick on this same object.
 */
public class CheckoutFareDetailBindingImpl extends CheckoutFareDetailBinding implements com.cynorix.mobile.android.generated.callback.OnClickListener.Listener {

    /**
     * Describes which slots of the binding array hold included layouts; it is filled once in the
     * static block, shared by every instance and read by mapBindings in the public constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to binding-array slots for views that are found by id rather than by
     * a binding tag; the entries below use slots 36 to 43.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to 44, the same slot count passed to mapBindings, so slot indexes 0 through 43 are
        // valid.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(44);
        // The layout in slot 1 contains four includes of link_with_arrow, and their bindings land
        // in slots 32, 33, 34 and 35; each position pairs a tag name, a slot and the layout
        // resource to inflate.
        sIncludes.setIncludes(1, 
            new String[] {"link_with_arrow", "link_with_arrow", "link_with_arrow", "link_with_arrow"},
            new int[] {32, 33, 34, 35},
            new int[] {com.cynorix.mobile.android.R.layout.link_with_arrow,
                com.cynorix.mobile.android.R.layout.link_with_arrow,
                com.cynorix.mobile.android.R.layout.link_with_arrow,
                com.cynorix.mobile.android.R.layout.link_with_arrow});
        // Every id registered below gets a slot from 36 upward, after the included bindings at 32
        // to 35, so no two views share a slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cynorix.mobile.android.R.id.left_guideline, 36);
        sViewsWithIds.put(com.cynorix.mobile.android.R.id.right_guideline, 37);
        sViewsWithIds.put(com.cynorix.mobile.android.R.id.tw_total_price, 38);
        sViewsWithIds.put(com.cynorix.mobile.android.R.id.tv_checkout_pax_fare_label, 39);
        sViewsWithIds.put(com.cynorix.mobile.android.R.id.v_checkout_line_divider_1, 40);
        sViewsWithIds.put(com.cynorix.mobile.android.R.id.rv_total_carrier_surcharge_list, 41);
        sViewsWithIds.put(com.cynorix.mobile.android.R.id.tv_checkout_taxes_label, 42);
        sViewsWithIds.put(com.cynorix.mobile.android.R.id.v_checkout_line_divider_5, 43);
    }
    /**
     * The only click listener in this binding; it is created once in the constructor and attached
     * to the total label on a full-bind pass, so the same object is reused across rebinds.
     */
    private final android.view.View.OnClickListener mCallback12;

    /**
     * mapBindings fills an Object array of 44 slots from the root view, and the private
     * constructor then casts it slot by slot.
     */
    public CheckoutFareDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the filled slot array; each cast below must match the kind of view that mapBindings
     * placed in that slot, or construction fails with a ClassCastException.
     */
    private CheckoutFareDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed here is the number of observed local fields, matching localFieldId 0 to 3
        // in onFieldChange; the remaining arguments are slot entries cast to views, guidelines, a
        // RecyclerView and the four included link bindings.
        super(bindingComponent, root, 4
            , (com.cynorix.mobile.android.databinding.LinkWithArrowBinding) bindings[35]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.cynorix.mobile.android.databinding.LinkWithArrowBinding) bindings[34]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.cynorix.mobile.android.databinding.LinkWithArrowBinding) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (com.cynorix.mobile.android.databinding.LinkWithArrowBinding) bindings[33]
            , (androidx.constraintlayout.widget.Guideline) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[41]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[42]
            , (com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[38]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[43]
            );
        // Marks the included row as contained by this binding, so its own rebind requests are
        // routed through this binding.
        setContainedBinding(this.calculateBaggageEstimate);
        // Clears the tag that mapBindings used to locate this view; the same is done for every
        // tagged view below before the root gets its own tag.
        this.checkoutEcreditsApplied.setTag(null);
        this.checkoutEcreditsAppliedValue.setTag(null);
        this.checkoutEcreditsRemaining.setTag(null);
        this.checkoutEcreditsRemainingValue.setTag(null);
        this.checkoutLineDividerDralavik.setTag(null);
        this.clPriceContainer.setTag(null);
        setContainedBinding(this.contractOfCarriage);
        this.cvPriceDetails.setTag(null);
        setContainedBinding(this.fareConditions);
        setContainedBinding(this.refundableTickets);
        this.tvCheckoutCashEqualsMiles.setTag(null);
        this.tvCheckoutEcreditsAppliedDisclaimer.setTag(null);
        this.tvCheckoutEcreditsPaymentDisclaimer.setTag(null);
        this.tvCheckoutEcreditsZeroBalanceDisclaimerOne.setTag(null);
        this.tvCheckoutEcreditsZeroBalanceDisclaimerTwo.setTag(null);
        this.tvCheckoutPaxCashPlusMiles.setTag(null);
        this.tvCheckoutPaxFare.setTag(null);
        this.tvCheckoutPaxTypesLabel.setTag(null);
        this.tvCheckoutPaxUpgradesLabel.setTag(null);
        this.tvCheckoutSeatsTotal.setTag(null);
        this.tvCheckoutSeatsTotalLabel.setTag(null);
        this.tvCheckoutSkymilesAccountLabel.setTag(null);
        this.tvCheckoutTaxes.setTag(null);
        this.tvCheckoutTotal.setTag(null);
        this.tvCheckoutTotalCashPlusMiles.setTag(null);
        this.tvCheckoutTotalLabel.setTag(null);
        this.tvCheckoutTripExtrasTotal.setTag(null);
        this.tvCheckoutTripExtrasTotalLabel.setTag(null);
        this.tvCheckoutTripProtection.setTag(null);
        this.tvCheckoutTripProtectionLabel.setTag(null);
        this.tvCheckoutUpgradeFare.setTag(null);
        this.vCheckoutLineDivider0.setTag(null);
        this.vCheckoutLineDivider2.setTag(null);
        this.vCheckoutLineDivider3.setTag(null);
        this.vCheckoutLineDivider4.setTag(null);
        // Stores this binding as the root view's tag so the binding can later be retrieved from
        // the view itself.
        setRootTag(root);
        // listeners
        mCallback12 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 1);
        // Ends construction with a full invalidation, so the first executeBindings pass binds
        // every view and attaches the click listener even before any setter is called.
        invalidateAll();
    }

    /**
     * Forces a complete rebind of this layout and of each of the four included rows.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because 0x80 alone is enough: both masks tested in
                // executeBindings, 0x90 and 0x80, include it. For example, pending flags of 0x10
                // become 0x80, and 0x80 & 0x90 is still non-zero, so the model is still read.
                mDirtyFlags = 0x80L;
        }
        fareConditions.invalidateAll();
        refundableTickets.invalidateAll();
        contractOfCarriage.invalidateAll();
        calculateBaggageEstimate.invalidateAll();
        // Schedules executeBindings rather than running it now, so several invalidations in a row
        // collapse into one pass.
        requestRebind();
    }

    /**
     * Reports true if this binding has any dirty bit or any of the four included rows still has
     * work; its own flags are checked first, under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fareConditions.hasPendingBindings()) {
            return true;
        }
        if (refundableTickets.hasPendingBindings()) {
            return true;
        }
        if (contractOfCarriage.hasPendingBindings()) {
            return true;
        }
        if (calculateBaggageEstimate.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic setter called by the binding framework: it matches the numeric variable id against
     * the three ids this layout accepts and casts the value to the matching type. A value of the
     * wrong type for a known id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (287 == variableId) {
            setFareDetailViewModel((com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutFareDetailViewModel) variable);
        }
        else if (104 == variableId) {
            setCarrierSurchargeViewModel((com.cynorix.mobile.android.booking.checkout.viewmodel.CarrierSurchargeViewModel) variable);
        }
        else if (286 == variableId) {
            setFareDetailHandler((com.cynorix.mobile.android.booking.checkout.FareDetailView) variable);
        }
        else {
            // Unknown ids are not an error; the false result tells the caller that the variable
            // was ignored.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The reference is stored before the flag is set, so any pass triggered by this call reads the
     * new model.
     */
    public void setFareDetailViewModel(@Nullable com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutFareDetailViewModel FareDetailViewModel) {
        this.mFareDetailViewModel = FareDetailViewModel;
        synchronized(this) {
            // Bit 0x10 falls inside the 0x90 mask, so the next pass reloads every value from the
            // model; passing null is allowed and leaves every bound view at the defaults set in
            // executeBindings.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that the property with this id changed, then schedules a
        // rebind.
        notifyPropertyChanged(287);
        super.requestRebind();
    }
    public void setCarrierSurchargeViewModel(@Nullable com.cynorix.mobile.android.booking.checkout.viewmodel.CarrierSurchargeViewModel CarrierSurchargeViewModel) {
        this.mCarrierSurchargeViewModel = CarrierSurchargeViewModel;
    }
    /**
     * The handler is read only when the total label is clicked, never during executeBindings.
     */
    public void setFareDetailHandler(@Nullable com.cynorix.mobile.android.booking.checkout.FareDetailView FareDetailHandler) {
        this.mFareDetailHandler = FareDetailHandler;
        synchronized(this) {
            // Bit 0x40 is outside both masks tested in executeBindings (0x40 & 0x90 and 0x40 &
            // 0x80 are both 0), so setting a handler updates no views; the click callback picks up
            // the new reference at click time.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(286);
        super.requestRebind();
    }

    /**
     * Gives each included row the same lifecycle owner as this layout, so all of them observe with
     * one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        fareConditions.setLifecycleOwner(lifecycleOwner);
        refundableTickets.setLifecycleOwner(lifecycleOwner);
        contractOfCarriage.setLifecycleOwner(lifecycleOwner);
        calculateBaggageEstimate.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed local field reports a change; ids 0 to 3 are the four included rows,
     * and each sets its own dirty bit. It returns true only when a bit was set, telling the caller
     * that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCalculateBaggageEstimate((com.cynorix.mobile.android.databinding.LinkWithArrowBinding) object, fieldId);
            case 1 :
                return onChangeFareConditions((com.cynorix.mobile.android.databinding.LinkWithArrowBinding) object, fieldId);
            case 2 :
                return onChangeContractOfCarriage((com.cynorix.mobile.android.databinding.LinkWithArrowBinding) object, fieldId);
            case 3 :
                return onChangeRefundableTickets((com.cynorix.mobile.android.databinding.LinkWithArrowBinding) object, fieldId);
        }
        // Any other local field id is not observed here, so nothing is marked dirty.
        return false;
    }
    private boolean onChangeCalculateBaggageEstimate(com.cynorix.mobile.android.databinding.LinkWithArrowBinding CalculateBaggageEstimate, int fieldId) {
        // Only property id 0 counts as a change; other ids from the row return false and mark
        // nothing. Bits 0x1 through 0x8 are not tested in executeBindings, which instead lets each
        // row run its own pass through executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFareConditions(com.cynorix.mobile.android.databinding.LinkWithArrowBinding FareConditions, int fieldId) {
        // Same rule as above: only property id 0 sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContractOfCarriage(com.cynorix.mobile.android.databinding.LinkWithArrowBinding ContractOfCarriage, int fieldId) {
        // Same rule: only property id 0 sets bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefundableTickets(com.cynorix.mobile.android.databinding.LinkWithArrowBinding RefundableTickets, int fieldId) {
        // Same rule: only property id 0 sets bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. It takes and clears the dirty bits, reads the model when bit 0x10 or
     * 0x80 is set, and writes the views. On a full bind it also attaches the click listener, and
     * it finally lets each included row run its pending bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen together under the lock, so a setter running during this
        // pass sets fresh bits for the next pass instead of losing them; the field starts as all
        // ones, but the constructor's invalidateAll replaces that with 0x80.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the defaults used when the model is null: null strings, false booleans and int
        // visibility 0, which is View.VISIBLE.
        java.lang.String fareDetailViewModelPaxFare = null;
        boolean fareDetailViewModelRefundableLabelVisibility = false;
        java.lang.String fareDetailViewModelCalculateBaggageEstimateLabel = null;
        int fareDetailViewModelSeatsTotalVisibility = 0;
        java.lang.String fareDetailViewModelTripProtectionAmount = null;
        int fareDetailViewModelAppliedECreditsPaymentDisclaimerVisibility = 0;
        java.lang.String fareDetailViewModelSeatsTotalAmount = null;
        int fareDetailViewModelAppliedECreditsRemainingVisibility = 0;
        java.lang.String fareDetailViewModelCashEqualsMiles = null;
        java.lang.String fareDetailViewModelTotalCashForMiles = null;
        java.lang.String fareDetailViewModelPassengerTypes = null;
        int fareDetailViewModelPassengerTypesVisibility = 0;
        // The model is read once into a local, so every value in this pass comes from the same
        // model even if the setter replaces it meanwhile.
        com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutFareDetailViewModel fareDetailViewModel = mFareDetailViewModel;
        boolean fareDetailViewModelCalculateBaggageEstimateLabelVisible = false;
        int fareDetailViewModelCashEqualsMilesVisibility = 0;
        int fareDetailViewModelUpgradeTotalAmountVisibility = 0;
        java.lang.String fareDetailViewModelTripExtrasTotalAmount = null;
        int fareDetailViewModelTripProtectionVisibility = 0;
        java.lang.String fareDetailViewModelDralavikAmountRemainingTotal = null;
        int fareDetailViewModelAppliedECreditsPricingVisibility = 0;
        java.lang.String fareDetailViewModelTotalPriceLabel = null;
        java.lang.String fareDetailViewModelFareConditionsLabel = null;
        int fareDetailViewModelTripExtrasTotalVisibility = 0;
        java.lang.String fareDetailViewModelSkyMilesAccountLabel = null;
        java.lang.String fareDetailViewModelPaxFareForMilesPlusCash = null;
        java.lang.String fareDetailViewModelRefundableLabel = null;
        java.lang.String fareDetailViewModelTaxesAndFees = null;
        java.lang.String fareDetailViewModelContractOfCarriageLabel = null;
        java.lang.String fareDetailViewModelDralavikDeductionTotal = null;
        boolean fareDetailViewModelFareConditionsLabelVisibility = false;
        java.lang.String fareDetailViewModelUpgradeTotalAmount = null;
        boolean fareDetailViewModelContractOfCarriageLabelVisibility = false;
        int fareDetailViewModelMilesOrMilesPlusCashVisibility = 0;
        java.lang.String fareDetailViewModelTotalPrice = null;

        // 0x90 is bit 4 (model set) plus bit 7 (full invalidation). After setFareDetailViewModel
        // the flags are 0x10, and 0x10 & 0x90 = 0x10, so the model is read; after only
        // setFareDetailHandler they are 0x40, and this block is skipped.
        if ((dirtyFlags & 0x90L) != 0) {



                // With a null model none of these getters run, so the int visibilities below stay
                // 0 (View.VISIBLE), the row booleans stay false and the text setters receive null.
                if (fareDetailViewModel != null) {
                    // read fareDetailViewModel.getPaxFare(getRoot().getContext())
                    fareDetailViewModelPaxFare = fareDetailViewModel.getPaxFare(getRoot().getContext());
                    // read fareDetailViewModel.refundableLabelVisibility
                    fareDetailViewModelRefundableLabelVisibility = fareDetailViewModel.getRefundableLabelVisibility();
                    // read fareDetailViewModel.getCalculateBaggageEstimateLabel(getRoot().getContext())
                    fareDetailViewModelCalculateBaggageEstimateLabel = fareDetailViewModel.getCalculateBaggageEstimateLabel(getRoot().getContext());
                    // read fareDetailViewModel.seatsTotalVisibility
                    fareDetailViewModelSeatsTotalVisibility = fareDetailViewModel.getSeatsTotalVisibility();
                    // read fareDetailViewModel.getTripProtectionAmount(getRoot().getContext())
                    fareDetailViewModelTripProtectionAmount = fareDetailViewModel.getTripProtectionAmount(getRoot().getContext());
                    // read fareDetailViewModel.appliedECreditsPaymentDisclaimerVisibility
                    fareDetailViewModelAppliedECreditsPaymentDisclaimerVisibility = fareDetailViewModel.getAppliedECreditsPaymentDisclaimerVisibility();
                    // read fareDetailViewModel.getSeatsTotalAmount(getRoot().getContext())
                    fareDetailViewModelSeatsTotalAmount = fareDetailViewModel.getSeatsTotalAmount(getRoot().getContext());
                    // read fareDetailViewModel.getAppliedECreditsRemainingVisibility()
                    fareDetailViewModelAppliedECreditsRemainingVisibility = fareDetailViewModel.getAppliedECreditsRemainingVisibility();
                    // read fareDetailViewModel.getCashEqualsMiles(getRoot().getContext())
                    fareDetailViewModelCashEqualsMiles = fareDetailViewModel.getCashEqualsMiles(getRoot().getContext());
                    // read fareDetailViewModel.getTotalCashForMiles(getRoot().getContext())
                    fareDetailViewModelTotalCashForMiles = fareDetailViewModel.getTotalCashForMiles(getRoot().getContext());
                    // read fareDetailViewModel.getPassengerTypes(getRoot().getContext())
                    fareDetailViewModelPassengerTypes = fareDetailViewModel.getPassengerTypes(getRoot().getContext());
                    // read fareDetailViewModel.passengerTypesVisibility
                    fareDetailViewModelPassengerTypesVisibility = fareDetailViewModel.getPassengerTypesVisibility();
                    // read fareDetailViewModel.calculateBaggageEstimateLabelVisible
                    fareDetailViewModelCalculateBaggageEstimateLabelVisible = fareDetailViewModel.isCalculateBaggageEstimateLabelVisible();
                    // read fareDetailViewModel.cashEqualsMilesVisibility
                    fareDetailViewModelCashEqualsMilesVisibility = fareDetailViewModel.getCashEqualsMilesVisibility();
                    // read fareDetailViewModel.upgradeTotalAmountVisibility
                    fareDetailViewModelUpgradeTotalAmountVisibility = fareDetailViewModel.getUpgradeTotalAmountVisibility();
                    // read fareDetailViewModel.getTripExtrasTotalAmount(getRoot().getContext())
                    fareDetailViewModelTripExtrasTotalAmount = fareDetailViewModel.getTripExtrasTotalAmount(getRoot().getContext());
                    // read fareDetailViewModel.tripProtectionVisibility
                    fareDetailViewModelTripProtectionVisibility = fareDetailViewModel.getTripProtectionVisibility();
                    // read fareDetailViewModel.getDralavikAmountRemainingTotal()
                    fareDetailViewModelDralavikAmountRemainingTotal = fareDetailViewModel.getDralavikAmountRemainingTotal();
                    // read fareDetailViewModel.getAppliedECreditsPricingVisibility()
                    fareDetailViewModelAppliedECreditsPricingVisibility = fareDetailViewModel.getAppliedECreditsPricingVisibility();
                    // read fareDetailViewModel.getTotalPriceLabel(getRoot().getContext())
                    fareDetailViewModelTotalPriceLabel = fareDetailViewModel.getTotalPriceLabel(getRoot().getContext());
                    // read fareDetailViewModel.getFareConditionsLabel(getRoot().getContext())
                    fareDetailViewModelFareConditionsLabel = fareDetailViewModel.getFareConditionsLabel(getRoot().getContext());
                    // read fareDetailViewModel.tripExtrasTotalVisibility
                    fareDetailViewModelTripExtrasTotalVisibility = fareDetailViewModel.getTripExtrasTotalVisibility();
                    // read fareDetailViewModel.getSkyMilesAccountLabel(getRoot().getContext())
                    fareDetailViewModelSkyMilesAccountLabel = fareDetailViewModel.getSkyMilesAccountLabel(getRoot().getContext());
                    // read fareDetailViewModel.getPaxFareForMilesPlusCash(getRoot().getContext())
                    fareDetailViewModelPaxFareForMilesPlusCash = fareDetailViewModel.getPaxFareForMilesPlusCash(getRoot().getContext());
                    // read fareDetailViewModel.getRefundableLabel(getRoot().getContext())
                    fareDetailViewModelRefundableLabel = fareDetailViewModel.getRefundableLabel(getRoot().getContext());
                    // read fareDetailViewModel.getTaxesAndFees(getRoot().getContext())
                    fareDetailViewModelTaxesAndFees = fareDetailViewModel.getTaxesAndFees(getRoot().getContext());
                    // read fareDetailViewModel.getContractOfCarriageLabel(getRoot().getContext())
                    fareDetailViewModelContractOfCarriageLabel = fareDetailViewModel.getContractOfCarriageLabel(getRoot().getContext());
                    // read fareDetailViewModel.getDralavikDeductionTotal(getRoot().getContext())
                    fareDetailViewModelDralavikDeductionTotal = fareDetailViewModel.getDralavikDeductionTotal(getRoot().getContext());
                    // read fareDetailViewModel.fareConditionsLabelVisibility
                    fareDetailViewModelFareConditionsLabelVisibility = fareDetailViewModel.getFareConditionsLabelVisibility();
                    // read fareDetailViewModel.getUpgradeTotalAmount(getRoot().getContext())
                    fareDetailViewModelUpgradeTotalAmount = fareDetailViewModel.getUpgradeTotalAmount(getRoot().getContext());
                    // read fareDetailViewModel.contractOfCarriageLabelVisibility
                    fareDetailViewModelContractOfCarriageLabelVisibility = fareDetailViewModel.getContractOfCarriageLabelVisibility();
                    // read fareDetailViewModel.milesOrMilesPlusCashVisibility
                    fareDetailViewModelMilesOrMilesPlusCashVisibility = fareDetailViewModel.getMilesOrMilesPlusCashVisibility();
                    // read fareDetailViewModel.getTotalPrice(getRoot().getContext())
                    fareDetailViewModelTotalPrice = fareDetailViewModel.getTotalPrice(getRoot().getContext());
                }
        }
        // Same mask as the read block, so the views are written only in a pass where the values
        // were just read; otherwise they keep what they already show.
        if ((dirtyFlags & 0x90L) != 0) {

            // Included rows take a boolean visibility and a link label through their own setters;
            // their views change when executeBindingsOn runs them at the end of this pass.
            this.calculateBaggageEstimate.setIsVisible(fareDetailViewModelCalculateBaggageEstimateLabelVisible);
            this.calculateBaggageEstimate.setLink(fareDetailViewModelCalculateBaggageEstimateLabel);
            // One applied-credits visibility value drives the applied label, its amount, the
            // matching divider and the applied disclaimer, so those four views always show or hide
            // as a group.
            this.checkoutEcreditsApplied.setVisibility(fareDetailViewModelAppliedECreditsPricingVisibility);
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one, which avoids needless relayouts on repeated passes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkoutEcreditsAppliedValue, fareDetailViewModelDralavikDeductionTotal);
            this.checkoutEcreditsAppliedValue.setVisibility(fareDetailViewModelAppliedECreditsPricingVisibility);
            // The remaining-credits visibility likewise drives the remaining label, its amount and
            // both zero-balance disclaimers together.
            this.checkoutEcreditsRemaining.setVisibility(fareDetailViewModelAppliedECreditsRemainingVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkoutEcreditsRemainingValue, fareDetailViewModelDralavikAmountRemainingTotal);
            this.checkoutEcreditsRemainingValue.setVisibility(fareDetailViewModelAppliedECreditsRemainingVisibility);
            this.checkoutLineDividerDralavik.setVisibility(fareDetailViewModelAppliedECreditsPricingVisibility);
            this.contractOfCarriage.setIsVisible(fareDetailViewModelContractOfCarriageLabelVisibility);
            this.contractOfCarriage.setLink(fareDetailViewModelContractOfCarriageLabel);
            this.fareConditions.setIsVisible(fareDetailViewModelFareConditionsLabelVisibility);
            this.fareConditions.setLink(fareDetailViewModelFareConditionsLabel);
            this.refundableTickets.setIsVisible(fareDetailViewModelRefundableLabelVisibility);
            this.refundableTickets.setLink(fareDetailViewModelRefundableLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCheckoutCashEqualsMiles, fareDetailViewModelCashEqualsMiles);
            this.tvCheckoutCashEqualsMiles.setVisibility(fareDetailViewModelCashEqualsMilesVisibility);
            this.tvCheckoutEcreditsAppliedDisclaimer.setVisibility(fareDetailViewModelAppliedECreditsPricingVisibility);
            // The payment disclaimer has its own visibility value, separate from the applied and
            // remaining groups.
            this.tvCheckoutEcreditsPaymentDisclaimer.setVisibility(fareDetailViewModelAppliedECreditsPaymentDisclaimerVisibility);
            this.tvCheckoutEcreditsZeroBalanceDisclaimerOne.setVisibility(fareDetailViewModelAppliedECreditsRemainingVisibility);
            this.tvCheckoutEcreditsZeroBalanceDisclaimerTwo.setVisibility(fareDetailViewModelAppliedECreditsRemainingVisibility);
            // The per-passenger cash-plus-miles fare reuses the cash-equals-miles visibility, so
            // the two lines appear and disappear together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCheckoutPaxCashPlusMiles, fareDetailViewModelPaxFareForMilesPlusCash);
            this.tvCheckoutPaxCashPlusMiles.setVisibility(fareDetailViewModelCashEqualsMilesVisibility);
            // The passenger fare, taxes and total text have no bound visibility, so their
            // visibility is left to the layout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCheckoutPaxFare, fareDetailViewModelPaxFare);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCheckoutPaxTypesLabel, fareDetailViewModelPassengerTypes);
            this.tvCheckoutPaxTypesLabel.setVisibility(fareDetailViewModelPassengerTypesVisibility);
            // Each optional row pairs a label, an amount and a divider under one visibility value:
            // upgrades use divider 0, seats use divider 2, trip extras use divider 3 and trip
            // protection uses divider 4.
            this.tvCheckoutPaxUpgradesLabel.setVisibility(fareDetailViewModelUpgradeTotalAmountVisibility);
            this.tvCheckoutSeatsTotal.setVisibility(fareDetailViewModelSeatsTotalVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCheckoutSeatsTotal, fareDetailViewModelSeatsTotalAmount);
            this.tvCheckoutSeatsTotalLabel.setVisibility(fareDetailViewModelSeatsTotalVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCheckoutSkymilesAccountLabel, fareDetailViewModelSkyMilesAccountLabel);
            // The account label and the total cash-plus-miles line share the miles visibility
            // value.
            this.tvCheckoutSkymilesAccountLabel.setVisibility(fareDetailViewModelMilesOrMilesPlusCashVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCheckoutTaxes, fareDetailViewModelTaxesAndFees);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCheckoutTotal, fareDetailViewModelTotalPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCheckoutTotalCashPlusMiles, fareDetailViewModelTotalCashForMiles);
            this.tvCheckoutTotalCashPlusMiles.setVisibility(fareDetailViewModelMilesOrMilesPlusCashVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCheckoutTotalLabel, fareDetailViewModelTotalPriceLabel);
            this.tvCheckoutTripExtrasTotal.setVisibility(fareDetailViewModelTripExtrasTotalVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCheckoutTripExtrasTotal, fareDetailViewModelTripExtrasTotalAmount);
            this.tvCheckoutTripExtrasTotalLabel.setVisibility(fareDetailViewModelTripExtrasTotalVisibility);
            this.tvCheckoutTripProtection.setVisibility(fareDetailViewModelTripProtectionVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCheckoutTripProtection, fareDetailViewModelTripProtectionAmount);
            this.tvCheckoutTripProtectionLabel.setVisibility(fareDetailViewModelTripProtectionVisibility);
            this.tvCheckoutUpgradeFare.setVisibility(fareDetailViewModelUpgradeTotalAmountVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCheckoutUpgradeFare, fareDetailViewModelUpgradeTotalAmount);
            this.vCheckoutLineDivider0.setVisibility(fareDetailViewModelUpgradeTotalAmountVisibility);
            this.vCheckoutLineDivider2.setVisibility(fareDetailViewModelSeatsTotalVisibility);
            this.vCheckoutLineDivider3.setVisibility(fareDetailViewModelTripExtrasTotalVisibility);
            this.vCheckoutLineDivider4.setVisibility(fareDetailViewModelTripProtectionVisibility);
        }
        // In the code shown, 0x80 comes only from invalidateAll, so the listener is attached on
        // the first pass after construction and after each later full invalidation, not on every
        // model change.
        if ((dirtyFlags & 0x80L) != 0) {

            this.tvCheckoutTotalLabel.setOnClickListener(mCallback12);
        }
        // Runs each included row's pending bindings after this layout has written its values into
        // them, so the rows show the link text and visibility just set.
        executeBindingsOn(fareConditions);
        executeBindingsOn(refundableTickets);
        executeBindingsOn(contractOfCarriage);
        executeBindingsOn(calculateBaggageEstimate);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fareDetailHandler
        com.cynorix.mobile.android.booking.checkout.FareDetailView fareDetailHandler = mFareDetailHandler;
        // fareDetailHandler != null
        boolean fareDetailHandlerJavaLangObjectNull = false;



        // The handler was copied to a local before this null check, so a setter on another thread
        // cannot clear it between the check and the call; a click with no handler set does
        // nothing.
        fareDetailHandlerJavaLangObjectNull = (fareDetailHandler) != (null);
        if (fareDetailHandlerJavaLangObjectNull) {


            // Opening the totals dialog is the only click action; the clicked view and the source
            // id are not used.
            fareDetailHandler.showFareTotalDetailsDialog();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): calculateBaggageEstimate
        flag 1 (0x2L): fareConditions
        flag 2 (0x4L): contractOfCarriage
        flag 3 (0x8L): refundableTickets
        flag 4 (0x10L): fareDetailViewModel
        flag 6 (0x40L): fareDetailHandler
        flag 7 (0x80L): null
    flag mapping end*/
}
