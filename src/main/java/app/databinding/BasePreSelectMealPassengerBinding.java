package app.databinding;

/**
 * Views and variables of layout pre_select_meal_passenger, which PreSelectMealPassengerBinding binds.
 */
public abstract class BasePreSelectMealPassengerBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mealHeader;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView mealList;

    @androidx.annotation.NonNull
    public final android.widget.TextView selectedItemText;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.view.StateImageView mealExpandIcon;

    @androidx.annotation.NonNull
    public final android.widget.TextView fullNameText;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.view.ExpandableLinearLayout expandableLayout;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mealSelectionLayout;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.preselectmeal.viewmodels.PreSelectMealPassengerViewModel viewModel;

    protected BasePreSelectMealPassengerBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout mealHeader, androidx.recyclerview.widget.RecyclerView mealList, android.widget.TextView selectedItemText, com.cynorix.mobile.android.view.StateImageView mealExpandIcon, android.widget.TextView fullNameText, com.cynorix.mobile.android.view.ExpandableLinearLayout expandableLayout, androidx.constraintlayout.widget.ConstraintLayout mealSelectionLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mealHeader = mealHeader;
        this.mealList = mealList;
        this.selectedItemText = selectedItemText;
        this.mealExpandIcon = mealExpandIcon;
        this.fullNameText = fullNameText;
        this.expandableLayout = expandableLayout;
        this.mealSelectionLayout = mealSelectionLayout;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.preselectmeal.viewmodels.PreSelectMealPassengerViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.preselectmeal.viewmodels.PreSelectMealPassengerViewModel getViewModel() {
        return viewModel;
    }
}
