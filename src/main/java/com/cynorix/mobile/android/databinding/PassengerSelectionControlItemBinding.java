package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of the layout, which PassengerSelectionControlItemBindingImpl binds.
 */
public abstract class PassengerSelectionControlItemBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView arrow;

    @androidx.annotation.NonNull
    public final android.widget.TextView doneBtn;

    @androidx.annotation.NonNull
    public final android.widget.ImageView infantIcon;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout infantLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView nextBtn;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout passengerControlSelectionItem;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout passengerInfoLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView passengerName;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout passengerPositionContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView passengerSeatNumber;

    @androidx.annotation.NonNull
    public final android.widget.TextView plusSign;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rightPanelLayout;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.legacycsm.viewmodel.PassengerInfoViewModel mPassengerInfoVM;

    protected PassengerSelectionControlItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.ImageView arrow, android.widget.TextView doneBtn, android.widget.ImageView infantIcon, androidx.constraintlayout.widget.ConstraintLayout infantLayout, android.widget.TextView nextBtn, android.widget.RelativeLayout passengerControlSelectionItem, androidx.constraintlayout.widget.ConstraintLayout passengerInfoLayout, android.widget.TextView passengerName, androidx.constraintlayout.widget.ConstraintLayout passengerPositionContainer, android.widget.TextView passengerSeatNumber, android.widget.TextView plusSign, androidx.constraintlayout.widget.ConstraintLayout rightPanelLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.doneBtn = doneBtn;
        this.infantIcon = infantIcon;
        this.infantLayout = infantLayout;
        this.nextBtn = nextBtn;
        this.passengerControlSelectionItem = passengerControlSelectionItem;
        this.passengerInfoLayout = passengerInfoLayout;
        this.passengerName = passengerName;
        this.passengerPositionContainer = passengerPositionContainer;
        this.passengerSeatNumber = passengerSeatNumber;
        this.plusSign = plusSign;
        this.rightPanelLayout = rightPanelLayout;
    }

    public abstract void setPassengerInfoVM(@androidx.annotation.Nullable com.cynorix.mobile.android.legacycsm.viewmodel.PassengerInfoViewModel passengerInfoVM);
}
