package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout fragment_age_category, with the members that
 * AgeCategoryFragment use.
 * No binding class of this tree implements it yet.
 */
public abstract class FragmentAgeCategoryBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.view.View ageCategoriesFooter;

    @androidx.annotation.NonNull
    public final android.view.View rvAgeCategoriesContainer;

    protected FragmentAgeCategoryBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.view.View ageCategoriesFooter, android.view.View rvAgeCategoriesContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ageCategoriesFooter = ageCategoriesFooter;
        this.rvAgeCategoriesContainer = rvAgeCategoriesContainer;
    }
}
