/*
 * Looks up the status of one flight and shows it as one expandable card per leg in a vertical
 * list. The lookup is by flight number and date, or by one leg when both airport codes are given
 * and differ. The raw response body is parsed into a GetFlightStatusResponse kept in a field.
 * handleStatusResults then inflates a leg layout, makes it the current layout, fills it through
 * setters that all search that layout, and appends it to the list. The same response field is
 * later read by the flight tracker, by watching and unwatching legs, by notification registration
 * and by the saved search history. The leg-filling setters must therefore run between a leg's
 * inflation and the next one.
 */
package com.cynorix.mobile.android.flightstatus.legacy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.analytics.AnalyticsFacade;
import app.checkin.storage.GcmDeviceIdStore;
import app.push.PushNotificationHelper;
import app.trip.flightcard.FlightPerformanceView;
import app.trip.flightcard.NullFlightPerformance;
import app.trips.cache.DatabaseHelper;
import com.cynorix.mobile.android.database.flightstatus.FlightStatusRecord;
import com.cynorix.mobile.android.notification.FlightNotificationDO;
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarAction;
import com.cynorix.apiclient.SpiceRequestExecutor;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.AppStrings;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.MenuIds;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Matcher;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.AssetReader;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.basemodule.viewmodel.AppStateViewModelKt;
import com.cynorix.mobile.android.feeds.FlightWatchDialog;
import com.cynorix.mobile.android.feeds.models.FlightLegItem;
import com.cynorix.mobile.android.flightstatus.FlightTracker;
import com.cynorix.mobile.android.flightstatus.viewmodel.FlightStatusDateFormatter;
import com.cynorix.mobile.android.navigation.destinations.AppDestination;
import com.cynorix.mobile.android.notification.FlightPushNotificationServiceManager;
import com.cynorix.mobile.android.notification.NotificationRequest;
import com.cynorix.mobile.android.notification.apiclient.NotificationRegistrar;
import com.cynorix.mobile.android.schedules.FlightNotificationCallback;
import com.cynorix.mobile.android.schedules.RegisterFlightScheduleNotificationsOnClickListener;
import com.cynorix.mobile.android.mirivik.DrawableResources;
import com.cynorix.mobile.android.util.AirportCityNames;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.FlightFormatUtils;
import com.cynorix.mobile.android.util.ObjectUtils;
import com.cynorix.mobile.android.util.onclick.SharedOnClickUtil;
import com.cynorix.mobile.android.view.FlightStatusLegDetailsView;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.bean.errors.flightstatus.FlightStatusError;
import com.cynorix.mobile.services.bean.flightstatus.FlightStatus;
import com.cynorix.mobile.services.bean.flightstatus.FlightStatusLeg;
import com.cynorix.mobile.services.bean.flightstatus.Fpos;
import com.cynorix.mobile.services.bean.flightstatus.GetFlightStatusResponse;
import com.cynorix.mobile.services.bean.flightstatus.InboundFlight;
import com.cynorix.mobile.services.bean.flightstatus.models.FlightStatusByLegRequestBody;
import com.cynorix.mobile.services.manager.FlightStatusManager;

import maps.MapActivityHelper;
import maps.MapManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

import networkerror.NetworkErrorParser;

import okhttp3.ResponseBody;

import font.FontApplier;

import feed.tracking.FeedToggle;

import venuemap.VenueMapRouter;

import baseresources.BaseModuleThemeIds;
import baseresources.DrawableIds;
import baseresources.StringIds;

import logging.Logger;

import tracing.AnalyticsTracker2;

/**
 * Implements FeedToggle so that toggle() can bring the watch buttons back in line with the
 * database. watchFlights hands this fragment to the multi-leg watch dialog through set(this).
 */
@SuppressWarnings({"deprecation", "unused"})
public class FlightStatusResultFragment extends BaseFragment implements FeedToggle {

    public static final int NO_MULTIPLE_LOOKUP = 0;
    public static final int HAS_MULTIPLE_LOOKUP = 1;

    // The tag is taken from FlightStatusResultActivity's simple name, so log lines from this
    // fragment carry that activity's name.
    private static final String TAG = FlightStatusResultActivity.class.getSimpleName();
    // displayStatus compares these with equalsIgnoreCase against an upper-cased description, so
    // "CANCELLED" and "DIVERTED" both match.
    private static final String DIVERTED = "Diverted";
    private static final String CANCELED = "Cancelled";
    // A flight position qualifies only when it has a current position and at least one travelled
    // route point. shouldShowFlightTracker also needs the leg's airports to match the position's
    // route.
    private static final Matcher<Fpos> FPOS_FLIGHT_TRACKER_PREDICATE = input -> input.getCurrent() != null && input.getTraveledRoutePosCount() > 0;

    // Maps the relative day words a caller may pass as the flight date to a day offset, for
    // analytics only. For example "Tomorrow" becomes 1 and "Yesterday" becomes -1.
    private static final Map<String, Integer> DAYS_TO_DEPARTURE_MAP;

    static {
        Map<String, Integer> tempMap = new HashMap<>();
        tempMap.put("Yesterday", -1);
        tempMap.put("Today", 0);
        tempMap.put("Tomorrow", 1);
        // Wrapped as unmodifiable because the static map is shared by every instance.
        DAYS_TO_DEPARTURE_MAP = Collections.unmodifiableMap(tempMap);
    }

    // onOptionsItemSelected treats a menu item whose id equals this value as the refresh command.
    private static final int REFRESH_ID = 0;

    // Both airport codes come from the fragment arguments. When either one is null,
    // sendFlightStatusRequest falls back to the lookup by flight number and date.
    private String departureAirportCode;
    private String arrivalAirportCode;
    private String flightNumber;
    // Either a relative word ("Today", "Tomorrow", "Yesterday") or a date string. The leg request
    // first tries yyyy-MM-dd, and getCalendarForFlightDate tries MM/dd/yyyy.
    private String flightDate;

    private AnalyticsFacade trackingObject;
    private PushNotificationHelper otnNotifications;
    // Defaults to true when the argument is absent. It is sent as-is in every by-leg request,
    // including the inbound-flight lookup.
    private boolean retrieveInboundFlightStatus;
    private Context context;
    private SharedOnClickUtil sharedOnClickUtil;
    // Holds one item per rendered leg, across all flight statuses in the response. It is rebuilt
    // only on a successful result, and watchFlights reads it either to offer a choice or to save
    // the single leg.
    private ArrayList<FlightLegItem> allFlightLegItems;

    private LinearLayout flightListHolder;
    // The leg layout currently being filled. Every getDetails* lookup searches only this view, so
    // after rendering finishes it points at the last leg.
    private RelativeLayout currentFlightLegLayout;
    // Both calendars start as "now" in the asset time zone. handleStatusResults then overwrites
    // them with each leg's parsed scheduled times, so after rendering they hold the last leg's
    // values.
    private Calendar departTime;
    private Calendar arriveTime;

    private FlightStatusManager flightStatusManager;
    // Replaced on every successful parse. Click handlers and the notification code read this field
    // when they run, not when they were attached, so a refresh changes what they see.
    private GetFlightStatusResponse flightStatusResponse;
    private GcmDeviceIdStore fcmRepository;
    // Holds only the latest subscription; each new request overwrites it. onDestroyView can
    // therefore cancel only the most recent request.
    private Disposable disposableObserver;
    private Button watchButton;
    private Button watchingButton;
    private FontApplier sharedDisplayUtil;
    // Ids of views in the activity window, not in this fragment's layout, that get the custom font
    // at view creation.
    private static final int viewResourceIds[] = {AppResourceIds.registerNotifications};


