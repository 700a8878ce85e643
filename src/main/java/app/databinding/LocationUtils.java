/*
 * Binds a checkout screen with the Android data binding library. It maps 32 views from the
 * inflated layout, fifteen of which are included sub-layouts with their own bindings, and keeps
 * them in step with up to eleven bound variables. Setters and observable callbacks never touch
 * views: they only OR a bit into mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the instance lock, reads the view models whose bits are set, writes
 * visibilities, texts and handlers to the views, and then runs each included binding. Four click
 * listeners share one callback that dispatches by source id to the payment view model or the
 * checkout handler.
 */
package app.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.ViewIds;
import com.cynorix.mobile.android.booking.expresscheckout.handler.ExpressCheckoutHandler;
import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutModel;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutBannerViewModel;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutDisclaimerViewModel;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutMilesBannerViewModel;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutPaxViewModel;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutPaymentViewModel;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.MileageDetailsHandler;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.FareDetailViewModel;
import com.cynorix.mobile.android.booking.legacy.reshop.amexcompanioncertificatebanner.AmexCompanionBannerViewModel;
import com.cynorix.mobile.android.booking.legacy.reshop.view.AmexCompanionBannerView;
import com.cynorix.mobile.android.generated.callback.OnClickListener;

/**
 * Observes four view models through local field slots 2, 4, 5 and 16, and acts as the click
 * handler for its own four listeners. The constructor creates those listeners before
 * invalidateAll, so the first binding pass finds them already set.
 */
public class LocationUtils extends ExpressCheckoutBindingBase implements OnClickListener.ClickHandler {

    /**
     * Describes the fifteen sub-layouts included inside the view at slot 1, and the binding-array
     * slots 14 to 28 that receive their bindings. It is filled once in the static block.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps three view ids to array slots 29 to 31, for views that mapBindings finds by id rather
     * than by a binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds one bit per pending change. The initial -1 sets every bit until the constructor's
     * invalidateAll replaces it with just 0x20000000. Bits 0x1 to 0x40000 follow local field slots
     * 0 to 18, and higher bits follow variable setters and single observed properties. 0x20000000
     * means refresh everything. After construction it is only read or changed while holding the
     * lock on this.
     */
    private long mDirtyFlags = -1L;
    /**
     * Source id 3, attached to seatsButton; _internalCallbackOnClick switches on that id.
     */
    @Nullable
    private final View.OnClickListener mPaxEditListener;
    /**
     * Source id 2, attached to paymentOptionsLink.
     */
    @Nullable
    private final View.OnClickListener mPaymentOptionsListener;
    /**
     * Source id 4, attached to modifySearchButton.
     */
    @Nullable
    private final View.OnClickListener mModifySearchListener;
    /**
     * Source id 1, attached to submitPaymentButton.
     */
    @Nullable
    private final View.OnClickListener mSubmitPaymentListener;

    /**
     * mapBindings walks the root view and returns a 32-slot array. It fills the slots from binding
     * tags on the views, from sIncludes for the included layouts and from sViewsWithIds for the
     * id-only views.
     */
    public LocationUtils(@Nullable DataBindingComponent bindingComponent, @NonNull View v) {
        this(bindingComponent, v, mapBindings(bindingComponent, v, 32, sIncludes, sViewsWithIds));
    }

