package app.databinding;

/**
 * Views and variables of layout fragment_international_passport_info_editable, which PassportInfoEditableBinding binds.
 */
public abstract class PassportInfoEditableBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.Spinner issuingCountryInput;

    @androidx.annotation.NonNull
    public final android.widget.Spinner secondaryCountryInput;

    @androidx.annotation.NonNull
    public final android.widget.TextView dateOfBirthErrorView;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.view.DatePickerWithInlineErrorView dateOfBirthInput;

    @androidx.annotation.NonNull
    public final android.widget.TextView expirationDateErrorView;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.view.DatePickerWithInlineErrorView expirationDateInput;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl firstNameInput;

    @androidx.annotation.NonNull
    public final android.widget.Spinner genderInput;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl lastNameInput;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl middleNameInput;

    @androidx.annotation.NonNull
    public final android.widget.Spinner nationalityInput;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl passportNumberInput;

    @androidx.annotation.NonNull
    public final android.widget.ImageView scanPassportButton;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.profile.fragment.PassportInfoEditableFragment passportInfoEditableFragment;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.profile.viewmodel.PassportInfoViewModel viewModel;

    protected PassportInfoEditableBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.Spinner issuingCountryInput, android.widget.Spinner secondaryCountryInput, android.widget.TextView dateOfBirthErrorView, com.cynorix.mobile.android.view.DatePickerWithInlineErrorView dateOfBirthInput, android.widget.TextView expirationDateErrorView, com.cynorix.mobile.android.view.DatePickerWithInlineErrorView expirationDateInput, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl firstNameInput, android.widget.Spinner genderInput, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl lastNameInput, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl middleNameInput, android.widget.Spinner nationalityInput, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl passportNumberInput, android.widget.ImageView scanPassportButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.issuingCountryInput = issuingCountryInput;
        this.secondaryCountryInput = secondaryCountryInput;
        this.dateOfBirthErrorView = dateOfBirthErrorView;
        this.dateOfBirthInput = dateOfBirthInput;
        this.expirationDateErrorView = expirationDateErrorView;
        this.expirationDateInput = expirationDateInput;
        this.firstNameInput = firstNameInput;
        this.genderInput = genderInput;
        this.lastNameInput = lastNameInput;
        this.middleNameInput = middleNameInput;
        this.nationalityInput = nationalityInput;
        this.passportNumberInput = passportNumberInput;
        this.scanPassportButton = scanPassportButton;
    }

    public abstract void setPassportInfoEditableFragment(@androidx.annotation.Nullable com.cynorix.mobile.android.profile.fragment.PassportInfoEditableFragment passportInfoEditableFragment);

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.profile.viewmodel.PassportInfoViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.profile.viewmodel.PassportInfoViewModel getViewModel() {
        return viewModel;
    }
}
