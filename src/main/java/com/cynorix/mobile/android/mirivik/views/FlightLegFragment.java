/*
 * Shows one flight leg and pages through its passengers, each with its own DepartureCarousel
 * handed to a PaxRenderer. newInstance packs the leg model, positions and rich-notification data
 * into arguments, and onCreate unpacks them and builds the presenter and carousels. The presenter
 * then drives updates through renderBoardingPass, updateLeg and showPassenger, which store new
 * data but skip view work while the fragment is not added. Boarding passes survive recreation
 * through the saved state and are applied again in render().
 */
package com.cynorix.mobile.android.mirivik.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentsManager;
import com.cynorix.mobile.android.basemodule.commons.notification.model.Details;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment;
import com.cynorix.mobile.android.mirivik.R;
import com.cynorix.mobile.android.mirivik.MiriVikOmniture;
import com.cynorix.mobile.android.mirivik.adapters.OnPassengerSwipeListener;
import com.cynorix.mobile.android.mirivik.carousels.CarouselListener;
import com.cynorix.mobile.android.mirivik.carousels.departure.DepartureCarousel;
import com.cynorix.mobile.android.mirivik.carousels.departure.DepartureCarouselListenerImpl;
import com.cynorix.mobile.android.mirivik.carousels.departure.DepartureCarouselModel;
import com.cynorix.mobile.android.mirivik.databinding.FlightLegBinding;
import com.cynorix.mobile.android.mirivik.di.contract.MiriVikAirportService;
import com.cynorix.mobile.android.mirivik.di.contract.MiriVikItineraryProvider;
import com.cynorix.mobile.android.mirivik.di.contract.MiriVikOutwardNavigator;
import com.cynorix.mobile.android.mirivik.models.AirportMapLaunchParams;
import com.cynorix.mobile.android.mirivik.models.AirportModeKey;
import com.cynorix.mobile.android.mirivik.models.FlightLegModel;
import com.cynorix.mobile.android.mirivik.models.Leg;
import com.cynorix.mobile.android.mirivik.models.MultiTripsKey;
import com.cynorix.mobile.android.mirivik.models.Passenger;
import com.cynorix.mobile.android.mirivik.models.MiriVikBoardingPass;
import com.cynorix.mobile.android.mirivik.presenters.FlightLegPresenter;
import com.cynorix.mobile.android.mirivik.services.MiriVikService;
import com.cynorix.mobile.android.mirivik.ui.FlightLegsRenderer;
import com.cynorix.mobile.android.mirivik.ui.PaxRenderer;
import com.cynorix.mobile.android.mirivik.viewmodels.MiriVikLegViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FlightLegFragment extends BaseFragment implements FlightLegsRenderer.FlightLegUpdateListener, FlightLegActions, HasAndroidInjector {

    public static final String FLIGHT_LEG_MODEL = "FLIGHT_LEG_EXTRA";
    public static final String FLIGHT_LEG_POSITION = "FLIGHT_LEG_POSITION";
    public static final String PAX_POSITION = "PAX_POSITION";
    /**
     * Used both as the saved-state key and as the key in the bundle sent to
     * BoardingStatusActivity.
     */
    public static final String BOARDING_PASSES_EXTRA = "boarding_passes_extra";
    @Inject
    MiriVikAirportService miriVikAirportService;
    @Inject
    EnvironmentsManager environmentsManager;
    @Inject
    MiriVikOutwardNavigator outwardNavigator;
    @Inject
    MiriVikOmniture omniture;
    @Inject
    MiriVikService miriVikService;
    @Inject
    MiriVikItineraryProvider itineraryProvider;
    /**
     * Returned by androidInjector() so that child fragments can be injected through this fragment.
     */
    @Inject
    DispatchingAndroidInjector<Object> dispatchingAndroidInjector;
    private FlightLegModel flightLegModel;
    private int legPosition;
    private MiriVikLegViewModel miriVikLegViewModel;
    private FlightLegPresenter flightLegPresenter;
    private List<DepartureCarousel> carousels;
    private FlightLegBinding flightLegBinding;
    private PaxRenderer paxRenderer;
    private OnPassengerSwipeListener onPassengerSwipeListener;
    private int paxPosition;
    private Leg leg;
    private List<MiriVikBoardingPass> boardingPasses;
    /**
     * Non-null only when the fragment was opened from a notification carrying details; together
     * with a boarding leg, it starts the boarding status flow from onCreateView.
     */
    private Details notifcationPayload;
    private Boolean isFromRichNotification;
    private AirportMapLaunchParams airportMapParams;

    /**
     * richNotificationBundle must be non-null. Missing keys give null details and false for
     * isFromRichNotification, since Bundle returns those defaults.
     */
    public static Fragment newInstance(FlightLegModel flightLegModel, int flightLegPosition, int paxPosition, Bundle richNotificationBundle) {
        final Bundle args = new Bundle();
        args.putParcelable(FlightLegFragment.FLIGHT_LEG_MODEL, flightLegModel);
        args.putInt(FlightLegFragment.FLIGHT_LEG_POSITION, flightLegPosition);
        args.putInt(PAX_POSITION, paxPosition);
        Details details = richNotificationBundle.getParcelable("notificationDetails");
        args.putParcelable("notificationDetails", details);
        args.putBoolean("isFromRichNotification", richNotificationBundle.getBoolean("isFromRichNotification"));

        final FlightLegFragment flightLegFragment = new FlightLegFragment();
        flightLegFragment.setArguments(args);

        return flightLegFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        flightLegModel = arguments.getParcelable(FLIGHT_LEG_MODEL);
        leg = flightLegModel.getLeg();
        legPosition = arguments.getInt(FLIGHT_LEG_POSITION);
        paxPosition = arguments.getInt(PAX_POSITION);
        notifcationPayload = arguments.getParcelable("notificationDetails");
        isFromRichNotification = arguments.getBoolean("isFromRichNotification");
        // leg must be read before this call, and the params must exist before
        // createCarouselWithPassengers, because every DepartureCarouselModel is given
        // airportMapParams.
        airportMapParams = buildAirportMapParams(leg);
        carousels = new ArrayList<>();
        // Boarding passes are restored only when the fragment is recreated. On first creation they
        // stay null until renderBoardingPass runs.
        if (savedInstanceState != null) {
            boardingPasses = savedInstanceState.getParcelableArrayList(FlightLegFragment.BOARDING_PASSES_EXTRA);
        }
        // The presenter is built before the carousels because createCarouselWithPassengers asks it
        // for each passenger's carousel data.
        flightLegPresenter = new FlightLegPresenter(this, flightLegModel, getResources(), environmentsManager, omniture);
        createCarouselWithPassengers();
    }

    @Override
    public void onAttach(Activity activity) {
        // Injects before super.onAttach; onAttach runs before onCreate, so the injected services
        // are ready there.
        AndroidSupportInjection.inject(this);
        super.onAttach(activity);
    }

    /**
     * Appends one carousel per passenger, in getPax() order, to the existing list. Callers must
     * clear it first, as updateLeg does, or carousels pile up.
     */
    public void createCarouselWithPassengers() {
        for (Passenger eachPax : flightLegModel.getPax()) {
            carousels.add(getCarouselItemsFor(flightLegPresenter.getPassengerForCarousel(eachPax), flightLegModel.isCheckinEligible()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        flightLegBinding = DataBindingUtil.inflate(inflater, R.layout.today_flight_leg, container, false);
        ViewGroup container1 = (ViewGroup) flightLegBinding.getRoot();
        // Receives whatever swipe listener is set at this moment, so setOnPassengerSwipeListener
        // has to be called before the view is created to reach the renderer.
        paxRenderer = new PaxRenderer(getChildFragmentManager(), container1, carousels, getResources(), onPassengerSwipeListener, environmentsManager);
        // paxRenderer must exist first because render() calls paxRenderer.render.
        render(flightLegPresenter.getViewModel());
        flightLegBinding.setFlightLegPresenter(flightLegPresenter);
        // Runs on every view creation. A notification-launched fragment whose leg is boarding goes
        // straight to the boarding status flow each time its view is rebuilt.
        if (notifcationPayload != null) {
            if (leg.isBoarding()) {
                flightLegPresenter.startBoardingStatusFlow();
            }
        }
        return flightLegBinding.getRoot();
    }

    @Override
    public void render(MiriVikLegViewModel miriVikLegViewModel) {
        this.miriVikLegViewModel = miriVikLegViewModel;
        // Only the first boarding pass updates the view model. For passes [A, B], A's boarding
        // time and bar code are shown.
        if (boardingPasses != null && !boardingPasses.isEmpty()) {
            MiriVikBoardingPass boardingPass = CollectionUtilities.firstElement(boardingPasses).get();
            miriVikLegViewModel.updateBoardingTime(Optional.fromString(boardingPass.getBoardingTime()), boardingPass.getBarCode());
        }

        flightLegBinding.setLegViewModel(this.miriVikLegViewModel);
        paxRenderer.render(flightLegModel, paxPosition);
    }

    @Override
    public void startAirportMapFlow(AirportMapLaunchParams airportMapParams) {
        outwardNavigator.navigateToAirportMaps(getContext(), airportMapParams);
    }

    @Override
    public void startBoardingStatusFlow(List<MiriVikBoardingPass> boardingPasses) {
        Intent intent = new Intent(getContext(), BoardingStatusActivity.class);
        Bundle boardingStatusBundle = new Bundle();
        boardingStatusBundle.putParcelable("flight_leg_extra", flightLegModel);
        // The cast needs an ArrayList; any other List implementation would throw
        // ClassCastException here. A null list passes through unchanged.
        boardingStatusBundle.putParcelableArrayList(BOARDING_PASSES_EXTRA, (ArrayList<? extends Parcelable>) boardingPasses);
        boardingStatusBundle.putParcelable("notificationDetails", notifcationPayload);
        boardingStatusBundle.putBoolean("isFromRichNotification", isFromRichNotification);
        intent.putExtra("boardingStatusBundle", boardingStatusBundle);
        startActivity(intent);
    }

    private DepartureCarousel getCarouselItemsFor(Passenger primaryPassenger, boolean isEligible) {
        // Looked up once per passenger carousel, so a leg with three passengers queries the
        // airport, today's trip IDs and the cached trips three times.
        boolean airportLocationExists = miriVikAirportService.isAirportLocationExists(leg.getOriginCode());
        List<AirportModeKey> ids = miriVikService.getTodayTripsIds(itineraryProvider.getMiriVikItineraries());
        MultiTripsKey multiTripsKey = new MultiTripsKey(ids);
        // Number of cached trips for today's itinerary keys. For example, two cached trips give
        // tripsSize 2 to the carousel.
        int tripsSize = miriVikService.getCachedTrips(multiTripsKey).size();

        DepartureCarousel carousel = new DepartureCarousel(getResources(),
                        new DepartureCarouselModel(flightLegModel.getConfirmationNumber(),
                                leg,
                                primaryPassenger,
                                flightLegModel.getUpgradeStandByParams(),
                                airportMapParams,
                                isEligible), getCarouselListener(), airportLocationExists, tripsSize, multiTripsKey, environmentsManager);
        return carousel;
    }

    @Override
    public void startShowFlightStatusView(FlightStatusFlowParams flightStatusFlowParams, boolean isFromNotification) {
        outwardNavigator.navigateToFlightStatus(getContext(), flightStatusFlowParams, isFromNotification);
    }

    public CarouselListener getCarouselListener() {
        // Bound to the parent fragment, not this one, so carousel actions are handled against the
        // container holding this leg.
        return new DepartureCarouselListenerImpl(getContext(), getParentFragment(), outwardNavigator);
    }

    @Override
    public int getLegIndex() {
        return legPosition;
    }

    @Override
    public int getPassengerIndex() {
        // Reads from paxRenderer, so it is valid only after onCreateView.
        return paxRenderer.getPassengerIndex();
    }

    @Override
    public Leg getLeg() {
        return flightLegModel.getLeg();
    }

    @Override
    public List<Passenger> getPax() {
        return flightLegModel.getPax();
    }

    @Override
    public void renderBoardingPass(List<MiriVikBoardingPass> boardingPasses, boolean updateFiatNumberToNotification, String cabinClass) {
        // Stored before the isAdded check so that a detached fragment still saves the passes and
        // applies them in render() once its view exists.
        this.boardingPasses = boardingPasses;
        if (!isAdded()) {
            return;
        }
        if (this.boardingPasses != null && !this.boardingPasses.isEmpty()) {
            MiriVikBoardingPass boardingPass = CollectionUtilities.firstElement(boardingPasses).get();
            miriVikLegViewModel.updateBoardingTime(Optional.fromString(boardingPass.getBoardingTime()), boardingPass.getBarCode());
        }
        // Both the renderer and the presenter receive the complete list, even though the view
        // model uses only its first entry.
        paxRenderer.renderBoardingPasses(boardingPasses, updateFiatNumberToNotification, cabinClass);
        flightLegPresenter.setBoardingPass(boardingPasses);
    }

    @Override
    public void updateLeg(FlightLegModel legModel) {
        // The model and leg are always replaced, but the map params and carousels are rebuilt only
        // while the fragment is added.
        this.flightLegModel = legModel;
        leg = legModel.getLeg();
        if (!isAdded()) {
            return;
        }
        // Rebuilt before the carousels because each new DepartureCarouselModel takes these params.
        airportMapParams = buildAirportMapParams(leg);
        // The list is cleared and refilled in place, so the list object handed to PaxRenderer in
        // onCreateView stays the same.
        carousels.clear();
        createCarouselWithPassengers();
        flightLegPresenter.updateFlightLegModel(legModel);
    }

    /**
     * Builds map params for the leg's origin: the airport name comes from the airport service by
     * origin code, and the gate from the leg.
     */
    private AirportMapLaunchParams buildAirportMapParams(Leg leg) {
        return new AirportMapLaunchParams(leg.getOriginCode(),
                miriVikAirportService.getAirportName(leg.getOriginCode()),
                leg.getGate(), true);
    }

    @Override
    public void showPassenger(int passengerIndex) {
        if (!isAdded()) {
            return;
        }
        paxRenderer.showPassenger(passengerIndex);
    }

    /**
     * Takes effect only if called before onCreateView, where the listener is passed to
     * PaxRenderer.
     */
    public void setOnPassengerSwipeListener(OnPassengerSwipeListener swipeListener) {
        onPassengerSwipeListener = swipeListener;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // boardingPasses may be null here, and it is then saved as null. A non-null list must be
        // an ArrayList for the cast to succeed.
        outState.putParcelableArrayList(BOARDING_PASSES_EXTRA, (ArrayList<? extends Parcelable>) boardingPasses);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector;
    }

}
