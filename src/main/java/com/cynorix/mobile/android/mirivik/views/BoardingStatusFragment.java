/*
 * Shows boarding zone status for one flight, built either from the leg and boarding passes in the
 * activity intent or from notification details in the fragment arguments. On view creation it
 * builds a BoardingStatusRequest and, depending on a toggle, sends it through BoardingViewModel,
 * whose results arrive as observed LiveData events, or through BoardingStatusPresenter, which
 * answers through the BoardingStatusView callbacks. displayBoardingStatus rebuilds the zone list
 * shared with the presenter, runs the presenter's selection steps in a fixed order, and requests
 * again while the response gives a positive poll interval. The hosting activity calls
 * cancelBoardingStatusDisposable and dirtyMiriVikCache from its lifecycle callbacks.
 */
package com.cynorix.mobile.android.mirivik.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.boarding.BoardingStatusPresenter;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.commons.notification.model.Details;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.core.domain.boarding.BoardingDataSource;
import com.cynorix.mobile.android.core.domain.boarding.request.BoardingStatusRequest;
import com.cynorix.mobile.android.core.domain.boarding.response.BoardingStatusResponse;
import com.cynorix.mobile.android.core.domain.boarding.response.BoardingZone;
import com.cynorix.mobile.android.mirivik.IdResources;
import com.cynorix.mobile.android.mirivik.LayoutResources;
import com.cynorix.mobile.android.mirivik.MiriVikResIds;
import com.cynorix.mobile.android.mirivik.MiriVikTracker;
import com.cynorix.mobile.android.mirivik.models.AirportModeKey;
import com.cynorix.mobile.android.mirivik.models.BoardingStatusResult;
import com.cynorix.mobile.android.mirivik.models.BoardingViewModel;
import com.cynorix.mobile.android.mirivik.models.BoardingViewModelFactory;
import com.cynorix.mobile.android.mirivik.models.FlightLegModel;
import com.cynorix.mobile.android.mirivik.models.MiriVikBoardingPass;
import com.cynorix.mobile.android.mirivik.services.AirportModePreferences;
import com.cynorix.mobile.android.mirivik.services.BoardingStatusService;
import com.cynorix.mobile.android.mirivik.viewmodels.BoardingZoneViewModel;

import java.util.ArrayList;
import java.util.List;

import app.databinding.BoardingStatusFragmentBinding;

import preferences.SharedPreferenceStore;

import resources.AnimResources;
import resources.StringIds;
import toggles.FeatureFlagChecker;

public class BoardingStatusFragment extends Hilt_BoardingStatusFragment implements BoardingStatusView {
    /**
     * These three fields are package-private so BoardingStatusFragment_MembersInjector can assign
     * them; they must be set before onCreate builds the presenter.
     */
    BoardingStatusService boardingStatusService;
    ToggleManager environmentsManager;
    MiriVikTracker omniture;
    private boolean isFromRichNotification;
    private BoardingViewModel boardingViewModel;
    private BoardingStatusPresenter boardingStatusPresenter;
    private BoardingStatusFragmentBinding boardingStatusFragmentBinding;
    private List<MiriVikBoardingPass> miriVikBoardingPasses;
    private FlightLegModel flightLegModel;
    private Details notificationArgs;
    /**
     * Poll interval from the last response. It stays 0 until a response sets it, and 0 both stops
     * polling and allows the dirty-cache write and the unavailable view.
     */
    private int pollInterval = 0;
    /**
     * This same list instance is given to the presenter and to the adapter, so it is cleared and
     * refilled in place rather than replaced.
     */
    private List<BoardingZoneViewModel> boardingZoneViewModels = new ArrayList<>();
    /**
     * Kept so each poll re-sends the request built on first display.
     */
    private BoardingStatusRequest boardingStatusRequest;
    private AirportModePreferences miriVikSharedPreferenceManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        miriVikSharedPreferenceManager = new AirportModePreferences(SharedPreferenceStore.getInstance(requireContext()));
        boardingViewModel = new ViewModelProvider(
                this,
                new BoardingViewModelFactory(
                        new BoardingDataSource()
                )
        ).get(
                BoardingViewModel.class
        );

