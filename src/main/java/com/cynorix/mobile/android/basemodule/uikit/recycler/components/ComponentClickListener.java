package com.cynorix.mobile.android.basemodule.uikit.recycler.components;

/** Receives the item of a {@link RecyclerAdapter} that was tapped. */
public interface ComponentClickListener {

    void performClickAction(RecyclerComponent component);
}
