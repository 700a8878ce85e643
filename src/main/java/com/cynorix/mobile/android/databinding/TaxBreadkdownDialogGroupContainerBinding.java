package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of layout tax_breadkdown_dialog_group_container, which TaxBreadkdownDialogGroupContainerBindingImpl binds.
 */
public abstract class TaxBreadkdownDialogGroupContainerBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout lineItemsContainer;

    @androidx.databinding.Bindable
    protected int mGroupVisibility;

    @androidx.databinding.Bindable
    protected java.lang.String mGroupTitle;

    protected TaxBreadkdownDialogGroupContainerBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.LinearLayout lineItemsContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineItemsContainer = lineItemsContainer;
    }

    public abstract void setGroupVisibility(@androidx.annotation.Nullable int groupVisibility);

    public abstract void setGroupTitle(@androidx.annotation.Nullable java.lang.String groupTitle);
}
