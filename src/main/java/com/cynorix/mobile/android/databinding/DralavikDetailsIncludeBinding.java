package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of layout dralavik_details_include, which DralavikDetailsIncludeBindingImpl binds.
 */
public abstract class DralavikDetailsIncludeBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.view.View ecreditCustomerNameDivider;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Barrier ecreditDetailBarrier;

    @androidx.annotation.NonNull
    public final android.widget.TextView ecreditDetailBookingClass;

    @androidx.annotation.NonNull
    public final android.view.View ecreditDetailBookingClassDivider;

    @androidx.annotation.NonNull
    public final android.widget.TextView ecreditDetailBookingClassLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView ecreditDetailCustomerName;

    @androidx.annotation.NonNull
    public final android.widget.TextView ecreditDetailCustomerNameLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView ecreditDetailDescription;

    @androidx.annotation.NonNull
    public final android.view.View ecreditDetailDescriptionDivider;

    @androidx.annotation.NonNull
    public final android.widget.TextView ecreditDetailDescriptionLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView ecreditDetailHistory;

    @androidx.annotation.NonNull
    public final android.view.View ecreditDetailHistoryDivider;

    @androidx.annotation.NonNull
    public final android.widget.TextView ecreditDetailHistoryLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView ecreditDetailIssueDate;

    @androidx.annotation.NonNull
    public final android.view.View ecreditDetailIssueDateDivider;

    @androidx.annotation.NonNull
    public final android.widget.TextView ecreditDetailIssueDateLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView ecreditDetailRedeemBy;

    @androidx.annotation.NonNull
    public final android.view.View ecreditDetailRedeemByDivider;

    @androidx.annotation.NonNull
    public final android.widget.TextView ecreditDetailRedeemByLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView ecreditDetailRedemptionCode;

    @androidx.annotation.NonNull
    public final android.view.View ecreditDetailRedemptionCodeDivider;

    @androidx.annotation.NonNull
    public final android.widget.TextView ecreditDetailRedemptionCodeLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView ecreditDetailReferenceCode;

    @androidx.annotation.NonNull
    public final android.view.View ecreditDetailReferenceCodeDivider;

    @androidx.annotation.NonNull
    public final android.widget.TextView ecreditDetailReferenceCodeLabel;

    @androidx.annotation.NonNull
    public final android.widget.ImageView ecreditDetailTransferIndicator;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.dralavik.viewmodel.EdocDetailsViewModel mDetailsViewModel;

    protected DralavikDetailsIncludeBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.view.View ecreditCustomerNameDivider, androidx.constraintlayout.widget.Barrier ecreditDetailBarrier, android.widget.TextView ecreditDetailBookingClass, android.view.View ecreditDetailBookingClassDivider, android.widget.TextView ecreditDetailBookingClassLabel, android.widget.TextView ecreditDetailCustomerName, android.widget.TextView ecreditDetailCustomerNameLabel, android.widget.TextView ecreditDetailDescription, android.view.View ecreditDetailDescriptionDivider, android.widget.TextView ecreditDetailDescriptionLabel, android.widget.TextView ecreditDetailHistory, android.view.View ecreditDetailHistoryDivider, android.widget.TextView ecreditDetailHistoryLabel, android.widget.TextView ecreditDetailIssueDate, android.view.View ecreditDetailIssueDateDivider, android.widget.TextView ecreditDetailIssueDateLabel, android.widget.TextView ecreditDetailRedeemBy, android.view.View ecreditDetailRedeemByDivider, android.widget.TextView ecreditDetailRedeemByLabel, android.widget.TextView ecreditDetailRedemptionCode, android.view.View ecreditDetailRedemptionCodeDivider, android.widget.TextView ecreditDetailRedemptionCodeLabel, android.widget.TextView ecreditDetailReferenceCode, android.view.View ecreditDetailReferenceCodeDivider, android.widget.TextView ecreditDetailReferenceCodeLabel, android.widget.ImageView ecreditDetailTransferIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ecreditCustomerNameDivider = ecreditCustomerNameDivider;
        this.ecreditDetailBarrier = ecreditDetailBarrier;
        this.ecreditDetailBookingClass = ecreditDetailBookingClass;
        this.ecreditDetailBookingClassDivider = ecreditDetailBookingClassDivider;
        this.ecreditDetailBookingClassLabel = ecreditDetailBookingClassLabel;
        this.ecreditDetailCustomerName = ecreditDetailCustomerName;
        this.ecreditDetailCustomerNameLabel = ecreditDetailCustomerNameLabel;
        this.ecreditDetailDescription = ecreditDetailDescription;
        this.ecreditDetailDescriptionDivider = ecreditDetailDescriptionDivider;
        this.ecreditDetailDescriptionLabel = ecreditDetailDescriptionLabel;
        this.ecreditDetailHistory = ecreditDetailHistory;
        this.ecreditDetailHistoryDivider = ecreditDetailHistoryDivider;
        this.ecreditDetailHistoryLabel = ecreditDetailHistoryLabel;
        this.ecreditDetailIssueDate = ecreditDetailIssueDate;
        this.ecreditDetailIssueDateDivider = ecreditDetailIssueDateDivider;
        this.ecreditDetailIssueDateLabel = ecreditDetailIssueDateLabel;
        this.ecreditDetailRedeemBy = ecreditDetailRedeemBy;
        this.ecreditDetailRedeemByDivider = ecreditDetailRedeemByDivider;
        this.ecreditDetailRedeemByLabel = ecreditDetailRedeemByLabel;
        this.ecreditDetailRedemptionCode = ecreditDetailRedemptionCode;
        this.ecreditDetailRedemptionCodeDivider = ecreditDetailRedemptionCodeDivider;
        this.ecreditDetailRedemptionCodeLabel = ecreditDetailRedemptionCodeLabel;
        this.ecreditDetailReferenceCode = ecreditDetailReferenceCode;
        this.ecreditDetailReferenceCodeDivider = ecreditDetailReferenceCodeDivider;
        this.ecreditDetailReferenceCodeLabel = ecreditDetailReferenceCodeLabel;
        this.ecreditDetailTransferIndicator = ecreditDetailTransferIndicator;
    }

    public abstract void setDetailsViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.dralavik.viewmodel.EdocDetailsViewModel detailsViewModel);
}
