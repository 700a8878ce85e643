package com.cynorix.mobile.trips.irop.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cynorix.mobile.android.basemodule.network.injection.NetworkEntryPoint;
import com.cynorix.mobile.android.core.domain.aclirop.IropApiDatasource;
import com.cynorix.mobile.android.core.domain.aclirop.request.AlternateItinerariesRequest;
import com.cynorix.mobile.android.core.domain.aclirop.request.AlternateItinerariesRequestKt;
import com.cynorix.mobile.trips.irop.domain.IropAlternateItineraries;
import com.cynorix.mobile.trips.irop.domain.IropAlternateItinerary;
import com.vaa.runway.R;

import java.util.ArrayList;
import java.util.List;

import app.alternates.AlternateItineraryViewModel;
import entrypoint.EntryPointAccessor;
import io.reactivex.disposables.CompositeDisposable;
import schedulers.AppSchedulers;

/**
 * The first page of the IROP screen: the flights the airline suggests for the disrupted trip
 * (first page of results), or those of the passenger's own search.
 */
public class IropSuggestedResultsFragment extends Fragment {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private SuggestedItinerariesListAdapter adapter;
    private View progress;
    private TextView message;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.irop_suggested_results, container, false);
        adapter = new SuggestedItinerariesListAdapter(new ArrayList<>());
        ((ListView) view.findViewById(R.id.irop_suggested_results_list)).setAdapter(adapter);
        progress = view.findViewById(R.id.irop_suggested_results_progress);
        message = view.findViewById(R.id.irop_suggested_results_message);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = requireArguments();
        fetchItineraries(arguments.getString(IropAlternateItinerariesActivity.EXTRA_ORIGIN_CODE),
                arguments.getString(IropAlternateItinerariesActivity.EXTRA_DESTINATION_CODE), null, null);
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    /** Null date and time: the airline's suggestions for the trip's own route. */
    void fetchItineraries(String origin, String destination, String departureDate, String departureTime) {
        if (getView() == null) {
            return;
        }
        Bundle arguments = requireArguments();
        AlternateItinerariesRequest request = new AlternateItinerariesRequest(
                arguments.getString(IropAlternateItinerariesActivity.EXTRA_FIRST_NAME),
                arguments.getString(IropAlternateItinerariesActivity.EXTRA_LAST_NAME),
                arguments.getString(IropAlternateItinerariesActivity.EXTRA_RECORD_LOCATOR),
                origin, destination, departureDate, departureTime, 0, AlternateItinerariesRequestKt.PAGINATION_COUNT, true,
                arguments.getString(IropAlternateItinerariesActivity.EXTRA_FARE_BASIS_CODE));
        IropApiDatasource datasource = new IropApiDatasource(
                EntryPointAccessor.get(requireContext(), NetworkEntryPoint.class).getTogglesManager(),
                AppSchedulers.mainThread());
        disposables.clear();
        adapter.updateData(new ArrayList<>());
        message.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        disposables.add(datasource.fetchSuggestedFlights(request)
                .subscribe(this::showItineraries, error -> showMessage(getString(R.string.irop_error_message))));
    }

    private void showItineraries(IropAlternateItineraries itineraries) {
        progress.setVisibility(View.GONE);
        List<AlternateItineraryViewModel> items = new ArrayList<>();
        if (itineraries.getItineraries() != null) {
            for (IropAlternateItinerary itinerary : itineraries.getItineraries()) {
                items.add(new AlternateItineraryViewModel(itinerary));
            }
        }
        adapter.updateData(items);
        if (items.isEmpty()) {
            showMessage(getString(R.string.irop_no_alternate_flights));
        }
        if (itineraries.getIropAlternateSearches() != null && getActivity() instanceof IropAlternateItinerariesActivity) {
            ((IropAlternateItinerariesActivity) getActivity()).onAlternateSearchesLoaded(itineraries.getIropAlternateSearches());
        }
    }

    private void showMessage(String text) {
        progress.setVisibility(View.GONE);
        message.setText(text);
        message.setVisibility(View.VISIBLE);
    }
}
