/*
 * Serves the three trip-type pages of the flight search pager: position 0 for round trip, 1 for
 * one way and 2 for multi-city, each inflated by data binding straight into the container. Every
 * page gets a fresh view model or recycler adapter built on the same search criteria and base view
 * model, and registers it with the presenter; destroyItem clears that registration when the page
 * is torn down. The deep-link, inspiration-trip and cached-criteria prefill sources are fields the
 * single-flight pages consume, so which page gets prefilled depends on the order the pager
 * instantiates them.
 */
package com.cynorix.mobile.android.booking.flightbooking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.view.viewpager.WrapContentAdapter;
import com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces.FlightBookingLaunchCallbacks;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.FlightBookingCriteria;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.FlightBookingSearchCriteria;
import com.cynorix.mobile.android.booking.flightbooking.legacy.presenter.FlightBookingPresenter;
import com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel;
import com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingSingleFlightViewModel;
import com.cynorix.mobile.android.basemodule.commons.inspiration.InspirationSavedTrip;
import com.cynorix.mobile.android.databinding.FlightBookingMultiCityBinding;
import com.cynorix.mobile.android.databinding.FlightBookingRoundTripOneWayBinding;
import com.cynorix.mobile.android.deeplink.DeepLinkData;
import com.cynorix.mobile.android.view.recycler.components.SimpleDividerItemDecoration;

import java.util.ArrayList;

public class TripTypePagerAdapter extends PagerAdapter implements WrapContentAdapter {

    /**
     * Must agree with instantiateItem, destroyItem, getPageTitle and getTag, which each handle
     * only positions 0 to 2.
     */
    private static final int NUMBER_OF_TABS = 3;
    private Context context;
    private FlightBookingLaunchCallbacks launchCallbacks;
    private FlightBookingBaseViewModel flightBookingBaseViewModel;
    private FlightBookingPresenter flightBookingPresenter;
    /**
     * The prefill fields are set to null as they are used, so each one lasts only until the
     * single-flight page that reads it.
     */
    private DeepLinkData deepLinkData;
    private FlightBookingCriteria flightBookingCriteria;
    private FlightBookingSearchCriteria searchCriteria;
    /**
     * This field is set only by the Builder after construction, since the constructor takes no
     * inspiration trip.
     */
    private InspirationSavedTrip inspirationSavedTrip;

