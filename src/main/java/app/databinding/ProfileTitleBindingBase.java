package app.databinding;

/**
 * Views and variables of the passport warning layout of another version (PassportExpiryStatus), which
 * ProfileTitleBinding binds; the mapper builds com.cynorix.mobile.android.databinding.PassportWarningLayoutBinding
 * for passport_warning_layout.
 */
public abstract class ProfileTitleBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.profile.viewmodel.PassportExpiryStatus mViewModel;

    protected ProfileTitleBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.profile.viewmodel.PassportExpiryStatus viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.profile.viewmodel.PassportExpiryStatus getViewModel() {
        return mViewModel;
    }
}
