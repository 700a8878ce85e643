package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of layout activity_health_form, which ActivityCybeDexBindingImpl binds.
 */
public abstract class ActivityCybeDexBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.Button continueButton;

    @androidx.annotation.NonNull
    public final android.view.View divider;

    @androidx.annotation.NonNull
    public final android.widget.TextView footerPlaceholder;

    @androidx.annotation.NonNull
    public final android.widget.TextView cybeDexAdditionalInfo;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout healthFormContainer;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout healthFormFieldsLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView cybeDexPassengerCount;

    @androidx.annotation.NonNull
    public final android.widget.ScrollView cybeDexScroll;

    @androidx.annotation.NonNull
    public final android.widget.TextView cybeDexSubtitle;

    @androidx.annotation.NonNull
    public final android.widget.TextView cybeDexTitle;

    @androidx.annotation.NonNull
    public final android.widget.TextView cybeDexTravelerName;

    @androidx.annotation.NonNull
    public final android.widget.Button refusalButton;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox useContactInfoCheckbox;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.cybedex.viewmodel.CybeDexBaseViewModel mCybeDexBaseViewModel;

    protected ActivityCybeDexBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.Button continueButton, android.view.View divider, android.widget.TextView footerPlaceholder, android.widget.TextView cybeDexAdditionalInfo, androidx.constraintlayout.widget.ConstraintLayout healthFormContainer, android.widget.LinearLayout healthFormFieldsLayout, android.widget.TextView cybeDexPassengerCount, android.widget.ScrollView cybeDexScroll, android.widget.TextView cybeDexSubtitle, android.widget.TextView cybeDexTitle, android.widget.TextView cybeDexTravelerName, android.widget.Button refusalButton, android.widget.CheckBox useContactInfoCheckbox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.divider = divider;
        this.footerPlaceholder = footerPlaceholder;
        this.cybeDexAdditionalInfo = cybeDexAdditionalInfo;
        this.healthFormContainer = healthFormContainer;
        this.healthFormFieldsLayout = healthFormFieldsLayout;
        this.cybeDexPassengerCount = cybeDexPassengerCount;
        this.cybeDexScroll = cybeDexScroll;
        this.cybeDexSubtitle = cybeDexSubtitle;
        this.cybeDexTitle = cybeDexTitle;
        this.cybeDexTravelerName = cybeDexTravelerName;
        this.refusalButton = refusalButton;
        this.useContactInfoCheckbox = useContactInfoCheckbox;
    }

    public abstract void setCybeDexBaseViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.cybedex.viewmodel.CybeDexBaseViewModel cybeDexBaseViewModel);
}
