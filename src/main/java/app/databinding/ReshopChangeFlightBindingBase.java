package app.databinding;

/**
 * Views and variables of layout fragment_reshop_change_flight, which ReshopChangeFlightBinding binds.
 */
public abstract class ReshopChangeFlightBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.booking.legacy.reshop.view.AmexCompanionBannerView amexCompanionBanner;

    @androidx.annotation.NonNull
    public final android.widget.TextView flightDetails;

    @androidx.annotation.NonNull
    public final android.widget.TextView disclaimer;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView notesCheckbox;

    @androidx.annotation.NonNull
    public final android.widget.TextView flightTitle;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout notes;

    @androidx.annotation.NonNull
    public final android.widget.Button okWeAgree;

    @androidx.annotation.NonNull
    public final android.widget.TextView notesAddNewFlight;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout recyclerContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView advisoryMessage;

    @androidx.annotation.NonNull
    public final android.widget.Button secondaryActionButton;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.reshop.amexcompanioncertificatebanner.AmexCompanionBannerViewModel mAmexCompanionBannerViewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.reshop.disclaimer.ReshopDisclaimerViewModel mReshopDisclaimerViewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.reshop.changeflight.ReshopChangeFlightsHandler mReshopChangeFlightsHandler;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.reshop.changeflight.ReshopChangeFlightViewModel mReshopChangeFlightViewModel;

    protected ReshopChangeFlightBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, com.cynorix.mobile.android.booking.legacy.reshop.view.AmexCompanionBannerView amexCompanionBanner, android.widget.TextView flightDetails, android.widget.TextView disclaimer, androidx.recyclerview.widget.RecyclerView notesCheckbox, android.widget.TextView flightTitle, androidx.constraintlayout.widget.ConstraintLayout notes, android.widget.Button okWeAgree, android.widget.TextView notesAddNewFlight, androidx.constraintlayout.widget.ConstraintLayout recyclerContainer, android.widget.TextView advisoryMessage, android.widget.Button secondaryActionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amexCompanionBanner = amexCompanionBanner;
        this.flightDetails = flightDetails;
        this.disclaimer = disclaimer;
        this.notesCheckbox = notesCheckbox;
        this.flightTitle = flightTitle;
        this.notes = notes;
        this.okWeAgree = okWeAgree;
        this.notesAddNewFlight = notesAddNewFlight;
        this.recyclerContainer = recyclerContainer;
        this.advisoryMessage = advisoryMessage;
        this.secondaryActionButton = secondaryActionButton;
    }

    public abstract void setAmexCompanionBannerViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.reshop.amexcompanioncertificatebanner.AmexCompanionBannerViewModel amexCompanionBannerViewModel);

    public abstract void setReshopDisclaimerViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.reshop.disclaimer.ReshopDisclaimerViewModel reshopDisclaimerViewModel);

    public abstract void setReshopChangeFlightsHandler(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.reshop.changeflight.ReshopChangeFlightsHandler reshopChangeFlightsHandler);

    public abstract void setReshopChangeFlightViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.reshop.changeflight.ReshopChangeFlightViewModel reshopChangeFlightViewModel);
}
