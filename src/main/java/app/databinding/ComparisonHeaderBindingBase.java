package app.databinding;

/**
 * Views and variables of layout upgrade_suggestion_modal_comparison_header, which ComparisonHeaderBinding binds.
 */
public abstract class ComparisonHeaderBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView fromCabinText;

    @androidx.annotation.NonNull
    public final android.widget.TextView toCabinText;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.flightsearch.model.UpgradeSuggestionModel mComparisonHeader;

    protected ComparisonHeaderBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView fromCabinText, android.widget.TextView toCabinText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fromCabinText = fromCabinText;
        this.toCabinText = toCabinText;
    }

    public abstract void setComparisonHeader(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.flightsearch.model.UpgradeSuggestionModel comparisonHeader);
}