        // Reads the activity intent directly rather than getArguments. If the bundle is absent,
        // both the boarding passes and the flight leg stay null.
        Bundle intentBundle = getActivity().getIntent().getBundleExtra("boardingStatusBundle");
        if (intentBundle != null) {
            miriVikBoardingPasses = intentBundle.getParcelableArrayList("boarding_passes_extra");
            flightLegModel = intentBundle.getParcelable("flight_leg_extra");
        }

        // The presenter receives the shared zone list and this fragment as its view, so its
        // results come back through displayBoardingStatus and showError.
        boardingStatusPresenter = new BoardingStatusPresenter(
                boardingStatusService,
                boardingZoneViewModels,
                this
        );
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        boardingStatusFragmentBinding = DataBindingUtil.inflate(
                inflater,
                LayoutResources.layoutBoardingStatusFragment,
                container,
                false
        );

        // Binding the presenter lets the layout call into it directly.
        boardingStatusFragmentBinding.setPresenter(boardingStatusPresenter);

        ImageButton btnNavBack = boardingStatusFragmentBinding.getRoot().findViewById(IdResources.navBackButton);
        btnNavBack.setOnClickListener(v -> getActivity().finish());

        // A non-null notificationArgs selects the notification path here and again in
        // dirtyMiriVikCache and getMyZoneBoarding.
        notificationArgs = null;
        if (getArguments() != null) {
            notificationArgs = getArguments().getParcelable("notificationDetails");
            isFromRichNotification = getArguments().getBoolean("isFromRichNotification");
        }

        if (notificationArgs == null) {
            omniture.trackGidsDisplay(flightLegModel.getLeg().getOriginCode());
            renderBoardingStatus();
        } else {
            // The back button is hidden only for a notification entry that is not marked as coming
            // from a rich notification.
            if (!isFromRichNotification) {
                btnNavBack.setVisibility(View.GONE);
            }
            omniture.trackGidsDisplay(notificationArgs.getEntities().getFlightStatus().getDepartureAirport());
            renderBoardingStatusForNotification(notificationArgs);
        }

