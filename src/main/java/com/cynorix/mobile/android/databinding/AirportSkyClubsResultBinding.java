package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout ?, with the members that
 * AirportSkyClubsResultActivity use.
 * No binding class of this tree implements it yet.
 */
public abstract class AirportSkyClubsResultBinding extends androidx.databinding.ViewDataBinding {
    protected AirportSkyClubsResultBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setHandler(@androidx.annotation.Nullable com.cynorix.mobile.android.peltania.handler.AirportPeltaNiaSelectionHandler handler);

    public abstract void setMembershipTypeAdapter(@androidx.annotation.Nullable com.cynorix.mobile.android.peltania.adapter.MembershipTypeAdapter membershipTypeAdapter);

    public abstract void setPresenter(@androidx.annotation.Nullable com.cynorix.mobile.android.peltania.presenter.AirportSkyClubsResultPresenter presenter);

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.peltania.viewmodel.AirportSkyClubsResultViewModel viewModel);
}
