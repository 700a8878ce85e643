package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of layout activity_bag_selection, which ActivityBagSelectionBindingImpl binds.
 */
public abstract class ActivityBagSelectionBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.view.View lineSeparatorCbCheckin;

    @androidx.annotation.NonNull
    public final android.view.View lineSeparatorCbPassengerCount;

    @androidx.annotation.NonNull
    public final android.widget.Button selectBagCompleteBagSelection;

    @androidx.annotation.NonNull
    public final android.widget.TextView selectBagConfirmationLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView selectBagConfirmationNumber;

    @androidx.annotation.NonNull
    public final android.widget.TextView selectBagDisclaimerText;

    @androidx.annotation.NonNull
    public final android.widget.TextView selectBagInstruction;

    @androidx.annotation.NonNull
    public final android.widget.TextView selectBagMilitaryLink;

    @androidx.annotation.NonNull
    public final android.widget.TextView selectBagPassCount;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView selectBagPassengerBagOfferList;

    @androidx.annotation.NonNull
    public final android.widget.TextView selectBagTitle;

    @androidx.annotation.NonNull
    public final android.widget.TextView selectBagTotalAllPassenger;

    @androidx.annotation.NonNull
    public final android.widget.ImageView supergraphicLogo;

    @androidx.annotation.NonNull
    public final android.widget.TextView totalAllPassengerBagsText;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.baggage.SelectBaggageCallbacks mPresenter;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.checkin.viewmodel.BaggageSelectionViewModel mBagSelectionRootViewModel;

    protected ActivityBagSelectionBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.view.View lineSeparatorCbCheckin, android.view.View lineSeparatorCbPassengerCount, android.widget.Button selectBagCompleteBagSelection, android.widget.TextView selectBagConfirmationLabel, android.widget.TextView selectBagConfirmationNumber, android.widget.TextView selectBagDisclaimerText, android.widget.TextView selectBagInstruction, android.widget.TextView selectBagMilitaryLink, android.widget.TextView selectBagPassCount, androidx.recyclerview.widget.RecyclerView selectBagPassengerBagOfferList, android.widget.TextView selectBagTitle, android.widget.TextView selectBagTotalAllPassenger, android.widget.ImageView supergraphicLogo, android.widget.TextView totalAllPassengerBagsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineSeparatorCbCheckin = lineSeparatorCbCheckin;
        this.lineSeparatorCbPassengerCount = lineSeparatorCbPassengerCount;
        this.selectBagCompleteBagSelection = selectBagCompleteBagSelection;
        this.selectBagConfirmationLabel = selectBagConfirmationLabel;
        this.selectBagConfirmationNumber = selectBagConfirmationNumber;
        this.selectBagDisclaimerText = selectBagDisclaimerText;
        this.selectBagInstruction = selectBagInstruction;
        this.selectBagMilitaryLink = selectBagMilitaryLink;
        this.selectBagPassCount = selectBagPassCount;
        this.selectBagPassengerBagOfferList = selectBagPassengerBagOfferList;
        this.selectBagTitle = selectBagTitle;
        this.selectBagTotalAllPassenger = selectBagTotalAllPassenger;
        this.supergraphicLogo = supergraphicLogo;
        this.totalAllPassengerBagsText = totalAllPassengerBagsText;
    }

    public abstract void setPresenter(@androidx.annotation.Nullable com.cynorix.mobile.android.baggage.SelectBaggageCallbacks presenter);

    public abstract void setBagSelectionRootViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.checkin.viewmodel.BaggageSelectionViewModel bagSelectionRootViewModel);
}
