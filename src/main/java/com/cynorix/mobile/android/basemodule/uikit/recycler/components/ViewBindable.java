package com.cynorix.mobile.android.basemodule.uikit.recycler.components;

import android.view.View;

/**
 * A list item that fills part of its view by hand (e.g. rows it adds to a container) after the
 * data binding has run; {@link RecyclerAdapter} calls {@link #bind(View)} with the item's view.
 */
public interface ViewBindable {
    void bind(View view);
}