    @Override
    public void onAttach(@NonNull Context context) {
        // Runs the top-bar setup as soon as the fragment attaches, before its view exists, so the
        // refresh and back actions are in place first.
        super.onAttach(context);
        updateTopBar();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentVerifyElevatedView = inflater.inflate(LayoutIds.flightStatusResultFragment, container, false);
        // The context is captured first because the helpers built next and most setters below use
        // this field.
        context = requireContext();
        otnNotifications = new PushNotificationHelper();
        fcmRepository = new GcmDeviceIdStore(context);
        flightStatusManager = FlightStatusManager.create(context);
        sharedDisplayUtil = new FontApplier(context.getApplicationContext());
        // Applies the font to the notification-registration view, which is found through the
        // activity's decor view rather than this fragment's layout.
        sharedDisplayUtil.applyFontToViews(requireActivity().getWindow().getDecorView(),viewResourceIds);

        // The arguments must be read before getDaysToDeparture and sendFlightStatusRequest run,
        // because both depend on flightNumber and flightDate.
        if (getArguments() != null) {
            flightNumber = getArguments().getString("com.cynorix.mobile.android.flightNumber");
            flightDate = getArguments().getString("com.cynorix.mobile.android.flightDate");
            arrivalAirportCode = getArguments().getString("com.cynorix.mobile.android.arriving");
            departureAirportCode = getArguments().getString("com.cynorix.mobile.android.departing");
            retrieveInboundFlightStatus = getArguments().getBoolean("com.cynorix.mobile.android.inbound", true);
        }

        flightListHolder = fragmentVerifyElevatedView.findViewById(AppResourceIds.flightListHolder);
        arriveTime = Calendar.getInstance(AssetReader.getTimeZone(context));
        departTime = Calendar.getInstance(AssetReader.getTimeZone(context));
        trackingObject = new AnalyticsFacade(requireActivity().getApplication());
        // For example, "Today" is tracked as "0". Any value not in the map, such as an explicit
        // date, also falls back to "0".
        String departureDateTracking = getDaysToDeparture(flightDate);
        trackingObject.trackFlightView(flightNumber, departureDateTracking);

        MapActivityHelper mapActivityHelper = new MapActivityHelper(context);
        MapManager mapManager = new MapManager(mapActivityHelper, new VenueMapRouter(mapActivityHelper));

        // The helper's map click listener is attached later to the city, gate and terminal views.
        // It relies on the tags written by setMapTags.
        sharedOnClickUtil = new SharedOnClickUtil(context, mapManager);

        // A request is sent each time the view is created, so recreating the view reloads the
        // status.
        sendFlightStatusRequest();
        return fragmentVerifyElevatedView;
    }

    // Builds the top bar with a single refresh action plus a back action. Refresh runs only when
    // the app reports an internet connection; otherwise an info dialog is shown instead.
    private void updateTopBar() {
        List<TopAppBarAction> toolbarSectionList = new ArrayList<>();

        // Both lambdas return Unit.INSTANCE because they are handed to Kotlin APIs that expect a
        // Unit-returning function.
        toolbarSectionList.add(TopBarActionUtils.Companion.getTopBarRefreshAction(requireContext(), () -> {
            if (DeltaApplication.isConnectedToInternet()) {
                refresh();
            } else {
                DialogHelper.showInfoDialog(requireActivity());
            }
            return Unit.INSTANCE;
        }));

        // The back action pops the navigation back stack, the same way navigateToPreviousScreen
        // does after an error.
        updateTopAppBarState(AppStrings.flightStatusTitle, () -> {
            appStateViewModel.navController.popBackStack();
            return Unit.INSTANCE;
        }, toolbarSectionList);
    }

    @Override
    public void onDestroy() {
        // Drops the stored context and click helper once the fragment is destroyed. Anything that
        // still dereferences them must run while the fragment is alive.
        super.onDestroy();
        sharedOnClickUtil = null;
        context = null;
    }

    @Override
    public void onDestroyView() {
        // Cancels the latest pending request so its callbacks stop once the view is gone; they
        // would otherwise inflate layouts and show dialogs.
        super.onDestroyView();
        if (disposableObserver != null &&  ! disposableObserver.isDisposed()) {
            disposableObserver.dispose();
        }
    }

    // Clears the rendered legs first because handleStatusResults only appends layouts with
    // addView. Without clearing, every refresh would stack a second copy of the legs under the
    // first.
    private void refresh() {
        if (flightListHolder.getChildCount() > 0) {
            flightListHolder.removeAllViews();
        }
        sendFlightStatusRequest();
    }

    // Uses the airport's zone id when AirportCityNames has one. When the lookup returns null or
    // empty, it falls back to the zone of the passed calendar; setDepartureTime passes departTime
    // here.
    private String getTimeZoneId(Calendar arriveTime, String airportCode) {
        String timeZoneId = AirportCityNames.getTimeZoneId(context, airportCode);

        if (StringUtils.isNullOrEmpty(timeZoneId)) {
            timeZoneId = arriveTime.getTimeZone().getID();
        }

        return timeZoneId;
    }

    // For example, a position from A to B shows the tracker on leg A→B but not on the connecting
    // leg B→C, because both endpoint codes must match.
    private boolean shouldShowFlightTracker(FlightStatusLeg flightStatusLeg) {
        return ObjectUtils.matches(flightStatusResponse.getFpos(), FPOS_FLIGHT_TRACKER_PREDICATE)
                && ObjectUtils.areEqual(flightStatusLeg.getDepartureAirportCode(), flightStatusResponse.getFpos().getOriginAirportCode())
                && ObjectUtils.areEqual(flightStatusLeg.getArrivalAirportCode(), flightStatusResponse.getFpos().getDestinationAirportCode());
    }

    private String getDaysToDeparture(String flightDate) {
        // A null or unknown flight date yields the default 0, so analytics always receive a number
        // string.
        return ObjectUtils.getOrDefault(DAYS_TO_DEPARTURE_MAP, flightDate, 0).toString();
    }

    // Picks the endpoint and shows the progress dialog. The leg request is used when both airport
    // codes exist and differ; otherwise the request goes by flight number and date. For example,
    // departing "A" with arriving null, or both equal to "A", uses the number lookup.
    private void sendFlightStatusRequest() {
        ResponseObserver<ResponseBody> flightStatusResponseObserver = new ResponseObserver<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // The subscription is kept so onDestroyView can cancel it.
                disposableObserver = disposable;
            }

            @Override
            public void onNext(ResponseBody response) {
                try {
                    // This observer closes the progress dialog before parsing. The leg observer
                    // below closes it only in onError and onComplete.
                    dismissFlightStatusDialog();
                    // string() reads the whole body and can throw IOException. That exception is
                    // routed into onError so a bad read ends in the same error dialog as a network
                    // failure.
                    flightStatusResponse = JSONResponseFactory.parseFlightStatusResponse(response.string());
                    handleStatusResults();
                } catch (IOException e) {
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.log(TAG, throwable.getMessage());
                dismissFlightStatusDialog();
                // Qualified with the outer class so the call reaches the fragment's onErrorHandled
                // rather than a method on the observer itself.
                FlightStatusResultFragment.this.onErrorHandled(throwable);
            }

            @Override
            public void onComplete() {
                dismissFlightStatusDialog();
            }
        };

        // Short-circuit evaluation means isFlightDepartureArrivalSame runs only when both codes
        // are non-null, so its equals call never sees a null receiver.
        if (isFlightDepartureArrivalPresent() && !isFlightDepartureArrivalSame()) {
            showFlightStatusDialog();
            // The leg request uses its own inline observer; the flightStatusResponseObserver built
            // above serves only the number lookup.
            getFlightStatusByLegRequest(new ResponseObserver<ResponseBody>() {

                @Override
                public void onSubscribe(Disposable disposable) {
                    disposableObserver = disposable;
                }

                @Override
                public void onNext(ResponseBody value) {
                    try {
                        flightStatusResponse = JSONResponseFactory.parseFlightStatusResponse(value.string());
                        handleStatusResults();
                    } catch (IOException e) {
                        onError(e);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Logger.log(TAG, e.getMessage());
                    dismissFlightStatusDialog();
                    FlightStatusResultFragment.this.onErrorHandled(e);
                }

                @Override
                public void onComplete() {
                    dismissFlightStatusDialog();
                }
            });
        } else {
            showFlightStatusDialog();
            getFlightStatusRequest(flightStatusResponseObserver);
        }
    }

    private boolean isFlightDepartureArrivalPresent() {
        // True only when both codes are non-null; empty strings still count as present.
        return arrivalAirportCode != null && departureAirportCode != null;
    }

    private boolean isFlightDepartureArrivalSame() {
        return arrivalAirportCode.equals(departureAirportCode);
    }

