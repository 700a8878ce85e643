/*
 * Turns the buttons on a disrupted-flight (IROP) card into actions. createClickListener wraps a
 * button so that a tap goes through dispatchAction to one of four handlers. Each handler logs an
 * analytics event with the trip's IROP type and then asks a navigator to open the next screen or
 * dialog. buildPolarisMessage fills the text shown when the new flight is accepted, using the
 * trip's flights and departure time.
 */
package app.trips.actions;

import android.view.View;

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil;
import com.cynorix.mobile.android.basemodule.uikit.IROPHelper;
import com.cynorix.mobile.android.basemodule.uikit.util.IropType;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.itinerarieslegacy.ItinerarySuggestionView;
import com.cynorix.mobile.android.trip.utils.TripUtils;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.trips.domain.ItineraryInfo;
import com.cynorix.mobile.trips.domain.PnrInfo;
import com.cynorix.mobile.trips.irop.view.IropAlternateItinerariesActivity;

import java.util.Date;
import java.util.List;

import app.analytics.AnalyticsFacade;

public class IropFlightActions
{
    private app.trips.actions.MiriVikNavigator miriVikNavigator;
    private ItinerarySuggestionView navigator;
    private ItineraryInfo trip;
    private PnrInfo iropInfo;
    private AnalyticsFacade analytics;
    /**
     * Shown unchanged in the keep-original-flight dialog.
     */
    private String keepMessage;
    private ResourceHelper stringProvider;

    public IropFlightActions(
            ItinerarySuggestionView navigator,
            ItineraryInfo trip,
            PnrInfo iropInfo,
            AnalyticsFacade analytics,
            ResourceHelper stringProvider,
            MiriVikNavigator miriVikNavigator,
            String keepMessage)
    {
        this.navigator = navigator;
        this.trip = trip;
        this.iropInfo = iropInfo;
        this.analytics = analytics;
        this.stringProvider = stringProvider;
        this.miriVikNavigator = miriVikNavigator;
        this.keepMessage = keepMessage;
    }

    /**
     * Returns an empty string when trip is null, and the accept dialog is still shown with that
     * empty text.
     */
    private String buildPolarisMessage() 
    {
        String template = "";
        if (trip != null)
        {
            StringBuilder flightNumbers = new StringBuilder();
            List<Flight> flights = trip.getFlights();

            for (int index = 0; index < flights.size(); index++)
            {
                String flightNumber = flights.get(index).getFlightNo();
                // Every flight number gets the literal "VS" prefix, and a separator goes between
                // entries only. For example, flights "12" and "34" give "VS12, VS34".
                flightNumbers.append("VS").append(flightNumber);
                if (index < flights.size() - 1)
                {
                    flightNumbers.append(", ");
                }
            }

            // The departure string must match this pattern for parsing. The same raw string is
            // formatted again below for the time part.
            Date depDate = DateUtil.parseDate(trip.getDepartureDateTimeString(), "yyyy-MM-dd'T'HH:mm:ss");

            // The resource template takes four values in order: the flight list, the origin code,
            // the departure date and the departure time.
            template = String.format(
                    stringProvider.getString(ResourceIds3.irop_accept_flight_message),
                    flightNumbers,
                    trip.getOriginCode(),
                    DateFormatter.formatDateDefault(depDate),
                    TripUtils.formatDateTime(trip.getDepartureDateTimeString()));
        }
        return template;
    }

    private void dispatchAction(IROPHelper.IROPButton action, View view)
    {
        // Actions other than these four fall through, so a tap on them does nothing.
        switch (action.getAction())
        {
            case FIND_ALTERNATE_FLIGHT:
                onFindAlternateFlight();
                break;
            case ACCEPT_FLIGHT:
                onAcceptFlight();
                break;
            case KEEP_ORIGINAL_FLIGHT:
                onKeepOriginalFlight();
                break;
            case VIEW_BOARDING_PASS:
                onViewBoardingPass();
                break;
        }
    }

    public View.OnClickListener createClickListener(IROPHelper.IROPButton action)
    {
        // The action is captured when the listener is created, so each button keeps its own
        // action.
        return (view) -> {
            dispatchAction(action, view);
        };
    }

    public void onFindAlternateFlight()
    {
        // trip must be non-null here, because its IROP type is read for analytics before
        // navigating.
        analytics.trackIropClicked("find other flights", IropType.parse(trip.getIropType()));

        // The cleaned flag, passenger names, confirmation number and route are handed to the
        // alternate-itineraries screen.
        boolean cleaned = trip.isCleaned();
        navigator.showSuggestedFlights(
                IropAlternateItinerariesActivity.class,
                iropInfo.getLeadFirstName(),
                iropInfo.getLeadLastName(),
                iropInfo.getConfirmationNumber3(),
                trip.getIropType(),
                cleaned,
                trip.getOriginCode(),
                trip.getDestinationCode());
    }

    public void onAcceptFlight()
    {
        analytics.trackIropClicked("accept", IropType.parse(trip.getIropType()));
        // The message is built at click time from the current trip.
        navigator.showPolarisAcceptFlightDialog(buildPolarisMessage());
    }

    public void onKeepOriginalFlight()
    {
        analytics.trackIropClicked("keep", IropType.parse(trip.getIropType()));
        navigator.showKeepFlightDialog(keepMessage);
    }

    public void onViewBoardingPass()
    {
        analytics.trackIropClicked("view boarding pass", IropType.parse(trip.getIropType()));
        // Opens the boarding pass through a separate navigator rather than the itinerary view.
        miriVikNavigator.navigateToMiriVik();
    }
}
