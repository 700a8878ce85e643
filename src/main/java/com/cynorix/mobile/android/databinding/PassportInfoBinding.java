package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of layout passport_info, which PassportInfoBindingImpl binds.
 */
public abstract class PassportInfoBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.Button cancelButton;

    @androidx.annotation.NonNull
    public final android.widget.Button deletePassportInfoBtn;

    @androidx.annotation.NonNull
    public final android.widget.FrameLayout passportInfoContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView passportInfoTitle;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout passportWarningContainer;

    @androidx.annotation.NonNull
    public final android.widget.Button savePassportInfoBtn;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.profile.presenter.ProfilePassportPresenter mPresenter;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.profile.viewmodel.ProfilePassportViewModel mViewModel;

    protected PassportInfoBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.Button cancelButton, android.widget.Button deletePassportInfoBtn, android.widget.FrameLayout passportInfoContainer, android.widget.TextView passportInfoTitle, android.widget.LinearLayout passportWarningContainer, android.widget.Button savePassportInfoBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.deletePassportInfoBtn = deletePassportInfoBtn;
        this.passportInfoContainer = passportInfoContainer;
        this.passportInfoTitle = passportInfoTitle;
        this.passportWarningContainer = passportWarningContainer;
        this.savePassportInfoBtn = savePassportInfoBtn;
    }

    public abstract void setPresenter(@androidx.annotation.Nullable com.cynorix.mobile.android.profile.presenter.ProfilePassportPresenter presenter);

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.profile.viewmodel.ProfilePassportViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.profile.viewmodel.ProfilePassportViewModel getViewModel() {
        return mViewModel;
    }
}