    private void getFlightStatusRequest(ResponseObserver<ResponseBody> responseObserver) {
        // Results are delivered on the main thread because the observers inflate and change views
        // directly.
        flightStatusManager
                .fetchFlightStatus(flightNumber, getFormattedFlightDate())
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    // Returns null when flightDate is neither a relative word nor a valid MM/dd/yyyy date. That
    // null is then passed on to the number lookup unchanged.
    private Date getFormattedFlightDate() {
        return getCalendarForFlightDate() != null ? getCalendarForFlightDate().getTime() : null;
    }

    private void getFlightStatusByLegRequest(ResponseObserver<ResponseBody> responseObserver) {
        getFlightStatusByLegRequest(flightNumber, departureAirportCode, arrivalAirportCode, responseObserver);
    }

    // The date tries yyyy-MM-dd first; if that parse returns null, it falls back to the
    // relative-word or MM/dd/yyyy parsing. For example, "Today" fails the first parse and becomes
    // the current date. The fragment's flightDate is used even when flight number and airports
    // come from another flight, as with the inbound lookup.
    private void getFlightStatusByLegRequest(String flightNumber, String departureAirportCode, String arrivalAirportCode, ResponseObserver<ResponseBody> responseObserver) {
        Calendar calendar = DateFormatter.parseCalendar(flightDate, "yyyy-MM-dd");

        // Every by-leg request asks for the fixed airline code "VS", an empty cabin code for
        // amenities, and the performance, position and same-plane options. It also sends today's
        // date as yyyy-MM-dd.
        flightStatusManager.submitRequest(new FlightStatusByLegRequestBody.Builder().
                withFlightNumber(flightNumber).
                withLegDepartureAirportCode(departureAirportCode).
                withLegArrivalAirportCode(arrivalAirportCode).
                withLegDepartureDate(formatDate(calendar != null ? calendar.getTime() : getFormattedFlightDate())).
                withRetrieveInboundFlightStatus(retrieveInboundFlightStatus).
                withAirlineCode("VS").
                withRetrieveAmenities(true).
                withAmenitiesCabinCode("").
                withRetrieveFlightPerformance(true).
                withRetrieveFlightPosition(true).
                withLimitByAirportCodes(true).
                withRetrieveFlightUsingSamePlane(true).
                withTodayDate(formatDate(new Date())).
                build()).toObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

    private String formatDate(Date date) {
        // The pattern yyyy-MM-dd is the date format used by the by-leg request body.
        return DateFormatter.formatDatePattern(date, "yyyy-MM-dd");
    }

    // Relative words are matched case-insensitively and resolved from Calendar.getInstance(),
    // which uses the default time zone and the current time of day. For example, "tomorrow"
    // becomes now plus one day. Any other text is parsed as MM/dd/yyyy.
    private Calendar getCalendarForFlightDate() {
        Calendar calendar;
        if ("Today".equalsIgnoreCase(flightDate) || "Tomorrow".equalsIgnoreCase(flightDate) || "Yesterday".equalsIgnoreCase(flightDate)) {
            calendar = Calendar.getInstance();
            if ("Tomorrow".equalsIgnoreCase(flightDate)) {
                calendar.add(Calendar.DATE, 1);
            } else if ("Yesterday".equalsIgnoreCase(flightDate)) {
                calendar.add(Calendar.DATE, -1);
            }
        } else {
            calendar = DateFormatter.parseCalendar(flightDate, "MM/dd/yyyy");
        }
        return calendar;
    }

    private void showFlightStatusDialog() {
        // A trace is started on every call, while it is stopped on success and on each error path.
        // The progress dialog opens only if none is already showing, so overlapping requests never
        // stack dialogs.
        AnalyticsTracker2.startTrace("Flight Status-Flight Number");
        if (!CustomProgress.isShowing()) {
            CustomProgress.show(context, getString(AppStrings.loadingFlightStatus), false);
        }
    }

    private void dismissFlightStatusDialog() {
        CustomProgress.dismiss();
    }

    // Turns a failure into a FlightStatusError for handleFlightStatusError. When
    // NetworkErrorParser cannot resolve the throwable, a generic network-failure error stands in
    // for it.
    private void onErrorHandled(Throwable throwable) {
        ErrorResponse errorResponse;
        Optional<NetworkError> error = NetworkErrorParser.resolve(throwable);

        errorResponse = error.isPresent()
                ? ErrorResponse.createErrorResponse(error.get(), getResources())
                : ErrorResponse.createErrorResponse(NetworkError.networkFailureError(), getResources());

        handleFlightStatusError(new FlightStatusError(context, errorResponse, false));
    }


    // Shows an error dialog that returns to the previous screen when OK is pressed. With a
    // connection and a non-null error, the dialog shows the error's own title and message and
    // cannot be cancelled. When offline or when error is null, as the inbound-flight observer
    // passes, it shows the generic network message and stays cancellable. Both branches stop the
    // trace and report the message to analytics.
    private void handleFlightStatusError(@Nullable FlightStatusError error) {
        if (DeltaApplication.isConnectedToInternet() && error != null) {
            AnalyticsTracker2.stopTrace("Flight Status-Flight Number");
            trackingObject.trackErrorMessage("flight_status", error.getErrorMessage());
            AlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(requireActivity());
            builder.setTitle(error.getErrorTitle()).setMessage(error.getErrorMessage())
                    .setPositiveButton(AppStrings.ok, (dialog, which) -> {
                        DialogHelper.dismissAny(dialog);
                        navigateToPreviousScreen();
                    })
                    .setCancelable(false)
                    .show();
        } else {
            AnalyticsTracker2.stopTrace("Flight Status-Flight Number");
            trackingObject.trackErrorMessage("flight_status", getString(StringIds.networkErrorMessage));
            AlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(requireActivity());
            builder.setMessage(StringIds.networkErrorMessage)
                    .setPositiveButton(AppStrings.ok, (dialog, which) -> navigateToPreviousScreen());
            builder.show();
        }
    }


    private void handleStatusResults() {
        // Success is judged from the parsed response itself: isHasError must be false and
        // getErrorCode must be null.
        FlightStatusError error = new FlightStatusError(context, flightStatusResponse, false);
        FlightStatusDateFormatter flightStatusDateFormatter = new FlightStatusDateFormatter();

        // The list is recreated only on success, so a failed refresh keeps the previous leg items
        // for watchFlights.
        if (!error.isHasError() && error.getErrorCode() == null)
            allFlightLegItems = new ArrayList<>();

        if (!error.isHasError() && error.getErrorCode() == null) {
            for (FlightStatus flightStatus : flightStatusResponse.getFlightStatus()) {
                // departTime is set from the first leg before the header is built. That way
                // setTitleFlightDate, reached through setAirportsDetailHeader and getFlightDate,
                // shows the first leg's date when airport codes were given.
                setCurrentLegDepartCalendar(flightStatus.getFlightStatusLegs().get(0).getDepartureLocalTimeScheduled());
                // The origin, connection and destination header views belong to the activity. With
                // several flight statuses, the last one processed leaves its values there.
                setAirportsDetailHeader(flightStatus, flightStatus.getFlightStatusLegs().get(0));
                int legCount = 0;
                for (FlightStatusLeg flightStatusLeg : flightStatus.getFlightStatusLegs()) {

                    FlightLegItem flightLegItem = getFlightLegItem(flightStatusLeg);
                    allFlightLegItems.add(flightLegItem);

                    // Inflated without a parent and attached only at the end of the loop. Every
                    // getDetails* call in this iteration searches this new layout.
                    currentFlightLegLayout = (RelativeLayout) LayoutInflater.from(context).inflate(LayoutIds.flightStatusLegItem, null);

                    // Both calendars must be set before the time and date setters below, because
                    // those setters read them.
                    setCurrentLegArriveCalendar(flightStatusLeg.getArrivalLocalTimeScheduled());
                    setCurrentLegDepartCalendar(flightStatusLeg.getDepartureLocalTimeScheduled());

                    setDepartAirportCode(flightStatusLeg);
                    setArriveAirportCode(flightStatusLeg);
                    setDepartFullCityName(flightStatusLeg);
                    setViewCollpseExpand();
                    setHeaderCollapseExpand();
                    setFlightNumber();

                    // Only the first leg of each flight status gets the watch buttons wired.
                    // legCount resets for each flight status, so the button fields end up pointing
                    // at the last flight status's first leg.
                    if (legCount == 0) {
                        watchButton = currentFlightLegLayout.findViewById(AppResourceIds.watchButton);
                        watchingButton = currentFlightLegLayout.findViewById(AppResourceIds.watchingButton);


                        // toggle reads flightStatusResponse and the two buttons just found, so it
                        // must come after both are assigned.
                        toggleWatchState();

                        watchButton.setOnClickListener(this::watchFlights);
                        watchingButton.setOnClickListener(this::unwatchFlights);
                    }

                    // Later legs hide their own header, so the flight header appears once per
                    // flight status.
                    if (legCount > 0)
                        hideFlightStatusHeader();

                    setCodeShare(flightStatus);

                    // A leg that should show its inbound flight gets the inbound button instead of
                    // this flight's tracker button, never both.
                    if (flightStatusLeg.shouldShowInboundInboundFlight()) {
                        setInboundFlightTracker(flightStatusLeg);
                    } else {
                        setFlightTracker(flightStatusLeg);
                    }

                    // displayStatus also fills the departure time. On cancelled or diverted legs
                    // it hides the delay texts, and setArrivalTime later changes only the text, so
                    // the arrival delay stays hidden.
                    displayStatus(flightStatusLeg);
                    String formattedDepartureDate = flightStatusDateFormatter.formatDate(departTime,
                            flightStatusLeg.getDepartureLocalTimeActual());
                    setDepartureDate(formattedDepartureDate);
                    setDepartureGateAndTerminalInfo(flightStatusLeg);
                    setArrivalTime(flightStatusLeg);
                    setArrivalDate();
                    setArriveFullCityName(flightStatusLeg);
                    setArrivalGateAndTerminalInfo(flightStatusLeg);
                    FlightStatusLegDetailsView legDetailsView = currentFlightLegLayout.findViewById(AppResourceIds.legDetailsView);

                    // The details view gets a callback to open aircraft details, or the aircraft
                    // list when the id is null.
                    legDetailsView.populate(flightStatusLeg, requireActivity(), FlightStatusResultFragment.this::navigateToAirCraftScreen);
                    flightListHolder.addView(currentFlightLegLayout);

                    // The pre-increment makes numbering start at 1. For example, a two-leg flight
                    // shows "1" and "2" against a total of "2".
                    setCurrentLegNumber(flightStatus.getFlightStatusLegs().size(), ++legCount);
                }
                // History is saved once per flight status, after all its legs have been rendered.
                saveSearchToDatabase(flightStatus);
            }
            // The trace is stopped only after every leg has been rendered.
            AnalyticsTracker2.stopTrace("Flight Status-Flight Number");
            // The notification option appears only when a push mode is active and a device id is
            // stored.
            if (shouldDisplayNotificationsOption())
                setFlightNotification();
        } else
            handleFlightStatusError(error);
    }

    private void hideFlightStatusHeader() {
       DeltaAndroidUIUtils.setViewVisibility(getDetailsRelativeLayout(AppResourceIds.flightStatusHeader), View.GONE);
    }

    private void navigateToPreviousScreen() {
        appStateViewModel.navController.popBackStack();
    }

    private void setFlightTracker(FlightStatusLeg flightLeg) {
        // When the check fails, the button keeps whatever visibility the leg layout declares.
        if (shouldShowFlightTracker(flightLeg)) {
            View flightTrackerBtn = getDetailsButton(AppResourceIds.flightTrackerButton);
            flightTrackerBtn.setOnClickListener(new FlightTrackerClickListener(flightLeg.getDepartureLocalTimeScheduled()));
            DeltaAndroidUIUtils.setViewVisibility(flightTrackerBtn, View.VISIBLE);
        }
    }

    // Opens the tracker with a leg's scheduled departure. The response is read from the field at
    // click time, so a refresh in between changes which response is sent.
    private class FlightTrackerClickListener implements View.OnClickListener {
        private final String departureDateTime;

        FlightTrackerClickListener(String departureDateTime) {
            this.departureDateTime = departureDateTime;
        }

        @Override
        public void onClick(View v) {
            startFlighttrackerActivity(departureDateTime, flightStatusResponse);
        }
    }

    // Copies the inbound flight's fields when the listener is created. A click then fetches that
    // flight's own status by leg and opens the tracker with that separate response, leaving the
    // fragment's flightStatusResponse untouched.
    private class InboundFlightClickListener implements View.OnClickListener {
        private final String departureDateTime;
        private final String destinationAirportCode;
        private final String originAirportCode;
        private final String flightNumber;

        InboundFlightClickListener(InboundFlight inboundFlight) {
            departureDateTime = inboundFlight.getDepartureDateTime();
            destinationAirportCode = inboundFlight.getDestinationAirportCode();
            originAirportCode = inboundFlight.getOriginAirportCode();
            flightNumber = inboundFlight.getFlightNumber();
        }

        @Override
        public void onClick(View v) {
            showFlightStatusDialog();
            getFlightStatusByLegRequest(flightNumber, originAirportCode, destinationAirportCode, new ResponseObserver<ResponseBody>() {

                @Override
                public void onSubscribe(Disposable disposable) {
                    disposableObserver = disposable;
                }

                @Override
                public void onNext(ResponseBody value) {
                    try {
                        GetFlightStatusResponse response = JSONResponseFactory.parseFlightStatusResponse(value.string());
                        // The progress dialog is not closed here; onComplete or onError closes it.
                        startFlighttrackerActivity(departureDateTime, response);
                    } catch (IOException e) {
                        onError(e);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    dismissFlightStatusDialog();
                    // Passing null drives handleFlightStatusError into its generic network-message
                    // branch, whatever the real cause was.
                    handleFlightStatusError(null);
                }

                @Override
                public void onComplete() {
                    dismissFlightStatusDialog();
                }
            });
        }
    }

    // The response and the travel date go into the intent as extras. FlightTracker must read them
    // with exactly these key strings.
    private void startFlighttrackerActivity(String flightTravelDate, GetFlightStatusResponse response) {
        trackingObject.trackFlightTrackerOpened();
        Intent intent = new Intent(context, FlightTracker.class);
        intent.putExtra("com.cynorix.mobile.andorid.flightStatusParcel", response);
        intent.putExtra("com.cynorix.mobile.android.flightDate", flightTravelDate);
        startActivity(intent);
    }

    // Records the lookup in search history. The route runs from the first flight's first-leg
    // departure to the last flight's last-leg arrival, across the whole response, while the flight
    // number comes from the passed status. For example, flights A→B and B→C each save route A→C.
    // When no match is found, the id stays 0.
    private void saveSearchToDatabase(FlightStatus flightStatus) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        // The timestamp includes the zone offset ("Z") so the stored lookup time carries its
        // offset.
        String currentDate = DateFormatter.formatDatePattern(new Date(), "yyyy-MM-dd HH:mm:ssZ");
        String firstFlightFirstLegDepartureAirportCode = flightStatusResponse.getFlightStatus().get(0).getFlightStatusLeg(0).getDepartureAirportCode();
        FlightStatus latestFlightStatus = flightStatusResponse.getFlightStatus().get(flightStatusResponse.getFlightStatus().size() - 1);
        String lastFlightLastLegArrivalAirportCode = latestFlightStatus.getFlightStatusLeg(latestFlightStatus.getFlightStatusLegs().size() - 1).getArrivalAirportCode();

        // A record of the same route and flight number already stored is saved again (under its
        // id) with the current lookup time.
        int id = 0;
        for (FlightStatusRecord record : databaseHelper.getFlightStatusRecords()) {
            if (ObjectUtils.areEqual(record.getDepartureCityCode(), firstFlightFirstLegDepartureAirportCode)
                    && ObjectUtils.areEqual(record.getArrivalCityCode(), lastFlightLastLegArrivalAirportCode)
                    && ObjectUtils.areEqual(record.getFlightNumber(), flightStatus.getFlightNumber())) {
                id = record.getId();
                break;
            }
        }
        databaseHelper.saveFlightStatusRecord(new FlightStatusRecord(firstFlightFirstLegDepartureAirportCode, lastFlightLastLegArrivalAirportCode, flightStatus.getFlightNumber(), currentDate, 0, id, null));
        // The helper is closed once the one save is done.
        databaseHelper.close();
    }

    // The listener's fields are resolved when it is created, while currentFlightLegLayout is still
    // this leg's layout. Each leg's toggle therefore keeps acting on its own views after the field
    // moves on to later legs.
    private void setViewCollpseExpand() {
        final TextView viewHideText = getDetailsTextView(AppResourceIds.viewHideDetailsText);
        viewHideText.setOnClickListener(new View.OnClickListener() {
            final View childView = getDetailsLinearLayout(AppResourceIds.legDetailsView);
            final TextView collapseExpandText = getDetailsTextView(AppResourceIds.viewHideDetailsText);
            final String collapseText = getString(AppStrings.viewDetails);
            final String expandText = getString(AppStrings.hideDetails);
            final ImageView collapseExpandImage = getDetailsImageView(AppResourceIds.viewHideDetailsImage);
            final Drawable imageViewExpand = ContextCompat.getDrawable(context, DrawableIds.detailsExpandArrow);
            final Drawable imageViewCollapse = ContextCompat.getDrawable(context, DrawableIds.detailsCollapseArrow);

            @Override
            public void onClick(View v) {
                if (childView.getVisibility() == View.GONE) {
                    childView.setVisibility(View.VISIBLE);
                    // Expanding shows the "hide details" text with the collapse arrow. Collapsing
                    // restores the "view details" text with the expand arrow.
                    setDetailViewTextWithDefaultFont(collapseExpandText, expandText);
                    setDetailViewImage(collapseExpandImage, imageViewCollapse);
                    // The performance sections are set only on expand, using the visibilities that
                    // NullFlightPerformance reports.
                    setLegDetailsElementsVisibility(childView);
                } else {
                    childView.setVisibility(View.GONE);
                    setDetailViewTextWithDefaultFont(collapseExpandText, collapseText);
                    setDetailViewImage(collapseExpandImage, imageViewExpand);
                }

            }
        });
    }

    // As with the details toggle, the header views and drawables are captured when the listener is
    // built, so each leg's header toggles only its own details.
    private void setHeaderCollapseExpand() {
        final RelativeLayout detailsHeader = getDetailsRelativeLayout(AppResourceIds.legDetailsHeader);
        detailsHeader.setOnClickListener(new View.OnClickListener() {
            final View childView = getDetailsRelativeLayout(AppResourceIds.legHeaderDetails);
            final ImageView collapseExpandHeaderImage = getDetailsImageView(AppResourceIds.headerExpandImage);
            final Drawable imageViewExpand = ContextCompat.getDrawable(context, DrawableIds.headerExpandArrow);
            final Drawable imageViewCollapse = ContextCompat.getDrawable(context, DrawableIds.headerCollapseArrow);

            @Override
            public void onClick(View v) {
                if (childView.getVisibility() == View.GONE) {
                    childView.setVisibility(View.VISIBLE);
                    setDetailViewImage(collapseExpandHeaderImage, imageViewCollapse);
                } else {
                    childView.setVisibility(View.GONE);
                    setDetailViewImage(collapseExpandHeaderImage, imageViewExpand);
                }
            }
        });
    }

    private void setLegDetailsElementsVisibility(View flightLegDetailsView) {
        FlightPerformanceView nullFlightPerf = new NullFlightPerformance();
        flightLegDetailsView.findViewById(AppResourceIds.flightPerformanceContainer).setVisibility(nullFlightPerf.getContainerVisibility());
        flightLegDetailsView.findViewById(AppResourceIds.flightPerformanceFooter).setVisibility(nullFlightPerf.getFooterVisibility());
        flightLegDetailsView.findViewById(AppResourceIds.flightPerformanceNote).setVisibility(nullFlightPerf.getNoteVisibility());
        flightLegDetailsView.findViewById(AppResourceIds.flightPerformanceDetails).setVisibility(nullFlightPerf.getDetailsVisibility());
        flightLegDetailsView.findViewById(AppResourceIds.flightPerformanceSection).setVisibility(nullFlightPerf.getPerformanceVisibility());
    }

    // The null guard lets callers pass lookups for views a layout may lack without checking first;
    // setDetailViewTextWithDefaultFont and setDetailViewImage do the same.
    private void setDetailViewText(TextView view, String message) {
        if (view != null) {
            view.setText(message);
        }
    }

    private void setDetailViewTextWithDefaultFont(TextView view, String message) {
        if (view != null) {
            setDetailViewText(view, message);
            setFont(view);
        }
    }

    private void setDetailViewImage(ImageView view, Drawable drawable) {
        if (view != null) {
            view.setImageDrawable(drawable);
        }
    }

    private void setCurrentLegArriveCalendar(String value) {
        // The pattern has no zone part, so the wall-clock time is read exactly as given; these
        // calendars feed the time and date displays.
        arriveTime = DateFormatter.parseCalendar(value, "yyyy-MM-dd'T'HH:mm:ss");
    }

    private void setCurrentLegDepartCalendar(String value) {
        departTime = DateFormatter.parseCalendar(value, "yyyy-MM-dd'T'HH:mm:ss");
    }

    // Shows the departure time and a status line. When an actual time exists, it is compared with
    // the schedule: a later actual time gives "DELAYED" plus the gap from formatElapsedHm, an
    // earlier one gives the "was" label with the scheduled time, and equal times give on time. For
    // example, scheduled 10:00 and actual 10:45 yields "DELAYED" with the 45-minute gap. Without
    // an actual time, the scheduled departTime is shown.
    private void setDepartureTime(FlightStatusLeg flightStatusLeg) {
        String dateString;
        if (flightStatusLeg.getDepartureLocalTimeActual() != null) {
            Date depTimeActual = DateFormatter.parseDateWithPattern(flightStatusLeg.getDepartureLocalTimeActual(), "yyyy-MM-dd'T'HH:mm:ss");
            dateString = DateFormatter.formatDateDefault(depTimeActual);
            Date depTimeScheduled = DateFormatter.parseDateWithPattern(flightStatusLeg.getDepartureLocalTimeScheduled(), "yyyy-MM-dd'T'HH:mm:ss");
            if (depTimeScheduled.compareTo(depTimeActual) < 0) {
                String delayString = "DELAYED " + DateFormatter.formatElapsedHm(depTimeScheduled, depTimeActual);
                setDetailViewTextWithDefaultFont(getDetailsTextView(AppResourceIds.departureDelayText), delayString);
            } else if (depTimeScheduled.compareTo(depTimeActual) > 0) {
                String wasString = DateFormatter.formatDateDefault(depTimeScheduled);
                setDetailViewText(getDetailsTextView(AppResourceIds.departureDelayText), getString(AppStrings.wasLabel) + " " + wasString);
            } else {
                setDetailViewTextWithDefaultFont(getDetailsTextView(AppResourceIds.departureDelayText), context.getString(AppStrings.onTime));
            }
        } else {
            dateString = DateFormatter.formatDateDefault(departTime.getTime());
        }
        // The label is changed only for "Actual" or "Estimated"; any other value leaves the
        // layout's default label.
        if ("Actual".equalsIgnoreCase(flightStatusLeg.getDepartureLocalTimeEstimatedActualLabel())) {
            setDetailViewTextWithDefaultFont(getDetailsTextView(AppResourceIds.departureTimeLabel), getString(AppStrings.actualDeparture));
        } else if ("Estimated".equalsIgnoreCase(flightStatusLeg.getDepartureLocalTimeEstimatedActualLabel())) {
            setDetailViewTextWithDefaultFont(getDetailsTextView(AppResourceIds.departureTimeLabel), getString(AppStrings.estimatedDeparture));
        }
        setDetailViewText(getDetailsTextView(AppResourceIds.departureTime), dateString);

        TextView remainingTxt = getDetailsTextView(AppResourceIds.timeRemaining);
        // The time remaining counts from the scheduled departure in the departure airport's zone,
        // or in departTime's own zone when the airport is unknown.
        setDetailViewText(remainingTxt,FlightFormatUtils.formatTimeRemaining(context, departTime, getTimeZoneId(departTime, flightStatusLeg.getDepartureAirportCode())));
    }

    // Mirrors setDepartureTime for arrival, except that the "WAS " prefix is a fixed string here
    // and no time-remaining value is set.
    private void setArrivalTime(FlightStatusLeg flightStatusLeg) {
        String dateString;
        if (flightStatusLeg.getArrivalLocalTimeActual() != null) {
            Date depTimeActual = DateFormatter.parseDateWithPattern(flightStatusLeg.getArrivalLocalTimeActual(), "yyyy-MM-dd'T'HH:mm:ss");
            dateString = DateFormatter.formatDateDefault(depTimeActual);
            Date depTimeScheduled = DateFormatter.parseDateWithPattern(flightStatusLeg.getArrivalLocalTimeScheduled(), "yyyy-MM-dd'T'HH:mm:ss");
            if (depTimeScheduled.compareTo(depTimeActual) < 0) {
                String delayString = "DELAYED " + DateFormatter.formatElapsedHm(depTimeScheduled, depTimeActual);
                setDetailViewTextWithDefaultFont(getDetailsTextView(AppResourceIds.arrivalDelayText), delayString);
            } else if (depTimeScheduled.compareTo(depTimeActual) > 0) {
                String wasString = "WAS " + DateFormatter.formatDateDefault(depTimeScheduled);
                setDetailViewText(getDetailsTextView(AppResourceIds.arrivalDelayText), wasString);
            } else {
                setDetailViewTextWithDefaultFont(getDetailsTextView(AppResourceIds.arrivalDelayText), context.getString(AppStrings.onTime));
            }
        } else {
            dateString = DateFormatter.formatDateDefault(arriveTime.getTime());
        }
        if ("Actual".equalsIgnoreCase(flightStatusLeg.getArrivalLocalTimeEstimatedActualLabel())) {
            setDetailViewTextWithDefaultFont(getDetailsTextView(AppResourceIds.arrivalTimeLabel), getString(AppStrings.actualArrival));
        } else if ("Estimated".equalsIgnoreCase(flightStatusLeg.getArrivalLocalTimeEstimatedActualLabel())) {
            setDetailViewTextWithDefaultFont(getDetailsTextView(AppResourceIds.arrivalTimeLabel), getString(AppStrings.estimatedArrival));
        }
        setDetailViewText(getDetailsTextView(AppResourceIds.arrivalTime), dateString);
    }


    private void setArriveAirportCode(FlightStatusLeg flightStatusLeg) {
        setDetailViewTextWithDefaultFont(getDetailsTextView(AppResourceIds.arrivalAirportCode), flightStatusLeg.getArrivalAirportCode());
        setFont(getDetailsTextView(AppResourceIds.arrivalAirportCode));
    }

    private void setDepartAirportCode(FlightStatusLeg flightStatusLeg) {
        setDetailViewTextWithDefaultFont(getDetailsTextView(AppResourceIds.departureAirportCode), flightStatusLeg.getDepartureAirportCode());
        setFont(getDetailsTextView(AppResourceIds.departureAirportCode));
    }

    private void setDepartFullCityName(FlightStatusLeg flightStatusLeg) {
        // Shown as "CODE: City". The tags and shared click listener let a tap on the city name
        // open the map for that airport and gate.
        String departAirportFullCityName = flightStatusLeg.getDepartureAirportCode() + ": " + flightStatusLeg.getDepartureCityName();
        TextView departFullCityNameView = getDetailsTextView(AppResourceIds.departureCityName);
        setDetailViewText(departFullCityNameView, departAirportFullCityName);
        setMapTags(departFullCityNameView, flightStatusLeg.getDepartureAirportCode(), flightStatusLeg.getDepartureGate());
        DeltaAndroidUIUtils.applySharedOnClick(sharedOnClickUtil.mapClickListener, departFullCityNameView);
    }

    private void setDepartureDate(String dateString) {
        setDetailViewTextWithDefaultFont(getDetailsTextView(AppResourceIds.departureDate), dateString);
    }

    // Both views are made visible when either the gate or the terminal is non-empty; an empty one
    // then shows blank text. When both are empty, the views keep their layout defaults and no map
    // click is added.
    private void setDepartureGateAndTerminalInfo(FlightStatusLeg flightStatusLeg) {
        String gate = StringUtils.nullToEmpty(flightStatusLeg.getDepartureGate());
        String terminal = StringUtils.nullToEmpty(flightStatusLeg.getDepartureTerminal());
        String airportCode = StringUtils.nullToEmpty(flightStatusLeg.getDepartureAirportCode());

        if (!StringUtils.isNullOrEmpty(gate)
                || !StringUtils.isNullOrEmpty(terminal)
                ) {
            final TextView depTerminal = getDetailsTextView(AppResourceIds.departureTerminal);
            final TextView depGate = getDetailsTextView(AppResourceIds.departureGate);
            setDetailViewTextWithDefaultFont(depTerminal, terminal);
            setDetailViewTextWithDefaultFont(depGate, gate);
            DeltaAndroidUIUtils.setViewVisibility(depTerminal, View.VISIBLE);
            DeltaAndroidUIUtils.setViewVisibility(depGate, View.VISIBLE);
            // The terminal view is tagged with the gate too, so tapping it opens the map at the
            // same gate as the gate view.
            setMapTags(depTerminal, airportCode, gate);
            setMapTags(depGate, airportCode, gate);

            DeltaAndroidUIUtils.applySharedOnClick(sharedOnClickUtil.mapClickListener, depTerminal);
            DeltaAndroidUIUtils.applySharedOnClick(sharedOnClickUtil.mapClickListener, depGate);
        }
    }

    // The airport tag is always written. The building type and gate tags are added only when a
    // gate exists, so without a gate the map click gets an airport alone.
    private void setMapTags(final TextView textView, String airportCode, String gate) {
        textView.setTag(AppResourceIds.facilityAirportIdTag, airportCode);

        if (!StringUtils.isNullOrEmpty(gate)) {
            textView.setTag(AppResourceIds.buildingTypeTag, "GATE");
            textView.setTag(AppResourceIds.mappedFacilityTypeTag, gate);
        }
    }

    private void setArrivalDate() {
        // Intentionally empty.
    }

    private void setArriveFullCityName(FlightStatusLeg flightStatusLeg) {
        String arriveAirportFullCityName = flightStatusLeg.getArrivalAirportCode() + ": " + flightStatusLeg.getArrivalCityName();
        TextView arrivalFullCityNameView = getDetailsTextView(AppResourceIds.arrivalCityName);
        setDetailViewText(arrivalFullCityNameView, arriveAirportFullCityName);
        setMapTags(arrivalFullCityNameView, flightStatusLeg.getArrivalAirportCode(), flightStatusLeg.getArrivalGate());
        DeltaAndroidUIUtils.applySharedOnClick(sharedOnClickUtil.mapClickListener, arrivalFullCityNameView);
    }

    private void setArrivalGateAndTerminalInfo(FlightStatusLeg flightStatusLeg) {
        String gate = StringUtils.nullToEmpty(flightStatusLeg.getArrivalGate());
        String terminal = StringUtils.nullToEmpty(flightStatusLeg.getArrivalTerminal());
        String airportCode = StringUtils.nullToEmpty(flightStatusLeg.getArrivalAirportCode());

        if (!StringUtils.isNullOrEmpty(gate)
                || !StringUtils.isNullOrEmpty(terminal)
                ) {
            final TextView arrTerminal = getDetailsTextView(AppResourceIds.arrivalTerminal);
            final TextView arrGate = getDetailsTextView(AppResourceIds.arrivalGate);
            setDetailViewTextWithDefaultFont(arrTerminal, terminal);
            setDetailViewTextWithDefaultFont(arrGate, gate);
            DeltaAndroidUIUtils.setViewVisibility(arrTerminal, View.VISIBLE);
            DeltaAndroidUIUtils.setViewVisibility(arrGate, View.VISIBLE);
            setMapTags(arrTerminal, airportCode, gate);
            setMapTags(arrGate, airportCode, gate);

            DeltaAndroidUIUtils.applySharedOnClick(sharedOnClickUtil.mapClickListener, arrTerminal);
            DeltaAndroidUIUtils.applySharedOnClick(sharedOnClickUtil.mapClickListener, arrGate);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(MenuIds.flightStatusMenu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh from the menu follows the same connectivity check as the top-bar action.
        if (item.getItemId() == REFRESH_ID) {
            if (DeltaApplication.isConnectedToInternet()) {
                refresh();
            } else {
                DialogHelper.showInfoDialog(requireActivity());
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Both numbers are written as text into the current leg's layout.
    private void setCurrentLegNumber(int totalLegCount, int currentLegCount) {
        String currentLeg = Integer.toString(currentLegCount);
        String totalLeg = Integer.toString(totalLegCount);
        setDetailViewTextWithDefaultFont(getDetailsTextView(AppResourceIds.currentLegNumber), currentLeg);
        setDetailViewTextWithDefaultFont(getDetailsTextView(AppResourceIds.totalLegCount), totalLeg);
    }

    private void setFlightNumber() {
        // Both views show the requested flight number prefixed with "VS", not the leg's own
        // number, so every leg shows the same number.
        setDetailViewTextWithDefaultFont((TextView) currentFlightLegLayout.findViewById(AppResourceIds.flightNumberHeader), "VS" + flightNumber);
        setDetailViewTextWithDefaultFont((TextView) currentFlightLegLayout.findViewById(AppResourceIds.legFlightNumber), "VS" + flightNumber);
        setFont((TextView) currentFlightLegLayout.findViewById(AppResourceIds.flightNumberHeader));
    }

    // The date view lives in the activity layout. It is made visible and shows the flight date in
    // upper case with weekday, date, abbreviated month and year.
    private void setTitleFlightDate() {
        TextView flightDateText = requireActivity().findViewById(AppResourceIds.titleFlightDate);
        String formattedFlightDate;

        flightDateText.setVisibility(View.VISIBLE);
        Calendar calendar = getFlightDate();

        formattedFlightDate = DateFormatter.formatCalendarUpperCase(calendar, DateUtils.FORMAT_SHOW_WEEKDAY |
                DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);

        setDetailViewText(flightDateText, formattedFlightDate);
    }

    // When both airport codes exist, this uses departTime, which handleStatusResults set to the
    // first leg's scheduled departure just before. Otherwise it uses the parsed flightDate, or now
    // when that parse yields null.
    private Calendar getFlightDate() {
        Calendar calendar = Calendar.getInstance();
        if (isFlightDepartureArrivalPresent()) {
            calendar = departTime;
        } else if (getFormattedFlightDate() != null) {
            calendar.setTime(getFormattedFlightDate());
        }
        return calendar;
    }


    // Shows the activity's register view. A click goes through
    // RegisterFlightScheduleNotificationsOnClickListener, which asks this fragment whether the
    // flight is already registered. The action it then runs picks the newer push registration when
    // that is active, and otherwise the older registration with the marketing flag.
    private void setFlightNotification() {
        final TextView setRegisterHandling = requireActivity().findViewById(AppResourceIds.registerNotifications);
        sharedDisplayUtil.applyFont(setRegisterHandling);
        setRegisterHandling.setVisibility(View.VISIBLE);
        Action2<String> notificationRequestMaker = (String shouldMarketing) -> {
            if (otnNotifications.isPushV2Active()) {
                handleFlightPushNotification();
            } else {
                handleNotificationRegistrations(shouldMarketing);
            }
        };

        setRegisterHandling.setOnClickListener(new RegisterFlightScheduleNotificationsOnClickListener(requireActivity(), notificationRequestMaker) {
            @Override
            protected boolean isFlightRegisteredForNotifications() {
                return FlightStatusResultFragment.this.isFlightRegisteredForNotifications();
            }
        });
    }

    // Registers the first leg of the first flight status, with its local scheduled departure
    // reduced to a yyyy-MM-dd date. When either list is empty, nothing is registered.
    private void handleFlightPushNotification() {
        FlightPushNotificationServiceManager notifications = new FlightPushNotificationServiceManager(context);
        Optional<FlightStatus> status = CollectionUtils.firstOptional(flightStatusResponse.getFlightStatus());
        if (status.isPresent()) {
            Optional<FlightStatusLeg> firstLeg = CollectionUtils.firstOptional(status.get().getFlightStatusLegs());
            if (firstLeg.isPresent()) {
                notifications.registerForFlight(firstLeg.get().getAirlineCode(), firstLeg.get().getFlightNumber(), DateFormatter.formatDatePattern(DateFormatter.parseDateWithPattern(firstLeg.get().getDepartureLocalTimeScheduled(), "yyyy-MM-dd'T'HH:mm:ss"), "yyyy-MM-dd"));
            }
        }
    }

    private boolean shouldDisplayNotificationsOption() {
        return (otnNotifications.isLegacyPushActive() || otnNotifications.isPushV2Active()) && fcmRepository.getGcmDeviceId() != null;
    }

    // Sends one registration request for the first leg's departure airport. The date comes from
    // departTime, which after rendering holds the last rendered leg's scheduled departure. The
    // airline code is fixed at "VS", and the flight number is the requested one.
    private void handleNotificationRegistrations(String shouldMarketing) {
        CustomProgress.show(context, getString(AppStrings.registeringNotifications), false);
        List<NotificationRequest> notificationRequests = new ArrayList<>();
        notificationRequests.add(NotificationRequest.create(flightStatusResponse.getFlightStatus().get(0).getFlightStatusLegs().get(0).getDepartureAirportCode(), DateFormatter.formatDatePatternForContext(departTime.getTime(), "yyyy-MM-dd", context), "VS", flightNumber, shouldMarketing));
        Context appContext = context.getApplicationContext();
        SpiceRequestExecutor apiClientProxy = new SpiceRequestExecutor(appContext);
        NotificationRegistrar notificationRegistrar = new NotificationRegistrar(
                appContext,
                apiClientProxy);

        notificationRegistrar.register(notificationRequests, new FlightNotificationCallback(context));
    }

    // Looks up stored notifications for this flight number and returns true if any stored local
    // flight date equals departTime as yyyy-MM-dd. The helper is closed before returning.
    private boolean isFlightRegisteredForNotifications() {
        DatabaseHelper db = new DatabaseHelper(context);
        ArrayList<FlightNotificationDO> notifications = db.getNotificationByFlightNumber(flightNumber);
        String flightDate = DateFormatter.formatDatePattern(departTime.getTime(), "yyyy-MM-dd");
        boolean result = false;
        for (FlightNotificationDO entity : notifications) {
            if (flightDate.equals(entity.getLocalFlightDate())) {
                result = true;
            }
        }
        db.close();
        return result;
    }

    private void setAirportsDetailHeader(FlightStatus flightStatus, FlightStatusLeg flightStatusLeg) {
        // The origin code comes from the first leg. handleStatusResults also passes that first leg
        // as flightStatusLeg, so the connection code shown is the first leg's arrival.
        setDetailViewTextWithDefaultFont(requireActivity().findViewById(AppResourceIds.originAirportCode),
                flightStatus.getFlightStatusLegs().get(0).getDepartureAirportCode());
        addHeaderUIDetail(flightStatus, flightStatusLeg);
    }


    private void addUIDetailForMultipleLegs(FlightStatusLeg currentFlightLeg) {
        DeltaAndroidUIUtils.setViewVisibility(requireActivity().findViewById(AppResourceIds.connectionAirportCode), View.VISIBLE);
        DeltaAndroidUIUtils.setViewVisibility(requireActivity().findViewById(AppResourceIds.connectionArrow), View.VISIBLE);
        setDetailViewTextWithDefaultFont(requireActivity().findViewById(AppResourceIds.connectionAirportCode),
                currentFlightLeg.getArrivalAirportCode());
    }

    private void addHeaderUIDetail(FlightStatus flightStatus, FlightStatusLeg currentFlightLeg) {
        // For example, route A→B→C shows B as the connection. A third leg adds no second
        // connection, because only the passed leg's arrival is written.
        if (flightStatus.getFlightStatusLegCount() >= 2) {
            addUIDetailForMultipleLegs(currentFlightLeg);
        }
        addAlwaysVisibleUIDetail(flightStatus);
    }

    private void addAlwaysVisibleUIDetail(FlightStatus flightStatus) {
        // The final destination is the last leg's arrival, found at index count minus one.
        int lastFlightLegIndex = flightStatus.getFlightStatusLegCount() - 1;
        TextView finalDestination = requireActivity().findViewById(AppResourceIds.finalDestination);
        setDetailViewTextWithDefaultFont(finalDestination, flightStatus.getFlightStatusLegs().get(lastFlightLegIndex).getArrivalAirportCode());
        DeltaAndroidUIUtils.setViewVisibility(requireActivity().findViewById(AppResourceIds.finalDestinationArrow), View.VISIBLE);
        setTitleFlightDate();
    }

    private void setFont(TextView textView) {
        FontHelper.applyDefaultFont(textView);
    }

    // Writes the code-share text only when the flag is set: "operated by" plus the operator name
    // when one is given, otherwise the generic code-share text. Without the flag, the view keeps
    // its layout content.
    private void setCodeShare(FlightStatus flightStatus) {

        if (flightStatus.isConnectionCarrierOrCodeShareOperator()) {
            String connection;
            if (flightStatus.getConnectionCarrierOrCodeShareOperatorName() != null) {
                connection = getString(AppStrings.operatedBy) + " " + flightStatus.getConnectionCarrierOrCodeShareOperatorName();
            } else {
                connection = getString(AppStrings.codeShareFlight);
            }
            sharedDisplayUtil.setFontText(getDetailsTextView(AppResourceIds.codeShareText), connection);
        }
    }

    // Shown unconditionally because the caller has already checked shouldShowInboundInboundFlight.
    private void setInboundFlightTracker(FlightStatusLeg flightLeg) {
        View flightTrackerBtn = getDetailsButton(AppResourceIds.inboundFlightButton);
        flightTrackerBtn.setOnClickListener(new InboundFlightClickListener(flightLeg.getInboundFlightInfo()));
        flightTrackerBtn.setVisibility(View.VISIBLE);
    }

    // A non-null id opens the aircraft details destination with the id in a bundle. A null id
    // opens the general aircraft destination.
    private void navigateToAirCraftScreen(String id) {
        if (id != null) {
            Bundle arguments = new Bundle();
            arguments.putString("com.cynorix.mobile.android.id", id);
            AppStateViewModelKt.navigateWithBundle(appStateViewModel.navController, AppDestination.AircraftDetailsDestination.INSTANCE.route(), arguments, null);
        } else {
            AppStateViewModelKt.navigateTo(appStateViewModel.navController, AppDestination.AircraftDestination.INSTANCE.route(), null);
        }
    }

    private void displayStatus(FlightStatusLeg flightStatusLeg) {
        // Upper-casing with Locale.US keeps the text and the comparisons below independent of the
        // device language.
        String flightStatus = flightStatusLeg.getFlightStateDescription().toUpperCase(Locale.US);
        setDetailViewTextWithDefaultFont(getDetailsTextView(AppResourceIds.flightStatusText), flightStatus);
        setDepartureTime(flightStatusLeg);
        sharedDisplayUtil.applyFont(getDetailsTextView(AppResourceIds.flightStatusText));
        final TextView statusText = getDetailsTextView(AppResourceIds.flightStatusText);
        ImageView flightStatusIcon = currentFlightLegLayout.findViewById(AppResourceIds.flightStatusIcon);

        // Cancellation and diversion are checked before colour, so a cancelled leg gets the
        // cancelled style whatever its colour. Any colour other than "YELLOW" gets the default
        // style.
        if (CANCELED.equalsIgnoreCase(flightStatus) || DIVERTED.equalsIgnoreCase(flightStatus)) {
            statusText.setTextAppearance(context, BaseModuleThemeIds.statusTextCancelled);
            getDetailsTextView(AppResourceIds.departureDelayText).setVisibility(View.GONE);
            getDetailsTextView(AppResourceIds.arrivalDelayText).setVisibility(View.GONE);
            flightStatusIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.statusIconCancelled));
        } else if ("YELLOW".equalsIgnoreCase(flightStatusLeg.getFlightStateColor())) {
            statusText.setTextAppearance(context, BaseModuleThemeIds.statusTextYellow);
            flightStatusIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.statusIconYellow));
        } else {
            statusText.setTextAppearance(context, BaseModuleThemeIds.statusTextDefault);
            flightStatusIcon.setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.statusIconDefault));
        }
        sharedDisplayUtil.applyFont(statusText);
    }

    // Builds the item from the leg's own airline, number, airports and scheduled times. Watching a
    // leg saves this item and later finds it again by the same fields.
    private FlightLegItem getFlightLegItem(FlightStatusLeg flightLeg) {
        FlightLegItem flightLegItem = new FlightLegItem(flightLeg.getAirlineCode(), flightLeg.getFlightNumber(),
                flightLeg.getDepartureLocalTimeScheduled(), flightLeg.getDepartureAirportCode(),
                flightLeg.getArrivalAirportCode(), flightLeg.getArrivalLocalTimeScheduled());
        flightLegItem.setArrivalCityName(flightLeg.getArrivalCityName());
        flightLegItem.setDepartureCityName(flightLeg.getDepartureCityName());
        return flightLegItem;
    }

    // When any leg is already saved, shows the watching state. Otherwise it only makes the watch
    // button visible and leaves the watching button as it was.
    @Override
    public void toggle() {
        boolean isWatching = isWatching();

        if (isWatching) {
            toggleVisibility(true);
        } else {
            watchButton.setVisibility(View.VISIBLE);
        }
    }

    // Returns true as soon as any leg of any flight status has a matching saved item. A lookup
    // that throws is logged and skipped, so one failing leg does not stop the check of the rest.
    private boolean isWatching() {
        for (FlightStatus status : flightStatusResponse.getFlightStatus()) {
            for (FlightStatusLeg leg : status.getFlightStatusLegs()) {
                try {
                    if (!FlightLegItem.retrieveByCriteria(new DatabaseHelper(context), leg.getFlightNumber(),
                            leg.getDepartureLocalTimeScheduled(),
                            leg.getDepartureAirportCode(), leg.getArrivalAirportCode()).isEmpty())
                        return true;
                } catch (Exception e) {
                    Logger.logException(TAG, e, Log.ERROR);
                }
            }
        }
        return false;
    }

    private void toggleVisibility(boolean isWatching) {
        if (isWatching) {
            watchButton.setVisibility(View.GONE);
            watchingButton.setVisibility(View.VISIBLE);
        } else {
            watchButton.setVisibility(View.VISIBLE);
            watchingButton.setVisibility(View.GONE);
        }
    }

    private void toggleWatchState() {
        toggle();
    }

    // Deletes the saved item of every leg in the response, whether or not it was watched, then
    // shows the watch button again.
    private void unwatchFlights(View v) {
        for (FlightStatus status : flightStatusResponse.getFlightStatus()) {
            for (FlightStatusLeg leg : status.getFlightStatusLegs()) {
                // Each leg is deleted by its own flight number, scheduled departure and airport
                // codes.
                FlightLegItem.deleteByCriteria(new DatabaseHelper(context), leg.getFlightNumber(),
                        leg.getDepartureLocalTimeScheduled(), leg.getDepartureAirportCode(), leg.getArrivalAirportCode());
            }
        }

        toggleVisibility(false);
    }


    // Each getDetails* lookup searches only currentFlightLegLayout, so it must be called while the
    // intended leg's layout is current.
    private Button getDetailsButton(int buttonResourceId) {
        return currentFlightLegLayout.findViewById(buttonResourceId);
    }

    private TextView getDetailsTextView(int textViewResourceId) {
        return currentFlightLegLayout.findViewById(textViewResourceId);
    }

    private ImageView getDetailsImageView(int imageViewResourceId) {
        return currentFlightLegLayout.findViewById(imageViewResourceId);
    }

    private LinearLayout getDetailsLinearLayout(int linearLayoutResourceId) {
        return currentFlightLegLayout.findViewById(linearLayoutResourceId);
    }

    private RelativeLayout getDetailsRelativeLayout(int detailsResourceId) {
        return currentFlightLegLayout.findViewById(detailsResourceId);
    }

    // With more than one leg, the watch dialog offers all leg items and gets this fragment as its
    // toggle target. With a single leg, that leg is saved at once, the watch is tracked and the
    // watching state is shown.
    private void watchFlights(View v) {

        if (allFlightLegItems.size() > 1) {
            FlightWatchDialog watchDialog = new FlightWatchDialog();
            watchDialog.setStyle(DialogFragment.STYLE_NORMAL, BaseModuleThemeIds.watchDialogTheme);
            watchDialog.set(this);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("allFlightLegItems", allFlightLegItems);
            watchDialog.setArguments(bundle);
            watchDialog.show(requireActivity().getSupportFragmentManager(), "FlightStatusResult");
        } else {
            new AnalyticsFacade(context).trackWatchFlight();
            toggleVisibility(true);
            allFlightLegItems.get(0).save(new DatabaseHelper(context));
        }
    }
}
