package com.cynorix.mobile.android.basemodule.uikit.recycler.components;

import androidx.annotation.LayoutRes;

/** An item of a {@link RecyclerAdapter}: the layout that shows it and the binding variable it fills. */
public interface RecyclerComponent {

    @LayoutRes
    int layoutResId();

    /** The BR id of the layout's variable that receives this item. */
    int dataBindingVariable();
}
