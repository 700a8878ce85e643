package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of the layout, which AccessValueTypeBindingImpl binds.
 */
public abstract class AccessValueTypeBinding extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.peltania.model.AccessValueType mModel;

    protected AccessValueTypeBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@androidx.annotation.Nullable com.cynorix.mobile.android.peltania.model.AccessValueType model);
}
