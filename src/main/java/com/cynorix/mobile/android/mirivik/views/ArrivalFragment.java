/*
 * Shows the arrival screen for one flight leg, using the ArrivalLegInfo passed in its arguments.
 * onCreate builds an ArrivalInfoPresenter from a view model made here. onCreateView inflates the
 * binding and asks the presenter to render, and render() fills the binding and a freshly built
 * carousel. The presenter and carousel call back into this fragment for email, gate maps, bag
 * carousel, the SkyMiles join flow and airport checks, each delegated to the injected navigator or
 * airport service. The miles counter animates again on every resume.
 */
package com.cynorix.mobile.android.mirivik.views;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentsManager;
import com.cynorix.mobile.android.basemodule.commons.util.NumberUtils;
import com.cynorix.mobile.android.basemodule.uikit.EmailSender;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment;
import com.cynorix.mobile.android.mirivik.R;
import com.cynorix.mobile.android.mirivik.MiriVikOmniture;
import com.cynorix.mobile.android.mirivik.carousels.Carousel;
import com.cynorix.mobile.android.mirivik.carousels.arrival.ArrivalCarouselListener;
import com.cynorix.mobile.android.mirivik.carousels.arrival.ArrivalCarouselListenerImpl;
import com.cynorix.mobile.android.mirivik.carousels.arrival.ArrivalCarouselModel;
import com.cynorix.mobile.android.mirivik.carousels.arrival.MiriVikArrivalCarousel;
import com.cynorix.mobile.android.mirivik.databinding.ArrivalInfoBinding;
import com.cynorix.mobile.android.mirivik.di.contract.SessionInfo;
import com.cynorix.mobile.android.mirivik.di.contract.MiriVikAirportService;
import com.cynorix.mobile.android.mirivik.di.contract.MiriVikOutwardNavigator;
import com.cynorix.mobile.android.mirivik.models.AirportMapLaunchParams;
import com.cynorix.mobile.android.mirivik.models.ArrivalLegInfo;
import com.cynorix.mobile.android.mirivik.models.Destination;
import com.cynorix.mobile.android.mirivik.models.Passenger;
import com.cynorix.mobile.android.mirivik.models.Vacation;
import com.cynorix.mobile.android.mirivik.presenters.ArrivalInfoPresenter;
import com.cynorix.mobile.android.mirivik.utils.MiriVikAssetManager;
import com.cynorix.mobile.android.mirivik.viewmodels.ArrivalInfoViewModel;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * Keeps the destination object from arrivalLegInfo in a field, and the view-model and carousel
 * builders change it in place by filling in a missing city name.
 */
public class ArrivalFragment extends BaseFragment implements ArrivalInfoView {

    public static final int TRANSPORTATION_TAB = 2;
    /**
     * Argument key under which the caller must put the ArrivalLegInfo parcelable; onCreate reads
     * it without a null check.
     */
    public static final String ARRIVAL_LEG_INFO = "arrivalInfo";
    @Inject
    EnvironmentsManager environmentsManager;
    @Inject
    MiriVikOutwardNavigator outwardNavigator;
    @Inject
    MiriVikOmniture omniture;
    @Inject
    MiriVikAirportService airportService;
    @Inject
    SessionInfo sessionInfo;

    private ArrivalInfoBinding arrivalInfoBinding;
    private Destination destination;
    private ArrivalInfoPresenter arrivalInfoPresenter;
    private MiriVikAssetManager miriVikAssetsManager;
    private ArrivalLegInfo arrivalLegInfo;

