package app.databinding;

/**
 * Views and variables of the layout, which LocationUtils binds.
 */
public abstract class ExpressCheckoutBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView activityTitleLabel;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.booking.legacy.reshop.view.AmexCompanionBannerView amexCompanionBannerView;

    @androidx.annotation.NonNull
    public final android.widget.TextView mandatoryPaymentSapConcurMessage;

    @androidx.annotation.NonNull
    public final app.databinding.FlightDetailsBinding flightDetails;

    @androidx.annotation.NonNull
    public final android.widget.ImageView imageView;

    @androidx.annotation.NonNull
    public final android.widget.TextView edpBannerLabel;

    @androidx.annotation.NonNull
    public final app.databinding.CheckoutMileageEstimateBinding mileageEstimate;

    @androidx.annotation.NonNull
    public final app.databinding.CheckoutPaxDetailsItemBinding paxDetails;

    @androidx.annotation.NonNull
    public final app.databinding.ExpressCheckoutPaymentBinding payment;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView five0View;

    @androidx.annotation.NonNull
    public final app.databinding.ExpressCheckoutPromoViewFlipperBinding promoViewFlipper;

    @androidx.annotation.NonNull
    public final androidx.compose.ui.platform.ComposeView composeView;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    @androidx.annotation.NonNull
    public final app.databinding.CheckoutBusinessTripBinding businessTrip;

    @androidx.annotation.NonNull
    public final app.databinding.SeatsBinding seats;

    @androidx.annotation.NonNull
    public final app.databinding.TripProtectionBinding tripProtection;

    @androidx.annotation.NonNull
    public final app.databinding.ExpresscheckoutFareDetailsBinding fareDetails;

    @androidx.annotation.NonNull
    public final app.databinding.ActivityMilesBannerBinding milesBanner;

    @androidx.annotation.NonNull
    public final android.widget.Button modifySearchButton;

    @androidx.annotation.NonNull
    public final android.widget.TextView paymentOptionsLink;

    @androidx.annotation.NonNull
    public final app.databinding.ReshopContactInfoBinding contactInfo;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout eCreditLayout;

    @androidx.annotation.NonNull
    public final app.databinding.ReshopEmergencyContactInfoBinding emergencyContactInfo;

    @androidx.annotation.NonNull
    public final app.databinding.ReshopNewItineraryBinding newItinerary;

    @androidx.annotation.NonNull
    public final app.databinding.ReshopTaxInfoBinding taxInfo;

    @androidx.annotation.NonNull
    public final android.widget.TextView textView;

    @androidx.annotation.NonNull
    public final app.databinding.ReshopUpgradeRequestBinding upgradeRequest;

    @androidx.annotation.NonNull
    public final android.widget.Button seatsButton;

    @androidx.annotation.NonNull
    public final android.widget.Button submitPaymentButton;

    @androidx.annotation.NonNull
    public final android.widget.ScrollView scrollView;

    @androidx.annotation.NonNull
    public final android.widget.TextView summaryReviewLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView disclaimerText;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.FareDetailViewModel mFareDetailViewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutModel mExpressCheckoutModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutDisclaimerViewModel mExpressCheckoutDisclaimerViewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutPaxViewModel mExpressCheckoutPaxViewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutPaymentViewModel mExpressCheckoutPaymentViewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.checkout.MileageDetailsHandler mMileageDetailsHandler;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutMilesBannerViewModel mExpressCheckoutMilesBannerViewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.expresscheckout.handler.ExpressCheckoutHandler mExpressCheckoutHandler;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.reshop.amexcompanioncertificatebanner.AmexCompanionBannerViewModel mAmexCompanionBannerViewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutBannerViewModel mExpressCheckoutBannerViewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutViewModel mExpressCheckoutViewModel;

    protected ExpressCheckoutBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView activityTitleLabel, com.cynorix.mobile.android.booking.legacy.reshop.view.AmexCompanionBannerView amexCompanionBannerView, android.widget.TextView mandatoryPaymentSapConcurMessage, app.databinding.FlightDetailsBinding flightDetails, android.widget.ImageView imageView, android.widget.TextView edpBannerLabel, app.databinding.CheckoutMileageEstimateBinding mileageEstimate, app.databinding.CheckoutPaxDetailsItemBinding paxDetails, app.databinding.ExpressCheckoutPaymentBinding payment, androidx.recyclerview.widget.RecyclerView five0View, app.databinding.ExpressCheckoutPromoViewFlipperBinding promoViewFlipper, androidx.compose.ui.platform.ComposeView composeView, androidx.constraintlayout.widget.ConstraintLayout contentLayout, app.databinding.CheckoutBusinessTripBinding businessTrip, app.databinding.SeatsBinding seats, app.databinding.TripProtectionBinding tripProtection, app.databinding.ExpresscheckoutFareDetailsBinding fareDetails, app.databinding.ActivityMilesBannerBinding milesBanner, android.widget.Button modifySearchButton, android.widget.TextView paymentOptionsLink, app.databinding.ReshopContactInfoBinding contactInfo, androidx.constraintlayout.widget.ConstraintLayout eCreditLayout, app.databinding.ReshopEmergencyContactInfoBinding emergencyContactInfo, app.databinding.ReshopNewItineraryBinding newItinerary, app.databinding.ReshopTaxInfoBinding taxInfo, android.widget.TextView textView, app.databinding.ReshopUpgradeRequestBinding upgradeRequest, android.widget.Button seatsButton, android.widget.Button submitPaymentButton, android.widget.ScrollView scrollView, android.widget.TextView summaryReviewLabel, android.widget.TextView disclaimerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityTitleLabel = activityTitleLabel;
        this.amexCompanionBannerView = amexCompanionBannerView;
        this.mandatoryPaymentSapConcurMessage = mandatoryPaymentSapConcurMessage;
        this.flightDetails = flightDetails;
        this.imageView = imageView;
        this.edpBannerLabel = edpBannerLabel;
        this.mileageEstimate = mileageEstimate;
        this.paxDetails = paxDetails;
        this.payment = payment;
        this.five0View = five0View;
        this.promoViewFlipper = promoViewFlipper;
        this.composeView = composeView;
        this.contentLayout = contentLayout;
        this.businessTrip = businessTrip;
        this.seats = seats;
        this.tripProtection = tripProtection;
        this.fareDetails = fareDetails;
        this.milesBanner = milesBanner;
        this.modifySearchButton = modifySearchButton;
        this.paymentOptionsLink = paymentOptionsLink;
        this.contactInfo = contactInfo;
        this.eCreditLayout = eCreditLayout;
        this.emergencyContactInfo = emergencyContactInfo;
        this.newItinerary = newItinerary;
        this.taxInfo = taxInfo;
        this.textView = textView;
        this.upgradeRequest = upgradeRequest;
        this.seatsButton = seatsButton;
        this.submitPaymentButton = submitPaymentButton;
        this.scrollView = scrollView;
        this.summaryReviewLabel = summaryReviewLabel;
        this.disclaimerText = disclaimerText;
    }

    public abstract void setFareDetailViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.FareDetailViewModel fareDetailViewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.FareDetailViewModel getFareDetailViewModel() {
        return mFareDetailViewModel;
    }

    public abstract void setExpressCheckoutModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutModel expressCheckoutModel);

    public abstract void setExpressCheckoutDisclaimerViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutDisclaimerViewModel expressCheckoutDisclaimerViewModel);

    public abstract void setExpressCheckoutPaxViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutPaxViewModel expressCheckoutPaxViewModel);

    public abstract void setExpressCheckoutPaymentViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutPaymentViewModel expressCheckoutPaymentViewModel);

    public abstract void setMileageDetailsHandler(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.checkout.MileageDetailsHandler mileageDetailsHandler);

    public abstract void setExpressCheckoutMilesBannerViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutMilesBannerViewModel expressCheckoutMilesBannerViewModel);

    public abstract void setExpressCheckoutHandler(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.expresscheckout.handler.ExpressCheckoutHandler expressCheckoutHandler);

    public abstract void setAmexCompanionBannerViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.reshop.amexcompanioncertificatebanner.AmexCompanionBannerViewModel amexCompanionBannerViewModel);

    public abstract void setExpressCheckoutBannerViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutBannerViewModel expressCheckoutBannerViewModel);

    public abstract void setExpressCheckoutViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutViewModel expressCheckoutViewModel);
}
