package com.cynorix.mobile.android.basemodule.uikit.recycler.components;

/** Receives the item of a {@link RecyclerAdapter} that was tapped; see {@link ComponentClickListener}. */
public interface ClickCallback extends ComponentClickListener {
}
