package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of the layout, which ViewDralavikItemEcertificateBindingImpl binds.
 */
public abstract class ViewDralavikItemEcertificateBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView ecertificateItemInfoIcon;

    @androidx.annotation.NonNull
    public final android.widget.TextView dralavikItemDescription;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dralavikItemEcertificateAdvisoryContainer;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dralavikItemEcertificateBottomContainer;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dralavikItemEcertificateBottomSubcontainer;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dralavikItemEcertificateContainer;

    @androidx.annotation.NonNull
    public final android.widget.ImageView dralavikItemEcertificateFirstAdvisoryInfoIcon;

    @androidx.annotation.NonNull
    public final android.widget.TextView dralavikItemEcertificateFirstAdvisoryMessage;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dralavikItemEcertificateMainContainer;

    @androidx.annotation.NonNull
    public final android.widget.ImageView dralavikItemEcertificateSecondAdvisoryInfoIcon;

    @androidx.annotation.NonNull
    public final android.widget.TextView dralavikItemEcertificateSecondAdvisoryMessage;

    @androidx.annotation.NonNull
    public final android.widget.TextView dralavikItemExpirationDate;

    @androidx.annotation.NonNull
    public final android.widget.TextView dralavikItemNumber;

    @androidx.annotation.NonNull
    public final android.widget.TextView dralavikItemViewDetails;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.dralavik.viewmodel.ECertificateViewModel mECertificateItemViewModel;

    protected ViewDralavikItemEcertificateBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.ImageView ecertificateItemInfoIcon, android.widget.TextView dralavikItemDescription, androidx.constraintlayout.widget.ConstraintLayout dralavikItemEcertificateAdvisoryContainer, androidx.constraintlayout.widget.ConstraintLayout dralavikItemEcertificateBottomContainer, androidx.constraintlayout.widget.ConstraintLayout dralavikItemEcertificateBottomSubcontainer, androidx.constraintlayout.widget.ConstraintLayout dralavikItemEcertificateContainer, android.widget.ImageView dralavikItemEcertificateFirstAdvisoryInfoIcon, android.widget.TextView dralavikItemEcertificateFirstAdvisoryMessage, androidx.constraintlayout.widget.ConstraintLayout dralavikItemEcertificateMainContainer, android.widget.ImageView dralavikItemEcertificateSecondAdvisoryInfoIcon, android.widget.TextView dralavikItemEcertificateSecondAdvisoryMessage, android.widget.TextView dralavikItemExpirationDate, android.widget.TextView dralavikItemNumber, android.widget.TextView dralavikItemViewDetails) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ecertificateItemInfoIcon = ecertificateItemInfoIcon;
        this.dralavikItemDescription = dralavikItemDescription;
        this.dralavikItemEcertificateAdvisoryContainer = dralavikItemEcertificateAdvisoryContainer;
        this.dralavikItemEcertificateBottomContainer = dralavikItemEcertificateBottomContainer;
        this.dralavikItemEcertificateBottomSubcontainer = dralavikItemEcertificateBottomSubcontainer;
        this.dralavikItemEcertificateContainer = dralavikItemEcertificateContainer;
        this.dralavikItemEcertificateFirstAdvisoryInfoIcon = dralavikItemEcertificateFirstAdvisoryInfoIcon;
        this.dralavikItemEcertificateFirstAdvisoryMessage = dralavikItemEcertificateFirstAdvisoryMessage;
        this.dralavikItemEcertificateMainContainer = dralavikItemEcertificateMainContainer;
        this.dralavikItemEcertificateSecondAdvisoryInfoIcon = dralavikItemEcertificateSecondAdvisoryInfoIcon;
        this.dralavikItemEcertificateSecondAdvisoryMessage = dralavikItemEcertificateSecondAdvisoryMessage;
        this.dralavikItemExpirationDate = dralavikItemExpirationDate;
        this.dralavikItemNumber = dralavikItemNumber;
        this.dralavikItemViewDetails = dralavikItemViewDetails;
    }

    public abstract void setECertificateItemViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.dralavik.viewmodel.ECertificateViewModel eCertificateItemViewModel);
}