        return boardingStatusFragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        observeViewModel();
    }

    private void observeViewModel() {
        // Observing with the view lifecycle owner ties the subscription to this view, so a
        // recreated view does not add a second observer. Both Success and Error close the progress
        // dialog; any other result type is ignored.
        boardingViewModel.getEvents().observe(getViewLifecycleOwner(), result -> {
            if (result instanceof BoardingStatusResult.Success) {
                hideProgressDialog();
                displayBoardingStatus(((BoardingStatusResult.Success) result).getBoardingStatusResponse());
            } else if (result instanceof BoardingStatusResult.Error) {
                hideProgressDialog();
                showError(MiriVikResIds.boardingStatusError);
            }
        });
    }

    /**
     * The flight leg's departure date is converted by the presenter before the request is built. A
     * toggle then chooses the view-model path, which takes 0 as its interval for this first
     * request, or the presenter path.
     */
    private void renderBoardingStatus() {
        String flightNumber = flightLegModel.getLeg().getFlightNumber();
        String convertedUsDate = boardingStatusPresenter.convertUsDate(flightLegModel.getLeg().getDepartureDate());
        String originCode = flightLegModel.getLeg().getOriginCode();
        String destinationCode = flightLegModel.getLeg().getDestinationCode();
        boardingStatusRequest = new BoardingStatusRequest(flightNumber, convertedUsDate, originCode,
                destinationCode);
        if (environmentsManager.isToggleOn("zulu_today_mode_gates")) {
            boardingViewModel.getBoardingStatus(boardingStatusRequest, 0);
        } else {
            boardingStatusPresenter.loadBoardingStatus(boardingStatusRequest);
        }
    }

    /**
     * Same flow as renderBoardingStatus, but the flight number is formatted from the airline code
     * and number through a string resource, and the date comes from the scheduled departure
     * timestamp.
     */
    private void renderBoardingStatusForNotification(Details notificationArgs) {
        String flightNumber = getResources().getString(StringIds.flightNumberFormat,
                notificationArgs.getEntities().getFlightStatus().getAirlineCode(),
                notificationArgs.getEntities().getFlightStatus().getFlightNumber());
        String convertedDate = boardingStatusPresenter.convertTimestampToDate(notificationArgs.getEntities().getFlightStatus().getScheduledDepartureTime());
        String departureAirport = notificationArgs.getEntities().getFlightStatus().getDepartureAirport();
        String arrivalAirport = notificationArgs.getEntities().getFlightStatus().getArrivalAirport();
        boardingStatusRequest = new BoardingStatusRequest(flightNumber, convertedDate, departureAirport,
                arrivalAirport);
        if (environmentsManager.isToggleOn("zulu_today_mode_gates")) {
            boardingViewModel.getBoardingStatus(boardingStatusRequest, 0);
        } else {
            boardingStatusPresenter.loadBoardingStatus(boardingStatusRequest);
        }
    }

    @Override
    public void showProgressDialog() {
        CustomProgress.showDialog(getContext(), "", false);
    }

    @Override
    public void hideProgressDialog() {
        CustomProgress.hideProgressDialog();
    }

    /**
     * Handles both the first response and each polled one. The layout manager and the list
     * animation are reset on every call.
     */
    @Override
    public void displayBoardingStatus(BoardingStatusResponse boardingStatusResponse) {
        RecyclerView recyclerView = boardingStatusFragmentBinding.getRoot().findViewById(IdResources.boardingZonesList);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(recyclerView.getContext(), AnimResources.listLayoutAnimation));

        // A null response skips the list update, but the poll interval from the previous response
        // still drives another request. For example, a previous interval of 30 followed by a null
        // response reloads again with 30.
        if (boardingStatusResponse != null) {
            // The interval must be set first, because showBoardingUnAvailable and the presenter's
            // select calls read pollInterval.
            setPollInterval(boardingStatusResponse);
            getBoardingZoneList(boardingStatusResponse);
            getUpNextBoardingForFirstZone();
            getClosedBoarding();
            getMyZoneBoarding();
            getUpNextBoarding();
            getContinueBoarding();
        }

        // An interval of 0 or below ends polling, so no further request is scheduled.
        if (pollInterval > 0) {
            if (environmentsManager.isToggleOn("zulu_today_mode_gates")) {
                boardingViewModel.getBoardingStatus(boardingStatusRequest, pollInterval);
            } else {
                boardingStatusPresenter.loadBoardingStatusDelayed(boardingStatusRequest, pollInterval);
            }
        }
    }

    private void setPollInterval(BoardingStatusResponse boardingStatusResponse) {
        pollInterval = boardingStatusResponse.getPollInterval();
    }

    @Override
    public void showError(int title) {
        DialogHelper.showAlert(getContext(), getString(title), StringIds.errorDialogTitle, StringIds.dialogButtonText);
    }

    /**
     * Stops the presenter's status request. The activity calls this when any fragment is
     * destroyed.
     */
    public void cancelBoardingStatusDisposable() {
        boardingStatusPresenter.stopStatusRequest();
    }

    /**
     * Writes only while pollInterval is 0, which includes the case where no response has arrived
     * yet. The key is the confirmation number plus the origin and destination, taken from the
     * notification when one is present and from the flight leg otherwise.
     */
    public void dirtyMiriVikCache() {
        if (pollInterval == 0) {
            AirportModeKey airportModeKey = notificationArgs == null ?
                    new AirportModeKey(flightLegModel.getConfirmationNumber(), flightLegModel.getLeg().getOriginCode(),
                            flightLegModel.getLeg().getDestinationCode()) :
                    new AirportModeKey(notificationArgs.getEntities().getPnr().getConfirmationNumber(),
                            notificationArgs.getEntities().getFlightStatus().getDepartureAirport(),
                            notificationArgs.getEntities().getFlightStatus().getArrivalAirport());

            miriVikSharedPreferenceManager.addDirtyAirportModeRequest(airportModeKey);
        }
    }

    /**
     * Wraps each zone from the presenter in a BoardingZoneViewModel that carries a
     * FeatureFlagChecker, refilling the shared list. A new adapter is attached on every response.
     */
    public void getBoardingZoneList(BoardingStatusResponse boardingStatusResponse) {
        List<BoardingZone> boardingZones = boardingStatusPresenter.getZones(boardingStatusResponse);
        showBoardingUnAvailable(boardingZones);
        boardingZoneViewModels.clear();
        CollectionUtils2.forEachInList(boardingZone -> boardingZoneViewModels.add(
                new BoardingZoneViewModel(boardingZone, new FeatureFlagChecker(environmentsManager))), boardingZones
        );

        // This is the same RecyclerView configured in displayBoardingStatus, and its layout
        // manager is replaced once more here.
        RecyclerView recyclerView = boardingStatusFragmentBinding.getRoot().findViewById(IdResources.boardingZonesList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        RecyclerView.Adapter<RecyclerAdapter.ItemViewHolder> boardingZoneAdapter = new BoardingZoneAdapter(boardingZoneViewModels);
        recyclerView.setAdapter(boardingZoneAdapter);
        boardingZoneAdapter.notifyDataSetChanged();
    }

    /**
     * Hands the current poll interval to the presenter, which selects the first zone when none is
     * selected.
     */
    public void getUpNextBoardingForFirstZone() {
        boardingStatusPresenter.selectFirstIfNoneSelected(pollInterval);
    }

    /**
     * Counterpart of the step above, selecting the last zone when none is selected.
     */
    public void getClosedBoarding() {
        boardingStatusPresenter.selectLastIfNoneSelected(pollInterval);
    }

    /**
     * Re-reads the notification from the arguments, then matches on its zone or on the first
     * boarding pass's zone. A first pass with a null zone, or no first pass at all, matches on "".
     */
    public void getMyZoneBoarding() {
        if (getArguments() != null) {
            notificationArgs = getArguments().getParcelable("notificationDetails");
        }
        if (notificationArgs != null) {
            boardingStatusPresenter.applyNameMatch(notificationArgs.getEntities().getPnr().getFlightLeg().getBoardingZone());
        } else {
            boolean nonNull = CollectionUtils2.firstOptional(miriVikBoardingPasses).isPresent();
            if (nonNull) {
                String first = CollectionUtils2.firstOptional(miriVikBoardingPasses).get().getZone();
                if (first == null) {
                    first = "";
                }
                boardingStatusPresenter.applyNameMatch(first);
            } else {
                boardingStatusPresenter.applyNameMatch("");
            }
        }
    }

    public void getUpNextBoarding() {
        boardingStatusPresenter.updateMarks();
    }

    public void getContinueBoarding() {
        boardingStatusPresenter.markProgressByIndex();
    }

    /**
     * Only ever makes the view visible, and only when the list is empty and polling has stopped.
     * An empty list with an interval of 60 leaves the view hidden while polling continues.
     */
    private void showBoardingUnAvailable(List<BoardingZone> boardingZones) {
        if (boardingZones.isEmpty() && pollInterval == 0) {
            boardingStatusFragmentBinding.getRoot().findViewById(IdResources.boardingUnavailableView).setVisibility(View.VISIBLE);
        }
    }
}
