package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of the layout, which RecentTrackBagBindingImpl binds.
 */
public abstract class RecentTrackBagBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView recentSearchLastName;

    @androidx.annotation.NonNull
    public final android.widget.TextView recentSearchTagNbr;

    @androidx.annotation.NonNull
    public final android.widget.ImageView rightArrowRecentSearch;

    @androidx.annotation.NonNull
    public final android.view.View transparentLineSeparator;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.baggage.viewmodel.RecentlySearchedBagViewModel mViewModel;

    protected RecentTrackBagBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView recentSearchLastName, android.widget.TextView recentSearchTagNbr, android.widget.ImageView rightArrowRecentSearch, android.view.View transparentLineSeparator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recentSearchLastName = recentSearchLastName;
        this.recentSearchTagNbr = recentSearchTagNbr;
        this.rightArrowRecentSearch = rightArrowRecentSearch;
        this.transparentLineSeparator = transparentLineSeparator;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.baggage.viewmodel.RecentlySearchedBagViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.baggage.viewmodel.RecentlySearchedBagViewModel getViewModel() {
        return mViewModel;
    }
}
