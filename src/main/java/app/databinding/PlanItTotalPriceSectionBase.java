package app.databinding;

/**
 * Views and variables of layout plan_it_total_price_section, which PlanItTotalPriceSectionBinding binds.
 */
public abstract class PlanItTotalPriceSectionBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline centerVerticalGuideLine;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout planItContainer;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView leftIconView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView rightIconView;

    @androidx.annotation.NonNull
    public final android.widget.TextView totalPriceLineItemText;

    @androidx.annotation.NonNull
    public final android.widget.TextView totalPriceTotalTextView;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItTotalPriceSectionBaseViewModel viewModel;

    protected PlanItTotalPriceSectionBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, androidx.constraintlayout.widget.Guideline centerVerticalGuideLine, androidx.constraintlayout.widget.ConstraintLayout planItContainer, com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView leftIconView, android.widget.ImageView rightIconView, android.widget.TextView totalPriceLineItemText, android.widget.TextView totalPriceTotalTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.centerVerticalGuideLine = centerVerticalGuideLine;
        this.planItContainer = planItContainer;
        this.leftIconView = leftIconView;
        this.rightIconView = rightIconView;
        this.totalPriceLineItemText = totalPriceLineItemText;
        this.totalPriceTotalTextView = totalPriceTotalTextView;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItTotalPriceSectionBaseViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItTotalPriceSectionBaseViewModel getViewModel() {
        return viewModel;
    }
}
