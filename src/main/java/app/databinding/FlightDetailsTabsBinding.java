/*
 * Holds the flight details tabs views plus a bindable FlightDetailsViewModel: a tab layout, a
 * ComposeView, a constraint layout, a ViewPager2 and an included header binding. The static
 * inflate methods build a concrete binding from the activity_flight_details_tabs layout, and
 * subclasses implement setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightDetailsViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class FlightDetailsTabsBinding extends ViewDataBinding {

    @Bindable
    protected FlightDetailsViewModel viewModel;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * This is the binding of an included header layout, not a view; the header's own views are
     * reached through it.
     */
    @NonNull
    public final FlightDetailsHeaderBinding headerBinding;

    @NonNull
    public final ViewPager2 viewPager;

    protected FlightDetailsTabsBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout, ComposeView composeView, ConstraintLayout constraintLayout, FlightDetailsHeaderBinding headerBinding, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);

        this.tabLayout = tabLayout;
        this.composeView = composeView;
        this.constraintLayout = constraintLayout;
        this.headerBinding = headerBinding;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable FlightDetailsViewModel viewModel);

    @NonNull
    public static FlightDetailsTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component held by DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FlightDetailsTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot works as in LayoutInflater: when true, the inflated view is added to root.
        // The deprecated overload lets a caller pass its own binding component instead of the
        // default.
        return ViewDataBinding.<FlightDetailsTabsBinding>inflateInternal(inflater, R.layout.activity_flight_details_tabs, root, attachToRoot, component);
    }
}
