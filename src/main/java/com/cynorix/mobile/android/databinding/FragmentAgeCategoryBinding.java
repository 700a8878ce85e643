package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout fragment_age_category, with the members that
 * AgeCategoryFragment use.
 */
public class FragmentAgeCategoryBinding extends app.databinding.LayoutRootBinding {
    @androidx.annotation.NonNull
    public final android.view.View ageCategoriesFooter;

    @androidx.annotation.NonNull
    public final android.view.View rvAgeCategoriesContainer;

    public FragmentAgeCategoryBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0, root.findViewById(app.R.id.age_categories_footer), root.findViewById(app.R.id.rv_age_categories_container));
    }

    protected FragmentAgeCategoryBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.view.View ageCategoriesFooter, android.view.View rvAgeCategoriesContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ageCategoriesFooter = ageCategoriesFooter;
        this.rvAgeCategoriesContainer = rvAgeCategoriesContainer;
    }
}
