/*
 * Carries out user actions from an itinerary screen and sends the results back to an
 * ItineraryView. Deep-link actions such as change and cancel pass through routeDeepLink, which
 * only logs analytics for IROP itineraries and otherwise opens the embedded web page for the
 * chosen flight. Reshop and bag requests subscribe to reactive streams whose callbacks call view
 * methods. Notification registration keeps only flights that match the carrier, have a number and
 * departure time, and are not already registered, then registers them all in one batch.
 */
package app.trips.actions;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.network.exceptions.DuplicateRequestException;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.booking.reshop.services.ReshopEligibilityErrorConverter;
import com.cynorix.mobile.android.booking.reshop.services.ReshopService;
import com.cynorix.mobile.android.booking.reshop.services.model.ReshopModel;
import com.cynorix.mobile.android.itineraries.services.models.GetPnrRequest;
import com.cynorix.mobile.android.notification.NotificationEntity;
import com.cynorix.mobile.android.notification.NotificationRequest;
import com.cynorix.mobile.android.util.FlightFormatUtils;
import com.cynorix.mobile.configurations.Feature;
import com.cynorix.mobile.configurations.FeatureChecker;
import com.cynorix.mobile.android.irop.util.IropSearchUtil;
import com.cynorix.mobile.services.bean.baggage.GetBagsResponse;
import com.cynorix.mobile.services.bean.itineraries.DeepLinkFlight;
import com.cynorix.mobile.services.bean.itineraries.DeepLinkKey;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.GetPNRRequestDTO;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;
import com.cynorix.mobile.services.bean.itineraries.Link;
import com.cynorix.mobile.services.bean.itineraries.ModifyFlightsPayload;
import com.cynorix.mobile.services.manager.BaggageRepository2;
import com.cynorix.mobile.services.util.ServicesConstants;
import com.cynorix.mobile.trips.domain.DeepLink;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.Observer;
import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.springframework.util.CollectionUtils;

import app.analytics.AnalyticsFacade;
import app.trips.view.ItineraryView;
import app.notification.NotificationRepository;
import itinerary.api.PnrApi;

public class ItineraryActions
{
    private final ReshopService reshopService;
    private final ItineraryView view;
    private final Itinerary itinerary;
    private final AnalyticsFacade analytics;
    private final BaggageRepository2 bagsService;
    private final NotificationRepository notificationFactory;

    /**
     * Read once when the object is created; a later change to the feature flag has no effect on
     * this instance.
     */
    private boolean nextGenCancelEnabled = DeltaApplication.environmentsManager.isFeatureEnabled("next_gen_cancel");

    public ItineraryActions(Itinerary itinerary, ItineraryView view, AnalyticsFacade analytics,
                            NotificationRepository notificationFactory, ReshopService reshopService, final BaggageRepository2 bagsService)
    {
        this.view = view;
        this.itinerary = itinerary;
        this.analytics = analytics;
        this.notificationFactory = notificationFactory;
        this.reshopService = reshopService;
        this.bagsService = bagsService;
    }

    @NonNull
    private Observer<ReshopModel> createReshopObserver()
    {
        return new ResponseObserver<ReshopModel>() {
            @Override
            public void onNext(ReshopModel reshopModel) {
                view.startReshopModifyFlightsFlow(reshopModel);
            }

            @Override
            public void onError(Throwable throwable)
            {
                // Duplicate requests are ignored without showing anything.
                if (throwable instanceof DuplicateRequestException) return;

                Optional<NetworkError> networkError = ReshopEligibilityErrorConverter.getEligibilityError(throwable);

                // An error that the converter cannot map is dropped silently.
                if (networkError.isPresent())
                {
                    view.displayErrorDialog(networkError.get());
                }
            }
        };
    }

    private boolean isValidFlight(Flight flight)
    {
        // Flights without a display number or departure time are skipped, since both are needed to
        // build a notification.
        return FlightFormatUtils.getDisplayFlightNumber(flight) != null && flight.getDepartureDateTime() != null;
    }

    private boolean matchesCarrier(String airlineCode, Flight flight)
    {
        // airlineCode must be non-null, because equalsIgnoreCase is called on it.
        // Connection-carrier flights pass whatever their airline code.
        return airlineCode.equalsIgnoreCase(FlightFormatUtils.getDisplayAirlineCode(flight)) || flight.isDlConnectionCarrier();
    }

    private boolean shouldNotify(Calendar date, List<NotificationEntity> registration)
    {
        // Notify only when nothing is registered yet for this flight and the date parsed; a null
        // registration list counts as none.
        return (registration == null || registration.isEmpty()) && date != null;
    }

    private void openDeepLink(Link link,
                              String key,
                              DeepLinkKey linkType,
                              int requestCode)
    {
        // No flights on the link, or no key, means nothing opens.
        if (CollectionUtils.isEmpty(link.getFlights()) || key == null)
        {
            return;
        }

        DeepLinkFlight flight = link.getFlight(key);
        if (flight == null)
        {
            return;
        }

        DeepLink deepLink = flight.getDeepLinkFor(linkType);

        // With post data, the page is opened with the JSON body; without it, only the URL is
        // passed. A null deep link opens nothing.
        if (deepLink != null && deepLink.getPostData() != null)
        {
            String postData = deepLink.getPostDataJson();
            view.startDeltaEmbeddedWebActivityWith(postData, deepLink.getUrl(), ServicesConstants.getInstance().getWebUrl(), requestCode);
        }

        else if (deepLink != null)
        {
            view.startDeltaEmbeddedWebActivityWith(null, deepLink.getUrl(), ServicesConstants.getInstance().getWebUrl(), requestCode);
        }
    }