    @Override
    public void onAttach(Activity activity) {
        // Injection runs before super.onAttach so that the injected fields are ready by onCreate,
        // which uses environmentsManager straight away.
        AndroidSupportInjection.inject(this);
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The destination, the asset manager and the presenter are all derived from this value, so
        // the fragment cannot be built without the argument.
        arrivalLegInfo = arguments.getParcelable(ARRIVAL_LEG_INFO);
        destination = arrivalLegInfo.getDestination();
        // This must come before the presenter is built, because getArrivalViewModel() reads
        // miriVikAssetsManager for the background image URL.
        miriVikAssetsManager = new MiriVikAssetManager(environmentsManager.getCdnServerUrl());
        arrivalInfoPresenter = new ArrivalInfoPresenter(arrivalLegInfo.getConfirmationNumber(), this, getResources(), getArrivalViewModel(), omniture, environmentsManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated before render() is requested, because this fragment's render()
        // writes into arrivalInfoBinding and would find it null otherwise.
        arrivalInfoBinding = DataBindingUtil.inflate(inflater, R.layout.arrival_fragment, container, false);
        arrivalInfoPresenter.render();

        return arrivalInfoBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // getView() is the root returned from onCreateView, so the miles TextView lives inside the
        // arrival_fragment layout.
        TextView miles = getView().findViewById(R.id.miles);
        startMilesAnimation(miles);
    }

    /**
     * Counts up from 0 to the destination's calculated miles over 2000 ms and writes each frame's
     * value as a locale-formatted number. For example, 1234.7 calculated miles become 1234 through
     * intValue(), so the text runs from 0 up to 1234. Missing miles animate from 0 to 0.
     */
    private void startMilesAnimation(final TextView miles) {
        ValueAnimator milesAnimator = new ValueAnimator();
        int milesFlown = 0;
        if (destination.getCalculatedMiles() != null) {
            milesFlown = destination.getCalculatedMiles().intValue();
        }
        // Both ends are Integer objects, which is why the listener can cast getAnimatedValue() to
        // Integer.
        milesAnimator.setObjectValues(0, milesFlown);
        milesAnimator.setDuration(2000);
        milesAnimator.addUpdateListener(animation -> miles.setText(NumberUtils.getLocaleFormattedNumber((Integer) animation.getAnimatedValue())));
        milesAnimator.start();
    }

    @Override
    public void render(ArrivalInfoViewModel arrivalViewModel) {
        arrivalInfoBinding.setArrivalViewModel(arrivalViewModel);
        arrivalInfoBinding.setArrivalLegPresenter(arrivalInfoPresenter);
        // Flushes the view model and presenter bindings at once. The carousel items are set after
        // this flush, so they go out with the next binding pass.
        arrivalInfoBinding.executePendingBindings();
        // Each render builds a new carousel, so the airport map and ground-transport lookups run
        // again on every call.
        arrivalInfoBinding.setCarousel(getCarousel().getItems());
    }

    @Override
    public void sendEmail(String[] to, String body) {
        // A new EmailSender is made for each request, bound to the fragment's current context.
        EmailSender emailSender = new EmailSender(getContext());
        emailSender.sendEmail(to, body);
    }

    @Override
    public void openGateMap(Destination destination) {
        // Uses the three-argument AirportMapLaunchParams with no airport name, unlike the carousel
        // model, which also passes the destination name.
        AirportMapLaunchParams airportMapParams = new AirportMapLaunchParams(destination.getAirportCode(), destination.getGate(), false);
        outwardNavigator.navigateToAirportMaps(getContext(), airportMapParams);
    }

    @Override
    public void onCarouselClick() {
        outwardNavigator.navigateToAirportBagCarouselFlow(getContext(), destination);
    }

    @Override
    public void navigateToJoinSkyMilesFlow(String firstName, String lastName, String birthDate, String zip) {
        outwardNavigator.navigateToJoinSkyMiles(getContext(), firstName, lastName, birthDate, zip);
    }

    @Override
    public boolean airportMapExists() {
        return airportService.isAirportLocationOrImageExists(destination.getAirportCode());
    }

    @Override
    public boolean airportHasGroundTransportation() {
        return airportService.hasGroundTransportation(destination.getAirportCode());
    }

    @Override
    public ArrivalCarouselListener getCarouselListener() {
        String confirmationNumber = arrivalLegInfo.getConfirmationNumber();
        // Builds a new listener on each call, bound to the current activity and this leg's
        // confirmation number.
        return new ArrivalCarouselListenerImpl(getActivity(), confirmationNumber, outwardNavigator);
    }

    /**
     * Called from onCreate after miriVikAssetsManager is set. A blank destination name is first
     * filled from the airport service's city name, so the view model sees the same name that the
     * carousel model later uses.
     */
    protected ArrivalInfoViewModel getArrivalViewModel() {
        if (TextUtils.isEmpty(destination.getName())) {
            destination.setName(airportService.getCityName(destination.getAirportCode()));
        }

        ArrivalInfoViewModel arrivalViewModel = new ArrivalInfoViewModel(arrivalLegInfo, airportService, getResources(), environmentsManager, sessionInfo);
        // The background is the SMALL image for the destination airport code, taken from the CDN
        // base URL given to the asset manager.
        arrivalViewModel.setBackgroundImageUrl(miriVikAssetsManager.getImageUrl(destination.getAirportCode(), MiriVikAssetManager.ImageSize.SMALL));
        return arrivalViewModel;
    }

    @Override
    public Carousel getCarousel() {
        return new MiriVikArrivalCarousel(getResources(), getArrivalCarouselModel(), getCarouselListener(), airportMapExists(), airportHasGroundTransportation(), environmentsManager);
    }

    /**
     * Collects the data the arrival carousel needs from arrivalLegInfo and the destination. The
     * vacation flags depend on whether a vacation exists: with no vacation, both are false and
     * hasHotel() is never called.
     */
    public ArrivalCarouselModel getArrivalCarouselModel() {
        Passenger passenger = arrivalLegInfo.getPrimaryPassenger();
        Vacation vacation = arrivalLegInfo.getVacation();
        String origin = arrivalLegInfo.getOrigin();

        // Repeats the name fallback so the model is still complete when getArrivalViewModel has
        // not run. Once the name is set, the lookup is skipped.
        if (TextUtils.isEmpty(destination.getName())) {
            destination.setName(airportService.getCityName(destination.getAirportCode()));
        }

        ArrivalCarouselModel arrivalCarouselModel = new ArrivalCarouselModel(
                origin,
                destination.getAirportCode(),
                vacation != null,
                vacation != null && vacation.hasHotel(),
                passenger,
                new AirportMapLaunchParams(destination.getAirportCode(), destination.getName(), destination.getGate(), false),
                arrivalLegInfo.isCheckInEligible(),
                arrivalLegInfo.getConfirmationNumber(),
                arrivalLegInfo.getSegmentId());

        return arrivalCarouselModel;
    }

}
