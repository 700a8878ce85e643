package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of layout fragment_view_dralavik_list, which FragmentViewDralavikListBindingImpl binds.
 */
public abstract class FragmentViewDralavikListBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView dralavikAccountAddedHeader;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dralavikAccountAddedHeaderContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView dralavikAddLink;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dralavikAddedContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView dralavikAppliedHeader;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dralavikAppliedHeadersContainer;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView dralavikAppliedItemsRecyclerView;

    @androidx.annotation.NonNull
    public final android.widget.TextView dralavikAppliedSubHeader;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dralavikBottomSheetView;

    @androidx.annotation.NonNull
    public final android.widget.TextView dralavikCertificateRedemptionMessage;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Barrier dralavikCombinationBarrier;

    @androidx.annotation.NonNull
    public final android.widget.ImageView dralavikCombinationImage;

    @androidx.annotation.NonNull
    public final android.widget.TextView dralavikCombinationMessage;

    @androidx.annotation.NonNull
    public final android.widget.Button dralavikContinueButton;

    @androidx.annotation.NonNull
    public final android.widget.TextView dralavikDescription;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView dralavikItemsRecyclerView;

    @androidx.annotation.NonNull
    public final android.widget.TextView dralavikListCreditsSelected;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dralavikMainContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView dralavikManualAddedHeader;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout dralavikManualAddedHeadersContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView dralavikManualAddedSubHeader;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView dralavikManualItemsRecyclerView;

    @androidx.annotation.NonNull
    public final android.widget.ScrollView dralavikScrollview;

    @androidx.annotation.NonNull
    public final android.widget.TextView dralavikTitle;

    @androidx.annotation.NonNull
    public final android.widget.TextView tripCostValue;

    @androidx.annotation.NonNull
    public final android.widget.TextView tripTotalCostLabel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.dralavik.viewmodel.DralavikListViewModel mListViewModel;

    protected FragmentViewDralavikListBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView dralavikAccountAddedHeader, androidx.constraintlayout.widget.ConstraintLayout dralavikAccountAddedHeaderContainer, android.widget.TextView dralavikAddLink, androidx.constraintlayout.widget.ConstraintLayout dralavikAddedContainer, android.widget.TextView dralavikAppliedHeader, androidx.constraintlayout.widget.ConstraintLayout dralavikAppliedHeadersContainer, androidx.recyclerview.widget.RecyclerView dralavikAppliedItemsRecyclerView, android.widget.TextView dralavikAppliedSubHeader, androidx.constraintlayout.widget.ConstraintLayout dralavikBottomSheetView, android.widget.TextView dralavikCertificateRedemptionMessage, androidx.constraintlayout.widget.Barrier dralavikCombinationBarrier, android.widget.ImageView dralavikCombinationImage, android.widget.TextView dralavikCombinationMessage, android.widget.Button dralavikContinueButton, android.widget.TextView dralavikDescription, androidx.recyclerview.widget.RecyclerView dralavikItemsRecyclerView, android.widget.TextView dralavikListCreditsSelected, androidx.constraintlayout.widget.ConstraintLayout dralavikMainContainer, android.widget.TextView dralavikManualAddedHeader, androidx.constraintlayout.widget.ConstraintLayout dralavikManualAddedHeadersContainer, android.widget.TextView dralavikManualAddedSubHeader, androidx.recyclerview.widget.RecyclerView dralavikManualItemsRecyclerView, android.widget.ScrollView dralavikScrollview, android.widget.TextView dralavikTitle, android.widget.TextView tripCostValue, android.widget.TextView tripTotalCostLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dralavikAccountAddedHeader = dralavikAccountAddedHeader;
        this.dralavikAccountAddedHeaderContainer = dralavikAccountAddedHeaderContainer;
        this.dralavikAddLink = dralavikAddLink;
        this.dralavikAddedContainer = dralavikAddedContainer;
        this.dralavikAppliedHeader = dralavikAppliedHeader;
        this.dralavikAppliedHeadersContainer = dralavikAppliedHeadersContainer;
        this.dralavikAppliedItemsRecyclerView = dralavikAppliedItemsRecyclerView;
        this.dralavikAppliedSubHeader = dralavikAppliedSubHeader;
        this.dralavikBottomSheetView = dralavikBottomSheetView;
        this.dralavikCertificateRedemptionMessage = dralavikCertificateRedemptionMessage;
        this.dralavikCombinationBarrier = dralavikCombinationBarrier;
        this.dralavikCombinationImage = dralavikCombinationImage;
        this.dralavikCombinationMessage = dralavikCombinationMessage;
        this.dralavikContinueButton = dralavikContinueButton;
        this.dralavikDescription = dralavikDescription;
        this.dralavikItemsRecyclerView = dralavikItemsRecyclerView;
        this.dralavikListCreditsSelected = dralavikListCreditsSelected;
        this.dralavikMainContainer = dralavikMainContainer;
        this.dralavikManualAddedHeader = dralavikManualAddedHeader;
        this.dralavikManualAddedHeadersContainer = dralavikManualAddedHeadersContainer;
        this.dralavikManualAddedSubHeader = dralavikManualAddedSubHeader;
        this.dralavikManualItemsRecyclerView = dralavikManualItemsRecyclerView;
        this.dralavikScrollview = dralavikScrollview;
        this.dralavikTitle = dralavikTitle;
        this.tripCostValue = tripCostValue;
        this.tripTotalCostLabel = tripTotalCostLabel;
    }

    public abstract void setListViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.dralavik.viewmodel.DralavikListViewModel listViewModel);
}
