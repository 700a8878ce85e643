package com.cynorix.mobile.android.basemodule.uikit.recycler.components;

/** An item view model of a {@link RecyclerAdapter}; see {@link RecyclerComponent}. */
public interface ViewModel extends RecyclerComponent {
}
