package com.cynorix.mobile.trips.irop.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cynorix.mobile.trips.irop.domain.IropAlternateSearches;
import com.cynorix.mobile.trips.irop.viewmodel.IropAlternateSearchViewModel;
import com.vaa.runway.R;

import java.util.List;

/**
 * The second page of the IROP screen: other origin and destination airports, dates and times that
 * the suggested flights' answer offers; the search's flights show on the first page.
 */
public class IropAlternateSearchFragment extends Fragment {

    private IropAlternateSearches alternateSearches;
    private IropAlternateSearchViewModel viewModel;
    private Spinner origins;
    private Spinner destinations;
    private Spinner dates;
    private Spinner times;
    private View searchButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.irop_alternate_search, container, false);
        origins = view.findViewById(R.id.irop_search_origin);
        destinations = view.findViewById(R.id.irop_search_destination);
        dates = view.findViewById(R.id.irop_search_date);
        times = view.findViewById(R.id.irop_search_time);
        searchButton = view.findViewById(R.id.irop_search_button);
        searchButton.setOnClickListener(v -> search());
        bind();
        return view;
    }

    void setAlternateSearches(IropAlternateSearches alternateSearches) {
        this.alternateSearches = alternateSearches;
        bind();
    }

    /** Fills the choices once both the view and the offered searches are there. */
    private void bind() {
        if (alternateSearches == null || origins == null) {
            return;
        }
        Bundle arguments = requireArguments();
        viewModel = new IropAlternateSearchViewModel(
                arguments.getString(IropAlternateItinerariesActivity.EXTRA_ORIGIN_CODE),
                arguments.getString(IropAlternateItinerariesActivity.EXTRA_DESTINATION_CODE),
                alternateSearches, getResources());
        fill(origins, viewModel.getOrigins(), viewModel.getSelectedOriginIndex());
        fill(destinations, viewModel.getDestinations(), viewModel.getSelectedDestinationIndex());
        fill(dates, viewModel.getDepartureDates(), 0);
        fill(times, viewModel.getTime(), 0);
        searchButton.setEnabled(true);
    }

    private void fill(Spinner spinner, List<String> entries, int selection) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, entries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        if (selection < entries.size()) {
            spinner.setSelection(selection);
        }
    }

    private void search() {
        if (viewModel == null || !(getActivity() instanceof IropAlternateItinerariesActivity)) {
            return;
        }
        ((IropAlternateItinerariesActivity) getActivity()).searchFlights(
                viewModel.getOriginAirportCode(origins.getSelectedItemPosition()),
                viewModel.getDestinationAirportCode(destinations.getSelectedItemPosition()),
                viewModel.getSelectedDate(dates.getSelectedItemPosition()),
                viewModel.getSelectedTime(times.getSelectedItemPosition()));
    }
}
