package app.databinding;

/**
 * Views and variables of layout compare_experiences_terms_conditions, which CompareTermsBinding binds.
 */
public abstract class BaseCompareTermsBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView descriptionText;

    @androidx.annotation.NonNull
    public final android.widget.TextView headerText;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.compareExperiences.viewModel.CompareExperiencesTermsAndCondition termsAndCondition;

    protected BaseCompareTermsBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView descriptionText, android.widget.TextView headerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.headerText = headerText;
    }

    public abstract void setTermsAndCondition(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.compareExperiences.viewModel.CompareExperiencesTermsAndCondition termsAndCondition);
}
