package app.databinding;

/**
 * Views and variables of the layout, which ProfileNameBinding binds.
 */
public abstract class ProfileNameBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView issuingCountryText;

    @androidx.annotation.NonNull
    public final android.widget.TextView secondaryCountryText;

    @androidx.annotation.NonNull
    public final android.widget.TextView dateOfBirthText;

    @androidx.annotation.NonNull
    public final android.widget.TextView expirationText;

    @androidx.annotation.NonNull
    public final android.widget.TextView fullNameText;

    @androidx.annotation.NonNull
    public final android.widget.TextView genderText;

    @androidx.annotation.NonNull
    public final android.widget.TextView lastNameText;

    @androidx.annotation.NonNull
    public final android.widget.TextView nationalityText;

    @androidx.annotation.NonNull
    public final android.widget.TextView passportNumberText;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.profile.viewmodel.PassportInfoViewModel profileViewModel;

    protected ProfileNameBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView issuingCountryText, android.widget.TextView secondaryCountryText, android.widget.TextView dateOfBirthText, android.widget.TextView expirationText, android.widget.TextView fullNameText, android.widget.TextView genderText, android.widget.TextView lastNameText, android.widget.TextView nationalityText, android.widget.TextView passportNumberText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.issuingCountryText = issuingCountryText;
        this.secondaryCountryText = secondaryCountryText;
        this.dateOfBirthText = dateOfBirthText;
        this.expirationText = expirationText;
        this.fullNameText = fullNameText;
        this.genderText = genderText;
        this.lastNameText = lastNameText;
        this.nationalityText = nationalityText;
        this.passportNumberText = passportNumberText;
    }

    public abstract void setProfileViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.profile.viewmodel.PassportInfoViewModel profileViewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.profile.viewmodel.PassportInfoViewModel getProfileViewModel() {
        return profileViewModel;
    }
}
