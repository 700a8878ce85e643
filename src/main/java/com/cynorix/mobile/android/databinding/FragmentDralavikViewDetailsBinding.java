package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of layout fragment_dralavik_view_details, which FragmentDralavikViewDetailsBindingImpl binds.
 */
public abstract class FragmentDralavikViewDetailsBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.databinding.DralavikDetailsIncludeBinding detailsInclude;

    @androidx.annotation.NonNull
    public final android.widget.TextView ecertificateViewDetailsNoticeText;

    @androidx.annotation.NonNull
    public final android.view.View ecreditDetailLinksDivider;

    @androidx.annotation.NonNull
    public final android.widget.TextView ecreditDetailNumber;

    @androidx.annotation.NonNull
    public final android.widget.TextView ecreditDetailNumberLabel;

    @androidx.annotation.NonNull
    public final android.widget.Button ecreditDetailRemoveButton;

    @androidx.annotation.NonNull
    public final android.widget.TextView ecreditDetailTermsAndConditionsLink;

    @androidx.annotation.NonNull
    public final android.widget.TextView ecreditDetailTransferabilityLink;

    @androidx.annotation.NonNull
    public final android.widget.TextView ecreditDetailValue;

    @androidx.annotation.NonNull
    public final android.widget.TextView ecreditDetailValueLabel;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout ecreditViewDetailContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView ecreditViewDetailTitle;

    @androidx.annotation.NonNull
    public final android.widget.ScrollView ecreditViewDetailsScrollview;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.dralavik.viewmodel.EdocDetailsViewModel mDocDetailsViewModel;

    protected FragmentDralavikViewDetailsBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, com.cynorix.mobile.android.databinding.DralavikDetailsIncludeBinding detailsInclude, android.widget.TextView ecertificateViewDetailsNoticeText, android.view.View ecreditDetailLinksDivider, android.widget.TextView ecreditDetailNumber, android.widget.TextView ecreditDetailNumberLabel, android.widget.Button ecreditDetailRemoveButton, android.widget.TextView ecreditDetailTermsAndConditionsLink, android.widget.TextView ecreditDetailTransferabilityLink, android.widget.TextView ecreditDetailValue, android.widget.TextView ecreditDetailValueLabel, androidx.constraintlayout.widget.ConstraintLayout ecreditViewDetailContainer, android.widget.TextView ecreditViewDetailTitle, android.widget.ScrollView ecreditViewDetailsScrollview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailsInclude = detailsInclude;
        this.ecertificateViewDetailsNoticeText = ecertificateViewDetailsNoticeText;
        this.ecreditDetailLinksDivider = ecreditDetailLinksDivider;
        this.ecreditDetailNumber = ecreditDetailNumber;
        this.ecreditDetailNumberLabel = ecreditDetailNumberLabel;
        this.ecreditDetailRemoveButton = ecreditDetailRemoveButton;
        this.ecreditDetailTermsAndConditionsLink = ecreditDetailTermsAndConditionsLink;
        this.ecreditDetailTransferabilityLink = ecreditDetailTransferabilityLink;
        this.ecreditDetailValue = ecreditDetailValue;
        this.ecreditDetailValueLabel = ecreditDetailValueLabel;
        this.ecreditViewDetailContainer = ecreditViewDetailContainer;
        this.ecreditViewDetailTitle = ecreditViewDetailTitle;
        this.ecreditViewDetailsScrollview = ecreditViewDetailsScrollview;
    }

    public abstract void setDocDetailsViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.dralavik.viewmodel.EdocDetailsViewModel docDetailsViewModel);
}
