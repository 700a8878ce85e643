package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout ?, with the members that
 * AirportSkyClubsSelectionAdapter use.
 * No binding class of this tree implements it yet.
 */
public abstract class AirportSkyClubsSelectionBinding extends androidx.databinding.ViewDataBinding {
    protected AirportSkyClubsSelectionBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setHandler(@androidx.annotation.Nullable com.cynorix.mobile.android.peltania.handler.AirportPeltaNiaSelectionHandler handler);

    public abstract void setListAdapter(@androidx.annotation.Nullable Object listAdapter);

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.peltania.viewmodel.AirportPeltaNiaViewModel viewModel);
}
