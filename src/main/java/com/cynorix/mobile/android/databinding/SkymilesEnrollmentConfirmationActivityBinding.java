package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of layout skymiles_enrollment_confirmation_activity, which SkymilesEnrollmentConfirmationActivityBindingImpl binds.
 */
public abstract class SkymilesEnrollmentConfirmationActivityBinding extends app.databinding.EnrollmentConfirmationBinding {
    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView amexPromoImage;

    @androidx.annotation.NonNull
    public final android.widget.Button bookAFlight;

    @androidx.annotation.NonNull
    public final android.widget.Button buttonApplyNow;

    @androidx.annotation.NonNull
    public final android.widget.TextView congratulationsDescription;

    @androidx.annotation.NonNull
    public final android.widget.TextView congratulationsHeading;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout linearLayout7;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout linearLayout8;

    @androidx.annotation.NonNull
    public final android.widget.Button loginToMyDelta;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout milesBalanceContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView numberOfMiles;

    @androidx.annotation.NonNull
    public final android.widget.TextView partialError;

    @androidx.annotation.NonNull
    public final android.widget.TextView skymilesNumberView;

    @androidx.annotation.NonNull
    public final android.widget.Button viewMyTrip;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.PnrFetchListener mPnrFetcherCallback;

    protected SkymilesEnrollmentConfirmationActivityBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView amexPromoImage, android.widget.Button bookAFlight, android.widget.Button buttonApplyNow, android.widget.TextView congratulationsDescription, android.widget.TextView congratulationsHeading, androidx.constraintlayout.widget.ConstraintLayout constraintLayout, android.widget.LinearLayout linearLayout7, android.widget.LinearLayout linearLayout8, android.widget.Button loginToMyDelta, android.widget.LinearLayout milesBalanceContainer, android.widget.TextView numberOfMiles, android.widget.TextView partialError, android.widget.TextView skymilesNumberView, android.widget.Button viewMyTrip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amexPromoImage = amexPromoImage;
        this.bookAFlight = bookAFlight;
        this.buttonApplyNow = buttonApplyNow;
        this.congratulationsDescription = congratulationsDescription;
        this.congratulationsHeading = congratulationsHeading;
        this.constraintLayout = constraintLayout;
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        this.loginToMyDelta = loginToMyDelta;
        this.milesBalanceContainer = milesBalanceContainer;
        this.numberOfMiles = numberOfMiles;
        this.partialError = partialError;
        this.skymilesNumberView = skymilesNumberView;
        this.viewMyTrip = viewMyTrip;
    }

    public abstract void setPnrFetcherCallback(@androidx.annotation.Nullable com.cynorix.mobile.android.PnrFetchListener pnrFetcherCallback);

}