    private void routeDeepLink(String analyticsKey,
                               String flightNum,
                               Link link,
                               DeepLinkKey linkType,
                               int requestCode)
    {
        // For IROP itineraries the link is never opened; the tap is only recorded.
        if (itinerary.isIrop())
        {
            analytics.trackIropClickedForItinerary(analyticsKey, itinerary);
        }

        else
        {
            openDeepLink(link, flightNum, linkType, requestCode);
        }
    }

    public void handleReshopPayload(@NonNull Optional<ModifyFlightsPayload> instructions)
    {
        // An absent payload and an empty one are both treated the same way, by asking the user to
        // refresh trips.
        String payload = "";
        if (instructions.isPresent())
        {
            payload = instructions.get().getPayload();
        }
        if (StringUtils2.isEmpty(payload))
        {
            view.displayTripsRefreshRequiredDialog();
            return;
        }

        reshopService.getReshopEligibilityInfo(payload)
                .subscribe(createReshopObserver());
    }

    public void registerNotifications(List<Flight> flights, String pnr, String airlineCode)
    {
        List<NotificationRequest> registrations = new ArrayList<>();
        for (Flight flight : flights)
        {
            // Flights failing either check are skipped without any message.
            if (!matchesCarrier(airlineCode, flight) || !isValidFlight(flight))
            {
                continue;
            }
            String flightNum = FlightFormatUtils.getDisplayFlightNumber(flight);
            // The 'T' separator is replaced with a space so the text matches the parse pattern.
            Calendar flightDate = DateFormatter.parseCalendar(flight.getDepartureDateTime().replace("T", " "), "yyyy-MM-dd HH:mm:ss");

            if (shouldNotify(flightDate, notificationFactory.getNotifications(pnr, flightNum)))
            {
                registrations.add(view.createOneTimeNotification(flightDate, flight, flightNum));
            }
        }
        // Called even when the list is empty.
        view.registerPNRNotifications(registrations);
    }

    public void loadBags(String pnr, String lastname)
    {
        bagsService.getBags(pnr, lastname)
                .subscribe(new ResponseObserver<GetBagsResponse>() {
                    @Override
                    public void onNext(GetBagsResponse data) {
                        // Each emitted response is handed to the view as it arrives.
                        view.populateBagsResponse(data);
                    }

                    @Override
                    public void onComplete() {
                        // Runs only after a successful stream, so flight details and the
                        // record-locator reset are skipped when an error ends the stream.
                        view.populateFlightDetails();
                        view.resetBagsRecordLocatorAndLocation();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onBagsRequestError();
                    }
                });
    }

    public void onChangeFlight(Link link, String flightNum)
    {
        // 20 is the request code the started activity reports back with.
        routeDeepLink("change",
                flightNum,
                link,
                DeepLinkKey.CHANGE,
                20);
    }

    public void fetchPnr(PnrApi pnrApi, RequestInfo requestInfo, String deviceId, DisposableSingleObserver<ResponseBody> observer)
    {
        // The request is built from the IROP search's record locator and lead passenger names;
        // the last argument is this device's push id.
        GetPNRRequestDTO pnrRequestDTO = GetPNRRequestDTO.getPNRRequestDTOForConfirmationNumber(
                IropSearchUtil.getInstance().getRecordLocator(),
                IropSearchUtil.getInstance().getFirstName(),
                IropSearchUtil.getInstance().getLastName());

        // The response goes straight to the caller's observer; this class does not handle it.
        pnrApi.getPnr(new GetPnrRequest(pnrRequestDTO, requestInfo, deviceId)).subscribe(observer);
    }

    public void checkZenroTra(FeatureChecker flags)
    {
        // The dialog is shown only when the CHILD_PROXIMITY feature is on.
        if (flags.isFeatureEnabled(Feature.CHILD_PROXIMITY))
        {
            view.showZenroTraDialog();
        }
    }

    public void startFlightModify()
    {
        analytics.trackFlightModify();

        // More than one flight asks the user to pick a leg. One flight, or none, goes straight to
        // the upgrade list for the first flight.
        if (itinerary.getFlights().size() > 1)
        {
            view.startFlightLegSelectionFlow();
        }

        else
        {
            view.startUpgradeStandbyListActivityForFirstFlight();
        }
    }

    public void onCancelFlight(Link link, String flightNum)
    {
        // Both branches open the same NG_CANCEL link with the same request code; only the
        // analytics label differs.
        if (nextGenCancelEnabled)
        {
            routeDeepLink("need to cancel?",
                    flightNum,
                    link,
                    DeepLinkKey.NG_CANCEL,
                    20);
        }

        else
        {
            routeDeepLink("cancel",
                    flightNum,
                    link,
                    DeepLinkKey.NG_CANCEL,
                    20);
        }
    }
}