    public TripTypePagerAdapter(Context context, FlightBookingLaunchCallbacks launchCallbacks, FlightBookingBaseViewModel flightBookingBaseViewModel,
                                FlightBookingPresenter flightBookingPresenter, FlightBookingSearchCriteria searchCriteria, DeepLinkData deepLinkData, FlightBookingCriteria flightBookingCriteria) {
        this.context = context;
        this.launchCallbacks = launchCallbacks;
        this.flightBookingBaseViewModel = flightBookingBaseViewModel;
        this.flightBookingPresenter = flightBookingPresenter;
        this.deepLinkData = deepLinkData;
        this.flightBookingCriteria = flightBookingCriteria;
        this.searchCriteria = searchCriteria;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        switch (position) {
            case 0:
                // Passing true attaches the inflated root to the container here, so that root, not
                // the container, is returned as the page key and later removed in destroyItem.
                FlightBookingRoundTripOneWayBinding roundTripBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.flight_booking_round_trip_one_way, container, true);
                setupRoundTrip(roundTripBinding);
                // The tag repeats the string getTag returns for this position and the trip type
                // given to the page's view model.
                roundTripBinding.getRoot().setTag("ROUND_TRIP");
                return roundTripBinding.getRoot();
            case 1:
                // Round trip and one way share one layout, and only the view model's trip type
                // differs.
                FlightBookingRoundTripOneWayBinding oneWayBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.flight_booking_round_trip_one_way, container, true);
                setupOnewayTrip(oneWayBinding);
                oneWayBinding.getRoot().setTag("ONE_WAY");
                return oneWayBinding.getRoot();
            case 2:
                FlightBookingMultiCityBinding multiCityBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.flight_booking_multi_city, container, true);
                setupMultiCityTrip(multiCityBinding);
                multiCityBinding.getRoot().setTag("MULTICITY");
                return multiCityBinding.getRoot();
        }

        // Positions beyond the three tabs add nothing and return the container itself.
        return container;
    }

    private void setupRoundTrip(FlightBookingRoundTripOneWayBinding roundTripBinding) {
        // The view model gets the same searchCriteria object that the multi-city adapter reads.
        FlightBookingSingleFlightViewModel roundTripViewModel = new FlightBookingSingleFlightViewModel(context, "ROUND_TRIP", launchCallbacks, searchCriteria);

        // Deep-link data takes priority over the inspiration trip, and both over cached criteria.
        // All are cleared once used, so only the first single-flight tab to be instantiated is
        // prefilled. Later instances of either tab start empty.
        if(deepLinkData!=null) {
            roundTripViewModel.populateDeepLinkData(deepLinkData);
            // The inspiration trip is left untouched in this branch, so if both a deep link and an
            // inspiration trip were supplied, the next single-flight page built is prefilled from
            // the inspiration trip.
            deepLinkData = null;
            flightBookingCriteria = null;
        }else if(inspirationSavedTrip!=null) {
            roundTripViewModel.populateInspirationSavedTrip(inspirationSavedTrip);
            inspirationSavedTrip = null;
            flightBookingCriteria = null;
        }else if(flightBookingCriteria!=null) {
            roundTripViewModel.populateCachedData(flightBookingCriteria);
            flightBookingCriteria = null;
        }

        // Each new round-trip model replaces the presenter's reference, and destroyItem on
        // position 0 sets it back to null.
        flightBookingPresenter.setRoundTripViewModel(roundTripViewModel);
        roundTripBinding.setFlightBookingFlightViewModel(roundTripViewModel);
        roundTripBinding.setFlightBookingViewModel(flightBookingBaseViewModel);
    }

    private void setupOnewayTrip(FlightBookingRoundTripOneWayBinding oneWayTripBinding) {
        FlightBookingSingleFlightViewModel onewayViewModel = new FlightBookingSingleFlightViewModel(context, "ONE_WAY", launchCallbacks, searchCriteria);

        // This uses the same priority and consumption as setupRoundTrip, and the two share these
        // fields, so if the one-way page is built first it takes the prefill and the round-trip
        // page starts empty.
        if(deepLinkData!=null){
            onewayViewModel.populateDeepLinkData(deepLinkData);
            deepLinkData = null;
            flightBookingCriteria = null;
        }else if(inspirationSavedTrip!=null){
            onewayViewModel.populateInspirationSavedTrip(inspirationSavedTrip);
            inspirationSavedTrip = null;
            flightBookingCriteria = null;
        }else if(flightBookingCriteria!=null){
            onewayViewModel.populateCachedData(flightBookingCriteria);
            flightBookingCriteria = null;
        }
        flightBookingPresenter.setOneWayViewModel(onewayViewModel);
        oneWayTripBinding.setFlightBookingFlightViewModel(onewayViewModel);
        oneWayTripBinding.setFlightBookingViewModel(flightBookingBaseViewModel);
    }

    private void setupMultiCityTrip(FlightBookingMultiCityBinding multiCityBinding) {
        RecyclerView multiTripRedycler = multiCityBinding.bookingMultiCityRecycler;
        // The adapter reads the shared searchCriteria, so its row count follows the legs stored
        // there.
        MultiCityRecyclerAdapter recyclerAdapter = new MultiCityRecyclerAdapter(context, launchCallbacks, searchCriteria, flightBookingPresenter);
        multiTripRedycler.setAdapter(recyclerAdapter);
        multiTripRedycler.setLayoutManager(new LinearLayoutManager(context));
        multiTripRedycler.addItemDecoration(new SimpleDividerItemDecoration(context));

        // Each click adds a leg to the shared criteria and rebinds every row, and each rebind
        // registers another view model with the presenter.
        multiCityBinding.bookingMoreFlightsLayout.setOnClickListener(view -> {
            searchCriteria.addFlight();
            recyclerAdapter.notifyDataSetChanged();

            // The size is checked after the leg is added: with five legs, a click makes six and
            // the call runs, and below six it is skipped.
            if(searchCriteria.getFlights().size()>=6){
                flightBookingBaseViewModel.setMaxFlightsReached(false);
            }
        });

        // The presenter keeps this adapter until destroyItem on position 2 clears it.
        flightBookingPresenter.setRecyclerAdapter(recyclerAdapter);
        multiCityBinding.setFlightBookingViewModel(flightBookingBaseViewModel);
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the root view that instantiateItem returned for this position.
        container.removeView((View)object);
        switch (position) {
            case 0:
                 flightBookingPresenter.setRoundTripViewModel(null);
                 break;
            case 1:
                flightBookingPresenter.setOneWayViewModel(null);
                break;
            case 2:
                flightBookingPresenter.setRecyclerAdapter(null);
                // The empty list drops the view models collected by
                // MultiCityRecyclerAdapter.onBindViewHolder, so a recreated page starts collecting
                // afresh.
                flightBookingPresenter.setMultiCityViewModels(new ArrayList<>());
                break;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Identity works because instantiateItem returns the page's root view as its key.
        return view == o;
    }

    @NonNull
    @Override
    public CharSequence getPageTitle( int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.flight_booking_round_trip_tab_label);
            case 1:
                return context.getString(R.string.flight_booking_one_way_tab_label);
            case 2:
                return context.getString(R.string.flight_booking_multi_city_tab_label);
        }

        // Out-of-range positions get an empty title.
        return "";
    }

    @Override
    public int getCount() {
        return NUMBER_OF_TABS;
    }

    @Override
    public Object getTag(int position) {
        switch (position) {
            case 0:
                return "ROUND_TRIP";
            case 1:
                return "ONE_WAY";
            case 2:
                return "MULTICITY";
        }
        // Out-of-range positions fall back to the round-trip tag.
        return "ROUND_TRIP";
    }

    /**
     * Collects what the pages share: the booking screen's context, callbacks, view model,
     * presenter and search criteria, and what the first single-flight page is prefilled from (a
     * deep link first, then the inspiration trip, then the cached criteria).
     */
    public static class Builder {
        private Context context;
        private FlightBookingLaunchCallbacks launchCallbacks;
        private FlightBookingBaseViewModel viewModel;
        private FlightBookingPresenter presenter;
        private FlightBookingSearchCriteria searchCriteria;
        private DeepLinkData deepLinkData;
        private FlightBookingCriteria bookingCriteria;
        private InspirationSavedTrip inspirationSavedTrip;

        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder withLaunchCallbacks(FlightBookingLaunchCallbacks launchCallbacks) {
            this.launchCallbacks = launchCallbacks;
            return this;
        }

        public Builder withViewModel(FlightBookingBaseViewModel viewModel) {
            this.viewModel = viewModel;
            return this;
        }

        public Builder withPresenter(FlightBookingPresenter presenter) {
            this.presenter = presenter;
            return this;
        }

        public Builder withSearchCriteria(FlightBookingSearchCriteria searchCriteria) {
            this.searchCriteria = searchCriteria;
            return this;
        }

        public Builder withDeepLinkData(DeepLinkData deepLinkData) {
            this.deepLinkData = deepLinkData;
            return this;
        }

        public Builder withBookingCriteria(FlightBookingCriteria bookingCriteria) {
            this.bookingCriteria = bookingCriteria;
            return this;
        }

        public Builder withInspirationSavedTrip(InspirationSavedTrip inspirationSavedTrip) {
            this.inspirationSavedTrip = inspirationSavedTrip;
            return this;
        }

        public TripTypePagerAdapter build() {
            // Builder fields left unset reach the adapter as null, and a null deep link,
            // inspiration trip or booking criteria just skips that prefill step.
            TripTypePagerAdapter adapter = new TripTypePagerAdapter(context, launchCallbacks, viewModel, presenter,
                    searchCriteria, deepLinkData, bookingCriteria);
            // This is assigned directly because the constructor has no parameter for it.
            adapter.inspirationSavedTrip = inspirationSavedTrip;
            return adapter;
        }
    }
}
