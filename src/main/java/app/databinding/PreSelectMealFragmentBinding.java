package app.databinding;

/**
 * Views and variables of layout pre_select_meal_menu, which PreSelectMealBinding binds.
 */
public abstract class PreSelectMealFragmentBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox mealCheckBox;

    @androidx.annotation.NonNull
    public final android.widget.TextView mealDescriptionView;

    @androidx.annotation.NonNull
    public final android.widget.TextView mealNameView;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.preselectmeal.viewmodels.PreSelectMealMenuViewModel viewModel;

    protected PreSelectMealFragmentBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.CheckBox mealCheckBox, android.widget.TextView mealDescriptionView, android.widget.TextView mealNameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.mealCheckBox = mealCheckBox;
        this.mealDescriptionView = mealDescriptionView;
        this.mealNameView = mealNameView;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.preselectmeal.viewmodels.PreSelectMealMenuViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.preselectmeal.viewmodels.PreSelectMealMenuViewModel getViewModel() {
        return viewModel;
    }
}
