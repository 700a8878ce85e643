package app.databinding;

/**
 * Views and variables of layout corporate_program_info, which PassengerCorporateInfoBinding binds.
 */
public abstract class CorporateProgramInfoBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.CheckBox corporateProgramCheckBox;

    @androidx.annotation.NonNull
    public final android.widget.Spinner corporateProgramSpinner;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl memberNumberInput;

    @androidx.annotation.NonNull
    public final android.widget.TextView memberNumberLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView programNameLabel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerCorporateInfoViewModel mViewModel;

    protected CorporateProgramInfoBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.CheckBox corporateProgramCheckBox, android.widget.Spinner corporateProgramSpinner, com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl memberNumberInput, android.widget.TextView memberNumberLabel, android.widget.TextView programNameLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.corporateProgramCheckBox = corporateProgramCheckBox;
        this.corporateProgramSpinner = corporateProgramSpinner;
        this.memberNumberInput = memberNumberInput;
        this.memberNumberLabel = memberNumberLabel;
        this.programNameLabel = programNameLabel;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerCorporateInfoViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerCorporateInfoViewModel getViewModel() {
        return mViewModel;
    }
}
