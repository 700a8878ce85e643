package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout ?, with the members that
 * SegmentListAdapter use.
 * No binding class of this tree implements it yet.
 */
public abstract class SegmentListBinding extends androidx.databinding.ViewDataBinding {
    protected SegmentListBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable Object viewModel);
}
