/*
 * Declares navigation entry points that open screens, flows, web links, a wallet pass and
 * fragments. Each method returns void, so nothing about the outcome comes back through this
 * interface. Every method takes a Context first except openWalletPass, which takes the record
 * locator first.
 */
package app.mirivik;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cynorix.mobile.android.basemodule.commons.inspiration.InspirationSavedTrip;
import com.cynorix.mobile.android.mirivik.models.AirportMapLaunchParams;
import com.cynorix.mobile.android.mirivik.models.AirportModeResponse;
import com.cynorix.mobile.android.mirivik.models.CheckInParams;
import com.cynorix.mobile.android.mirivik.models.Destination;
import com.cynorix.mobile.android.mirivik.models.FlightLegModel;
import com.cynorix.mobile.android.mirivik.models.Leg;
import com.cynorix.mobile.android.mirivik.models.StringPair;
import com.cynorix.mobile.android.mirivik.models.MiriVikBoardingPass;
import com.cynorix.mobile.android.mirivik.models.MiriVikItem;
import com.cynorix.mobile.android.mirivik.models.UpgradeStandbyParams;
import com.cynorix.mobile.android.mirivik.viewmodels.TodayDashboardViewModel;
import com.cynorix.mobile.android.mirivik.viewmodels.WhereIsMyPlaneViewModel;
import com.cynorix.mobile.android.mirivik.views.FlightStatusFlowParams;
import com.cynorix.mobile.android.mirivik.views.SpecialServiceFlowParams;
import com.cynorix.mobile.android.mirivik.views.FlightDetailsFlowParams;

import java.util.List;

import banner.TodayModeBanner;

public interface MiriVikNavigator {

    void openScreen(Context context, SpecialServiceFlowParams screen, boolean stopVoiceActions);

    void openSettings(Context context);

    void openNotifications(Context context);

    /**
     * Takes the same confirmation number, passenger id and origin as openTripSummary, so the
     * method chosen, not the arguments, decides the destination.
     */
    void openCheckInFlow(Context context, String confirmationNumber, String passengerId, String origin);

    void openBoardingPasses(Context context, FlightLegModel leg, List<MiriVikBoardingPass> boardingPasses);

    void launchUpgradeScreen(Context context, UpgradeStandbyParams upgradeStandbyParams);

    void openMyTrips(Context context);

    void openAirportModeWithResponse(Context context, int legIndex, @Nullable AirportModeResponse apiResponse);

    /**
     * Also receives a FragmentManager, which the methods taking only a Context don't get.
     */
    void showWhereIsMyPlane(Context context, FragmentManager fragmentManager, WhereIsMyPlaneViewModel whereIsMyPlaneViewModel);

    void openAirportMode(Context context);

    /**
     * The confirmation number arrives here as a StringPair, unlike the plain String in openTrip
     * and openTripSummary.
     */
    void openCheckInStatus(Context context, StringPair confirmationNumber);

    void openCardSummary(Context context, AirportMapLaunchParams launchParams);

    void openHome(Context context);

    void openDestination(Context context, Destination destination);

    /**
     * isPreSecurity is a boxed Boolean, so it can be null, and unboxing it without a check would
     * throw NullPointerException.
     */
    void openDashboardLeg(Context context, Boolean isPreSecurity, TodayDashboardViewModel todayDashboardViewModel, Leg leg, FlightStatusFlowParams flightStatusParams);

    void openInspirationTrip(Context context, @Nullable InspirationSavedTrip savedTrip);

    void openTripSummary(Context context, String confirmationNumber, String passengerId, String origin);

    void openUpgradeStandbyDetails(Context context, UpgradeStandbyParams upgradeStandbyParams);

    void openTrip(Context context, String confirmationNumber, String destination);

    void showFragment(Context context, Fragment fragment);

    void openFlightTracker(Context context);

	void openSeatMap(Context context, String tripId);

    /**
     * openRebook and openRebookOptions take identical parameter lists, so calling the wrong one
     * changes the destination without any compile error.
     */
    void openRebook(Context context, String tripId, String confirmationNumber,
                    String passengerId, String destinationAirportCode);

	void openRebookOptions(Context context, String tripId, String confirmationNumber, String passengerId,
						   String destinationAirportCode);

    void openTripDetails(Context applicationContext, String confirmationNumber, @Nullable String passengerId);

    void openItem(Context context, MiriVikItem miriVikItem);

    void openCheckIn(Context context, CheckInParams checkInParams);

    void openView(Context context, FlightDetailsFlowParams viewParams);

    void openCard(Context context, AirportMapLaunchParams launchParams);

    /**
     * openUrl and openWebLink both take a single URL string, and only openWebLink's parameter name
     * mentions a browser.
     */
    void openUrl(Context context, String url);

    /**
     * Argument order is reversed here: the record locator comes before the Context.
     */
    void openWalletPass(String recordLocator, Context wrappedContext);

    void openBanner(Context context, TodayModeBanner miriVikBannerLaunchParams);

    void openWebLink(Context context, String launchUrlInBrowser);

    void openHelp(Context context);
}