    private LocationUtils(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands each slot to the base class, cast to its expected type. The 19 is the count of
        // local field slots, matching cases 0 to 18 of onFieldChange.
        super(bindingComponent, root, 19,
                (TextView) bindings[3], (AmexCompanionBannerView) bindings[5], (TextView) bindings[10], (FlightDetailsBinding) bindings[15],
                (ImageView) bindings[29], (TextView) bindings[2], (CheckoutMileageEstimateBinding) bindings[23], (CheckoutPaxDetailsItemBinding) bindings[17],
                (ExpressCheckoutPaymentBinding) bindings[27], (RecyclerView) bindings[6], (ExpressCheckoutPromoViewFlipperBinding) bindings[16], (ComposeView) bindings[31],
                (ConstraintLayout) bindings[1], (CheckoutBusinessTripBinding) bindings[28], (SeatsBinding) bindings[24],
                (TripProtectionBinding) bindings[25], (ExpresscheckoutFareDetailsBinding) bindings[26], (ActivityMilesBannerBinding) bindings[14],
                (Button) bindings[13], (TextView) bindings[9], (ReshopContactInfoBinding) bindings[20], (ConstraintLayout) bindings[7],
                (ReshopEmergencyContactInfoBinding) bindings[21], (ReshopNewItineraryBinding) bindings[18], (ReshopTaxInfoBinding) bindings[22],
                (TextView) bindings[30], (ReshopUpgradeRequestBinding) bindings[19], (Button) bindings[12], (Button) bindings[8],
                (ScrollView) bindings[0], (TextView) bindings[4], (TextView) bindings[11]);
        // Clears the lookup tags that mapBindings read from these plain views. The id-only views
        // in slots 29 to 31 are not listed.
        activityTitleLabel.setTag(null);
        amexCompanionBannerView.setTag(null);
        mandatoryPaymentSapConcurMessage.setTag(null);
        // Included layouts are not untagged; instead each child binding is registered as
        // contained, which links it to this binding as its container.
        setContainedBinding(flightDetails);
        edpBannerLabel.setTag(null);
        setContainedBinding(mileageEstimate);
        setContainedBinding(paxDetails);
        setContainedBinding(payment);
        five0View.setTag(null);
        setContainedBinding(promoViewFlipper);
        contentLayout.setTag(null);
        setContainedBinding(businessTrip);
        setContainedBinding(seats);
        setContainedBinding(tripProtection);
        setContainedBinding(fareDetails);
        setContainedBinding(milesBanner);
        modifySearchButton.setTag(null);
        paymentOptionsLink.setTag(null);
        setContainedBinding(contactInfo);
        eCreditLayout.setTag(null);
        setContainedBinding(emergencyContactInfo);
        setContainedBinding(newItinerary);
        setContainedBinding(taxInfo);
        setContainedBinding(upgradeRequest);
        seatsButton.setTag(null);
        submitPaymentButton.setTag(null);
        scrollView.setTag(null);
        summaryReviewLabel.setTag(null);
        disclaimerText.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        mPaxEditListener = new OnClickListener(this, 3);
        mPaymentOptionsListener = new OnClickListener(this, 2);
        mModifySearchListener = new OnClickListener(this, 4);
        mSubmitPaymentListener = new OnClickListener(this, 1);
        // Sets the refresh-all bit, invalidates every child and schedules the first
        // executeBindings pass, which attaches the listeners created just above.
        invalidateAll();
    }

    static {
        // The slot count of 32 matches the array size passed to mapBindings in the public
        // constructor.
        sIncludes = new IncludedLayouts(32);
        // The three arrays line up by position. The first layout name goes to slot 14 with the
        // first layout id, the second to slot 15, and so on up to slot 28. All of them sit under
        // the view in slot 1, which the constructor casts to ConstraintLayout.
        sIncludes.setIncludes(1,
                new String[]{"activity_miles_banner", 
                "express_checkout_flight_details", 
                "express_checkout_promo_view_flipper",
                "checkout_pax_details_item",
                "reshop_new_itinerary",
                "reshop_upgrade_request",
                "reshop_contact_info",
                "reshop_emergency_contact_info",
                "reshop_tax_info", 
                "checkout_mileage_estimate", 
                "checkout_seats", 
                "express_checkout_trip_protection",
                "expresscheckout_fare_details",
                "express_checkout_payment",
                "checkout_business_trip"},
                new int[]{14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28},
                new int[]{LayoutIds.activity_miles_banner,
                LayoutIds.express_checkout_flight_details,
                LayoutIds.express_checkout_promo_view_flipper,
                LayoutIds.checkout_pax_details_item,
                LayoutIds.reshop_new_itinerary,
                LayoutIds.reshop_upgrade_request,
                LayoutIds.reshop_contact_info,
                LayoutIds.reshop_emergency_contact_info,
                LayoutIds.reshop_tax_info, 
                LayoutIds.checkout_mileage_estimate,
                LayoutIds.checkout_seats,
                LayoutIds.express_checkout_trip_protection,
                LayoutIds.expresscheckout_fare_details,
                LayoutIds.express_checkout_payment,
                LayoutIds.checkout_business_trip});
        // Views that have an id but no binding tag. The private constructor casts slots 29, 30 and
        // 31 to ImageView, TextView and ComposeView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.imageView, 29);
        sViewsWithIds.put(ViewIds.textView, 30);
        sViewsWithIds.put(ViewIds.composeView, 31);
    }

