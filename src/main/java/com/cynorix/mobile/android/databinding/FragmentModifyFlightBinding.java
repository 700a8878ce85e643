package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of layout fragment_modify_flight, which FragmentModifyFlightBindingImpl binds.
 */
public abstract class FragmentModifyFlightBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView detailsExpandCollapseArrow;

    @androidx.annotation.NonNull
    public final android.widget.Button flightChangeButton;

    @androidx.annotation.NonNull
    public final android.widget.TextView modifyFlightDetails;

    @androidx.annotation.NonNull
    public final android.view.View modifyFlightDetailsDividerBottom;

    @androidx.annotation.NonNull
    public final android.view.View modifyFlightDetailsDividerTop;

    @androidx.annotation.NonNull
    public final android.widget.TextView modifyFlightDisclaimer;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView modifyFlightImage;

    @androidx.annotation.NonNull
    public final android.widget.TextView modifyFlightTitle;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout modifyFlightsContainer;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout modifyFlightsContent;

    @androidx.annotation.NonNull
    public final android.widget.TextView modifyFlightsExpandDetails;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout moreDetailFrame;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView moreDetailsBullets;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.reshop.disclaimer.ReshopDisclaimerViewModel mModifyFlightDisclaimerViewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.reshop.disclaimer.ReshopDisclaimerViewModel mModifyFlightExtraDetailsViewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.reshop.modifyflight.ReshopModifyFlightHandler mModifyFlightHandler;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.reshop.modifyflight.ReshopModifyFlightViewModel mModifyFlightViewModel;

    protected FragmentModifyFlightBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.ImageView detailsExpandCollapseArrow, android.widget.Button flightChangeButton, android.widget.TextView modifyFlightDetails, android.view.View modifyFlightDetailsDividerBottom, android.view.View modifyFlightDetailsDividerTop, android.widget.TextView modifyFlightDisclaimer, com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView modifyFlightImage, android.widget.TextView modifyFlightTitle, androidx.constraintlayout.widget.ConstraintLayout modifyFlightsContainer, androidx.constraintlayout.widget.ConstraintLayout modifyFlightsContent, android.widget.TextView modifyFlightsExpandDetails, androidx.constraintlayout.widget.ConstraintLayout moreDetailFrame, androidx.recyclerview.widget.RecyclerView moreDetailsBullets) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailsExpandCollapseArrow = detailsExpandCollapseArrow;
        this.flightChangeButton = flightChangeButton;
        this.modifyFlightDetails = modifyFlightDetails;
        this.modifyFlightDetailsDividerBottom = modifyFlightDetailsDividerBottom;
        this.modifyFlightDetailsDividerTop = modifyFlightDetailsDividerTop;
        this.modifyFlightDisclaimer = modifyFlightDisclaimer;
        this.modifyFlightImage = modifyFlightImage;
        this.modifyFlightTitle = modifyFlightTitle;
        this.modifyFlightsContainer = modifyFlightsContainer;
        this.modifyFlightsContent = modifyFlightsContent;
        this.modifyFlightsExpandDetails = modifyFlightsExpandDetails;
        this.moreDetailFrame = moreDetailFrame;
        this.moreDetailsBullets = moreDetailsBullets;
    }

    public abstract void setModifyFlightDisclaimerViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.reshop.disclaimer.ReshopDisclaimerViewModel modifyFlightDisclaimerViewModel);

    public abstract void setModifyFlightExtraDetailsViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.reshop.disclaimer.ReshopDisclaimerViewModel modifyFlightExtraDetailsViewModel);

    public abstract void setModifyFlightHandler(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.reshop.modifyflight.ReshopModifyFlightHandler modifyFlightHandler);

    public abstract void setModifyFlightViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.reshop.modifyflight.ReshopModifyFlightViewModel modifyFlightViewModel);
}
