/*
 * Shows one selector row per passenger type so the user can set counts within the limits
 * PassengerManager enforces, then returns the choice to the hosting activity. The container in the
 * fragment arguments supplies two lists, selection results and passenger types, paired by index.
 * Each pair becomes a PassengerSelectorViewModel, and all of them share one PassengerManager,
 * which is also handed to the presenter. The presenter calls back through the view and navigation
 * interfaces. Continue finishes the activity with RESULT_OK, while the age category link stacks an
 * AgeCategoryFragment above this one.
 */
package com.cynorix.mobile.android.booking.flightsearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.booking.flightsearch.adapter.PassengerSelectorAdapter;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerSelectionResult;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerType;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerTypesContainer;
import com.cynorix.mobile.android.booking.legacy.flightsearch.PassengerSelectionNavigationHandler;
import com.cynorix.mobile.android.booking.flightsearch.presenter.AddPassengerPresenter;
import com.cynorix.mobile.android.booking.flightsearch.view.AddPassengerView;
import com.cynorix.mobile.android.booking.flightsearch.viewmodel.PassengerSelectorViewModel;
import com.cynorix.mobile.android.databinding.FragmentAddPassengersBinding;

import java.util.ArrayList;
import java.util.List;

public class AddPassengerFragment extends Fragment implements PassengerSelectionNavigationHandler, AddPassengerView {

    /**
     * Used both to look the fragment up in the activity and as the name of its back stack entry.
     */
    public static final String TAG = AddPassengerFragment.class.getSimpleName();
    /**
     * Key under which onContinueClick writes the container into the result intent.
     */
    public static final String EXTRA_PASSENGER_SELECTION_RESULTS = "com.cynorix.mobile.android.booking.flightsearch.view.EXTRA_PASSENGER_SELECTION_RESULTS";
    /**
     * Shared key for the activity's launching intent extra and for this fragment's arguments
     * bundle.
     */
    public static final String EXTRA_PASSENGER_TYPES_CONTAINER = "com.cynorix.mobile.android.booking.flightsearch.view.EXTRA_PASSENGER_TYPES_CONTAINER";


    /**
     * Assigned in setupView, so getPassengerSelectionResults can only work after onCreateView has
     * run.
     */
    private PassengerSelectorAdapter passengerSelectorAdapter;

    private FragmentAddPassengersBinding fragmentAddPassengersBinding;

    /**
     * Putting the container in the arguments rather than a field means the fragment manager
     * restores it when it recreates the fragment.
     */
    public static AddPassengerFragment newInstance(PassengerTypesContainer passengerTypesContainer) {

        AddPassengerFragment addPassengerFragment = new AddPassengerFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_PASSENGER_TYPES_CONTAINER, passengerTypesContainer);
        addPassengerFragment.setArguments(args);
        return addPassengerFragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        fragmentAddPassengersBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_passengers, container, false);
        setupView();
        return fragmentAddPassengersBinding.getRoot();
    }

    private void setupView() {
        // Relies on the arguments set by newInstance; a fragment created any other way has no
        // arguments to read.
        final PassengerTypesContainer passengerTypesContainer = getArguments().getParcelable(EXTRA_PASSENGER_TYPES_CONTAINER);
        fragmentAddPassengersBinding.setPassengerTypesContainer(passengerTypesContainer);
        List<PassengerSelectionResult> passengerSelectionResults = passengerTypesContainer.getPassengerSelectionResultList();
        List<PassengerType> passengerTypes = passengerTypesContainer.getPassengerTypeList();
        final List<PassengerSelectorViewModel> passengerSelectorViewModels = new ArrayList<>();
        // The manager keeps a reference to this list while it is still empty, so it sees every
        // view model added by the loop below.
        final PassengerManager passengerManager = new PassengerManager(passengerSelectorViewModels);

        // Types are looked up by the result's index, so the type list needs at least as many
        // entries as the result list. With 4 results, indices 0 to 3 must all exist in the type
        // list.
        for (int i = 0; i < passengerSelectionResults.size(); i++) {
            passengerSelectorViewModels.add(new PassengerSelectorViewModel(passengerSelectionResults.get(i), passengerTypes.get(i), passengerManager));
        }
        // Called once every view model exists, so the starting counts decide which increase and
        // decrease buttons begin enabled.
        passengerManager.setButtonStatusForViewModels();

        final RecyclerView rvFaresContainer = (RecyclerView) fragmentAddPassengersBinding.rvFaresContainer;
        rvFaresContainer.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shows the same view model instances whose counts and button states the
        // manager changes.
        passengerSelectorAdapter = new PassengerSelectorAdapter(null, passengerSelectorViewModels);

        rvFaresContainer.setAdapter(passengerSelectorAdapter);

        // This fragment is passed twice, once in each interface role the presenter calls back
        // through.
        final AddPassengerPresenter addPassengerPresenter = new AddPassengerPresenter(this, this, passengerTypesContainer, passengerManager);
        fragmentAddPassengersBinding.setPresenter(addPassengerPresenter);
    }

    @Override
    public List<PassengerSelectionResult> getPassengerSelectionResults() {
        List<PassengerSelectionResult> passengerSelectionResultList = new ArrayList<>();
        // Collects one result per view model in adapter order into a new list, so callers get a
        // snapshot rather than the adapter's own list.
        CollectionUtilities.each(passengerSelector -> passengerSelectionResultList.add(passengerSelector.getResult()), passengerSelectorAdapter.getViewModelList());
        return passengerSelectionResultList;
    }

    @Override
    public void onContinueClick(PassengerTypesContainer passengerTypesContainer) {
        Activity activity = getActivity();
        // The activity's own launching intent is reused as the result data, with the container
        // added to it.
        Intent intent = activity.getIntent();
        intent.putExtra(EXTRA_PASSENGER_SELECTION_RESULTS, passengerTypesContainer);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onAgeCategoryLinkClick(PassengerTypesContainer passengerTypesContainer) {
        AgeCategoryFragment currentFragment = AgeCategoryFragment.newInstance(passengerTypesContainer);
        // Using add instead of replace keeps this fragment and its counts underneath. The back
        // stack entry means back pops only the age category screen. With two entries on the stack,
        // the activity's onBackPressed does not finish.
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.add_passengers_fragment_container, currentFragment, AgeCategoryFragment.TAG)
                .addToBackStack(AgeCategoryFragment.TAG).commit();
    }


}