    /**
     * Handlers for included bindings react only to field id 0 and set their slot's bit. Returning
     * true tells the base class a rebind is wanted. No mask in executeBindings tests this bit, but
     * it makes hasPendingBindings report work, and each pass calls executeBindingsOn for every
     * included binding anyway.
     */
    private boolean onChangeMileageEstimate(CheckoutMileageEstimateBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 with bit 0x2; same pattern as slot 0.
     */
    private boolean onChangeFlightDetails(FlightDetailsBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Observed through slot 2 once setExpressCheckoutDisclaimerViewModel registers it. Bit 0x4 is
     * part of mask 0x20000004, so a change re-reads the disclaimer text and its visibility.
     */
    private boolean onChangeExpressCheckoutDisclaimerViewModel(ExpressCheckoutDisclaimerViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSeats(SeatsBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Two field ids matter here. Id 0 sets 0x10, which refreshes everything derived from this view
     * model. Id 8 sets only 0x4000000. Traced through executeBindings, mask 0x24000010 matches it
     * but 0x20000010 does not, so only activityTitleText is re-read and only activityTitleLabel is
     * rewritten.
     */
    private boolean onChangeExpressCheckoutPaxViewModel(ExpressCheckoutPaxViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        if (fieldId == 8) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 0 sets 0x20 and refreshes every value derived from the payment view model. Id 537 sets
     * 0x8000000, which matches masks 0x38000020 and 0x28000020, so only the paymentOptionsLink
     * visibility changes. Id 441 sets 0x10000000, which matches 0x38000020 and 0x30000020, so only
     * the mandatory-payment message visibility changes.
     */
    private boolean onChangeExpressCheckoutPaymentViewModel(ExpressCheckoutPaymentViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        if (fieldId == 537) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000L;
                return true;
            }
        }
        if (fieldId == 441) {
            synchronized (this) {
                mDirtyFlags |= 0x10000000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUpgradeRequest(ReshopUpgradeRequestBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTaxInfo(ReshopTaxInfoBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFareDetails(ExpresscheckoutFareDetailsBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeNewItinerary(ReshopNewItineraryBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 10 with bit 0x400; same pattern as the other included bindings.
     */
    private boolean onChangePayment(ExpressCheckoutPaymentBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeMilesBanner(ActivityMilesBannerBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeBusinessTrip(CheckoutBusinessTripBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangePaxDetails(CheckoutPaxDetailsItemBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTripProtection(TripProtectionBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangePromoViewFlipper(ExpressCheckoutPromoViewFlipperBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 16 with bit 0x10000. Mask 0x20010000 then re-reads the visibility that is applied to
     * seatsButton.
     */
    private boolean onChangeExpressCheckoutMilesBannerViewModel(ExpressCheckoutMilesBannerViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeEmergencyContactInfo(ReshopEmergencyContactInfoBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeContactInfo(ReshopContactInfoBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Called by the base class when an object observed in slot localFieldId reports a change. It
     * returns true only when a bit was set. Each cast relies on the slot holding the type
     * registered for it; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMileageEstimate((CheckoutMileageEstimateBinding) object, fieldId);
            case 1:
                return onChangeFlightDetails((FlightDetailsBinding) object, fieldId);
            case 2:
                return onChangeExpressCheckoutDisclaimerViewModel((ExpressCheckoutDisclaimerViewModel) object, fieldId);
            case 3:
                return onChangeSeats((SeatsBinding) object, fieldId);
            case 4:
                return onChangeExpressCheckoutPaxViewModel((ExpressCheckoutPaxViewModel) object, fieldId);
            case 5:
                return onChangeExpressCheckoutPaymentViewModel((ExpressCheckoutPaymentViewModel) object, fieldId);
            case 6:
                return onChangeUpgradeRequest((ReshopUpgradeRequestBinding) object, fieldId);
            case 7:
                return onChangeTaxInfo((ReshopTaxInfoBinding) object, fieldId);
            case 8:
                return onChangeFareDetails((ExpresscheckoutFareDetailsBinding) object, fieldId);
            case 9:
                return onChangeNewItinerary((ReshopNewItineraryBinding) object, fieldId);
            case 10:
                return onChangePayment((ExpressCheckoutPaymentBinding) object, fieldId);
            case 11:
                return onChangeMilesBanner((ActivityMilesBannerBinding) object, fieldId);
            case 12:
                return onChangeBusinessTrip((CheckoutBusinessTripBinding) object, fieldId);
            case 13:
                return onChangePaxDetails((CheckoutPaxDetailsItemBinding) object, fieldId);
            case 14:
                return onChangeTripProtection((TripProtectionBinding) object, fieldId);
            case 15:
                return onChangePromoViewFlipper((ExpressCheckoutPromoViewFlipperBinding) object, fieldId);
            case 16:
                return onChangeExpressCheckoutMilesBannerViewModel((ExpressCheckoutMilesBannerViewModel) object, fieldId);
            case 17:
                return onChangeEmergencyContactInfo((ReshopEmergencyContactInfoBinding) object, fieldId);
            case 18:
                return onChangeContactInfo((ReshopContactInfoBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock. Any setter that runs during this pass sets a bit in
        // the fresh mDirtyFlags, so the next pass handles it instead of it being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when a view model is null. Visibilities stay 0, which is
        // View.VISIBLE, and texts stay null, so those views show with empty text. The companion
        // banner is the exception and has its own rule below.
        boolean amexCompanionBannerViewModelNotNull = false;
        int disclaimerVisibility = 0;
        // Fields are copied to locals once, so the whole pass works on one set of references even
        // if a setter replaces a field meanwhile.
        ExpressCheckoutDisclaimerViewModel expressCheckoutDisclaimerViewModel = mExpressCheckoutDisclaimerViewModel;
        MileageDetailsHandler mileageDetailsHandler = mMileageDetailsHandler;
        FareDetailViewModel fareDetailViewModel = mFareDetailViewModel;
        ExpressCheckoutBannerViewModel expressCheckoutBannerViewModel = mExpressCheckoutBannerViewModel;
        int eCreditVisibility = 0;
        int preFive0UpsellVisibility = 0;
        SpannableString disclaimerText = null;
        int paymentOptionsLinkVisibility = 0;
        String paymentButtonLabel = null;
        AmexCompanionBannerViewModel amexCompanionBannerViewModel = mAmexCompanionBannerViewModel;
        int paxInfoVisibility = 0;
        int modifySearchButtonVisibility = 0;
        ExpressCheckoutMilesBannerViewModel expressCheckoutMilesBannerViewModel = mExpressCheckoutMilesBannerViewModel;
        int amexVisibility = 0;
        int mandatoryPaymentSapConcurMessageVisibility = 0;
        ExpressCheckoutHandler expressCheckoutHandler = mExpressCheckoutHandler;
        ExpressCheckoutPaxViewModel expressCheckoutPaxViewModel = mExpressCheckoutPaxViewModel;
        int submitPaymentButtonVisibility = 0;
        ExpressCheckoutPaymentViewModel expressCheckoutPaymentViewModel = mExpressCheckoutPaymentViewModel;
        String edpBannerText = null;
        int edpBannerVisibility = 0;
        ExpressCheckoutViewModel expressCheckoutViewModel = mExpressCheckoutViewModel;
        String activityTitleText = null;
        int five0Visibility = 0;
        int reviewPaxInfoButtonVisibility = 0;

        // Each read block is gated by the union of the bits its values depend on. Every mask
        // includes 0x20000000, so after invalidateAll all values are read. Example: if only the
        // disclaimer setter ran, dirtyFlags is 0x4, and 0x4 & 0x20000004 is non-zero, so the text
        // and visibility are re-read.
        if ((dirtyFlags & 0x20000004L) != 0) {
            if ((dirtyFlags & 0x20000004L) != 0) {
                if (expressCheckoutDisclaimerViewModel != null) {
                    disclaimerVisibility = expressCheckoutDisclaimerViewModel.getDisclaimerVisibility();
                    disclaimerText = expressCheckoutDisclaimerViewModel.getDisclaimerText();
                }
            }
        }
        // The outer mask adds 0x4000000 (pax field 8), which only the title depends on. That is
        // why the title read sits outside the inner check.
        if ((dirtyFlags & 0x24000010L) != 0) {
            if ((dirtyFlags & 0x20000010L) != 0) {
                if (expressCheckoutPaxViewModel != null) {
                    modifySearchButtonVisibility = expressCheckoutPaxViewModel.getModifySearchButtonVisibility();
                    paxInfoVisibility = expressCheckoutPaxViewModel.getSummaryReviewVisibility();
                }
            }
            if (expressCheckoutPaxViewModel != null) {
                activityTitleText = expressCheckoutPaxViewModel.getActivityTitleText();
            }
        }
        
        // Three groups of payment-derived values, each with its own extra bit. 0x10000000 covers
        // the mandatory-payment message and 0x8000000 covers the options link. The button label
        // and visibility need only 0x20 or the refresh-all bit.
        if ((dirtyFlags & 0x38000020L) != 0) {
            if ((dirtyFlags & 0x30000020L) != 0) {
                if (expressCheckoutPaymentViewModel != null) {
                    mandatoryPaymentSapConcurMessageVisibility = expressCheckoutPaymentViewModel.getMandatoryPaymentSapConcurMessageVisibility();
                }
            }
            if ((dirtyFlags & 0x20000020L) != 0) {
                if (expressCheckoutPaymentViewModel != null) {
                    paymentButtonLabel = expressCheckoutPaymentViewModel.getPaymentButtonLabel();
                    submitPaymentButtonVisibility = expressCheckoutPaymentViewModel.getSubmitPaymentButtonVisibility();
                }
            }
            if ((dirtyFlags & 0x28000020L) != 0) {
                if (expressCheckoutPaymentViewModel != null) {
                    paymentOptionsLinkVisibility = expressCheckoutPaymentViewModel.getPaymentOptionsLinkVisibility();
                }
            }
        }
        if ((dirtyFlags & 0x20010000L) != 0) {
            if ((dirtyFlags & 0x20010000L) != 0) {
                if (expressCheckoutMilesBannerViewModel != null) {
                    reviewPaxInfoButtonVisibility = expressCheckoutMilesBannerViewModel.getReviewPaxInfoButtonVisibility();
                }
            }
        }
        if ((dirtyFlags & 0x20800000L) != 0) {
            // the banner is only shown while a view model is set
            amexCompanionBannerViewModelNotNull = amexCompanionBannerViewModel != null;
            if ((dirtyFlags & 0x20800000L) != 0) {
                dirtyFlags |= (amexCompanionBannerViewModelNotNull) ? 0x80000000L : 0x40000000L;
            }
            // The banner is set to GONE when no view model is present, unlike the default 0
            // (VISIBLE) that the other visibilities fall back to.
            amexVisibility = (amexCompanionBannerViewModelNotNull) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x21000000L) != 0) {
            if ((dirtyFlags & 0x21000000L) != 0) {
                if (expressCheckoutBannerViewModel != null) {
                    edpBannerVisibility = expressCheckoutBannerViewModel.getEdpBannerVisibility();
                    edpBannerText = expressCheckoutBannerViewModel.getEdpBannerText();
                }
            }
        }
        // One view model drives three views: five0View, the promo flipper root and eCreditLayout.
        if ((dirtyFlags & 0x22000000L) != 0) {
            if ((dirtyFlags & 0x22000000L) != 0) {
                if (expressCheckoutViewModel != null) {
                    eCreditVisibility = expressCheckoutViewModel.getECreditVisibility();
                    preFive0UpsellVisibility = expressCheckoutViewModel.getPreFive0UpsellVisibility();
                    five0Visibility = expressCheckoutViewModel.getFive0Visibility();
                }
            }
        }

        // From here each view write is gated by the bits of its inputs, so a view is touched only
        // when one of those inputs changed or a full refresh is due.
        if ((dirtyFlags & 0x24000010L) != 0) {
            TextViewBindingAdapter.setText(this.activityTitleLabel, activityTitleText);
        }
        if ((dirtyFlags & 0x20800000L) != 0) {
            this.amexCompanionBannerView.setVisibility(amexVisibility);
        }
        if ((dirtyFlags & 0x30000020L) != 0) {
            this.mandatoryPaymentSapConcurMessage.setVisibility(mandatoryPaymentSapConcurMessageVisibility);
        }
        if ((dirtyFlags & 0x21000000L) != 0) {
            TextViewBindingAdapter.setText(this.edpBannerLabel, edpBannerText);
            this.edpBannerLabel.setVisibility(edpBannerVisibility);
        }
        // Handlers and the fare view model are passed straight to the included bindings. Those
        // children are run at the end of this method, so they see the new values in the same pass.
        if ((dirtyFlags & 0x20200000L) != 0) {
            this.mileageEstimate.setMileageDetailsHandler(mileageDetailsHandler);
        }
        if ((dirtyFlags & 0x20400000L) != 0) {
            // One handler is shared by paxDetails and fareDetails, and it is also read at click
            // time for source ids 3 and 4.
            this.paxDetails.setExpressCheckoutHandler(expressCheckoutHandler);
            this.fareDetails.setExpressCheckoutHandler(expressCheckoutHandler);
        }
        if ((dirtyFlags & 0x20000010L) != 0) {
            // paxDetails receives the same pax view model that drives the button and label
            // visibilities set next to it.
            this.paxDetails.setExpressCheckoutPaxViewModel(expressCheckoutPaxViewModel);
            this.modifySearchButton.setVisibility(modifySearchButtonVisibility);
            this.summaryReviewLabel.setVisibility(paxInfoVisibility);
        }
        if ((dirtyFlags & 0x22000000L) != 0) {
            this.five0View.setVisibility(five0Visibility);
            // promoViewFlipper is an included binding, so its visibility is set on its root view.
            this.promoViewFlipper.getRoot().setVisibility(preFive0UpsellVisibility);
            this.eCreditLayout.setVisibility(eCreditVisibility);
        }
        if ((dirtyFlags & 0x20080000L) != 0) {
            this.fareDetails.setFareDetailViewModel(fareDetailViewModel);
        }
        if ((dirtyFlags & 0x20000000L) != 0) {
            // Listeners are attached only when the refresh-all bit is set. The listener fields are
            // final, so passes without that bit skip this step.
            this.modifySearchButton.setOnClickListener(mModifySearchListener);
            this.paymentOptionsLink.setOnClickListener(mPaymentOptionsListener);
            this.seatsButton.setOnClickListener(mPaxEditListener);
            this.submitPaymentButton.setOnClickListener(mSubmitPaymentListener);
        }
        if ((dirtyFlags & 0x28000020L) != 0) {
            this.paymentOptionsLink.setVisibility(paymentOptionsLinkVisibility);
        }
        if ((dirtyFlags & 0x20010000L) != 0) {
            // seatsButton takes its visibility from the miles banner view model, while its click
            // goes to the pax-edit listener.
            this.seatsButton.setVisibility(reviewPaxInfoButtonVisibility);
        }
        if ((dirtyFlags & 0x20000020L) != 0) {
            TextViewBindingAdapter.setText(this.submitPaymentButton, paymentButtonLabel);
            this.submitPaymentButton.setVisibility(submitPaymentButtonVisibility);
        }
        if ((dirtyFlags & 0x20000004L) != 0) {
            TextViewBindingAdapter.setText(this.disclaimerText, disclaimerText);
            this.disclaimerText.setVisibility(disclaimerVisibility);
        }
        // Included bindings run last, after this binding has pushed handlers and view models into
        // them.
        executeBindingsOn(milesBanner);
        executeBindingsOn(flightDetails);
        executeBindingsOn(promoViewFlipper);
        executeBindingsOn(paxDetails);
        executeBindingsOn(newItinerary);
        executeBindingsOn(upgradeRequest);
        executeBindingsOn(contactInfo);
        executeBindingsOn(emergencyContactInfo);
        executeBindingsOn(taxInfo);
        executeBindingsOn(mileageEstimate);
        executeBindingsOn(seats);
        executeBindingsOn(tripProtection);
        executeBindingsOn(fareDetails);
        executeBindingsOn(payment);
        executeBindingsOn(businessTrip);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the flags, because the single bit 0x20000000 already
            // satisfies every mask in executeBindings. Each child is invalidated as well before
            // one rebind is requested.
            mDirtyFlags = 0x20000000L;
        }
        milesBanner.invalidateAll();
        flightDetails.invalidateAll();
        promoViewFlipper.invalidateAll();
        paxDetails.invalidateAll();
        newItinerary.invalidateAll();
        upgradeRequest.invalidateAll();
        contactInfo.invalidateAll();
        emergencyContactInfo.invalidateAll();
        taxInfo.invalidateAll();
        mileageEstimate.invalidateAll();
        seats.invalidateAll();
        tripProtection.invalidateAll();
        fareDetails.invalidateAll();
        payment.invalidateAll();
        businessTrip.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own bits are checked first under the lock, then the children in turn. The
        // first child with pending work ends the scan.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (milesBanner.hasPendingBindings()) {
            return true;
        }
        if (flightDetails.hasPendingBindings()) {
            return true;
        }
        if (promoViewFlipper.hasPendingBindings()) {
            return true;
        }
        if (paxDetails.hasPendingBindings()) {
            return true;
        }
        if (newItinerary.hasPendingBindings()) {
            return true;
        }
        if (upgradeRequest.hasPendingBindings()) {
            return true;
        }
        if (contactInfo.hasPendingBindings()) {
            return true;
        }
        if (emergencyContactInfo.hasPendingBindings()) {
            return true;
        }
        if (taxInfo.hasPendingBindings()) {
            return true;
        }
        if (mileageEstimate.hasPendingBindings()) {
            return true;
        }
        if (seats.hasPendingBindings()) {
            return true;
        }
        if (tripProtection.hasPendingBindings()) {
            return true;
        }
        if (fareDetails.hasPendingBindings()) {
            return true;
        }
        if (payment.hasPendingBindings()) {
            return true;
        }
        if (businessTrip.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by variable id to the typed setter and returns false for an id this binding
        // does not handle, leaving nothing changed. A non-null value of the wrong type for a known
        // id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (292 == variableId) {
            setFareDetailViewModel((FareDetailViewModel) variable);
        } else if (280 == variableId) {
            setExpressCheckoutModel((ExpressCheckoutModel) variable);
        } else if (276 == variableId) {
            setExpressCheckoutDisclaimerViewModel((ExpressCheckoutDisclaimerViewModel) variable);
        } else if (283 == variableId) {
            setExpressCheckoutPaxViewModel((ExpressCheckoutPaxViewModel) variable);
        } else if (539 == variableId) {
            setExpressCheckoutPaymentViewModel((ExpressCheckoutPaymentViewModel) variable);
        } else if (451 == variableId) {
            setMileageDetailsHandler((MileageDetailsHandler) variable);
        } else if (279 == variableId) {
            setExpressCheckoutMilesBannerViewModel((ExpressCheckoutMilesBannerViewModel) variable);
        } else if (278 == variableId) {
            setExpressCheckoutHandler((ExpressCheckoutHandler) variable);
        } else if (33 == variableId) {
            setAmexCompanionBannerViewModel((AmexCompanionBannerViewModel) variable);
        } else if (254 == variableId) {
            setExpressCheckoutBannerViewModel((ExpressCheckoutBannerViewModel) variable);
        } else if (288 == variableId) {
            setExpressCheckoutViewModel((ExpressCheckoutViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFareDetailViewModel(@Nullable FareDetailViewModel FareDetailViewModel) {
        // Each setter stores the value, ORs its bit, notifies listeners of its variable id and
        // requests a rebind; the views change only later, in executeBindings. Bit 0x80000 gates
        // only the hand-off of this view model to fareDetails.
        this.mFareDetailViewModel = FareDetailViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(292);
        super.requestRebind();
    }

    public void setExpressCheckoutModel(@Nullable ExpressCheckoutModel ExpressCheckoutModel) {
        this.mExpressCheckoutModel = ExpressCheckoutModel;
    }

    @Override
    public void setExpressCheckoutDisclaimerViewModel(@Nullable ExpressCheckoutDisclaimerViewModel ExpressCheckoutDisclaimerViewModel) {
        // updateRegistration moves the slot-2 listener from the previous object to the new one, or
        // drops it for null. Later property changes then arrive through onFieldChange case 2.
        updateRegistration(2, ExpressCheckoutDisclaimerViewModel);
        this.mExpressCheckoutDisclaimerViewModel = ExpressCheckoutDisclaimerViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(276);
        super.requestRebind();
    }

    @Override
    public void setExpressCheckoutPaxViewModel(@Nullable ExpressCheckoutPaxViewModel ExpressCheckoutPaxViewModel) {
        // Slot 4. Bit 0x10 refreshes the title, the pax-driven visibilities and the view model
        // held by paxDetails.
        updateRegistration(4, ExpressCheckoutPaxViewModel);
        this.mExpressCheckoutPaxViewModel = ExpressCheckoutPaxViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(283);
        super.requestRebind();
    }

    @Override
    public void setExpressCheckoutPaymentViewModel(@Nullable ExpressCheckoutPaymentViewModel ExpressCheckoutPaymentViewModel) {
        // Slot 5. Bit 0x20 re-reads every payment-derived value, and click ids 1 and 2 read this
        // field at click time.
        updateRegistration(5, ExpressCheckoutPaymentViewModel);
        this.mExpressCheckoutPaymentViewModel = ExpressCheckoutPaymentViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(539);
        super.requestRebind();
    }

    public void setMileageDetailsHandler(@Nullable MileageDetailsHandler MileageDetailsHandler) {
        // A plain field that is not observed. Bit 0x200000 gates only the hand-off to
        // mileageEstimate.
        this.mMileageDetailsHandler = MileageDetailsHandler;
        synchronized (this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(451);
        super.requestRebind();
    }

    @Override
    public void setExpressCheckoutMilesBannerViewModel(@Nullable ExpressCheckoutMilesBannerViewModel ExpressCheckoutMilesBannerViewModel) {
        // Slot 16. Later property changes on this view model reach
        // onChangeExpressCheckoutMilesBannerViewModel.
        updateRegistration(16, ExpressCheckoutMilesBannerViewModel);
        this.mExpressCheckoutMilesBannerViewModel = ExpressCheckoutMilesBannerViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(279);
        super.requestRebind();
    }

    @Override
    public void setExpressCheckoutHandler(@Nullable ExpressCheckoutHandler ExpressCheckoutHandler) {
        // Not observed. Bit 0x400000 gates the hand-off to paxDetails and fareDetails. Clicks read
        // the field directly, so a new handler applies to clicks even before the next pass.
        this.mExpressCheckoutHandler = ExpressCheckoutHandler;
        synchronized (this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(278);
        super.requestRebind();
    }

    @Override
    public void setAmexCompanionBannerViewModel(@Nullable AmexCompanionBannerViewModel AmexCompanionBannerViewModel) {
        // Bit 0x800000. The banner view is shown or set to GONE purely by whether this value is
        // null.
        this.mAmexCompanionBannerViewModel = AmexCompanionBannerViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x800000L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setExpressCheckoutBannerViewModel(@Nullable ExpressCheckoutBannerViewModel ExpressCheckoutBannerViewModel) {
        // Bit 0x1000000 re-reads the edpBannerLabel text and visibility.
        this.mExpressCheckoutBannerViewModel = ExpressCheckoutBannerViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(254);
        super.requestRebind();
    }

    @Override
    public void setExpressCheckoutViewModel(@Nullable ExpressCheckoutViewModel ExpressCheckoutViewModel) {
        // Bit 0x2000000 re-reads the three visibilities for five0View, the promo flipper and
        // eCreditLayout.
        this.mExpressCheckoutViewModel = ExpressCheckoutViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(288);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        // Passes the owner to this binding and to each included binding, so lifecycle-aware
        // sources bound anywhere in the tree use the same owner.
        super.setLifecycleOwner(owner);
        milesBanner.setLifecycleOwner(owner);
        flightDetails.setLifecycleOwner(owner);
        promoViewFlipper.setLifecycleOwner(owner);
        paxDetails.setLifecycleOwner(owner);
        newItinerary.setLifecycleOwner(owner);
        upgradeRequest.setLifecycleOwner(owner);
        contactInfo.setLifecycleOwner(owner);
        emergencyContactInfo.setLifecycleOwner(owner);
        taxInfo.setLifecycleOwner(owner);
        mileageEstimate.setLifecycleOwner(owner);
        seats.setLifecycleOwner(owner);
        tripProtection.setLifecycleOwner(owner);
        fareDetails.setLifecycleOwner(owner);
        payment.setLifecycleOwner(owner);
        businessTrip.setLifecycleOwner(owner);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The shared target of the four listeners; sourceId is the number each OnClickListener
        // received in the constructor. The field is re-read at click time, so a null field makes
        // the click do nothing.
        switch (sourceId) {
            case 1: {
                ExpressCheckoutPaymentViewModel expressCheckoutPaymentViewModel = mExpressCheckoutPaymentViewModel;
                
                // The flag is true only when the payment view model is set.
                boolean expressCheckoutPaymentViewModelMExpressCheckoutHandlerNull = false;
                // expressCheckoutPaymentViewModel != null
                expressCheckoutPaymentViewModelMExpressCheckoutHandlerNull = (expressCheckoutPaymentViewModel) != (null);
                if (expressCheckoutPaymentViewModelMExpressCheckoutHandlerNull) {
                    // Reached from submitPaymentButton.
                    expressCheckoutPaymentViewModel.submitPayment();
                }
                break;
            }
            case 2: {
                ExpressCheckoutPaymentViewModel expressCheckoutPaymentViewModel = mExpressCheckoutPaymentViewModel;
                
                boolean expressCheckoutPaymentViewModelMExpressCheckoutHandlerNull = false;
                // expressCheckoutPaymentViewModel != null
                expressCheckoutPaymentViewModelMExpressCheckoutHandlerNull = (expressCheckoutPaymentViewModel) != (null);
                if (expressCheckoutPaymentViewModelMExpressCheckoutHandlerNull) {
                    // Reached from paymentOptionsLink.
                    expressCheckoutPaymentViewModel.onPaymentOptionsLinkClick();
                }
                break;
            }
            case 3: {
                ExpressCheckoutHandler expressCheckoutHandler = mExpressCheckoutHandler;
                
                boolean expressCheckoutPaymentViewModelMExpressCheckoutHandlerNull = false;
                // expressCheckoutHandler != null
                expressCheckoutPaymentViewModelMExpressCheckoutHandlerNull = (expressCheckoutHandler) != (null);
                if (expressCheckoutPaymentViewModelMExpressCheckoutHandlerNull) {
                    // Source 3 is the listener attached to seatsButton.
                    expressCheckoutHandler.invokePaxEditInformationEvent();
                }
                break;
            }
            case 4: {
                ExpressCheckoutHandler expressCheckoutHandler = mExpressCheckoutHandler;
                
                boolean expressCheckoutPaymentViewModelMExpressCheckoutHandlerNull = false;
                // expressCheckoutHandler != null
                expressCheckoutPaymentViewModelMExpressCheckoutHandlerNull = (expressCheckoutHandler) != (null);
                if (expressCheckoutPaymentViewModelMExpressCheckoutHandlerNull) {
                    // Reached from modifySearchButton.
                    expressCheckoutHandler.modifySearchEvent();
                }
                break;
            }
        }
    }
}
